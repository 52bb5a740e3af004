/*
 * Callbacks for a setup result code and for losing the service connection.
 */
package com.android.b.a;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
