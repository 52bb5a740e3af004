/*
 * Abstract client for install referrer data, created through newBuilder(context).build(), which
 * always returns a DefaultInstallReferrerClient. startConnection reports its outcome to an
 * InstallReferrerStateListener, and getInstallReferrer returns ReferrerDetails or throws
 * RemoteException.
 */
package com.android.b.a;

import android.content.Context;
import android.os.RemoteException;

public abstract class InstallReferrerClient {
    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public abstract void startConnection(InstallReferrerStateListener listener);

    public abstract boolean isReady();

    public abstract void endConnection();

    public abstract ReferrerDetails getInstallReferrer() throws RemoteException;

    /**
     * Builder for InstallReferrerClient
     */
    public static final class Builder {
        private final Context context;

        private Builder(Context context) {
            this.context = context;
        }

        /**
         * Builds and returns an instance of {@code InstallReferrerClient}.
         */
        public InstallReferrerClient build() {
            // The null check runs at build time, not in newBuilder, so a builder holding null can
            // exist until build is called.
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            return new DefaultInstallReferrerClient(context);
        }
    }
}
