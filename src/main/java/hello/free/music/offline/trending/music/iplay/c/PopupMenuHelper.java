/*
 * Creates a PopupMenu anchored at a view and turns on item icons before returning it, not yet
 * shown.
 */
package hello.free.music.offline.trending.music.iplay.c;

import android.app.Activity;
import android.support.v7.view.menu.MenuPopupHelper;
import android.support.v7.widget.PopupMenu;
import android.view.View;

import java.lang.reflect.Field;

/**
 * Builds the song and playlist popup menus: anchored at the tapped view, with item icons shown.
 * Callers add the items and call show().
 */
public class PopupMenuHelper {

    public static PopupMenu showPopupMenu(Activity activity, View anchor) {
        PopupMenu popupMenu = new PopupMenu(activity, anchor);
        try {
            // PopupMenu hides icons unless its helper is told to show them
            Field field = PopupMenu.class.getDeclaredField("mPopup");
            field.setAccessible(true);
            ((MenuPopupHelper) field.get(popupMenu)).setForceShowIcon(true);
        } catch (Exception e) {
            // If the field is missing or not a MenuPopupHelper, the stack trace is printed and the
            // menu is still returned, only without forced icons.
            e.printStackTrace();
        }
        return popupMenu;
    }
}
