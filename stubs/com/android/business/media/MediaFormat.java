// Stands in for the private SDK's (not served) stream container format.
package com.android.business.media;

public enum MediaFormat {
    MPEG_4
}
