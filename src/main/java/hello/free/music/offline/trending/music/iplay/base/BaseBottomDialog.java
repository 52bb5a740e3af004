/*
 * Bottom sheet base that inflates the subclass layout through data binding and runs initViews on
 * the new binding. It then returns the binding's root as the sheet content. show without a tag
 * uses the class name, so the sheet can be found by that name later.
 */
package hello.free.music.offline.trending.music.iplay.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Bottom sheet dialog with a data-binding layout.
 */
public abstract class BaseBottomDialog<B extends ViewDataBinding> extends BottomSheetDialogFragment {

    protected B binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the dialog framework attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        initViews();
        return binding.getRoot();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, getClass().getName());
    }
}
