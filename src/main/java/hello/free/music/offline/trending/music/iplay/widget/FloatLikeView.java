/*
 * A floating like button the user can drag anywhere on screen; on release it snaps to the nearer
 * side edge, or, if dropped near the bottom, it is hidden and its shown flag in preferences is
 * cleared. Touch events record the down and current raw positions, which getPx and getPy turn into
 * clamped view coordinates. Moves show the close layout and stop the fade; a release fires the
 * click listener, snaps the button, or does both. The snapped spot is kept in floatX and floatY,
 * written to preferences by saveLocation, and read back by the constructor.
 */
package hello.free.music.offline.trending.music.iplay.widget;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.util.AnimatorUtils;
import hello.free.music.offline.trending.music.iplay.util.DensityUtil;
import hello.free.music.offline.trending.music.iplay.util.PrefsUtils;

public class FloatLikeView extends FrameLayout {

  /**
   * Last snapped position; saveLocation stores it and the constructor uses it as the starting
   * position.
   */
  private int floatX, floatY;
  private View likeButton;
  private View closeLayout;
  /**
   * The finger's offset inside the view at ACTION_DOWN. Subtracting it from the raw finger
   * position keeps the grabbed point under the finger.
   */
  private float downLocalX, downLocalY;
  private float downRawX, downRawY;
  private float currentRawX, currentRawY;
  /**
   * These limits are computed once, when the class loads, from the screen size at that moment.
   * maxX keeps a 16 dp margin on the right, and maxY also reserves 48 + 74 dp plus 16 dp at the
   * bottom.
   */
  private static final int buttonSize = DensityUtil.dpToPx(40);
  private static final int buttonHeight = buttonSize;
  private static final int maxX = DensityUtil.getScreenWidth() - buttonSize - DensityUtil.dpToPx(16);
  private static final int maxY =
     DensityUtil.getScreenHeight() - buttonHeight - DensityUtil.dpToPx(48 + 74) - DensityUtil.dpToPx(16);
  private boolean fadeStarted;
  private ValueAnimator moveAnimator;
  private IntEvaluator intEvaluator = new IntEvaluator();
  private ValueAnimator fadeAnimator;
  private OnClickListener clickListener;

  public FloatLikeView(Context context) {
    this(context, null);
  }

