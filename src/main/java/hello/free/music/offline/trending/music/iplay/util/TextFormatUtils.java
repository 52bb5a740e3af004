/*
 * Text helpers: decrypting a string with a fixed key, shortening large counts with a unit suffix,
 * and highlighting a keyword inside a text.
 */
package hello.free.music.offline.trending.music.iplay.util;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.android.business.crypto.CryptoHelper;

import hello.free.music.offline.trending.music.iplay.R;

public class TextFormatUtils {
    public static String decrypt(String text) {
        String plainText = CryptoHelper.decrypt("YOUR_DECRYPT_KEY", text);
        // Callers receive the fixed marker "DECRYPT_ERROR" instead of null when decryption fails.
        if (plainText == null) return "DECRYPT_ERROR";
        else return plainText;
    }

    public static String formatCount(Context context, long count) {
        if (count < 1000) return "" + count;
        // The exponent counts thousands: 1500 gives exp 1, so 1.5 with 'k', and 2,500,000 gives
        // exp 2, so 2.5 with 'M'. Long's maximum reaches exp 6, which is 'E', the last suffix.
        int exp = (int) (Math.log(count) / Math.log(1000));
        return context.getString(R.string.float_format, count / Math.pow(1000, exp), "kMGTPE".charAt(exp - 1));
    }

    public static CharSequence highlightText(String text, String keyword, float size, @ColorInt int color, int spanFlag) {
        // Empty text is returned unchanged. When the keyword is absent, the result carries no
        // spans.
        if (text.length() > 0) {
            int textSize = (int) size;
            // Only the first occurrence is styled.
            int indexOf = text.indexOf(keyword);
            SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
            if (indexOf != -1) {
                // The size is truncated to whole pixels before the span is applied.
                spannableString.setSpan(new AbsoluteSizeSpan(textSize), indexOf, indexOf + keyword.length(), spanFlag);
                spannableString.setSpan(new ForegroundColorSpan(color), indexOf, indexOf + keyword.length(), spanFlag);
            }
            return spannableString;
        }
        return text;
    }

}
