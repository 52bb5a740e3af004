/*
 * Lists flat PlayListData items, each in an OnlineSecondExpandListHolder, and marks the one whose
 * playing list id matches the id stored in AppPreferences. All binding goes through
 * bindWithPayloads. It uses the base full bind when there is no payload and the holder's payload
 * bind otherwise, and refreshPlayingState drives the partial bind with payload 1.
 */
package hello.free.music.offline.trending.music.iplay.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.a.c.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import hello.free.music.offline.trending.music.iplay.binding.SecondExpandListBinding;
import hello.free.music.offline.trending.music.iplay.data.PlayListData;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;
import hello.free.music.offline.trending.music.iplay.main.holder.OnlineSecondExpandListHolder;

import java.util.List;

public class OnlineSecondExpandListAdapter extends BaseQuickAdapter {

    /**
     * Index of the item last marked as playing, or -1 if none; it is redrawn at the start of the
     * next refresh so its mark can be cleared.
     */
    private int playingPosition = -1;

    public OnlineSecondExpandListAdapter(List data) {
        super(data);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // The casts assume every holder comes from createHolder and every data item is
        // PlayListData.
        bindEntity((OnlineSecondExpandListHolder) baseViewHolder, (PlayListData) o);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindWithPayloads((BaseViewHolder) holder, position, payloads);
    }

    /**
     * There is a single row type, so viewType is ignored.
     */
    protected OnlineSecondExpandListHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        SecondExpandListBinding binding = SecondExpandListBinding.inflate(inflater, parent, false);
        return new OnlineSecondExpandListHolder(binding);
    }

    protected void bindEntity(OnlineSecondExpandListHolder holder, PlayListData data) {
        holder.bind(data);
    }

    public void bindWithPayloads(BaseViewHolder holder, int position, List<Object> payloads) {
        // Empty payloads take the base adapter's full bind, which ends in convert and bindEntity;
        // otherwise the item at that position is rebound with the payloads only.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            ((OnlineSecondExpandListHolder) holder).bind((PlayListData) mData.get(position), payloads);
        }
    }

    public void refreshPlayingState() {
        try {
            if (mData == null || mData.size() <= 0) {
                return;
            }
            if (playingPosition != -1) {
                notifyItemChanged(playingPosition, 1);
            }
            String onlinePlayingId = AppPreferences.getPlayingListId();
            // With no playing id only the reset happens; the old item was already redrawn above.
            if (TextUtils.isEmpty(onlinePlayingId)) {
                playingPosition = -1;
                return;
            }

            for (int i = 0; i < mData.size(); i++) {
                PlayListData data = (PlayListData) mData.get(i);
                if (data == null) {
                    continue;
                }
                // Exact id match where the first match ends the scan, so at most one new item is
                // marked per call; when nothing matches, playingPosition is left as it was.
                if (TextUtils.equals(data.getPlayingListId(), onlinePlayingId)) {
                    playingPosition = i;
                    notifyItemChanged(i, 1);
                    return;
                }
            }

        } catch (Exception e) {
            // Exceptions, for example from a failed cast, are logged and swallowed.
            LogUtils.logTaggedMessage("TAG", e.toString());
        }
    }

}
