/*
 * Feeds CustomTheme items into a RecyclerView for the theme picker. Each row is a ThemeHolder
 * built from an inflated ThemeHolderBinding, and convert hands each item to the holder's bind
 * method.
 */
package hello.free.music.offline.trending.music.iplay.theme.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import hello.free.music.offline.trending.music.iplay.binding.ThemeHolderBinding;
import hello.free.music.offline.trending.music.iplay.data.CustomTheme;
import hello.free.music.offline.trending.music.iplay.theme.holder.ThemeHolder;

import java.util.List;

public class ThemeSelectAdapter extends BaseQuickAdapter<CustomTheme, ThemeHolder> {

    public ThemeSelectAdapter(List data) {
        super(data);
    }

    @Override
    protected void convert(ThemeHolder holder, CustomTheme data) {
        holder.bind(data);
    }

    @Override
    protected ThemeHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent to get its layout params but is not attached,
        // because the RecyclerView attaches it itself.
        return new ThemeHolder(ThemeHolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

}
