/*
 * Forwards binding requests to the app's DataBinderMapperImpl and resolves root layout tags to
 * layout ids by reflection over R.layout. The impl instance created with the mapper is the only
 * state, and each call stands alone.
 */
package android.databinding;

import android.view.View;

import hello.free.music.offline.trending.music.iplay.DataBinderMapperImpl;
import hello.free.music.offline.trending.music.iplay.R;

/**
 * The mapper that DataBindingUtil creates, which a data-binding compiler generates for the app: it
 * hands each layout to the app's DataBinderMapperImpl.
 */
public class DataBinderMapper {

    public static final int TARGET_MIN_SDK = 16;

    private final DataBinderMapperImpl impl = new DataBinderMapperImpl();

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return impl.getDataBinder(bindingComponent, view, layoutId);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return impl.getDataBinder(bindingComponent, views, layoutId);
    }

    /**
     * Maps a root tag "layout/<name>_0" to R.layout.<name>, or 0 for any other tag.
     */
    public int getLayoutId(String tag) {
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        try {
            // Cuts the 7-character "layout/" prefix and the 2-character "_0" suffix, so
            // "layout/player_0" becomes field player. getInt(null) works because R fields are
            // static. A missing field such as the empty name from "layout/_0" is caught and gives
            // 0.
            return R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    /**
     * No layout declares variables, so BR holds only _all.
     */
    public String convertBrIdToString(int id) {
        return id == 0 ? "_all" : null;
    }
}
