/*
 * Inflates every layout known to the generated DataBinderMapperImpl, reading its private layout
 * table by reflection. For each layout it checks three things: a binding comes back, every public
 * view or include field on the binding is non-null, and binding a plainly inflated view gives the
 * same binding class.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import hello.free.music.offline.trending.music.iplay.DataBinderMapperImpl;
import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.util.DensityUtil;
import hello.free.music.offline.trending.music.iplay.util.PrefsUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingInflateTest {

    /**
     * Runs before each test, because views in the mapped layouts read densities and preferences
     * while they inflate.
     */
    @Before
    public void setUp() {
        // What the app's Application does first, for the views that read sizes and preferences.
        PrefsUtils.init(RuntimeEnvironment.getApplication());
        DensityUtil.setAppContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void everyMappedLayoutInflatesToItsBindingWithAllViews() throws Exception {
        // Themed with AppTheme so layouts that use theme attributes or AppCompat widgets can
        // inflate.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // LAYOUT_CODES is a private static field, hence setAccessible and get(null).
        Field codes = DataBinderMapperImpl.class.getDeclaredField("LAYOUT_CODES");
        codes.setAccessible(true);
        SparseIntArray layouts = (SparseIntArray) codes.get(null);
        // The count is fixed, so adding or removing a data-bound layout fails here until the
        // number is updated, and the loop can never quietly cover fewer layouts.
        assertEquals(92, layouts.size());
        for (int i = 0; i < layouts.size(); i++) {
            int layoutId = layouts.keyAt(i);
            String name = RuntimeEnvironment.getApplication().getResources().getResourceEntryName(layoutId);
            // No parent and attachToRoot false; the layout's resource entry name labels every
            // failure message.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, null, false);
            assertNotNull(name, binding);
            assertAllViewsBound(name, binding);
            // A plainly inflated view is bound to the same binding class through its root tag.
            ViewDataBinding bound = DataBindingUtil.bind(inflater.inflate(layoutId, null, false));
            // bind works from the tag on the inflated root; a null result fails with a
            // NullPointerException on getClass.
            assertSame(name, binding.getClass(), bound.getClass());
        }
    }

    /**
     * Recurses into included bindings and builds a dotted path for messages: for layout x, include
     * field header and view field title, it reports x.header.title.
     */
    private static void assertAllViewsBound(String name, ViewDataBinding binding) throws IllegalAccessException {
        for (Field field : binding.getClass().getFields()) {
            boolean isView = View.class.isAssignableFrom(field.getType());
            boolean isInclude = ViewDataBinding.class.isAssignableFrom(field.getType());
            // getFields lists only public fields; static fields and any field that is neither a
            // View nor a binding, such as a variable, are skipped.
            if (Modifier.isStatic(field.getModifiers()) || !(isView || isInclude)) {
                continue;
            }
            Object value = field.get(binding);
            assertNotNull(name + "." + field.getName(), value);
            if (isInclude) {
                assertAllViewsBound(name + "." + field.getName(), (ViewDataBinding) value);
            }
        }
    }
}
