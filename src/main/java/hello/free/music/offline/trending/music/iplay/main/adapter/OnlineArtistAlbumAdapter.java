/*
 * Binds OnlineArtistAlbum items into a layout the caller supplies. Each row gets a cross-faded
 * cover, a title, a line with the track count and publish time, and a menu icon that is selected
 * when DataManager already holds the album as an online playlist. Taps on the menu icon are
 * forwarded by hand to the adapter's item child click listener, with the row position read at tap
 * time.
 */
package hello.free.music.offline.trending.music.iplay.main.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.application.ImageLoader;
import hello.free.music.offline.trending.music.iplay.dao.DataManager;
import hello.free.music.offline.trending.music.iplay.data.OnlineArtistAlbum;

public class OnlineArtistAlbumAdapter extends BaseQuickAdapter<OnlineArtistAlbum, BaseViewHolder> {
    public OnlineArtistAlbumAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OnlineArtistAlbum item) {
        bindAlbum(helper, item);
    }

    protected void bindAlbum(BaseViewHolder holder, OnlineArtistAlbum album) {
        ImageView coverView = holder.getView(R.id.iv_cover);
        ImageView menuView = holder.getView(R.id.iv_menu);
        // The cover fades in.
        ImageLoader.with(coverView)
                .load(album.getDisPlayCover())
                .transition(new DrawableTransitionOptions().crossFade())
                .into(coverView);
        // The selected state shows whether the album is already saved, checked again on every
        // bind.
        menuView.setSelected(DataManager.getInstance().containsOnlinePlayList(album));
        holder.setText(R.id.tv_title, album.getDisPlayName());
        // The count is formatted through the play_list_count string, then " / " and getPubDateTime
        // are appended as returned.
        holder.setText(R.id.tv_content, mContext.getString(R.string.play_list_count, album.getMusicCount()) + " / " + album.getPubDateTime());
        // A new listener replaces the old one on each bind. The position is read when the tap
        // happens, so it stays current after rows move.
        holder.getView(R.id.iv_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnItemChildClickListener listener = getOnItemChildClickListener();
                // With no child click listener set, the tap does nothing.
                if (listener != null) {
                    listener.onItemChildClick(OnlineArtistAlbumAdapter.this, view, holder.getAdapterPosition());
                }
            }
        });
    }

}
