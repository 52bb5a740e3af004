/*
 * Shows playlist songs in PlayingBottomHolder rows and marks the row whose data index matches the
 * stored playing position. setPlayingState only records the position and the playing flag; the
 * caller must refresh the adapter so rows re-bind with the new marker.
 */
package hello.free.music.offline.trending.music.iplay.play;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import hello.free.music.offline.trending.music.iplay.binding.PlayingBottomBinding;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;

public class PlayingBottomAdapter extends BaseQuickAdapter<Music, PlayingBottomHolder> {

    /**
     * Data index of the playing song; it is 0 until setPlayingState is called.
     */
    private int playingPosition;
    private boolean isPlaying;

    public PlayingBottomAdapter() {
        super(null);
    }

    @Override
    protected PlayingBottomHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Default holder creation is routed here so every row gets a holder built from an inflated
        // PlayingBottomBinding.
        return createItemHolder(parent, viewType);
    }

    @Override
    protected void convert(PlayingBottomHolder helper, Music item) {
        bindItem(helper, item);
    }

    protected PlayingBottomHolder createItemHolder(ViewGroup parent, int viewType) {
        return new PlayingBottomHolder(PlayingBottomBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    protected void bindItem(PlayingBottomHolder helper, Music item) {
        helper.bind(item);
        // Header rows are subtracted so the adapter position maps to the data index compared with
        // playingPosition. The second argument only decides whether the indicator animates.
        helper.updatePlayingIndicator((helper.getAdapterPosition() - getHeaderLayoutCount()) == playingPosition, isPlaying);
    }

    public void setPlayingState(int playingPosition, boolean isPlaying) {
        this.playingPosition = playingPosition;
        this.isPlaying = isPlaying;
    }
}
