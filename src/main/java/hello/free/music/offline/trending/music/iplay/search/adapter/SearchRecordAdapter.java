/*
 * Shows each saved search keyword as a list row and registers the row's close button as a child
 * click target.
 */
package hello.free.music.offline.trending.music.iplay.search.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import hello.free.music.offline.trending.music.iplay.R;

import java.util.List;

public class SearchRecordAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchRecordAdapter(int layoutResId, List<String> data) {

        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindRecord(helper,item);
    }

    protected void bindRecord(BaseViewHolder helper,String record){
        helper.setText(R.id.search_record_item_txt,record);
        // This only registers the close view. Removing the keyword is left to whoever handles the
        // adapter's child click callback.
        helper.addOnClickListener(R.id.search_record_item_close);
    }
}
