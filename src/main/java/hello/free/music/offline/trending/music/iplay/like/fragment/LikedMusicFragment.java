/*
 * Fills the shared offline-music screen of BaseOfflineMusicFragment with the downloaded songs from
 * MusicLikeRepository and a count of the downloads still pending in MusicDownloadEngine.
 * showLoadError does the load, and it runs again when LikeManagerFragment answers request 1011
 * with result 2005. The import banner is shown only until an import has succeeded or the user has
 * closed it. Its permission steps are package-private, within reach of the same-package
 * LikedPermissionHelper.
 */
package hello.free.music.offline.trending.music.iplay.like.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.business.callback.ListDataCallback;

import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.e.ConfigPlaceholder;
import hello.free.music.offline.trending.music.iplay.like.engine.LocalDownloadRepository;
import hello.free.music.offline.trending.music.iplay.like.engine.MusicDownloadEngine;
import hello.free.music.offline.trending.music.iplay.like.repository.MusicLikeRepository;
import hello.free.music.offline.trending.music.iplay.main.fragment.BaseOfflineMusicFragment;
import hello.free.music.offline.trending.music.iplay.observer.DbChangedSubscriber;
import hello.free.music.offline.trending.music.iplay.util.Navigator;
import hello.free.music.offline.trending.music.iplay.util.PermissionUtils;
import hello.free.music.offline.trending.music.iplay.util.PrefsUtils;
import hello.free.music.offline.trending.music.iplay.util.youtube.YouTubeImportManager;

import java.util.List;

/**
 * The download centre: the downloaded songs, a row leading to the songs still downloading, batch
 * manage and the YouTube import banner.
 */
public class LikedMusicFragment extends BaseOfflineMusicFragment {

    private MusicLikeRepository dataSource;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataSource = new MusicLikeRepository();
    }

    @Override
    protected void initViews() {
        binding.repeatIcon.setVisibility(View.GONE);
        binding.timeText.setText(R.string.play_list_is_empty);
        binding.bottomLayout.setOnClickListener(this);
        // The banner is set up only when neither preference is true; once either is stored, this
        // code never makes it visible again.
        if (!PrefsUtils.getBoolean("PREFS_KEY_YOUTUBE_IMPORT_SUCCESS", false)
                && !PrefsUtils.getBoolean("PREFS_KEY_YOUTUBE_IMPORT_LIKED_CLOSE", false)) {
            binding.controlBar.getRoot().setVisibility(View.VISIBLE);
            binding.controlBar.getRoot().setOnClickListener(this);
            binding.controlBar.closeButton.setOnClickListener(this);
        }
        super.initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_manager:
                // Request code 1011 ties the manager's reply to the check in onFragmentResult.
                startForResult(LikeManagerFragment.newInstance(true), 1011);
                break;
            case R.id.download_queue:
                Navigator.openLikedMusic(getActivity(), null, true);
                break;
            case R.id.youtube_import_layout:
                LikedPermissionHelper.requestAccountPermission(this);
                break;
            case R.id.youtube_import_close:
                PrefsUtils.putBoolean("PREFS_KEY_YOUTUBE_IMPORT_LIKED_CLOSE", true);
                binding.controlBar.getRoot().setVisibility(View.GONE);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle args) {
        super.onFragmentResult(requestCode, resultCode, args);
        // Any other request or result code leaves the list as it is.
        if (requestCode == 1011 && resultCode == 2005) {
            showLoadError();
        }
    }

    /**
     * Loads the downloaded songs and shows how many are still downloading.
     */
    @Override
    protected void showLoadError() {
        int downloading = MusicDownloadEngine.getInstance().getPendingDownloads().size();
        // The bottom row shows only while at least one download is pending; e.g. 3 pending shows
        // it with a count of 3, and 0 hides it.
        binding.bottomLayout.setVisibility(downloading > 0 ? View.VISIBLE : View.GONE);
        binding.artistText.setText(getString(R.string.play_list_local_songs_count, downloading));
        // Ending the previous query first means only the latest load writes to the views, so an
        // older, slower result cannot overwrite a newer one.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // The query runs on the IO scheduler, and the views are set on the main thread.
        subscription = dataSource.queryMusics(true).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListDataCallback<List<Music>>() {
                    @Override
                    public void onNext(List<Music> musicList) {
                        binding.titleText.setText(getString(R.string.play_list_play_all, musicList.size()));
                        binding.shuffleIcon.setEnabled(!musicList.isEmpty());
                        // An empty list disables shuffle and shows constraintRoot.
                        binding.constraintRoot.setVisibility(musicList.isEmpty() ? View.VISIBLE : View.GONE);
                        adapter.replaceData(musicList);
                    }
                });
        // Cleared as soon as the query is started, not when its result arrives.
        pendingRefresh = false;
    }

    /**
     * Deletes the file and the download row; the list reloads when the change is stored.
     */
    @Override
    protected void deleteMusic(final Music music) {
        // When a play service is held, the song leaves its queue first; with none, only the stored
        // data changes.
        if (playService != null) {
            playService.removeMusic(music);
        }
        dataSource.prepareMusic(music).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DbChangedSubscriber<Music>());
    }

    @Override
    protected String getCurrentListName() {
        // The download repository's play-list id is what this list reports as its name.
        return LocalDownloadRepository.playListId;
    }

    void startImport() {
        // The manager's importing flag keeps a second tap from starting another import while one
        // runs. It is set, and the signed-in flag cleared, before startImport.
        if (!YouTubeImportManager.getInstance().isImporting()) {
            YouTubeImportManager.getInstance().setImporting(true);
            YouTubeImportManager.getInstance().setSignedIn(false);
            YouTubeImportManager.getInstance().startImport(this);
        }
    }

    void onAccountPermissionDenied() {
        // The runnable asks for the account permission once more.
        PermissionUtils.requestPermissionThen(getActivity(), R.string.permission_dialog_account, new Runnable() {
            @Override
            public void run() {
                LikedPermissionHelper.requestAccountPermission(LikedMusicFragment.this);
            }
        });
    }

    void onAccountPermissionNeverAskAgain() {
        // Only the account dialog text is passed on; nothing asks again.
        PermissionUtils.requestPermission(getActivity(), R.string.permission_dialog_account);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is handed on, whatever its request code.
        YouTubeImportManager.getInstance().onActivityResult(requestCode, resultCode, data, this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LikedPermissionHelper.onPermissionResult(this, requestCode, grantResults);
    }

    @Subscribe
    public void onEvent(ConfigPlaceholder configPlaceholder) {
        // Any ConfigPlaceholder event hides the banner without storing the close preference.
        binding.controlBar.getRoot().setVisibility(View.GONE);
    }
}
