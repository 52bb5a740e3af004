/*
 * Draws one music row's download state and keeps it current as download callbacks arrive. bind
 * chooses a starting look from MusicDownloadEngine's queue, the FileDownloader status and the
 * files on disk. It then hands off to one of four renderers: updateProgress, showPending,
 * showFailure or showCompleted. The DownloadCallback methods reuse the same renderers, so a
 * download in flight repaints the bound row directly. Every renderer writes the shared status
 * text, and every one except showPending also writes the progress bar; each decides whether the
 * progress container or the status text is visible.
 */
package hello.free.music.offline.trending.music.iplay.like.holder;

import android.support.v4.content.ContextCompat;
import android.text.format.Formatter;
import android.view.View;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.application.ImageLoader;
import hello.free.music.offline.trending.music.iplay.binding.LikingBinding;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.BaseQuickHolder;
import hello.free.music.offline.trending.music.iplay.dao.MusicType;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;
import hello.free.music.offline.trending.music.iplay.util.CoverArtHelper;
import hello.free.music.offline.trending.music.iplay.util.ImageOptions;
import hello.free.music.offline.trending.music.iplay.util.NetworkUtils;
import hello.free.music.offline.trending.music.iplay.like.engine.DownloadCallback;
import hello.free.music.offline.trending.music.iplay.like.engine.MusicDownloadEngine;

import java.io.File;

public class LikingMusicHolder extends BaseQuickHolder<Music, LikingBinding> implements DownloadCallback{

    public LikingMusicHolder(LikingBinding binding) {
        super(binding);
    }

    public Music getMusic() {
        return item;
    }

    @Override
    public void bind(final Music music) {
        super.bind(music);

        binding.nameText.setText(item.getShowTitle());
        ImageLoader.with(context).load(CoverArtHelper.resolveCover(item))
                .apply(ImageOptions.DEFAULT)
                .into(binding.coverImage);

        // Registers the menu button's id with the adapter's child-click handling, so taps on it
        // reach the adapter's child-click listener.
        addOnClickListener(binding.menuButton.getId());

        final boolean isYoutube = music.getMusicType() == MusicType.YOUTUBE;
        binding.videoImage.setVisibility(isYoutube ? View.VISIBLE : View.GONE);

        // A YouTube item that is still queued in MusicDownloadEngine is drawn as pending and bind
        // returns early, so neither the FileDownloader status nor the files on disk are checked
        // for it.
        if (item.getMusicType() == MusicType.YOUTUBE && MusicDownloadEngine.getInstance().isQueued(item)) {
            showPending();
            return;
        }

        final byte status = FileDownloader.getImpl().getStatus(item.getDownloadId(), item.getDownloadPath());
        // Pending, started and connected are drawn as in-progress with live byte counts. Every other
        // status is decided by what exists on disk.
        switch (status) {
            case FileDownloadStatus.pending:
            case FileDownloadStatus.started:
            case FileDownloadStatus.connected:
                updateProgress(status, FileDownloader.getImpl().getSoFar(item.getDownloadId()),
                        FileDownloader.getImpl().getTotal(item.getDownloadId()));
                break;
            default:
                final File file = new File(item.getDownloadPath());
                // When both the final file and FileDownloader's temp file are missing, no bytes
                // are on disk, so the row shows failure with zero counts, which draws an empty
                // bar.
                if (!file.exists()) {
                    File file2 = new File(FileDownloadUtils.getTempPath(item.getDownloadPath()));
                    if (!file2.exists()) {
                        showFailure(status, 0, 0);
                        break;
                    }
                }

                // Once a file is present, the downloaded flag wins over any status. A leftover
                // progress status keeps live counts. Every other status, such as paused or error,
                // is drawn as failure with the counts FileDownloader still reports.
                if (item.isDownloaded()) {
                    showCompleted();
                } else if (status == FileDownloadStatus.progress) {
                    updateProgress(status, FileDownloader.getImpl().getSoFar(item.getDownloadId()),
                            FileDownloader.getImpl().getTotal(item.getDownloadId()));
                } else {
                    showFailure(status, FileDownloader.getImpl().getSoFar(item.getDownloadId()),
                            FileDownloader.getImpl().getTotal(item.getDownloadId()));
                }
                break;
        }
    }

    /**
     * Fills the bar with a whole-number percentage of bytes received; e.g. 3,000,000 of 12,000,000
     * bytes gives 0.25 * 100 = 25. Converting to float before dividing matters, since long
     * division would give 0 for every partial download.
     */
    public void updateProgress(int status, long soFarBytes, long totalBytes) {
        binding.taskProgress.setMax(100);
        binding.taskProgress.setProgress((int) (((float) soFarBytes / (float) totalBytes) * 100));

        if (status != FileDownloadStatus.pending) {
            binding.statusText.setText(R.string.download_status_pending);
        } else {
            binding.statusText.setText(R.string.download_status_pending);
        }
        binding.statusText.setTextColor(ContextCompat.getColor(context, R.color.download_normal_text_color));

        // Shows both counts as readable sizes joined by a slash, received first and total second.
        binding.progressText.setText(String.valueOf(Formatter.formatFileSize(context, soFarBytes)
                + "/" + Formatter.formatFileSize(context, totalBytes)));

        // Only the progress status shows the progress layout in place of the status text. Other
        // statuses hide the layout and show the text.
        final boolean isUpdating = status == FileDownloadStatus.progress;
        binding.progressContainer.setVisibility(isUpdating ? View.VISIBLE : View.GONE);
        binding.statusText.setVisibility(isUpdating ? View.GONE : View.VISIBLE);
    }

