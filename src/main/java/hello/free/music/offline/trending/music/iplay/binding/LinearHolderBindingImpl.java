package hello.free.music.offline.trending.music.iplay.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Single-view binding; the root LinearLayout is linearContainer.
 */
public class LinearHolderBindingImpl extends LinearHolderBinding  {

    private static final android.databinding.k.b_2 sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Null because there are no child ids to bind.
        sViewsWithIds = null;
    }

    public LinearHolderBindingImpl(android.databinding.e_2 bindingComponent, View root) {
        // One slot, the root.
        this(bindingComponent, root, a(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private LinearHolderBindingImpl(android.databinding.e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
        );
        // initialize components
        this.linearContainer.setTag(null);
        a(root);
        c();
    }

    /**
     * Marks dirty and requests a rebind.
     */
    @Override
    public void c() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        f();
    }

    @Override
    public boolean d() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes and resets flags atomically.
     */
    @Override
    protected void b() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
