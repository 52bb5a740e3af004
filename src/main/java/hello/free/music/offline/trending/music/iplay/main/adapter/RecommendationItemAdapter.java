/*
 * Binds playlist data to recommendation rows through the project's own holder type, with support
 * for partial updates. A full bind goes through BaseQuickAdapter's normal path into convert, while
 * a bind that carries payloads goes straight to the holder together with those payloads.
 */
package hello.free.music.offline.trending.music.iplay.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import hello.free.music.offline.trending.music.iplay.binding.ChatsItemBinding;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.BaseQuickHolder;
import hello.free.music.offline.trending.music.iplay.data.PlayListData;
import hello.free.music.offline.trending.music.iplay.main.holder.RecommendationItemHolder;

import java.util.List;

public class RecommendationItemAdapter extends BaseQuickAdapter  {

  private int selectedPosition = -1;

  @Override
  protected void convert(BaseViewHolder helper, Object item) {
    // Items are cast to PlayListData, so the data list must contain only that type.
    bindPlayList(helper, (PlayListData) item);
  }
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
    // Every bind, with or without payloads, is routed through bindWithPayloads.
    bindWithPayloads((BaseViewHolder) holder, position,payloads);
  }
  public RecommendationItemAdapter(List data) {
    super(data);
  }
  @Override protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
    // Rows are always RecommendationItemHolder, which is what lets the instanceof checks below
    // pass.
    return new RecommendationItemHolder(ChatsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent,false));
  }

  protected void bindPlayList(BaseViewHolder holder, PlayListData data) {
    if (holder instanceof BaseQuickHolder) {
      ((BaseQuickHolder) holder).bind(data);
    }
  }
  /**
   * Empty payloads fall back to BaseQuickAdapter's full bind, which ends in convert; non-empty
   * payloads rebind the item at that position with them, and holders of any other type are left
   * untouched.
   */
  public void bindWithPayloads(BaseViewHolder holder, int position, List<Object> payloads) {
      if (payloads.isEmpty()) {
        super.onBindViewHolder(holder, position, payloads);
      } else {
        if (holder instanceof BaseQuickHolder) {
          ((BaseQuickHolder) holder).bind(mData.get(position),payloads);
        }
      }

  }

}
