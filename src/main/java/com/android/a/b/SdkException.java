/*
 * Unchecked exception holding an error code, which defaults to "UNKNOW_ERROR", and a message.
 */
package com.android.a.b;

public class SdkException extends RuntimeException {
    private String errorCode = "UNKNOW_ERROR";
    private String errorMsg;
}
