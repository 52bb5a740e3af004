/*
 * Asks for storage permission as soon as the views exist. It then registers with
 * MusicLibraryManager and starts a scan, turning its callbacks into progress, the current path and
 * a final song count. A denial leaves the screen, and a permanent denial shows the permission
 * dialog. The listener is removed in onDestroyView.
 */
package hello.free.music.offline.trending.music.iplay.settings;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.base.BaseFragment;
import hello.free.music.offline.trending.music.iplay.binding.ScanProgressBinding;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.playlist.LocalMusicScanListener;
import hello.free.music.offline.trending.music.iplay.playlist.MusicLibraryManager;
import hello.free.music.offline.trending.music.iplay.util.PermissionUtils;

import java.util.List;

/**
 * Scans the device for music once storage may be read, showing the files as they are found and
 * the number of songs at the end.
 */
public class LocalScanFragment extends BaseFragment<ScanProgressBinding> implements LocalMusicScanListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeEnabled = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_local_scan;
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
        // One listener serves the toolbar arrow and the title, which becomes the OK button at the
        // end, so both the cancel and the OK tap go back.
        View.OnClickListener back = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackPress();
            }
        };
        binding.toolbar.setNavigationOnClickListener(back);
        // The binding keeps the cancel text as its title view.
        binding.titleView.setOnClickListener(back);
        LocalScanPermissions.requestStoragePermission(this);
    }

    /**
     * Package-private, like the two permission outcomes below, so same-package code such as
     * LocalScanPermissions can call it. The bar spins until the first progress report.
     */
    void scanLocalMusic() {
        binding.progressBar.setIndeterminate(true);
        // The listener is added before the scan starts so that no early report is lost.
        MusicLibraryManager.getInstance().addListener(this);
        MusicLibraryManager.getInstance().scan(getSafeContext());
    }

    void onStoragePermissionDenied() {
        handleBackPress();
    }

    void onStoragePermissionNeverAsk() {
        // Unlike a plain denial, this keeps the screen open and only shows the storage dialog.
        PermissionUtils.requestPermission(getActivity(), R.string.permission_dialog_storage_content);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LocalScanPermissions.handlePermissionResult(this, requestCode, grantResults);
    }

    @Override
    public void onScanProgress(String filePath, int percent) {
        // FileScanner hands on the walk's percent; the song count comes with onMusicLoaded.
        binding.subtitleView.setText(filePath);
        // The first report ends the spinning state; later ones just move the bar.
        binding.progressBar.setIndeterminate(false);
        binding.progressBar.setProgress(percent);
    }

    @Override
    public void onMusicLoaded(List<Music> musics) {
        binding.progressBar.setIndeterminate(false);
        // Filled to the maximum whatever the last percent was, since the load marks the end.
        binding.progressBar.setProgress(binding.progressBar.getMax());
        binding.divider.setVisibility(View.GONE);
        binding.iconView.setVisibility(View.VISIBLE);
        binding.subtitleView.setText(null);
        // The count is the size of the loaded list; an empty list shows 0.
        binding.countView.setText(getString(R.string.settings_scan_count, musics.size()));
        binding.titleView.setText(R.string.common_ok);
    }

    /**
     * Nothing to do here; onMusicLoaded draws the end state.
     */
    @Override
    public void onScanFinished() {
    }

    @Override
    public void onDestroyView() {
        MusicLibraryManager.getInstance().removeListener(this);
        super.onDestroyView();
    }
}
