/*
 * Unchecked exception whose only content is the message passed in.
 */
package com.android.business.exception;

/**
 * Thrown when a song cannot be played from its source.
 */
public class MusicUnavailableException extends RuntimeException {
    public MusicUnavailableException(String message) {
        super(message);
    }
}
