/*
 * Locates the first splash screen's views and passes them to SplashFirstBinding. mapBindings fills
 * an eight-slot array: slot 0 is the constraint layout root, kept in a private field, and slots 1
 * to 7 come from the id table, including the guideline. The private constructor casts each slot to
 * its field's type. It then clears the root tag, stores this binding on the root and schedules a
 * rebind that only clears the dirty flag.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import hello.free.music.offline.trending.music.iplay.R;

public class SplashFirstBindingImpl extends SplashFirstBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.guideline, 1);
        sViewsWithIds.put(R.id.splash_first_content, 2);
        sViewsWithIds.put(R.id.splash_first_btn_wrapper, 3);
        sViewsWithIds.put(R.id.splash_first_btn, 4);
        sViewsWithIds.put(R.id.splash_private_welcome_txt, 5);
        sViewsWithIds.put(R.id.splash_private_agree_txt, 6);
        // Slot 7 is the last, so mapBindings is sized 8.
        sViewsWithIds.put(R.id.splash_private_txt, 7);
    }

    private long mDirtyFlags = -1;

    private final android.support.constraint.ConstraintLayout rootLayout;

    public SplashFirstBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SplashFirstBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The texts are taken out of slot order to match the base parameters: slot 6 gives the
        // agree text, slot 7 the private text and slot 5 the welcome text.
        super(bindingComponent, root, 0
            , (android.support.constraint.Guideline) bindings[1]
            , (android.widget.Button) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings has run and reset the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
