/*
 * Binds Music search results into rows: cover image, title, artist, an optional play count, and
 * the selected state of the download and favorite buttons. Those states are read from
 * AppPreferences, the item and DataManager. The three action buttons are child click targets, so
 * the hosting screen handles taps and the adapter only shows the current state.
 */
package hello.free.music.offline.trending.music.iplay.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.application.ImageLoader;
import hello.free.music.offline.trending.music.iplay.dao.DataManager;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;
import hello.free.music.offline.trending.music.iplay.util.CoverArtHelper;
import hello.free.music.offline.trending.music.iplay.util.ImageOptions;
import hello.free.music.offline.trending.music.iplay.util.TextFormatUtils;

import java.util.List;

public class SoundCloudSearchAdapter extends BaseQuickAdapter<Music, BaseViewHolder> {

    public SoundCloudSearchAdapter(int layoutResId, List<Music> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Music item) {
        bindMusic(helper,item);
    }

    protected void bindMusic(BaseViewHolder helper, Music item) {

        ImageView cover = helper.getView(R.id.search_result_item_cover);
        ImageLoader.with(cover).load(CoverArtHelper.resolveCover(item))
                .apply(ImageOptions.DEFAULT)
                .into(cover);

        TextView playCount = helper.getView(R.id.search_result_item_play_count);

        helper.setText(R.id.search_result_item_title, item.getShowTitle())
                .setText(R.id.search_result_item_content, item.getArtistName());

        // Both the count text and its icon are set in each branch because rows are recycled. A row
        // that last showed a count must be hidden again when the new item has zero views.
        if (item.getViewCount() == 0) {
            playCount.setVisibility(View.GONE);
            helper.getView(R.id.search_result_item_play_count_img).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.search_result_item_play_count_img).setVisibility(View.VISIBLE);
            playCount.setVisibility(View.VISIBLE);
            helper.setText(R.id.search_result_item_play_count, TextFormatUtils.formatCount(mContext, item.getViewCount()));
        }

        // The like button acts as the download control: it is hidden when downloads are disabled
        // and selected when the item is already downloaded.
        helper.getView(R.id.search_result_item_like).setVisibility(AppPreferences.isDownloadEnabled() ? View.VISIBLE : View.GONE);
        helper.getView(R.id.search_result_item_like).setSelected(item.isDownloaded());
        // Favorite state is looked up in DataManager on every bind, so notifying the adapter after
        // a favorite change refreshes the button.
        helper.getView(R.id.search_result_item_favorite).setSelected(DataManager.getInstance().containsMusic(item));
        helper.addOnClickListener(R.id.search_result_item_favorite);
        helper.addOnClickListener(R.id.search_result_item_like);
        helper.addOnClickListener(R.id.search_result_item_more);
    }
}
