/*
 * Answers channel questions from local state alone; its one check reports false whatever context
 * it gets.
 */
package com.android.business.cache;

import android.content.Context;

/**
 * Channel checks made from the app's own state.
 */
public class ChannelHelper {

    /**
     * Whether the install came in through an import channel. This build knows no such channel, so
     * the answer is false and the channel decision stays with the server.
     */
    public static boolean checkImportSource(Context context) {
        return false;
    }
}
