/*
 * Shows GenresFirst items in ArtistListBinding rows bound by GenresSecondListHolder. It is built
 * without a data list, so its items are supplied later through the base adapter. The cast in
 * convert holds because onCreateDefViewHolder always returns a GenresSecondListHolder.
 */
package hello.free.music.offline.trending.music.iplay.main.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import hello.free.music.offline.trending.music.iplay.binding.ArtistListBinding;
import hello.free.music.offline.trending.music.iplay.data.GenresFirst;
import hello.free.music.offline.trending.music.iplay.main.holder.GenresSecondListHolder;

/**
 * Second-level genres list
 */

public class GenresSecondListAdapter extends BaseQuickAdapter<GenresFirst, BaseViewHolder> {
    public GenresSecondListAdapter() {
        super(null);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }



    /**
     * Inflated against the parent without attaching, so the row gets the parent's layout params.
     */
    protected GenresSecondListHolder createHolder(ViewGroup parent, int viewType) {
        ArtistListBinding binding = ArtistListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new GenresSecondListHolder(binding);
    }

    @Override
    protected void convert(BaseViewHolder helper, GenresFirst item) {
        // The cast depends on createHolder being the only holder factory used for data rows.
        bindItem((GenresSecondListHolder) helper, item);
    }

    protected void bindItem(GenresSecondListHolder holder, GenresFirst type) {
        holder.bind(type);
    }
}
