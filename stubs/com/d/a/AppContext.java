// Stands in for the logging library's settings builder (not served).
package com.d.a;

/**
 * Stand-in for the logging library's settings builder: tag, on/off and lowest level.
 */
public class AppContext {

    private static final AppContext INSTANCE = new AppContext();

    String tag = "";
    boolean enabled;
    int level;

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public AppContext setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public AppContext setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public AppContext setLevel(int level) {
        this.level = level;
        return this;
    }

    public void apply() {
    }
}
