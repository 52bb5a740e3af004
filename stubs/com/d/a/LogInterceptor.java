// Stands in for the logging library's line filter (not served).
package com.d.a;

/**
 * Stand-in for the logging library's filter: returning true drops the line.
 */
public interface LogInterceptor {
    boolean intercept(int priority, String message);
}
