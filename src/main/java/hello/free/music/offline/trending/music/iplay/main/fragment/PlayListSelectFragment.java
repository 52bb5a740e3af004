/*
 * Lets the user pick a playlist to receive one or more songs passed in the arguments, or create a
 * new custom playlist first. Rows come from PlayListItemProvider.loadHomeList on the io scheduler.
 * Clicking a playlist, or finishing the create dialog, runs addMusicsToPlayList, which reports
 * result 1005, closes this screen, and then writes the new song links on a background thread in
 * batches. Songs already linked to the chosen playlist are skipped, absent songs are inserted
 * first, and favourites are reloaded once writing completes.
 */
package hello.free.music.offline.trending.music.iplay.main.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.business.callback.ListDataCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.base.BaseDialog;
import hello.free.music.offline.trending.music.iplay.base.BaseFragment;
import hello.free.music.offline.trending.music.iplay.binding.ToolbarRecyclerLandBinding;
import hello.free.music.offline.trending.music.iplay.c.AddPlaylistDialog;
import hello.free.music.offline.trending.music.iplay.dao.DataManager;
import hello.free.music.offline.trending.music.iplay.dao.LocalPlayListType;
import hello.free.music.offline.trending.music.iplay.dao.MusicType;
import hello.free.music.offline.trending.music.iplay.dao.entity.DaoSession;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.dao.entity.MusicDao;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayList;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayListDao;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayMusicTable;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayMusicTableDao;
import hello.free.music.offline.trending.music.iplay.util.DialogUtils;
import hello.free.music.offline.trending.music.iplay.util.MusicUtils;
import hello.free.music.offline.trending.music.iplay.main.playlist.HomeDataSource;
import hello.free.music.offline.trending.music.iplay.main.playlist.PlayListItemProvider;
import hello.free.music.offline.trending.music.iplay.main.adapter.PlayListSelectAdapter;
import hello.free.music.offline.trending.music.iplay.observer.DbChangedSubscriber;

import java.util.ArrayList;
import java.util.List;

public class PlayListSelectFragment extends BaseFragment<ToolbarRecyclerLandBinding> implements BaseQuickAdapter.OnItemClickListener {

    private ArrayList<Music> musics;
    private PlayListSelectAdapter adapter;
    private HomeDataSource playListProvider;

    /**
     * A single song is wrapped in a one-element list, so both overloads store the same kind of
     * argument.
     */
    public static Bundle newInstance(Music music) {
        ArrayList<Music> musics = new ArrayList<>();
        musics.add(music);
        return newInstance(musics);
    }

