package hello.free.music.offline.trending.music.iplay.search.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.search.model2.SearchRecommendItem;

import java.util.List;

/**
 * Shows one recommend tile, with its background and a label taken from whichever of three item
 * kinds it holds.
 */
public class SearchRecommendAdapter extends BaseQuickAdapter<SearchRecommendItem, BaseViewHolder> {

    public SearchRecommendAdapter(int layoutResId, List<SearchRecommendItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchRecommendItem item) {
        bindRecommend(helper,item);
    }

    /**
     * The kinds are checked in order: first type, then second type, then genres type, so an item
     * matching more than one shows the first match. If none match, the text keeps whatever the
     * recycled view last showed.
     */
    protected void bindRecommend(BaseViewHolder helper, SearchRecommendItem item) {
        helper.getView(R.id.search_recommend_item_bg).setBackgroundResource(item.getBackgroundRes());
        if (item.isFirstType()) {
            helper.setText(R.id.search_recommend_item_txt, item.getFirstType().getTitle());
        } else if (item.isSecondType()) {
            helper.setText(R.id.search_recommend_item_txt, item.getSecondType().getTitle());
        }else if (item.isGenresType()){
            helper.setText(R.id.search_recommend_item_txt, item.getGenresType().getTitle());
        }
    }
}
