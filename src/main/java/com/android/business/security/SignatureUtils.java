/*
 * Turns the app's signing certificate and arbitrary text into hex digests. Certificate
 * fingerprints come out upper-case with separators, and text digests come out lower-case without
 * them. Every failure, from an unknown package to an unsupported algorithm, gives "" instead of an
 * exception.
 */
package com.android.business.security;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.security.MessageDigest;

public class SignatureUtils {

    /**
     * SHA-1 of the package's signing certificate as upper-case hex pairs joined by ':', or "" when
     * the package has no signature.
     */
    public static String getSha1(Context context) {
        return getSha1(context, context.getPackageName(), ":");
    }

    /**
     * SHA-1 of the named package's signing certificate as upper-case hex pairs joined by the
     * separator, or "" when the package has no signature.
     */
    public static String getSha1(Context context, String packageName, String separator) {
        try {
            // GET_SIGNATURES asks the package manager to fill info.signatures; without that flag
            // the array would be missing.
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            // Only the first certificate is hashed, so a package signed with several gets the
            // fingerprint of the first one listed.
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The separator goes before every pair except the first, so the 20 SHA-1 bytes
                // give 20 pairs and 19 separators.
                if (sb.length() > 0) {
                    sb.append(separator);
                }
                // %02X pads to two digits and treats the byte as unsigned, so byte -1 becomes FF.
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * One-way SHA-256 digest of the text in hex, the form it is compared in; "" for empty text.
     */
    public static String encrypt(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return digest("SHA-256", text);
    }

    public static String digest(String algorithm, String text) {
        try {
            // The text is encoded as UTF-8 before hashing. SHA-256 gives 32 bytes, which become 64
            // lower-case hex characters.
            byte[] bytes = MessageDigest.getInstance(algorithm).digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
