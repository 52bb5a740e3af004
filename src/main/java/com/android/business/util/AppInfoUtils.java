/*
 * Reads the version code and signing fingerprint of installed packages, and derives the request
 * sign value from that fingerprint.
 */
package com.android.business.util;

import android.content.Context;

import com.android.business.security.SignatureUtils;

public class AppInfoUtils {

    public static int getVersionCode(Context context, String packageName) {
        try {
            // An unknown or uninstalled package throws NameNotFoundException, which becomes 0
            // here.
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The package's signing certificate SHA-1 ("" when unsigned).
     */
    public static String getSignature(Context context) {
        return SignatureUtils.getSha1(context);
    }

    /**
     * The value of the "sign" request header: an MD5 digest of the signature.
     */
    public static String toSign(String signature) {
        // Null is hashed as "", so a missing signature still produces a sign value; if the digest
        // fails the value is "".
        return SignatureUtils.digest("MD5", signature == null ? "" : signature);
    }
}
