/*
 * Lists StreamQuality options as StreamQualityHolder rows built from StreamQualityBinding and
 * remembers which quality is currently chosen. The choice lives only in this adapter, and
 * setQuality does not redraw anything, so callers such as the quality dialog call
 * notifyDataSetChanged after changing it.
 */
package hello.free.music.offline.trending.music.iplay.like.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.business.video.StreamQuality;
import com.chad.library.adapter.base.BaseQuickAdapter;

import hello.free.music.offline.trending.music.iplay.binding.StreamQualityBinding;
import hello.free.music.offline.trending.music.iplay.like.holder.StreamQualityHolder;

import java.util.List;

public class StreamQualityAdapter extends BaseQuickAdapter<StreamQuality, StreamQualityHolder> {

    /**
     * Pending selection, STANDARD until setQuality is called; getQuality hands it to whoever
     * confirms the choice.
     */
    private StreamQuality quality = StreamQuality.STANDARD;

    @Override
    protected void convert(StreamQualityHolder holder, StreamQuality item) {
        bindItem(holder, item);
    }

    @Override
    protected StreamQualityHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Takes a raw List, so the compiler does not check that the elements are StreamQuality values.
     */
    public StreamQualityAdapter(List data) {
        super(data);
    }

    protected StreamQualityHolder createHolder(ViewGroup parent, int viewType) {
        StreamQualityBinding binding = StreamQualityBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new StreamQualityHolder(binding);
    }

    protected void bindItem(StreamQualityHolder holder, StreamQuality item) {
        holder.bind(item);
    }

    public void setQuality(StreamQuality streamQuality) {
        quality = streamQuality;
    }

    public StreamQuality getQuality() {
        return quality;
    }
}