    /**
     * Used by bind for queued YouTube items: pending text in normal colour, with the progress
     * container hidden and the bar left as it was.
     */
    public void showPending() {
        binding.statusText.setText(R.string.download_status_pending);
        binding.statusText.setTextColor(ContextCompat.getColor(context, R.color.download_normal_text_color));

        binding.progressContainer.setVisibility(View.GONE);
        binding.statusText.setVisibility(View.VISIBLE);
    }

    /**
     * Shared by the paused, error and missing-file cases. The bar shows a partial percentage only
     * when both counts are positive. Otherwise max 1 with progress 0 draws an empty bar, e.g. for
     * a failure reported before the total size was known.
     */
    public void showFailure(int status, long soFarBytes, long totalBytes) {
        if (soFarBytes > 0 && totalBytes > 0) {
            binding.taskProgress.setMax(100);
            binding.taskProgress.setProgress((int) (((float) soFarBytes / (float) totalBytes) * 100));
        } else {
            binding.taskProgress.setMax(1);
            binding.taskProgress.setProgress(0);
        }
        // The error status is treated as a hard error and always coloured as an error. Other
        // statuses show an error only when Wi-Fi-only downloading is on and the device is off
        // Wi-Fi; otherwise they show paused.
        if (status != FileDownloadStatus.error) {
            if (AppPreferences.isWifiDownloadOnly() && FileDownloadUtils.isNetworkNotOnWifiType()) {
                binding.statusText.setText(R.string.download_status_error);
                binding.statusText.setTextColor(ContextCompat.getColor(context, R.color.download_error_text_color));
            } else {
                binding.statusText.setText(R.string.download_status_paused);
                binding.statusText.setTextColor(ContextCompat.getColor(context, R.color.download_normal_text_color));
            }
        } else {
            if (AppPreferences.isWifiDownloadOnly() && NetworkUtils.getNetworkType(context) == 4) {
                binding.statusText.setText(R.string.download_only_wifi_off_tips);
            } else {
                binding.statusText.setText(R.string.download_status_error);
            }
            binding.statusText.setTextColor(ContextCompat.getColor(context, R.color.download_error_text_color));
        }

        // Failure always ends with the status text shown and the progress layout hidden.
        binding.progressContainer.setVisibility(View.GONE);
        binding.statusText.setVisibility(View.VISIBLE);
    }

    /**
     * Max 1 with progress 1 draws a full bar whatever the byte counts were.
     */
    public void showCompleted() {
        binding.taskProgress.setMax(1);
        binding.taskProgress.setProgress(1);

        binding.statusText.setText(R.string.download_status_completed);

        binding.progressContainer.setVisibility(View.GONE);
        binding.statusText.setVisibility(View.VISIBLE);
    }

    /**
     * Each download callback repaints this holder's views directly, without checking which item
     * the holder is currently bound to.
     */
    @Override
    public void onStarted(BaseDownloadTask task) {
        binding.statusText.setText(R.string.download_status_pending);
    }

    @Override
    public void onConnected(BaseDownloadTask task, String etag, boolean isResume, int soFarBytes, int totalBytes) {
        // updateProgress sets the colour and visibility for the connected status first; the
        // setText that follows then fixes the text to pending.
        updateProgress(FileDownloadStatus.connected, soFarBytes, totalBytes);
        binding.statusText.setText(R.string.download_status_pending);
    }

    @Override
    public void onPending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        updateProgress(FileDownloadStatus.pending, soFarBytes, totalBytes);
        binding.statusText.setText(R.string.download_status_pending);
    }

    @Override
    public void onProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        updateProgress(FileDownloadStatus.progress, soFarBytes, totalBytes);
    }

    @Override
    public void onPaused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        // showFailure may choose error text and colour when Wi-Fi-only downloading is on and the
        // device is off Wi-Fi. The next line replaces only the text with paused, so that colour
        // stays.
        showFailure(FileDownloadStatus.paused, soFarBytes, totalBytes);
        binding.statusText.setText(R.string.download_status_paused);
    }

    @Override
    public void onError(BaseDownloadTask task, Throwable e) {
        // The counts come from the task, so a partial download keeps its partial bar on error.
        showFailure(FileDownloadStatus.error, task.getSoFarBytes(), task.getTotalBytes());
    }

    @Override
    public void onComplete(BaseDownloadTask task) {

    }
}
