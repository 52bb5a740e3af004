package hello.free.music.offline.trending.music.iplay.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Single-view binding; the root FrameLayout is frameContainer.
 */
public class FrameHolderBindingImpl extends FrameHolderBinding  {

    private static final android.databinding.k.b_2 sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Null because no child ids are bound.
        sViewsWithIds = null;
    }

    public FrameHolderBindingImpl(android.databinding.e_2 bindingComponent, View root) {
        // One slot, the root.
        this(bindingComponent, root, a(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private FrameHolderBindingImpl(android.databinding.e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
        );
        // initialize components
        this.frameContainer.setTag(null);
        a(root);
        c();
    }

    /**
     * Sets the dirty bit and schedules a rebind.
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
     * Clears flags under the lock.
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
