/*
 * A tag-picking screen whose presenter, created in initViews unless setPresenter already supplied
 * one, delivers tags through showCustomItems into the list the flow-layout adapter renders.
 * Selecting tags enables the frame and action button only while at least one is chosen, and the
 * action click hands the tags and chosen positions back to the presenter before swapping the
 * content for the footer. The screen leaves via handleBackPress on showError, on the skip case, or
 * once showLoading and a StatusCode event have both arrived in either order. Detaching posts a
 * BandConfig event and destroying unsubscribes the presenter.
 */
package hello.free.music.offline.trending.music.iplay.main.fragment;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.a.a.EventBusManager;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.base.BaseFragment;
import hello.free.music.offline.trending.music.iplay.binding.TagBaseBinding;
import hello.free.music.offline.trending.music.iplay.data.CustomizedTag;
import hello.free.music.offline.trending.music.iplay.e.BandConfig;
import hello.free.music.offline.trending.music.iplay.e.StatusCode;
import hello.free.music.offline.trending.music.iplay.main.playlist.PlayListContracts;
import hello.free.music.offline.trending.music.iplay.main.playlist.PlayListPresenterImpl;
import hello.free.music.offline.trending.music.iplay.main.playlist.PlayListRepositoryImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;

public class CustomizedMusicFragment extends BaseFragment<TagBaseBinding> implements
        View.OnClickListener, TagFlowLayout.OnSelectListener, PlayListContracts.PlayListPanelView {

    /**
     * The same list instance is handed to the adapter, so showCustomItems must refill it in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<CustomizedTag> tags = new ArrayList<>();
    /**
     * Holds positions reported by the flow layout, not tag ids; it stays null until the first
     * selection.
     */
    private Set<Integer> selectedIds;
    private LayoutInflater inflater;
    private TagAdapter<CustomizedTag> adapter;

    @Override
    protected void initViews() {
        inflater = getLayoutInflater();

        binding.countText.setOnClickListener(this);
        binding.actionButton.setOnClickListener(this);
        binding.countText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        if (presenter == null) {
            presenter = new PlayListPresenterImpl(this, new PlayListRepositoryImpl(getActivity()));
        }
        presenter.subscribe();

        adapter = new TagAdapter<CustomizedTag>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, CustomizedTag tag) {
                // Inflating against the flow layout with attach false gives the item correct
                // layout params while leaving it to the flow layout to add the view.
                TextView customized = (TextView) inflater.inflate(R.layout.customized_item, binding.tagFlowLayout, false);
                customized.setText(tag.getTitle());
                return customized;
            }
        };

        binding.tagFlowLayout.setAdapter(adapter);
        binding.tagFlowLayout.setOnSelectListener(this);

        // Both start disabled so the action cannot run before onSelected has set selectedIds.
        binding.frameLayout.setEnabled(false);
        binding.actionButton.setEnabled(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customized_music;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.customized_skip_txt:
                handleBackPress();
                break;

            case R.id.customized_btn:
                // The presenter is asked to show the empty state first and then given the full tag
                // list plus the chosen positions.
                presenter.showEmpty();
                presenter.showItems(tags, selectedIds);
                binding.contentLayout.setVisibility(View.GONE);
                binding.footerLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void setPresenter(PlayListContracts.PlayListView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showError() {
        handleBackPress();
    }

    @Override
    public void showCustomItems(List<CustomizedTag> tags) {
        this.tags.clear();
        this.tags.addAll(tags);
        adapter.notifyDataChanged();
    }

    @Override
    public void showLoading() {
        // Only one of the two flags needed to leave; the other comes from the StatusCode event.
        dataPrepared = true;
        finishIntroAtProperTime();
    }

    /**
     * Each flag is set once and never reset, so whichever arrives second triggers the exit.
     */
    private boolean statusCodeReceived;
    private boolean dataPrepared;

    // Leaves only once both the data and the status event have arrived.
    public void finishIntroAtProperTime() {
        if (dataPrepared && statusCodeReceived) {
            handleBackPress();
        }
    }

    @Subscribe
    public void onEvent(StatusCode code) {
        statusCodeReceived = true;
        finishIntroAtProperTime();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBusManager.getInstance().postEvent(new BandConfig());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.unsubscribe();
        }
    }

    /**
     * Set either by setPresenter or lazily in initViews; onDestroy checks for null because
     * initViews may never have run.
     */
    private PlayListContracts.PlayListView presenter;

    @Override
    public void onSelected(Set<Integer> selectedPosSet) {
        selectedIds = selectedPosSet;
        // An empty set, for example after deselecting the last tag, disables both views again.
        binding.frameLayout.setEnabled(!selectedIds.isEmpty());
        binding.actionButton.setEnabled(!selectedIds.isEmpty());
    }
}
