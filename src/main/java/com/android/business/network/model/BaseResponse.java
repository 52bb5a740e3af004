/*
 * Gson fills these fields from the JSON keys, so a key missing from the body leaves the default: 0
 * for code, null for message and data.
 */
package com.android.business.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of every API answer: {"code":200, "message":"", "data":...}.
 */
public class BaseResponse<T> {
    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
