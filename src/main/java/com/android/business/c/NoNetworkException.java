/*
 * Unchecked exception with the fixed message "no network", so callers need not declare it.
 */
package com.android.business.c;

/**
 * Thrown when a stream address is needed and no network is available.
 */
public class NoNetworkException extends RuntimeException {
    public NoNetworkException() {
        super("no network");
    }
}
