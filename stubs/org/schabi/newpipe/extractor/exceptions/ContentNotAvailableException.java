// Stands in for the NewPipe extractor's (not served) ContentNotAvailableException: the video cannot be had.
package org.schabi.newpipe.extractor.exceptions;

/**
 * Extends Exception directly here; in the NewPipe extractor it extends ParsingException, so a
 * catch of that type misses it here.
 */
public class ContentNotAvailableException extends Exception {
    public ContentNotAvailableException(String message) {
        super(message);
    }
}
