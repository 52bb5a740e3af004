/*
 * Read-only view over a Bundle, each getter reading one fixed key.
 */
package com.android.b.a;

import android.os.Bundle;

/**
 * Install referrer details read from a {@link Bundle}.
 */
public class ReferrerDetails {

    private final Bundle bundle;

    public ReferrerDetails(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getInstallReferrer() {
        // getString returns null when the key is absent.
        return bundle.getString("install_referrer");
    }

    public long getReferrerClickTimestampSeconds() {
        // getLong returns 0 when the key is absent, so a missing timestamp reads as 0.
        return bundle.getLong("referrer_click_timestamp_seconds");
    }

    public long getInstallBeginTimestampSeconds() {
        return bundle.getLong("install_begin_timestamp_seconds");
    }
}
