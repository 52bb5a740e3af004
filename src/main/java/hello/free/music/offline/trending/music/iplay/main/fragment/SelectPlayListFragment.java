/*
 * Shows the user's play lists so one can be picked. The source play-list id comes from the
 * fragment arguments and is read first in initViews. Items load from a PlayListItemProvider on an
 * IO thread and are shown on the main thread, fully expanded. Tapping a row opens
 * AddSelectedMusicFragment with the source id and the tapped list's id. A database event named
 * ADD_MUSIC_EVENT closes this screen through handleBackPress.
 */
package hello.free.music.offline.trending.music.iplay.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.android.business.callback.ListDataCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.binding.ToolbarListBinding;
import hello.free.music.offline.trending.music.iplay.base.BasePlayerFragment;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayList;
import hello.free.music.offline.trending.music.iplay.main.playlist.HomeDataSource;
import hello.free.music.offline.trending.music.iplay.main.playlist.PlayListItemProvider;
import hello.free.music.offline.trending.music.iplay.main.adapter.SelectPlayListAdapter;
import hello.free.music.offline.trending.music.iplay.observer.DbChangedSubscriber;
import hello.free.music.offline.trending.music.iplay.util.Navigator;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SelectPlayListFragment extends BasePlayerFragment<ToolbarListBinding> implements BaseQuickAdapter.OnItemClickListener {

    private SelectPlayListAdapter adapter;
    private HomeDataSource source;

    /**
     * Source play-list id passed on to AddSelectedMusicFragment. It is 0 when the argument key is
     * missing, and it keeps its old value when there are no arguments.
     */
    private long playListId;
    /**
     * The running item load. It is cancelled before a reload and in onDestroy, so a late result
     * never reaches a destroyed fragment.
     */
    private Subscription subscription;

    /**
     * The key written here must match the one read in showLoadError, or playListId falls back to
     * 0.
     */
    public static Bundle createArguments(long playListId) {
        Bundle bundle = new Bundle();
        bundle.putLong("playListId", playListId);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeEnabled = true;
        // The provider is set here, before the views exist, so subscribeItems has a source to load
        // from.
        source = new PlayListItemProvider();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_play_list;
    }

    @Override
    protected boolean needsStatusBarPadding() {
        return true;
    }

    @Override
    protected void initViews() {
        // Reads playListId from the arguments before any row can be tapped, so navigation carries
        // the right source id.
        showLoadError();

        initRecyclerView();
        subscribeItems();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscription stays null until subscribeItems has run.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    protected void onServiceBound() {
        // Runs once the play service is connected, so the rows are redrawn against whatever is
        // playing now.
        onMusicChanged(playService.getCurrentMusic());
    }

    @Override
    public void onMusicChanged(Music music) {
        // Music changes can arrive before the service is bound or before initRecyclerView has
        // built the adapter. Either case returns early.
        if (playService == null || adapter == null) return;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // Uses the field rather than the parameter of the same name, so the lookup always goes to
        // this screen's adapter.
        MultiItemEntity entity = this.adapter.getItem(i);
        if (entity == null) return;
        switch (entity.getItemType()) {
            // Item type -4 passes -1 as the target id instead of a play-list id.
            case -4: {
                Navigator.navigateToFragment(getActivity(), AddSelectedMusicFragment.class,
                        AddSelectedMusicFragment.createArguments(playListId, -1));
                break;
            }
            case 0:
            // Rows of types 0 and 1 are cast to PlayList, so the provider must only give those
            // types to PlayList instances.
            case 1: {
                //选择其他播放列表
                Navigator.navigateToFragment(getActivity(), AddSelectedMusicFragment.class,
                        AddSelectedMusicFragment.createArguments(playListId, ((PlayList) entity).getPlayListId()));
                break;
            }
        }
    }

    @Override
    protected View getRootView() {
        return binding.toolbar;
    }

    @Subscribe
    public void onEvent(DbChangedSubscriber event) {
        // The constant comes first in the comparison, so an event with a null name simply does not
        // match.
        if ("ADD_MUSIC_EVENT".equals(event.getEventName())) {
            handleBackPress();
        }
    }

    private void initRecyclerView() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackPress();
            }
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is created only once, so listener and data survive a rebuild of the views;
        // each new view gets the adapter.
        if (adapter == null) {
            adapter = new SelectPlayListAdapter();
            adapter.setOnItemClickListener(this);
        }
        binding.recyclerView.setAdapter(adapter);
    }

    private void subscribeItems() {
        // Drops any earlier load so two results cannot both replace the adapter's data.
        if (subscription != null) {
            subscription.unsubscribe();
        }

        subscription = source.loadFirstTypes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListDataCallback<List<MultiItemEntity>>() {
                    @Override
                    public void onNext(List<MultiItemEntity> list) {
                        super.onNext(list);
                        // A null or empty result leaves the rows already shown in place.
                        if (list == null || list.size() <= 0) return;

                        adapter.replaceData(list);
                        // Runs after replaceData so the sub-items of the new groups are visible at
                        // once.
                        adapter.expandAll();
                    }
                });
    }

    /**
     * Despite its name, this only loads playListId from the arguments; it does nothing when there
     * are none.
     */
    public void showLoadError() {
        Bundle arguments = getArguments();
        if (arguments == null) return;
        playListId = arguments.getLong("playListId", 0);
    }
}
