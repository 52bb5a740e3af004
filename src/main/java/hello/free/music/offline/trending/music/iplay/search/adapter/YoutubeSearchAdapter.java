/*
 * Binds Music search results into YouTube rows: cover, title, artist, download and favorite
 * states, and three buttons that act as child click targets. Unlike the SoundCloud adapter, it
 * shows no play count, and it binds nothing at all when the row has no cover view.
 */
package hello.free.music.offline.trending.music.iplay.search.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.application.ImageLoader;
import hello.free.music.offline.trending.music.iplay.dao.DataManager;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;
import hello.free.music.offline.trending.music.iplay.util.CoverArtHelper;
import hello.free.music.offline.trending.music.iplay.util.ImageOptions;

import java.util.List;

public class YoutubeSearchAdapter extends BaseQuickAdapter<Music, BaseViewHolder> {

    public YoutubeSearchAdapter(int layoutResId, List<Music> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Music item) {
        bindMusic(helper,item);
    }

    protected void bindMusic(BaseViewHolder helper, Music item) {

        ImageView cover = helper.getView(R.id.search_result_item_cover);
        // All binding is skipped when the layout lacks the cover view. Such a layout leaves the
        // text unset and the buttons unregistered for clicks.
        if (cover != null) {
            ImageLoader.with(cover).load(CoverArtHelper.resolveCover(item))
                    .apply(ImageOptions.DEFAULT)
                    .into(cover);
            // The like button is hidden when downloads are disabled and selected when the item is
            // downloaded.
            helper.getView(R.id.search_result_item_like).setVisibility(AppPreferences.isDownloadEnabled() ? View.VISIBLE : View.GONE);
            helper.getView(R.id.search_result_item_like).setSelected(item.isDownloaded());
            helper.getView(R.id.search_result_item_favorite).setSelected(DataManager.getInstance().containsMusic(item));
            helper.setText(R.id.search_result_item_title, item.getShowTitle());
            // The content view is made visible before its text is set, which reverses any hiding
            // left on that view in a recycled row.
            helper.setVisible(R.id.search_result_item_content, true).setText(R.id.search_result_item_content, item.getArtistName());
            helper.addOnClickListener(R.id.search_result_item_favorite);
            helper.addOnClickListener(R.id.search_result_item_like);
            helper.addOnClickListener(R.id.search_result_item_more);
        }
    }
}
