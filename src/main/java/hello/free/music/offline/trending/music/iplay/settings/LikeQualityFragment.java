/*
 * Lets the user turn automatic quality on or off and pick one fixed StreamQuality. The switch
 * writes its own preference on every change. A tapped row is marked in the adapter and its ordinal
 * is written to FeatureFlags; both settings are stored as soon as they change, with no save step.
 */
package hello.free.music.offline.trending.music.iplay.settings;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CompoundButton;

import com.android.business.config.FeatureFlags;
import com.android.business.video.StreamQuality;
import com.chad.library.adapter.base.BaseQuickAdapter;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.base.BaseFragment;
import hello.free.music.offline.trending.music.iplay.binding.SettingsBinding;
import hello.free.music.offline.trending.music.iplay.settings.adapter.LikeQualityAdapter;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;
import hello.free.music.offline.trending.music.iplay.util.PrefsUtils;

/**
 * Default quality of liked (downloaded) songs: the automatic switch and the list of qualities. The
 * choice is stored as DEFAULT_VIDEO_RES_ID in the feature-flag preferences, which SettingsFragment
 * and StreamQualityDialog follow.
 */
public class LikeQualityFragment extends BaseFragment<SettingsBinding>
        implements BaseQuickAdapter.OnItemClickListener, CompoundButton.OnCheckedChangeListener {

    private LikeQualityAdapter adapter;

    /**
     * @param darkTheme rows drawn over the theme wallpaper
     */
    public static LikeQualityFragment newInstance(boolean darkTheme) {
        LikeQualityFragment fragment = new LikeQualityFragment();
        Bundle args = new Bundle();
        // Read back in onCreate; it also sets the adapter's row style.
        args.putBoolean("COMMON_KEY", darkTheme);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No arguments, as after a plain constructor, mean themeEnabled is false.
        themeEnabled = getArguments() != null && getArguments().getBoolean("COMMON_KEY");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_like_quality;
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
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackPress();
            }
        });
        // The switch is set before the listener is attached, so showing the stored state writes
        // nothing back.
        binding.scAuto.setChecked(AppPreferences.isStreamLikeAutoQuality());
        binding.scAuto.setOnCheckedChangeListener(this);

        adapter = new LikeQualityAdapter(StreamQuality.asList(), themeEnabled);
        // The stored int is an index into StreamQuality.values(), and with nothing stored it falls
        // back to STANDARD. Storing the ordinal ties saved values to the enum's declaration order,
        // and a stored value outside that range would throw here.
        adapter.setQuality(StreamQuality.values()[FeatureFlags.getInt("DEFAULT_VIDEO_RES_ID",
                StreamQuality.STANDARD.ordinal())]);
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.bindToRecyclerView(binding.recyclerView);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PrefsUtils.putBoolean("STREAM_LIKE_AUTO_QUALITY", isChecked);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        StreamQuality quality = adapter.getItem(position);
        adapter.setQuality(quality);
        // The whole list is redrawn so that the old check disappears as the new one appears.
        adapter.notifyDataSetChanged();
        // Written even when the same quality is tapped again.
        FeatureFlags.getInstance().edit().putInt("DEFAULT_VIDEO_RES_ID", quality.ordinal()).apply();
    }
}
