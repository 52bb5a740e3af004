// Stands in for the private SDK's (not served) video resolution that a stream is extracted at.
package com.android.business.video;

public enum VideoResolution {
    RES_360P, RES_480P, RES_720P
}
