/*
 * Static, themed page: the title, logo and description are all set from resources in initViews,
 * and the toolbar's navigation goes back. Nothing is stored and no state changes.
 */
package hello.free.music.offline.trending.music.iplay.settings;

import android.os.Bundle;
import android.view.View;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.base.BaseFragment;
import hello.free.music.offline.trending.music.iplay.binding.FunctionBinding;

/**
 * Tells how music goes on outside the app.
 */
public class BackgroundPlayFragment extends BaseFragment<FunctionBinding> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeEnabled = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_background_play;
    }

    @Override
    protected boolean needsStatusBarPadding() {
        return true;
    }

    @Override
    protected View getRootView() {
        return binding.toolbar;
    }

    @Override
    protected void initViews() {
        // Title, image and description are set in code rather than left to the layout.
        binding.toolbar.setTitle(R.string.settings_background_play);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackPress();
            }
        });
        binding.imageView.setImageResource(R.mipmap.ic_app_logo);
        binding.functionDesText.setText(R.string.settings_background_play_des);
    }
}
