/*
 * Shows a bottom dialog that lists every StreamQuality under a header row and above an action
 * button, preselecting the quality stored under the DEFAULT_VIDEO_RES_ID feature flag. Tapping a
 * row only changes the adapter's pending choice. The action button reports that choice to the
 * QualitySelectListener and dismisses, while the header opens LikeQualityFragment instead. Between
 * onCreate and onDestroy the dialog listens to FeatureFlags preferences, so a change to the stored
 * quality made elsewhere moves the highlight while it is open.
 */
package hello.free.music.offline.trending.music.iplay.like.engine;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.android.a.c.LogUtils;
import com.android.business.config.FeatureFlags;
import com.android.business.video.StreamQuality;
import com.chad.library.adapter.base.BaseQuickAdapter;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.binding.TitleRecyclerBinding;
import hello.free.music.offline.trending.music.iplay.base.BaseBottomDialog;
import hello.free.music.offline.trending.music.iplay.like.adapter.StreamQualityAdapter;
import hello.free.music.offline.trending.music.iplay.settings.LikeQualityFragment;
import hello.free.music.offline.trending.music.iplay.util.Navigator;

public class StreamQualityDialog extends BaseBottomDialog<TitleRecyclerBinding>
                implements SharedPreferences.OnSharedPreferenceChangeListener,
                View.OnClickListener,
                BaseQuickAdapter.OnItemClickListener {

    /**
     * Optional; when it is null, confirming just dismisses without reporting the choice.
     */
    private QualitySelectListener listener;

    private StreamQualityAdapter adapter;

    private int                  selectedIndex = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // It is unregistered in onDestroy so it does not outlive the dialog; a change that arrives
        // before initViews is ignored by the adapter null check.
        FeatureFlags.getInstance().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FeatureFlags.getInstance().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reports the adapter's current quality, which is the flag value unless the user
            // tapped another row.
            case R.id.action:
                if (listener != null) {
                    listener.onQualitySelected(adapter.getQuality());
                }
                dismiss();
                break;
            // Opens the quality settings screen with COMMON_KEY set to true and closes the dialog
            // without reporting a choice.
            case R.id.stream_quality_header:
                Bundle args = new Bundle();
                args.putBoolean("COMMON_KEY",
                                true);
                Navigator.navigateToFragment(getActivity(),
                                             LikeQualityFragment.class,
                                             args);
                dismiss();
                break;
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The stored int is read as an index into StreamQuality.values(), falling back to
        // STANDARD's ordinal, so it must be a valid ordinal; for example, a stored 1 selects
        // values()[1].
        if (adapter != null && TextUtils.equals(key, "DEFAULT_VIDEO_RES_ID")) {
            adapter.setQuality(StreamQuality.values()[FeatureFlags.getInt("DEFAULT_VIDEO_RES_ID",
                                                                          StreamQuality.STANDARD.ordinal())]);
            // A full refresh redraws both the old and the new highlighted rows.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.stream_quality_dialog;
    }

    @Override
    protected void initViews() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Lists every quality, in the order StreamQuality.asList returns them.
        adapter = new StreamQualityAdapter(StreamQuality.asList());
        adapter.bindToRecyclerView(binding.recyclerView);
        // Preselects the stored quality with the same ordinal lookup used in
        // onSharedPreferenceChanged.
        adapter.setQuality(StreamQuality.values()[FeatureFlags.getInt("DEFAULT_VIDEO_RES_ID",
                                                                      StreamQuality.STANDARD.ordinal())]);
        // Inflated without a parent because the adapter's header container takes ownership of the
        // view.
        View headerView =
                        LayoutInflater.from(getContext())
                                      .inflate(R.layout.stream_quality_header,
                                               null);
        adapter.addHeaderView(headerView);
        // onClick matches this view by its id, so the header layout's root must have the id
        // stream_quality_header or taps do nothing.
        headerView.setOnClickListener(this);
        binding.action.setOnClickListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the pending choice changes; nothing is reported until the action button is tapped.
        this.adapter.setQuality(this.adapter.getItem(position));
        this.adapter.notifyDataSetChanged();
    }

    public void setOnQualitySelectedListener(QualitySelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void show(FragmentManager fragmentManager) {
        try {
            // Runs queued transactions first so that isAdded also sees an add still pending, which
            // stops a second call from adding the dialog twice.
            fragmentManager.executePendingTransactions();
            if (!isAdded()) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.add(this, getClass().getName());
                // Allowing state loss lets the dialog be added even after the host has saved its
                // state.
                ft.commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            // If the fragment manager throws IllegalStateException, the error is logged and the
            // dialog is not shown.
            LogUtils.logTaggedMessage("TAG",
                                      e.toString());
        }
    }

    /**
     * Sets the index of the selected item.
     *
     * @param streamIndex the index
     */
    public void setSelectedIndex(int streamIndex) {
        this.selectedIndex = streamIndex;
    }


    /**
     * Receives the quality confirmed with the action button.
     */
    public interface QualitySelectListener {
        void onQualitySelected(StreamQuality quality);
    }

}
