/*
 * Renders Music rows from a given layout with a cover, title, artist, download and favourite
 * icons, and an activated state for the track that is playing. bindMusic fills the row through
 * subBindMusic and then decides activation from the playing list id and music primary key held in
 * AppPreferences. Callers can set two flags: forceActive skips the list-id match and hideFavorite
 * hides the favourite icon. Neither flag triggers a redraw, so they take effect at the next bind.
 */
package hello.free.music.offline.trending.music.iplay.main.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.application.ImageLoader;
import hello.free.music.offline.trending.music.iplay.dao.MusicType;
import hello.free.music.offline.trending.music.iplay.dao.DataManager;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.util.CoverArtHelper;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;
import hello.free.music.offline.trending.music.iplay.util.ImageOptions;

public class LocalMusicAdapter extends BaseQuickAdapter<Music, BaseViewHolder> {
    /**
     * When true, favourite icons are hidden on bind.
     */
    private boolean hideFavorite;

    /**
     * When true, only the primary key decides whether a row is active.
     */
    private boolean forceActive;


    public LocalMusicAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Music item) {
        bindMusic(helper, item);
    }

    protected void bindMusic(BaseViewHolder holder, Music music) {
        subBindMusic(holder, music);
        // Set Active Status
        boolean activate = (forceActive || TextUtils.equals(music.getPlayingListId(), AppPreferences.getPlayingListId()))
                && TextUtils.equals(AppPreferences.getMusicPrimaryKey(), music.getPrimarykey());
        // Example: with forceActive true, a row whose primary key equals the saved key is
        // activated even if its playing list id differs, and a row with any other key is never
        // activated.
        holder.itemView.setActivated(activate);
    }

    protected void subBindMusic(BaseViewHolder holder, Music music) {
        ImageView coverView = holder.getView(R.id.iv_cover);
        ImageLoader.with(coverView)
                .load(CoverArtHelper.resolveCover(music))
                .apply(ImageOptions.DEFAULT)
                .into(coverView);
        // Download
        View likeView = holder.getView(R.id.iv_like);
        // The download icon appears only when downloads are enabled in AppPreferences.
        boolean enableDownload = AppPreferences.isDownloadEnabled();
        if (enableDownload) {
            // Local MP3 and MP4 tracks get no download icon; other tracks show it, selected when
            // isDownloaded is true.
            if (music.getMusicType() == MusicType.LOCAL_MP3 || music.getMusicType() == MusicType.LOCAL_MP4) {
                likeView.setVisibility(View.GONE);
            } else {
                boolean download = music.isDownloaded();
                likeView.setVisibility(View.VISIBLE);
                likeView.setSelected(download);
            }
        } else {
            likeView.setVisibility(View.GONE);
        }
        // Favorite
        View favoriteView = holder.getView(R.id.iv_favorite);
        // The favourite state is looked up in DataManager on every bind.
        favoriteView.setSelected(DataManager.getInstance().containsMusic(music));
        // This only ever hides the view and never sets it visible again, so otherwise the layout's
        // visibility applies.
        if (hideFavorite) {
            favoriteView.setVisibility(View.GONE);
        }

        // The child click registrations send taps on the like, favourite and menu icons to the
        // adapter's item child click listener.
        holder.setText(R.id.tv_author, music.getArtist())
                .setText(R.id.tv_name, music.getShowTitle())
                .addOnClickListener(R.id.iv_like)
                .addOnClickListener(R.id.iv_favorite)
                .addOnClickListener(R.id.iv_menu);
    }

    public void setForceActive(boolean forceActive) {
        this.forceActive = forceActive;
    }

    public void setHideFavorite(boolean hide) {
        this.hideFavorite = hide;
    }
}
