/*
 * Binds a genres section row: a title, a "see more" link and a three-column grid showing at most
 * six genres. Tapping the title or the link opens the genres second-level list for this row's
 * item. Tapping a tile opens that genre's expanded list. Child clicks inside the grid are passed
 * on to the outer adapter's listener, which is captured in setAdapter.
 */
package hello.free.music.offline.trending.music.iplay.main.holder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.binding.CommonBinding;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.BaseQuickHolder;
import hello.free.music.offline.trending.music.iplay.data.GenresFirst;
import hello.free.music.offline.trending.music.iplay.data.GenresFirstType;
import hello.free.music.offline.trending.music.iplay.main.adapter.GenresItemAdapter;
import hello.free.music.offline.trending.music.iplay.util.DensityUtil;
import hello.free.music.offline.trending.music.iplay.util.Navigator;

import java.util.ArrayList;
import java.util.List;

public class GenresHolder extends BaseQuickHolder<GenresFirstType, CommonBinding> implements View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Created on the first full bind and reused afterwards, so a later bind only swaps its data.
     */
    private GenresItemAdapter itemAdapter;
    /**
     * The outer adapter holding this row. It is kept so grid child clicks can reach that adapter's
     * listener.
     */
    private BaseQuickAdapter adapter;

    public GenresHolder(CommonBinding binding) {
        super(binding);
    }

    @Override
    public void bind(GenresFirstType data, List<Object> payloads) {
        super.bind(data, payloads);
        // An empty payload list means a full rebind. Otherwise only the existing tiles are
        // refreshed.
        if (payloads.isEmpty()) {
            bind(data);
        } else {
            // Assumes an earlier full bind has already created itemAdapter.
            if (itemAdapter.getItemCount() > 0) {
                // Each tile gets payload 1, so GenresItemHolder receives a non-empty payload list
                // and skips its full rebind.
                itemAdapter.notifyItemRangeChanged(0, itemAdapter.getItemCount(), 1);
            }
        }
    }

    @Override
    public void bind(GenresFirstType data) {
        super.bind(data);
        if (itemAdapter == null) itemAdapter = new GenresItemAdapter(null);

        itemAdapter.setOnItemChildClickListener(this);
        itemAdapter.setOnItemClickListener(this);

        binding.recyclerView.setFocusableInTouchMode(false);
        binding.recyclerView.requestFocus();

        binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        binding.recyclerView.setAdapter(itemAdapter);

        ArrayList<GenresFirst> list = data.getData();
        // More than six genres shows only the first six, two rows of three. For example, 10 genres
        // give items 0 to 5. subList is a view backed by the section's list.
        if (list.size() > 6) {
            itemAdapter.replaceData(list.subList(0, 6));
        } else {
            itemAdapter.replaceData(list);
        }
        itemAdapter.notifyDataSetChanged();
        binding.titleText.setText(R.string.genres_title);

        binding.seeMoreText.setOnClickListener(this);

        binding.titleLayout.setOnClickListener(this);

        // The casts need this row to sit in a RecyclerView and the link to sit in a LinearLayout;
        // other parents throw ClassCastException.
        RecyclerView.LayoutParams itemParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) binding.seeMoreText.getLayoutParams();
        binding.titleLayout.setVisibility(View.VISIBLE);
        binding.seeMoreText.setVisibility(View.VISIBLE);
        binding.titleLayout.setPadding(0, DensityUtil.dpToPx(8), 0, 0);
        // Sets the row and link top margins and the title padding to 8 dp on every bind.
        itemParams.topMargin = DensityUtil.dpToPx(8);
        titleParams.topMargin = DensityUtil.dpToPx(8);
    }

    @Override
    protected BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        return super.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_layout:
            // Both views open the same list, using the item held by the base holder.
            case R.id.tv_see_more:
                //进入流派二级列表
                Navigator.openGenresSecondList(context, item);
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter helper, View view, int position) {
        // Nothing is forwarded before setAdapter has run, or when the outer adapter has no
        // child-click listener.
        if (adapter == null) return;
        BaseQuickAdapter.OnItemChildClickListener listener = adapter.getOnItemChildClickListener();
        if (listener == null) return;
        listener.onItemChildClick(helper, view, position);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the grid adapter, which holds at most six genres.
        GenresFirst genresFirst = itemAdapter.getItem(position);
        if (genresFirst == null) return;
        Navigator.openGenresExpandList(binding.getRoot().getContext(), genresFirst);
    }

}
