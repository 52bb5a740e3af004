/*
 * A play list adapter variant used with list mode 2. System play lists (type 0) get the ordinary
 * PlayListHolder and PlayListItemBinding layout instead of SystemPlayListHolder, and every other
 * type falls back to the parent's createHolder. Controller rows get no expand click, because the
 * parent adds that click only in mode 0.
 */
package hello.free.music.offline.trending.music.iplay.main.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;

import hello.free.music.offline.trending.music.iplay.binding.PlayListItemBinding;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.BaseQuickHolder;
import hello.free.music.offline.trending.music.iplay.main.holder.PlayListHolder;

public class PlayListSelectAdapter extends PlayListAdapter {

    /**
     * Runs the parent's constructor, so the adapter starts with no data.
     */
    public PlayListSelectAdapter() {
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int i) {
        return createHolder(parent, i);
    }

    @Override
    protected BaseQuickHolder createHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0: { // system play list
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                PlayListItemBinding binding = PlayListItemBinding.inflate(inflater, parent, false);
                return new PlayListHolder(binding, getListMode());
            }
        }
        return super.createHolder(parent, viewType);
    }

    @Override
    protected int getListMode() {
        return 2;
    }

}
