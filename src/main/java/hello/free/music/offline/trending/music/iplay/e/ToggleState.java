/*
 * Wraps one boolean behind a getter and setter; the constructor stores its argument through the
 * setter, so both paths behave alike.
 */
package hello.free.music.offline.trending.music.iplay.e;

public class ToggleState {

    private boolean enabled;

    public ToggleState(boolean enabled) {
        this.setEnabled(enabled);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
