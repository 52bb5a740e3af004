/*
 * Adapts the offline list screen to songs stored on the device, loading them through a
 * LocalPlayList with a fixed id. Its loading lives in showLoadError, which shows the loading
 * layout, cancels any earlier load, fills the list and toggles the empty view. Deleting a song
 * removes the row at once, then deletes the database entry and the file on an IO thread and shows
 * the result as a toast. A NEW_MUSIC_ADDED event refreshes the playlist and reruns the load.
 */
package hello.free.music.offline.trending.music.iplay.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.observer.DbChangedSubscriber;
import hello.free.music.offline.trending.music.iplay.playlist.DailyItemListener;
import hello.free.music.offline.trending.music.iplay.playlist.LocalPlayList;
import hello.free.music.offline.trending.music.iplay.settings.LocalScanFragment;
import hello.free.music.offline.trending.music.iplay.util.MusicUtils;
import hello.free.music.offline.trending.music.iplay.util.Navigator;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import com.android.business.callback.ListDataCallback;

/**
 * 本地音乐
 */
public class LocalMusicFragment extends BaseOfflineMusicFragment {
    /**
     * Created in onCreate with the same id that getCurrentListName returns.
     */
    private DailyItemListener localPlayList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        localPlayList = new LocalPlayList("LOCAL_PLAY_LIST_ID");
    }

    @Override
    protected void initViews() {
        //隐藏无用的View
        binding.durationText.setVisibility(View.GONE);
        // These views are set before super.initViews, which then runs the shared setup.
        binding.timeText.setText(R.string.play_list_is_empty);
        super.initViews();
    }

    /**
     * 删除本地歌曲
     */
    @Override
    protected void deleteMusic(final Music music) {
        //从列表中移除当前行
        int position = adapter.getData().indexOf(music);
        if (position >= 0) {
            adapter.remove(position);
        }

        //在后台删除歌曲，完成后提示结果
        Observable.just(music).map(new Func1<Music, Music>() {
            @Override
            public Music call(Music music) {
                MusicUtils.deleteMusic(music);
                return music;
            }
        }).map(new Func1<Music, Boolean>() {
            @Override
            public Boolean call(Music music) {
                return MusicUtils.deleteMusicFile(getSafeContext(), music);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DbChangedSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean isSuccess) {
                super.onNext(isSuccess);
                if (isSuccess) {
                    Toast.makeText(getSafeContext(), R.string.common_success, Toast.LENGTH_SHORT)
                            .show();
                } else {
                    Toast.makeText(getSafeContext(), R.string.common_failed, Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });
    }

    /**
     * 加载本地歌曲
     */
    @Override
    protected void showLoadError() {
        binding.loadingLayout.linearContainer.setVisibility(View.VISIBLE);
        // Cancelling the previous load means only the latest result fills the list when loads
        // overlap.
        if (subscription != null) {
            subscription.unsubscribe();
        }

        subscription = localPlayList.loadMusics().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListDataCallback<List<Music>>() {
                    @Override
                    public void onNext(List<Music> musicList) {
                        super.onNext(musicList);
                        // The count goes into the title, shuffle is disabled for an empty list,
                        // and the view switches between the bottom list layout and the empty-state
                        // root.
                        binding.titleText.setText(getString(R.string.play_list_play_all, musicList.size()));
                        binding.shuffleIcon.setEnabled(!musicList.isEmpty());
                        if (musicList.size() > 0) {
                            binding.bottomLayout.setVisibility(View.VISIBLE);
                            binding.constraintRoot.setVisibility(View.GONE);
                        } else {
                            binding.constraintRoot.setVisibility(View.VISIBLE);
                            binding.bottomLayout.setVisibility(View.GONE);
                        }

                        adapter.replaceData(musicList);
                        binding.loadingLayout.linearContainer.setVisibility(View.GONE);
                    }
                });
        // The flag is cleared as soon as the load is subscribed, not when the data arrives.
        pendingRefresh = false;
    }

    @Override
    public void onClick(View v) {
        // The manager and scan buttons open their own screens; every other click goes to the base
        // class.
        switch (v.getId()) {
            case R.id.iv_manager:
                Navigator.navigateToFragment(getActivity(), LocalMusicManagerFragment.class, null);
                break;
            case R.id.iv_scan:
                //进入SD卡页面
                Navigator.navigateToFragment(getActivity(), LocalScanFragment.class, null);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * 有新歌曲加入后重新加载列表
     */
    @Subscribe
    @Override
    public void onEvent(String event) {
        // Other strings are ignored. The playlist is refreshed before showLoadError reloads it, so
        // the new load sees the added songs.
        if (TextUtils.equals(event, "NEW_MUSIC_ADDED")) {
            localPlayList.refresh();
            //加载
            showLoadError();
        }
    }

    @Override
    protected String getCurrentListName() {
        // Matches the id given to LocalPlayList in onCreate.
        return "LOCAL_PLAY_LIST_ID";
    }
}
