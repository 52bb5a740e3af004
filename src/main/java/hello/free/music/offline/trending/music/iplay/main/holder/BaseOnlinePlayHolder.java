/*
 * Base for online list rows that carry a play/pause button. bindSecondType and bindCover decide
 * whether the button is visible, register its click with the adapter, and set its selected state.
 * The button is selected only while playback is active and the row's playing-list id equals the
 * one stored in AppPreferences. Subclasses call these from their bind methods.
 */
package hello.free.music.offline.trending.music.iplay.main.holder;

import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import hello.free.music.offline.trending.music.iplay.base.recyclerview.BaseQuickHolder;
import hello.free.music.offline.trending.music.iplay.data.OnlineSecondType;
import hello.free.music.offline.trending.music.iplay.data.PlayListData;
import hello.free.music.offline.trending.music.iplay.play.PlayerPopupManager;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;
import hello.free.music.offline.trending.music.iplay.util.MusicUtils;

import java.util.ArrayList;

public abstract class BaseOnlinePlayHolder<D, V extends ViewDataBinding> extends BaseQuickHolder<D, V> {

    public BaseOnlinePlayHolder(V binding) {
        super(binding);
    }

    protected void bindSecondType(OnlineSecondType onlineSecondType, ImageView ibPlay) {
        // The button is shown only for exactly one play-list entry. With none, or two or more, it
        // is hidden and its click listener removed.
        if (onlineSecondType == null || onlineSecondType.getPlayListData() == null ||
                onlineSecondType.getPlayListData().size() != 1) {
            ibPlay.setVisibility(View.GONE);
            ibPlay.setOnClickListener(null);
            return;
        }

        // With an external player the button is hidden, but its state and click are still set
        // below.
        ibPlay.setVisibility(MusicUtils.useExternalPlayer() ? View.GONE : View.VISIBLE);

        if (onlineSecondType.isCustom()) {
            setPlayingState(ibPlay, onlineSecondType.getPlayListData(), PlayerPopupManager.getInstance().isPlaybackActive());
            addOnClickListener(ibPlay.getId());
        } else {
            setPlayingState(ibPlay, onlineSecondType.getPlayListData(), PlayerPopupManager.getInstance().isPlaybackActive());
            addOnClickListener(ibPlay.getId());
        }
    }

    protected void bindCover(String playListId, ImageView ibPlay) {
        ibPlay.setVisibility(MusicUtils.useExternalPlayer() ? View.GONE : View.VISIBLE);

        setPlayingStateById(ibPlay, playListId, PlayerPopupManager.getInstance().isPlaybackActive());
        addOnClickListener(ibPlay.getId());
    }

    /**
     * Resets the button to enabled and unselected, then selects it (with the active flag) if any
     * entry's id matches the stored id. For ids [a, b] with b stored and playback active, it ends
     * selected. There is no break, and entries that do not match never clear an earlier match.
     */
    protected void setPlayingState(ImageView playing, ArrayList<PlayListData> playListData, boolean active) {
        // Null inputs leave the view as it was, without the reset.
        if (playing == null || playListData == null) return;
        playing.setEnabled(true);
        playing.setSelected(false);

        for (PlayListData pd : playListData) {
            if (TextUtils.equals(AppPreferences.getPlayingListId(), pd.getPlayingListId())) {
                playing.setSelected(active);
            }
        }
    }

    protected void setPlayingStateById(ImageView playing, String playingListId, boolean active) {
        if (playing == null) return;
        playing.setEnabled(true);
        playing.setSelected(false);

        // TextUtils.equals treats two nulls as equal, so a null stored id matches a null
        // playingListId.
        if (TextUtils.equals(AppPreferences.getPlayingListId(), playingListId)) {
            playing.setSelected(active);
        }
    }

}