  public FloatLikeView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * With nothing saved, the position defaults to (maxX, maxY), near the bottom right.
   */
  public FloatLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(context).inflate(R.layout.float_like_view, this);
    likeButton = findViewById(R.id.like_float_btn);
    floatX = PrefsUtils.getInt("PREFS_KEY_LIKE_FLOAT_X", maxX);
    floatY = PrefsUtils.getInt("PREFS_KEY_LIKE_FLOAT_Y", maxY);
    setX(floatX);
    setY(floatY);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!this.isEnabled()) {
      return super.onTouchEvent(event);
    }
    // setCloseLayout must be called before any drag, because MOVE and UP use closeLayout without
    // checking it.
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        downLocalX = event.getX();
        downLocalY = event.getY();
        downRawX = event.getRawX();
        downRawY = event.getRawY();
        currentRawX = event.getRawX();
        currentRawY = event.getRawY();
        break;
      case MotionEvent.ACTION_MOVE:
        currentRawX = event.getRawX();
        currentRawY = event.getRawY();
        resetFade();
        closeLayout.setVisibility(View.VISIBLE);
        break;
      case MotionEvent.ACTION_UP:
        // Movement of at most 15 px on both axes counts as a tap. A release after any movement at
        // all also snaps, so a 10 px wobble both clicks and snaps, while a perfectly still tap
        // only clicks.
        if (Math.abs(downRawX - currentRawX) <= 15 && Math.abs(downRawY - currentRawY) <= 15) {
          if (clickListener != null) {
            clickListener.onClick(likeButton);
          }
        }
        if (!(downRawX == currentRawX && downRawY == currentRawY)) {
          snapToEdge();
        }
        closeLayout.setVisibility(View.INVISIBLE);
        break;
      default:
        break;
    }
    return true;
  }

  /**
   * The view first jumps to the finger's clamped position, then animates from there; a drop in the
   * hide zone skips the animation entirely.
   */
  private void snapToEdge() {
    final int x = getPx();
    final int y = getPy();
    if (tryHide(y)) {
      return;
    }
    setY(y);
    setX(x);
    // The view goes to whichever side its left x is nearer, judged against the screen middle,
    // while y is only pulled up to maxY. The duration is 150 ms per half screen width of
    // horizontal travel, so a 270 px move on a 1080 px screen takes 75 ms.
    final int targetX = x >= DensityUtil.getScreenWidth() / 2 ? maxX : DensityUtil.dpToPx(16);
    final int targetY;
    if (y > maxY) {
      targetY = maxY;
    } else {
      targetY = y;
    }
    floatX = targetX;
    floatY = targetY;
    // Cancelling first keeps two move animations from competing over x and y.
    AnimatorUtils.cancelAnimator(moveAnimator);
    moveAnimator = ValueAnimator.ofFloat(0, 1);
    moveAnimator.setDuration(
       (long) (Math.abs(targetX - x) * 1.0f / (DensityUtil.getScreenWidth() / 2) * 150));
    moveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float v = valueAnimator.getAnimatedFraction();
        setX(intEvaluator.evaluate(v, x, targetX));
        setY(intEvaluator.evaluate(v, y, targetY));
      }
    });
    moveAnimator.start();
    startFadeAnimation();
  }

  public void setCloseLayout(View view) {
    closeLayout = view;
  }

  /**
   * Returns true when the view was hidden, telling snapToEdge to stop there.
   */
  private boolean tryHide(int y) {
    if (isInHideZone(y)) {
      hideView();
      closeLayout.setVisibility(View.INVISIBLE);
      return true;
    } else {
      return false;
    }
  }

  /**
   * After a 3 s delay the button fades from full alpha to 0.56 over 300 ms. fadeStarted blocks a
   * restart until resetFade clears it.
   */
  public void startFadeAnimation() {
    if (fadeStarted) {
      return;
    }
    AnimatorUtils.cancelAnimator(fadeAnimator);
    fadeAnimator = ValueAnimator.ofFloat(1.0f, 0.56f);
    fadeAnimator.setStartDelay(3000);
    fadeAnimator.setDuration(300);
    fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override public void onAnimationUpdate(ValueAnimator valueAnimator) {
        likeButton.setAlpha((Float) valueAnimator.getAnimatedValue());
      }
    });
    fadeAnimator.start();
    fadeStarted = true;
  }

  /**
   * Runs on every move: it stops the fade, shows the button fully and moves the view to follow the
   * finger.
   */
  private void resetFade() {
    AnimatorUtils.cancelAnimator(fadeAnimator);
    fadeStarted = false;
    likeButton.setAlpha(1f);
    setX(getPx());
    setY(getPy());
  }

  /**
   * Clamped to the range from 0 to screen width minus buttonSize.
   */
  private int getPx() {
    int returnPx = (int) (currentRawX - downLocalX);
    if (returnPx <= 0) {
      returnPx = 0;
    }
    if (returnPx >= DensityUtil.getScreenWidth() - buttonSize) {
      returnPx = DensityUtil.getScreenWidth() - buttonSize;
    }
    return returnPx;
  }

  /**
   * Clamped to the range from the status bar height to screen height minus buttonHeight.
   */
  private int getPy() {
    int returnPy = (int) (currentRawY - downLocalY);
    if (returnPy <= DensityUtil.getStatusBarHeight()) {
      returnPy = DensityUtil.getStatusBarHeight();
    }
    if (returnPy >= DensityUtil.getScreenHeight() - buttonHeight) {
      returnPy = DensityUtil.getScreenHeight() - buttonHeight;
    }
    return returnPy;
  }

  /**
   * The hide zone is the bottom 56 dp of the screen, measured against the view's top edge.
   */
  private boolean isInHideZone(int py) {
    return py >= DensityUtil.getScreenHeight() - DensityUtil.dpToPx(56);
  }

  public void saveLocation() {
    PrefsUtils.putInt("PREFS_KEY_LIKE_FLOAT_X", floatX);
    PrefsUtils.putInt("PREFS_KEY_LIKE_FLOAT_Y", floatY);
    AnimatorUtils.cancelAnimator(moveAnimator);
    AnimatorUtils.cancelAnimator(fadeAnimator);
  }

  public void setOnBtnClickListener(OnClickListener onClickListener) {
    clickListener = onClickListener;
  }

  /**
   * Reads true until hideView stores false.
   */
  public boolean isShownPref() {
    return PrefsUtils.getBoolean("PREFS_KEY_LIKE_FLOAT_SHOW", true);
  }

  public void hideView() {
    this.setVisibility(GONE);
    PrefsUtils.putBoolean("PREFS_KEY_LIKE_FLOAT_SHOW", false);
  }

  public boolean isFadeStarted() {
    return fadeStarted;
  }
}
