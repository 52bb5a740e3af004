/*
 * Shows the play list screen as a multi-type list of system, local and online play lists, other
 * lists, a controller row that expands or collapses its group, an add-new row, an import row and
 * dividers. createHolder maps each item type to a layout and holder and passes getListMode, so a
 * subclass can change holder behaviour. Every bind ends in the holder's bind, with payloads when
 * only a partial update is asked for. The refresh and update methods find the matching item in
 * mData, adjust it where needed and call notifyItemChanged with payload 0 or 1.
 * refreshPlayingState also keeps playingPosition so the previous mark can be redrawn.
 */
package hello.free.music.offline.trending.music.iplay.main.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.a.c.LogUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import hello.free.music.offline.trending.music.iplay.binding.DividingLineBinding;
import hello.free.music.offline.trending.music.iplay.binding.PlayListControllerBinding;
import hello.free.music.offline.trending.music.iplay.binding.PlayListAddNewBinding;
import hello.free.music.offline.trending.music.iplay.binding.PlayListItemBinding;
import hello.free.music.offline.trending.music.iplay.binding.SystemPlayListItemBinding;
import hello.free.music.offline.trending.music.iplay.binding.YoutubeImportBinding;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.BaseQuickHolder;
import hello.free.music.offline.trending.music.iplay.dao.LocalPlayListType;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayList;
import hello.free.music.offline.trending.music.iplay.data.IPlayList;
import hello.free.music.offline.trending.music.iplay.data.ControllerItem;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;
import hello.free.music.offline.trending.music.iplay.main.holder.ControllerHolder;
import hello.free.music.offline.trending.music.iplay.main.holder.DividingLineHolder;
import hello.free.music.offline.trending.music.iplay.main.holder.LocalPlayListHolder;
import hello.free.music.offline.trending.music.iplay.main.holder.OnlinePlayListHolder;
import hello.free.music.offline.trending.music.iplay.main.holder.PlayListAddNewHolder;
import hello.free.music.offline.trending.music.iplay.main.holder.PlayListHolder;
import hello.free.music.offline.trending.music.iplay.main.holder.SystemPlayListHolder;
import hello.free.music.offline.trending.music.iplay.main.holder.YoutubeImportHolder;

import java.util.List;

