/*
 * Slides the bottom navigation view down by its own height to hide it and back to zero to show it,
 * either animated or at once. It can also set the items to keep their labels without shifting.
 */
package hello.free.music.offline.trending.music.iplay.util;

import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.BottomSheetBehavior;

/**
 * Moves the bottom navigation bar out of the way of the player sheet and back.
 */
public class BottomNavHelper {

    private final BottomNavigationView navigation;

    public BottomNavHelper(BottomNavigationView navigation, BottomSheetBehavior bottomSheet) {
        this.navigation = navigation;
    }

    /**
     * Every item keeps its label and its place, also when selected.
     */
    public void disableShiftMode(BottomNavigationView view) {
        view.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        view.setItemHorizontalTranslationEnabled(false);
    }

    public void hide(boolean animate) {
        // getHeight is 0 before the first layout, so hiding at that point leaves the bar where it
        // is.
        moveTo(navigation.getHeight(), animate);
    }

    public void show(boolean animate) {
        moveTo(0, animate);
    }

    private void moveTo(float translationY, boolean animate) {
        // Cancelling first stops a running slide, so it cannot finish after a later immediate move
        // and overwrite that position.
        navigation.animate().cancel();
        if (animate) {
            navigation.animate().translationY(translationY).setDuration(200).start();
        } else {
            navigation.setTranslationY(translationY);
        }
    }
}
