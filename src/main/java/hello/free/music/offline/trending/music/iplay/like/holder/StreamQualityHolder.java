/*
 * Binds one stream quality option. The standard quality gets an accent-coloured recommendation
 * suffix, and the option that matches the adapter's current quality is ticked.
 */
package hello.free.music.offline.trending.music.iplay.like.holder;

import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.android.business.video.StreamQuality;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.binding.StreamQualityBinding;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.BaseQuickHolder;
import hello.free.music.offline.trending.music.iplay.like.adapter.StreamQualityAdapter;

public class StreamQualityHolder extends BaseQuickHolder<StreamQuality, StreamQualityBinding> {

    /**
     * Captured in setAdapter. bind reads it without a null check, so setAdapter must run before
     * the first bind.
     */
    private StreamQualityAdapter adapter;

    public StreamQualityHolder(StreamQualityBinding binding) {
        super(binding);
    }

    @Override
    public void bind(StreamQuality streamQuality) {
        super.bind(streamQuality);

        // Builds the title, then " *", then the recommend string, and colours only that suffix.
        // For example, an 8-character title with a 12-character suffix gives index 8 and a span
        // from 8 to 20.
        if (streamQuality == StreamQuality.STANDARD) {//recommend
            final String recommend = " *" + context.getResources().getString(R.string.common_recommend);
            final String str = context.getResources().getString(streamQuality.title) + recommend;
            final SpannableString spannableString = new SpannableString(str);
            final int index = str.indexOf(recommend);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent)),
                    index, index + recommend.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.titleText.setText(spannableString);
        } else {
            binding.titleText.setText(streamQuality.title);
        }

        // Exactly the option equal to the adapter's current quality is checked; every other row is
        // unchecked on rebind.
        binding.smoothCheckBox.setChecked(adapter.getQuality() == streamQuality);
    }

    @Override
    protected BaseViewHolder setAdapter(BaseQuickAdapter ad) {
        // The cast requires that this holder is only attached to a StreamQualityAdapter; any other
        // adapter throws ClassCastException here.
        adapter = (StreamQualityAdapter) ad;
        return super.setAdapter(ad);
    }
}
