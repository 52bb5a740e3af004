/*
 * Holds an enabled flag behind a setter that returns the builder for chaining.
 */
package com.android.a.a;

public class ConfigBuilder {
    private boolean enabled;

    public ConfigBuilder() {
    }

    public ConfigBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