    public static Bundle newInstance(ArrayList<Music> musics) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("DATA", musics);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeEnabled = true;
        Bundle bundle = getArguments();
        // Without arguments there are no songs to add, so the screen closes itself and skips
        // creating the provider.
        if (bundle == null) {
            handleBackPress();
            return;
        }
        musics = bundle.getParcelableArrayList("DATA");
        playListProvider = new PlayListItemProvider();
    }

    @Override
    protected void initViews() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackPress();
            }
        });
        adapter = new PlayListSelectAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // The home list is loaded on the io scheduler and delivered on the main thread, where each
        // emission replaces all rows.
        playListProvider.loadHomeList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ListDataCallback<List<MultiItemEntity>>() {

            @Override
            public void onNext(List<MultiItemEntity> data) {
                super.onNext(data);
                adapter.replaceData(data);
            }

        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_playlist_select;
    }

    @Override
    protected boolean needsStatusBarPadding() {
        return true;
    }

    @Override
    protected View getRootView() {
        return binding.toolbar;
    }

    private void addMusicsToPlayList(final PlayList playList) {
        // The result code 1005 is set and the screen popped before any database work starts; the
        // insert chain below keeps running after this fragment leaves.
        setFragmentResult(1005, null);
        handleBackPress();
        DaoSession db = DataManager.getInstance().getDaoSession();
        final PlayMusicTableDao playMusicTableDao = db.getPlayMusicTableDao();
        final MusicDao musicDao = db.getMusicDao();
        // distinct drops songs that compare equal, so the same song passed twice is linked once.
        // Each song is then inserted into the music table if absent, so the link rows below refer
        // to a stored record.
        Observable.from(musics).distinct()
                .map(new Func1<Music, Music>() {
                    @Override
                    public Music call(Music music) {
                        MusicUtils.insertMusicIfAbsent(music);
                        return music;
                    }
                }).filter(new Func1<Music, Boolean>() {
            @Override
            public Boolean call(Music music) {
                boolean notInPlayList;
                // Queries existing link rows for this playlist and song; the song passes on only
                // when none exist, which keeps repeat adds from creating duplicate links.
                List<PlayMusicTable> playMusicTables = playMusicTableDao.queryBuilder()
                        .where(PlayMusicTableDao.Properties.PlayListId.eq(playList.getPlayListId()),
                                PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId())).list();
                notInPlayList = playMusicTables == null || playMusicTables.size() <= 0;
                return notInPlayList;
            }
        }).flatMap(new Func1<Music, Observable<PlayMusicTable>>() {
            @Override
            public Observable<PlayMusicTable> call(Music music) {
                // The empty branch is taken for local MP3 songs and for playlists that are neither
                // FAVORITE nor CUSTOM, so only a non-local song going into a favourite or custom
                // playlist is flagged needCache and saved back.
                if (music.getMusicType() == MusicType.LOCAL_MP3
                        || (playList.getLocalPlayListType() != LocalPlayListType.FAVORITE
                        && playList.getLocalPlayListType() != LocalPlayListType.CUSTOM)) {
                } else {
                    music.setNeedCache(true);
                    musicDao.update(music);
                }
                // Each new link row is built with a null first argument, this playlist's id, 0,
                // the current time and the song's id.
                PlayMusicTable table = new PlayMusicTable(null, playList.getPlayListId(), 0, System.currentTimeMillis(), music.getMusicId());
                return Observable.just(table);
            }
        })
                // insert the new rows in batches of 100
                .buffer(100)
                .map(new Func1<List<PlayMusicTable>, Void>() {
                    @Override
                    public Void call(List<PlayMusicTable> playMusicTables) {
                        // Each batch is written in one transaction. Example: 250 new links give
                        // batches of 100, 100 and 50, so three inserts and three onNext calls,
                        // each showing a toast.
                        playMusicTableDao.insertInTx(playMusicTables);
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DbChangedSubscriber<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        super.onNext(aVoid);
                        // The toast names the chosen playlist, except for the FAVORITE type, where
                        // it names the favourites list string instead; both messages are built
                        // before the choice is made.
                        Resources resources = getSafeContext().getResources();
                        String favoriteMusicTip = resources.getString(R.string.play_list_add_success, playList.getPlayListName());
                        String favoriteList = resources.getString(R.string.play_list_favorite);
                        String message = resources.getString(R.string.play_list_add_success, favoriteList);
                        String tips = playList.getLocalPlayListType() == LocalPlayListType.FAVORITE ? message : favoriteMusicTip;
                        Toast.makeText(getSafeContext(), tips, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Runs once after all batches are written: favourites are reloaded, and a
                        // playlist with an empty cover path gets one through updatePlayListCover.
                        DataManager.getInstance().reloadFavorites();
                        if (TextUtils.isEmpty(playList.getCoverPath())) {
                            MusicUtils.updatePlayListCover(playList);
                        }
                    }
                });
    }

    private void showCreatePlayListDialog() {
        if (!DialogUtils.isActivityValid(getActivity())) {
            return;
        }
        new AddPlaylistDialog(getActivity()).setInputCallback(new BaseDialog.InputCallback() {
            @Override
            public void onInput(Object text) {
                Context context = getSafeContext();
                String playListName = String.valueOf(text);

                // Blank and whitespace-only names such as "   " are rejected with a toast, and the
                // callback ends there.
                if (TextUtils.isEmpty(playListName) || TextUtils.isEmpty(playListName.trim())) {
                    Toast.makeText(context, R.string.play_list_name_null, Toast.LENGTH_SHORT).show();
                    return;
                }

                PlayListDao playListDao = DataManager.getInstance().getDaoSession().getPlayListDao();
                // Looks for a custom or favourite playlist with exactly this name; the two type
                // conditions are joined by OR and then combined with the name condition by AND, so
                // a same-named playlist of another type does not count as a clash.
                PlayList queryPlayList = playListDao.queryBuilder()
                        .whereOr(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.CUSTOM.ordinal()),
                                PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.FAVORITE.ordinal()))
                        .where(PlayListDao.Properties.PlayListName.eq(playListName)).unique();
                if (queryPlayList != null) {
                    Toast.makeText(context, context.getString(R.string.play_list_already_existed, playListName), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The new playlist is of CUSTOM type with an empty cover path, so
                // updatePlayListCover runs for it once the songs are added.
                PlayList playList = new PlayList(null, playListName,
                        System.currentTimeMillis(), System.currentTimeMillis(), "",
                        LocalPlayListType.CUSTOM, 0L);
                long id = DataManager.getInstance().getDaoSession().getPlayListDao().insert(playList);
                // insert returns the row id, which is copied back onto the object because the link
                // rows built later read getPlayListId.
                playList.setPlayListId(id);
                adapter.addData(playList);
                adapter.notifyDataSetChanged();
                addMusicsToPlayList(playList);
            }

        }).setCancelable(true).show(getActivity());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clicks are ignored while the list is still empty.
        if (this.adapter.getData().size() <= 0) {
            return;
        }
        @SuppressWarnings("unchecked")
        MultiItemEntity entity = this.adapter.getData().get(position);
        // An entry of item type -1 opens the create dialog; any other entry is used only when it
        // is a PlayList, so other row kinds do nothing.
        if (entity.getItemType() == -1) {
            showCreatePlayListDialog();
        } else {
            if (entity instanceof PlayList) {
                addMusicsToPlayList((PlayList) entity);
            }
        }
    }

}
