/*
 * Fills one row per item with cover art, video and downloaded badges, artist, title, file size and
 * a menu button, and marks the row that matches current playback. BaseQuickAdapter inflates rows
 * from the layout id passed to the constructor, so that layout must hold every view id read here.
 */
package hello.free.music.offline.trending.music.iplay.like.adapter;

import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.application.ImageLoader;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.data.Downloadable;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;
import hello.free.music.offline.trending.music.iplay.util.CoverArtHelper;
import hello.free.music.offline.trending.music.iplay.util.ImageOptions;

public class LikeMusicAdapter extends BaseQuickAdapter<Downloadable, BaseViewHolder> {

    public LikeMusicAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Downloadable item) {
        // Every item is cast to Music, so any other Downloadable in the list throws
        // ClassCastException when its row binds.
        convertMusic(helper, (Music) item);
    }


    protected void convertMusic(BaseViewHolder helper, Music music) {
        ImageView ivCover = helper.getView(R.id.iv_cover);
        ImageLoader.with(ivCover)
                .load(CoverArtHelper.resolveCover(music))
                .apply(ImageOptions.DEFAULT)
                .into(ivCover);
        View ivVideo = helper.getView(R.id.iv_video);
        View ivDownCmp = helper.getView(R.id.iv_download_complete);
        // Both badges are set on every bind because recycled rows would otherwise keep the
        // previous item's visibility.
        ivVideo.setVisibility(music.isVideo() ? View.VISIBLE : View.GONE);
        ivDownCmp.setVisibility(music.isDownloaded() ? View.VISIBLE : View.GONE);
        // addOnClickListener sends taps on the menu icon to the adapter's child-click listener
        // rather than the row click.
        helper.setText(R.id.tv_author, music.getArtist())
                .setText(R.id.tv_name, music.getShowTitle())
                .setText(R.id.tv_file_size, Formatter.formatFileSize(mContext, music.getFileSize()))
                .addOnClickListener(R.id.iv_menu);

        // Both the list id and the primary key must match the stored values, so the same track
        // shown under another playing list is not marked.
        boolean isPlaying = TextUtils.equals(music.getPlayingListId(), AppPreferences.getPlayingListId()) && TextUtils.equals(AppPreferences.getMusicPrimaryKey(), music.getPrimarykey());
        // The activated state is cleared again for non-playing rows, which matters for recycled
        // views.
        helper.itemView.setActivated(isPlaying);

    }
}
