/*
 * Lists stream quality options, with each row built by LikeQualityViewHolder, and holds the
 * quality currently chosen, which starts as STANDARD. Rows read that choice back through
 * getQuality when they bind, so the adapter alone decides which row is checked.
 */
package hello.free.music.offline.trending.music.iplay.settings.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.business.video.StreamQuality;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import hello.free.music.offline.trending.music.iplay.binding.StreamQualityBinding;
import hello.free.music.offline.trending.music.iplay.settings.holder.LikeQualityViewHolder;

import java.util.List;

public class LikeQualityAdapter extends BaseQuickAdapter<StreamQuality, BaseViewHolder> {

    private StreamQuality quality = StreamQuality.STANDARD;
    private boolean showCheckbox;

    public LikeQualityAdapter(List<StreamQuality> data, boolean showCheckbox) {
        super(data);
        this.showCheckbox = showCheckbox;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createQualityViewHolder(parent, viewType);
    }

    /**
     * Builds rows from the generated binding rather than a layout id, and passes the showCheckbox
     * flag to the holder's constructor.
     */
    protected LikeQualityViewHolder createQualityViewHolder(ViewGroup parent, int viewType) {
        return new LikeQualityViewHolder(
                StreamQualityBinding
                        .inflate(LayoutInflater.from(parent.getContext()), parent, false), showCheckbox);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, StreamQuality streamQuality) {
        // The cast relies on rows having been created by createQualityViewHolder.
        bindQuality((LikeQualityViewHolder) baseViewHolder, streamQuality);
    }

    protected void bindQuality(LikeQualityViewHolder holder, StreamQuality quality) {
        holder.bind(quality);
    }

    /**
     * Only stores the value. Rows already on screen keep their old check state until they are
     * bound again.
     */
    public void setQuality(StreamQuality quality) {
        this.quality = quality;
    }

    public StreamQuality getQuality() {
        return quality;
    }
}
