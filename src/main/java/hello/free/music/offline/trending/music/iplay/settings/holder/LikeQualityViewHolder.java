/*
 * Renders one stream quality row: a title, a description, and a checkbox that is checked when the
 * row's quality is the adapter's current choice. The owning adapter reaches this holder through
 * setAdapter, which must run before bind because bind reads the selection from it. The STANDARD
 * option gets an accent-colored recommend marker after its title. The constructor flag switches
 * the text and checkbox to white styling.
 */
package hello.free.music.offline.trending.music.iplay.settings.holder;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.android.business.video.StreamQuality;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.binding.StreamQualityBinding;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.BaseQuickHolder;
import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;
import hello.free.music.offline.trending.music.iplay.util.DensityUtil;
import hello.free.music.offline.trending.music.iplay.settings.adapter.LikeQualityAdapter;

public class LikeQualityViewHolder extends BaseQuickHolder<StreamQuality, StreamQualityBinding> {

    private LikeQualityAdapter adapter;
    private boolean darkTheme;

    public LikeQualityViewHolder(StreamQualityBinding binding, boolean darkTheme) {
        super(binding);

        this.darkTheme = darkTheme;
    }

    @Override
    public void bind(StreamQuality item) {
        super.bind(item);
        int padding = DensityUtil.dpToPx(16f);
        binding.getRoot().setPadding(padding, padding, padding, padding);
        binding.smoothCheckBox.setChecked(adapter.getQuality() == item);
        binding.descText.setVisibility(View.VISIBLE);
        binding.descText.setText(item.des);
        if (item == StreamQuality.STANDARD) {
            String recommend = " *" + context.getResources().getString(R.string.common_recommend);
            String titleText = context.getResources().getString(item.title) + recommend;
            SpannableString ss = new SpannableString(titleText);
            // The span covers only the appended suffix. With an eight-character title it starts at
            // index 8 and runs for the suffix length, coloring " *" plus the recommend text.
            int index = titleText.indexOf(recommend);
            int color = ContextCompat.getColor(context, R.color.colorAccent);
            ss.setSpan(new ForegroundColorSpan(color), index, index + recommend.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.titleText.setText(ss);
        } else {
            binding.titleText.setText(item.title);
        }

        // Colors are only changed when the flag is on. With it off, the row keeps the colors its
        // layout defines.
        if (darkTheme) {
            binding.titleText.setTextColor(Color.WHITE);
            binding.descText.setTextColor(ContextCompat.getColor(AppContextHolder.getAppContext(), R.color.white_50p_color));
            binding.smoothCheckBox.setButtonDrawable(AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.white_checkbox_selector));
        }
    }

    @Override
    protected BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
        // Keeps the adapter as a LikeQualityAdapter so bind can call getQuality. Attaching this
        // holder to any other adapter type throws ClassCastException here.
        this.adapter = (LikeQualityAdapter) adapter;

        return super.setAdapter(adapter);
    }
}
