/*
 * TextureView that picks its measured size from a scale mode set through setScreenScale and from
 * the stored video width and height. Modes 1 and 2 fit the offered size to 16:9 or 4:3, and mode 4
 * uses the video size as it is. Modes not handled by a case keep the video's aspect ratio within
 * the limits the parent gives.
 */
package com.raldeza.music.player.view;

import android.content.Context;
import android.view.TextureView;

/**
 * 可缩放比例的TextureView
 */
public class ScalableTextureView extends TextureView {

    private int videoWidth;
    private int videoHeight;

    //显示屏幕比例
    private int scaleMode;

    public ScalableTextureView(Context context) {
        super(context);
    }

    /**
     * requestLayout makes onMeasure run again with the new mode.
     */
    public void setScreenScale(int scaleMode) {
        this.scaleMode = scaleMode;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        // getDefaultSize takes the spec size for AT_MOST and EXACTLY specs, and uses the video
        // size only when the spec is UNSPECIFIED.
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        switch (scaleMode) {
            case 1: {//16:9
                // Integer division runs before the multiply, so the ratio rounds down: a width of
                // 1000 gives 1000 / 16 = 62, times 9 = 558. The height shrinks when there is room;
                // otherwise the width narrows to match the height.
                int heightRatio = width / 16 * 9;
                if (height > heightRatio) {
                    height = heightRatio;
                } else {
                    width = height / 9 * 16;
                }
            }
            break;
            case 2: {//4:3
                // Works like the 16:9 case with 4:3: a width of 1000 gives 1000 / 4 = 250, times 3
                // = 750.
                int heightRatio = width / 4 * 3;
                if (height > heightRatio) {
                    height = heightRatio;
                } else {
                    width = height / 3 * 4;
                }
            }
            break;
            case 3://直接使用父布局给出的测量值
                width = widthMeasureSpec;
                height = heightMeasureSpec;
                break;
            case 4: {//原始尺寸
                // Uses the stored video size regardless of the parent's limits.
                height = videoHeight;
                width = videoWidth;
            }
            break;
            default: {
                // Without a known video size, the default sizes from above are kept.
                if (videoWidth > 0 && videoHeight > 0) {
                    if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                        width = MeasureSpec.getSize(widthMeasureSpec);
                        height = MeasureSpec.getSize(heightMeasureSpec);
                        // Compares the two aspect ratios by cross-multiplying instead of dividing.
                        // For example, an exact 1000 x 1000 with a 1920 x 1080 video gives
                        // 1920*1000 > 1000*1080, so the height becomes 1000*1080/1920 = 562 and
                        // the video fills the width.
                        if (videoWidth * height < width * videoHeight) {
                            width = height * videoWidth / videoHeight;
                        } else if (videoWidth * height > width * videoHeight) {
                            height = width * videoHeight / videoWidth;
                        }
                    } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                        width = MeasureSpec.getSize(widthMeasureSpec);
                        // The height follows from the fixed width and the video ratio, then is
                        // capped by an AT_MOST limit. The width is not adjusted again after the
                        // cap.
                        height = width * videoHeight / videoWidth;
                        if (heightSpecMode == MeasureSpec.AT_MOST && height > MeasureSpec.getSize(heightMeasureSpec)) {
                            height = MeasureSpec.getSize(heightMeasureSpec);
                        }
                    } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                        height = MeasureSpec.getSize(heightMeasureSpec);
                        width = videoWidth * height / videoHeight;
                        if (widthSpecMode == MeasureSpec.AT_MOST && width > MeasureSpec.getSize(widthMeasureSpec)) {
                            width = MeasureSpec.getSize(widthMeasureSpec);
                        }
                    } else {
                        // With no exact dimension, it starts from the video size and shrinks to
                        // each AT_MOST limit in turn, keeping the ratio. The width check runs
                        // second and can shrink the height again.
                        width = videoWidth;
                        height = videoHeight;
                        if (heightSpecMode == MeasureSpec.AT_MOST && height > MeasureSpec.getSize(heightMeasureSpec)) {
                            height = MeasureSpec.getSize(heightMeasureSpec);
                            width = height * videoWidth / videoHeight;
                        }
                        if (widthSpecMode == MeasureSpec.AT_MOST && width > MeasureSpec.getSize(widthMeasureSpec)) {
                            width = MeasureSpec.getSize(widthMeasureSpec);
                            height = width * videoHeight / videoWidth;
                        }
                    }
                }
                break;
            }
        }
        setMeasuredDimension(width, height);
    }
}
