// Stands in for AndroidVideoCache's url-to-file-name helper (not served): MD5 of the url.
package com.a.a;

import java.security.MessageDigest;

/**
 * Stand-in for the audio cache library's helpers: the MD5 file name of a url.
 */
public class Displayable {
    public static String toFileName(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
