/*
 * Shows a list of language choices, one row per LanguageItem, with a check icon on each row whose
 * item is marked checked. Each bind sets the row label and icon from the item. selectLanguage sets
 * the checked flags across the whole list and redraws every row, so only the chosen item shows its
 * icon.
 */
package hello.free.music.offline.trending.music.iplay.settings.adapter;

import android.text.BidiFormatter;
import android.text.TextDirectionHeuristics;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.data.LanguageItem;

import java.util.List;

public class ChangeLanguageAdapter extends BaseQuickAdapter<LanguageItem, BaseViewHolder> {

    public ChangeLanguageAdapter(int layoutResId, List<LanguageItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LanguageItem languageItem) {
        bindLanguage(baseViewHolder, languageItem);
    }

    protected void bindLanguage(BaseViewHolder holder, LanguageItem item) {
        String name = item.getCountryName();
        BidiFormatter bidifrmtr = BidiFormatter.getInstance();
        // Treats the name as left-to-right text and wraps it, so it keeps its order when shown
        // inside right-to-left context text.
        String uLang = bidifrmtr.unicodeWrap(name, TextDirectionHeuristics.LTR);

        TextView languageTextView = holder.getView(R.id.language);
        // The auto-system item shows a fixed string resource instead of its country name.
        if (item.isAutoSystem()) {
            languageTextView.setText(R.string.settings_language_change_auto);
        } else {
            languageTextView.setText(uLang);
        }
        View selectedIcon = holder.getView(R.id.iv_select);
        // INVISIBLE rather than GONE keeps the icon's space in unchecked rows.
        selectedIcon.setVisibility(item.isChecked() ? View.VISIBLE : View.INVISIBLE);
    }

    public void selectLanguage(LanguageItem language) {
        for (LanguageItem item : mData) {
            // Matches by reference, so an equal but separate LanguageItem leaves every item
            // unchecked.
            if (language == item) {
                item.setChecked(true);
            } else {
                item.setChecked(false);
            }
        }
        notifyDataSetChanged();
    }
}
