/*
 * Binds YouTube playlist search results with a cross-faded cover, the display name and the
 * favorite state. Unlike the SoundCloud playlist adapter, it loads and shows no track count.
 */
package hello.free.music.offline.trending.music.iplay.search.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.application.ImageLoader;
import hello.free.music.offline.trending.music.iplay.dao.DataManager;
import hello.free.music.offline.trending.music.iplay.data.IOnlinePlayList;
import hello.free.music.offline.trending.music.iplay.data.IPlayList;
import hello.free.music.offline.trending.music.iplay.util.ImageOptions;

import java.util.List;

public class YouTubeSearchPlayListAdapter extends BaseQuickAdapter<IPlayList, BaseViewHolder> {

    public YouTubeSearchPlayListAdapter(int layoutResId, List<IPlayList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IPlayList item) {
        bindPlayList(helper, item);
    }

    protected void bindPlayList(BaseViewHolder helper, final IPlayList playList) {
        ImageView cover = helper.getView(R.id.search_playlist_result_cover);
        ImageLoader.with(cover).load(playList.getDisPlayCover())
                .apply(ImageOptions.DEFAULT)
                .transition(new DrawableTransitionOptions().crossFade())
                .into(cover);

        helper.setText(R.id.search_playlist_result_item_title, playList.getDisPlayName());
        // The content line is hidden on every bind, since no count is loaded for these playlists.
        helper.getView(R.id.search_playlist_result_item_content).setVisibility(View.GONE);
        // Taps on the favorite button reach the host through the adapter's child click listener.
        helper.addOnClickListener(R.id.search_playlist_result_item_favorite);
        // Favorite state comes from DataManager. The cast requires each item to implement
        // IOnlinePlayList, or it throws ClassCastException.
        helper.getView(R.id.search_playlist_result_item_favorite).setSelected(DataManager.getInstance().containsOnlinePlayList((IOnlinePlayList) playList));
    }
}
