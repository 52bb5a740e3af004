/*
 * Lists ArtistSection entries in ArtistListBinding rows bound by OnlineArtistListHolder, and finds
 * the row index for a given section header. It is built without a data list, so items arrive later
 * through the base adapter. convert casts the holder, relying on createHolder for every data row.
 */
package hello.free.music.offline.trending.music.iplay.main.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import hello.free.music.offline.trending.music.iplay.binding.ArtistListBinding;
import hello.free.music.offline.trending.music.iplay.data.ArtistSection;
import hello.free.music.offline.trending.music.iplay.main.holder.OnlineArtistListHolder;

/**
 * ArtistList
 */

public class OnlineArtistListAdapter extends BaseQuickAdapter<ArtistSection, BaseViewHolder> {
    public OnlineArtistListAdapter() {
        super(null);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Inflated with the parent but not attached, so the row keeps the parent's layout params.
     */
    protected OnlineArtistListHolder createHolder(ViewGroup parent, int viewType) {
        ArtistListBinding binding = ArtistListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new OnlineArtistListHolder(binding);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArtistSection item) {
        bindSection((OnlineArtistListHolder) helper, item);
    }

    protected void bindSection(OnlineArtistListHolder holder, ArtistSection section) {
        // The holder draws the whole section from the item.
        holder.bind(section);
    }

    /**
     * A linear scan that returns the first matching index, or -1 when none match. TextUtils.equals
     * treats two nulls as equal, so a null header matches a section whose header is null. Example:
     * headers A, B, C and "B" give 1.
     */
    public int findPositionByHeader(String header) {
        for (int i = 0, size = mData.size(); i < size; i++) {
            if (TextUtils.equals(header, mData.get(i).header)) {
                return i;
            }
        }
        return -1;
    }
}