public class PlayListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Adapter index of the item last marked as playing, or -1 when none; it is redrawn before each
     * new search.
     */
    private int playingPosition = -1;

    public PlayListAdapter() {
        // Starts with no data; the list is handed to the base adapter later.
        super(null);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int i) {
        return createHolder(parent, i);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MultiItemEntity o) {
        bindEntity((BaseQuickHolder) baseViewHolder, o);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // All binds, full or partial, go through bindWithPayloads; the cast assumes each holder is
        // a BaseQuickHolder, which is what createHolder returns.
        bindWithPayloads((BaseQuickHolder) holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        // Counts only mData, so each position used in this class is an mData index, which the
        // refresh loops rely on when they use getItemCount as their bound.
        return mData == null ? 0 : mData.size();
    }

    protected BaseQuickHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Types 0 and -4 share the SystemPlayListItemBinding layout, while online play lists (2)
        // and every unlisted type share PlayListItemBinding.
        switch (viewType) {
            case -5: { // dividing line
                DividingLineBinding binding = DividingLineBinding.inflate(inflater, parent, false);
                return new DividingLineHolder(binding);
            }
            case -3: { // YouTube import
                YoutubeImportBinding binding = YoutubeImportBinding.inflate(inflater, parent, false);
                return new YoutubeImportHolder(binding);
            }
            case -1: { // add a new play list
                PlayListAddNewBinding binding = PlayListAddNewBinding.inflate(inflater, parent, false);
                return new PlayListAddNewHolder(binding, getListMode());
            }

            case 0: { // system play list
                SystemPlayListItemBinding binding = SystemPlayListItemBinding.inflate(inflater, parent, false);
                return new SystemPlayListHolder(binding, getListMode());
            }

            case -4: { // local play list
                SystemPlayListItemBinding binding = SystemPlayListItemBinding.inflate(inflater, parent, false);
                return new LocalPlayListHolder(binding, getListMode());
            }

            case -2: { // controller
                PlayListControllerBinding binding = PlayListControllerBinding.inflate(inflater, parent, false);
                return new ControllerHolder(binding, getListMode());
            }
            case 2: { // online play list
                PlayListItemBinding binding = PlayListItemBinding.inflate(inflater, parent, false);
                return new OnlinePlayListHolder(binding);
            }
            // Any other item type falls back to PlayListHolder.
            default: {
                PlayListItemBinding binding = PlayListItemBinding.inflate(inflater, parent, false);
                return new PlayListHolder(binding, getListMode());
            }
        }
    }

    /**
     * The base bind runs first in both cases; then the holder is bound with the full item when
     * payloads is empty, or with the payloads for a partial update such as the 0 or 1 sent by the
     * refresh methods.
     */
    public void bindWithPayloads(BaseQuickHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (payloads.isEmpty()) {
            holder.bind(mData.get(position));
        } else {
            holder.bind(mData.get(position), payloads);
        }
    }

    protected void bindEntity(BaseQuickHolder holder, MultiItemEntity entity) {
        holder.bind(entity);

        // Only controller rows (type -2) in list mode 0 get a click listener; in other modes, such
        // as the 2 returned by PlayListSelectAdapter, the row does not toggle.
        if (holder.getItemViewType() == -2) {
            if (getListMode() == 0) {
                // The entity is captured at bind time, so a click reads that item's expanded flag
                // at the moment of the click.
                final ControllerItem item = (ControllerItem) entity;
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position is read at click time because rows can move; a holder no longer
                        // in the adapter reports a negative position, and that click is ignored.
                        int position = holder.getAdapterPosition();
                        if (position < 0 || position >= mData.size()) {
                            return;
                        }
                        // Toggles the group through the base adapter's expand and collapse at the
                        // row's current position.
                        if (item.isExpanded()) {
                            collapse(position);
                        } else {
                            expand(position);
                        }
                    }
                });
            }
        }
    }

    /**
     * Finds the first PlayList whose type is RECENT_PLAY, calls resetPlayMusicTables on it and
     * redraws it with payload 0; only that one item is handled.
     */
    public void refreshRecentPlayList() {
        if (mData == null || mData.size() <= 0) {
            return;
        }
        for (int i = 0; i < mData.size(); i++) {
            MultiItemEntity obj = mData.get(i);
            if (obj instanceof PlayList) {
                PlayList systemPlayList = (PlayList) obj;
                LocalPlayListType localPlayListType = systemPlayList.getLocalPlayListType();
                if (localPlayListType != null && localPlayListType == LocalPlayListType.RECENT_PLAY) {
                    systemPlayList.resetPlayMusicTables();
                    notifyItemChanged(i, 0);
                    return;
                }
            }
        }
    }

    public void refreshPlayingState() {
        try {
            if (mData == null || mData.size() <= 0) {
                return;
            }
            // Redraw the old mark first so it can clear before the new one is set.
            if (playingPosition != -1) {
                notifyItemChanged(playingPosition, 0);
            }

            // Unlike the online adapters, an empty id does not stop the scan here.
            String playingListId = AppPreferences.getPlayingListId();
            for (int i = 0; i < getItemCount(); i++) {
                MultiItemEntity entity = mData.get(i);
                // A local play list row (type -4) is marked only when the stored id is the literal
                // LOCAL_PLAY_LIST_ID; otherwise it still goes on to the generic id check below.
                if (entity.getItemType() == -4) {
                    if (TextUtils.equals(playingListId, "LOCAL_PLAY_LIST_ID")) {
                        playingPosition = i;
                        notifyItemChanged(i, 0);
                        return;
                    }
                }

                String itemPlayingListId = null;
                // Items that are not IPlayList are compared using a null id.
                if (entity instanceof IPlayList) {
                    itemPlayingListId = ((IPlayList) entity).getPlayingListId();
                }
                // The first match ends the call; if nothing matches, playingPosition keeps its old
                // value.
                if (TextUtils.equals(playingListId, itemPlayingListId)) {
                    playingPosition = i;
                    notifyItemChanged(i, 0);
                    return;
                }
            }
        } catch (Exception e) {
            // Exceptions from the scan are logged and swallowed.
            LogUtils.logTaggedMessage("TAG", e.toString());
        }
    }

    /**
     * Finds the PlayList with the same play list id as t, copies t's cover path onto it, calls
     * resetMusics and resetPlayMusicTables, and redraws it with payload 1; a null t, an empty list
     * or no match changes nothing.
     */
    public void updatePlayList(PlayList t) {
        if (t == null) {
            return;
        }
        try {
            if (mData == null || mData.size() <= 0) {
                return;
            }
            for (int i = 0; i < getItemCount(); i++) {
                MultiItemEntity m = mData.get(i);
                if (m instanceof PlayList) {
                    PlayList item = (PlayList) m;
                    if (item.getPlayListId().equals(t.getPlayListId())) {
                        item.setCoverPath(t.getCoverPath());
                        item.resetMusics();
                        item.resetPlayMusicTables();
                        notifyItemChanged(i, 1);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.logTaggedMessage("TAG", e.toString());
        }
    }

    /**
     * Redraws only the first local play list row (type -4), using payload 1.
     */
    public void refreshLocalPlayList() {
        if (mData == null || mData.size() <= 0) {
            return;
        }
        for (int i = 0; i < getItemCount(); i++) {
            MultiItemEntity obj = mData.get(i);
            if (obj.getItemType() == -4) {
                notifyItemChanged(i, 1);
                return;
            }
        }
    }

    /**
     * List mode 0 is the default passed to holders and checked in bindEntity;
     * PlayListSelectAdapter overrides it to return 2.
     */
    protected int getListMode() {
        return 0;
    }
}
