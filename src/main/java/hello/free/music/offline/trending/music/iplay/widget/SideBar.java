/*
 * Draws the index letters in equal-height slots from top to bottom and maps a touch's y position
 * to the slot under it. A touch on a new letter stores it as chosen, redraws and calls the
 * listener, and moving within the same slot does not repeat the call. The chosen letter stays
 * highlighted after the finger lifts, until setChooseText changes it. The highlight matches by
 * equals, so chooseText must use the same strings as the index.
 */
package hello.free.music.offline.trending.music.iplay.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import hello.free.music.offline.trending.music.iplay.R;

/**
 * A vertical letter index: touching a letter tells the listener, and the chosen letter is drawn
 * highlighted.
 */
public class SideBar extends View {

    private String[] index = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
            "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private String chooseText;
    private OnTouchingLetterChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int chosenColor;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        chosenColor = ContextCompat.getColor(context, R.color.colorAccent);
    }

    public void setIndex(String[] index) {
        this.index = index;
        invalidate();
    }

    public void setChooseText(String chooseText) {
        this.chooseText = chooseText;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = (float) getHeight() / index.length;
        for (int i = 0; i < index.length; i++) {
            paint.setColor(index[i].equals(chooseText) ? chosenColor : Color.GRAY);
            // The baseline is the slot centre moved down by half the text size, roughly centring
            // the letter. For example, height 540 with 27 letters gives 20px slots, so with 12px
            // text letter 0 sits at y = (20 + 12) / 2 = 16.
            canvas.drawText(index[i], getWidth() / 2f, itemHeight * i + (itemHeight + paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Truncation picks the slot: y = 45 on height 540 with 27 letters gives 45 / 540 * 27 =
        // 2.25, so slot 2 (C). A y at or past the bottom gives an index of 27 or more, which the
        // check below skips.
        int i = (int) (event.getY() / getHeight() * index.length);
        int action = event.getAction();
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL && i >= 0 && i < index.length
                && !index[i].equals(chooseText)) {
            setChooseText(index[i]);
            if (listener != null) {
                listener.onTouchingLetterChanged(index[i]);
            }
        }
        // Returning true for every event keeps the whole gesture, up to ACTION_UP, coming to this
        // view.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
