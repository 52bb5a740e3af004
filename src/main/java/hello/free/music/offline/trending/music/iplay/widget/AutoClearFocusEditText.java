/*
 * Catches the back key before the input method sees it, drops focus and lets an optional listener
 * consume the key. If no listener is set or it returns false, the key goes on to the normal
 * pre-IME handling.
 */
package hello.free.music.offline.trending.music.iplay.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;

/**
 * An EditText that gives up its focus when back closes the keyboard, and tells its listener.
 */
public class AutoClearFocusEditText extends AppCompatEditText {

    private OnBackPressedListener onBackPressedListener;

    public AutoClearFocusEditText(Context context) {
        super(context);
    }

    public AutoClearFocusEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoClearFocusEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnBackPressedListener(OnBackPressedListener listener) {
        this.onBackPressedListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the release of back acts, so one press clears focus and calls the listener once
        // instead of on both down and up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            clearFocus();
            // True from the listener stops the key here, so the input method never sees this back
            // press.
            if (onBackPressedListener != null && onBackPressedListener.onBackPressed()) {
                return true;
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public interface OnBackPressedListener {
        boolean onBackPressed();
    }
}
