/*
 * Immutable serializable record of a server code and two boolean flags, written whole to the
 * CacheStore and read back by cast.
 */
package com.android.business.cache.model;

import java.io.Serializable;

/**
 * The flags kept in the CacheStore across installs: the server code and the user's channel flags.
 */
public class CacheEntry implements Serializable {
    /**
     * Fixed version id, so entries written earlier still deserialize as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private final String code;
    private final boolean userNat;
    private final boolean realPlayerPass;

    public CacheEntry(String code, boolean userNat, boolean realPlayerPass) {
        this.code = code;
        this.userNat = userNat;
        this.realPlayerPass = realPlayerPass;
    }

    public String getCode() {
        return code;
    }

    public boolean getUserNat() {
        return userNat;
    }

    public boolean getRealPlayerPass() {
        return realPlayerPass;
    }
}
