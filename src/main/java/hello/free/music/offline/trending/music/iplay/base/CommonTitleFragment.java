/*
 * Hosts any BaseFragment under a titled toolbar: createArguments packs the child class and a title
 * string resource, initViews reads them once, and onNewArguments swaps both for a new pair without
 * re-creating the host. The child gets the whole argument bundle, so extra keys a caller adds to
 * it reach the child too.
 */
package hello.free.music.offline.trending.music.iplay.base;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.view.View;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.binding.FragmentBaseBinding;

/**
 * A toolbar with a title over a child fragment, both named in the arguments (see
 * createArguments). The toolbar's back leaves the screen.
 */
public class CommonTitleFragment extends BaseFragment<FragmentBaseBinding> {

    public static Bundle createArguments(Class<? extends BaseFragment> child, @StringRes int title) {
        Bundle args = new Bundle();
        args.putSerializable("FRAGMENT_CLASS", child);
        args.putInt("FRAGMENT_TITLE", title);
        return args;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_title;
    }

    @Override
    protected void initViews() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackPress();
            }
        });
        // setTitle with an int resolves the string resource passed to createArguments.
        binding.toolbar.setTitle(getArguments().getInt("FRAGMENT_TITLE"));
        // A re-created fragment already holds its restored child.
        if (getChildFragmentManager().getFragments().isEmpty()) {
            showChild(getArguments());
        }
    }

    @Override
    public void onNewArguments(Bundle args) {
        binding.toolbar.setTitle(args.getInt("FRAGMENT_TITLE"));
        showChild(args);
    }

    private void showChild(Bundle args) {
        try {
            // newInstance needs an accessible no-argument constructor; any failure here, including
            // a bundle with no class entry, ends in the IllegalArgumentException below.
            BaseFragment child = (BaseFragment) ((Class<?>) args.getSerializable("FRAGMENT_CLASS")).newInstance();
            child.setArguments(args);
            // replace drops whatever child was shown; commitAllowingStateLoss lets onNewArguments
            // run even after state was saved, at the cost of this change not being in that saved
            // state.
            getChildFragmentManager().beginTransaction()
                    .replace(binding.fragmentContainer.getId(), child, child.getClass().getName())
                    .commitAllowingStateLoss();
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create " + args.getSerializable("FRAGMENT_CLASS"), e);
        }
    }
}
