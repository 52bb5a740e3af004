/*
 * Lets the user tune blur and darkening for an image passed in by Uri, shows the effect live, then
 * saves a processed copy and returns its Uri. Two seek bars drive the preview: the blur bar
 * changes the alpha of the sharp copy in cropView, which sits over a pre-blurred copy in
 * cropViewNormal, and the darkness bar sets the alpha of the darkMock overlay. On save the image
 * is reloaded as a bitmap and blurred and darkened by the current progress values on an IO thread.
 * It is then written to a new media Uri, which is handed back as fragment result 2001 under the
 * key "DATA".
 */
package hello.free.music.offline.trending.music.iplay.theme.fragment;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.application.ImageLoader;
import hello.free.music.offline.trending.music.iplay.binding.WallpaperBaseBinding;
import hello.free.music.offline.trending.music.iplay.base.BaseFragment;
import hello.free.music.offline.trending.music.iplay.util.BitmapUtils;
import hello.free.music.offline.trending.music.iplay.util.BlurTransformation;
import hello.free.music.offline.trending.music.iplay.util.DensityUtil;
import hello.free.music.offline.trending.music.iplay.util.MediaFileUtils;
import hello.free.music.offline.trending.music.iplay.util.StackBlur;
import hello.free.music.offline.trending.music.iplay.widget.simplecropview.util.Utils;

import java.io.FileNotFoundException;
import java.io.OutputStream;

public class BlurImageFragment extends BaseFragment<WallpaperBaseBinding>
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private Uri imageUri;
    /**
     * The preview and the saved image are both decoded at a tenth of the screen size, so the blur
     * works on a small bitmap; a 1080 by 1920 screen gives 108 by 192 pixels.
     */
    private static int sampleDivisor = 10;
    /**
     * The bitmap compression and createOutputUri share this value, so the written bytes match the
     * format the output Uri was created for.
     */
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.WEBP;

    /**
     * These hold the last positions of the two seek bars. The preview applies them at once, and
     * processBitmap reads them again when saving, so the saved image matches what was last shown.
     */
    private int blurProgress = 0;
    private int transparencyProgress = 0;
    /**
     * Full alpha, also used as the divisor that maps seek bar progress onto a blur radius and an
     * overlay alpha.
     */
    private final int maxAlpha = 255;
    private final int blurStep = 2;

    /**
     * The Uri travels in the arguments under "DATA", the key loadImage reads back.
     */
    public static BlurImageFragment newInstance(Uri uri) {
        BlurImageFragment fragment = new BlurImageFragment();
        Bundle args = new Bundle();
        args.putParcelable("DATA", uri);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeEnabled = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_blur_image;
    }

    @Override
    protected boolean needsStatusBarPadding() {
        return true;
    }

    @Override
    protected void initViews() {
        // Listeners are attached before loadImage runs, so its setProgress calls reach
        // onProgressChanged and apply the starting alpha values.
        bindClickListeners();
        bindSeekBars();
        loadImage();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                handleBackPress();
                break;

            case R.id.set_wallpaper:
                saveBlurredWallpaper();
                break;

            default:
                break;
        }
    }

    /**
     * fromUser is ignored, so progress set from code updates the preview the same way a drag does.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.ambiguity_seekbar:
                blurProgress = progress;
                applyAmbiguity();
                break;

            case R.id.transparency_seekbar:
                transparencyProgress = progress;
                applyTransparency();
                break;

            default:
                break;
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    private void bindClickListeners() {
        binding.backImage.setOnClickListener(this);
    }

    private void bindSeekBars() {
        binding.setWallpaperButton.setOnClickListener(this);
        binding.ambiguitySeekBar.setOnSeekBarChangeListener(this);
        binding.transparencySeekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Without arguments or a Uri it returns early, leaving imageUri null and both image views
     * empty.
     */
    private void loadImage() {

        Bundle args = getArguments();
        if (args == null) {
            return;
        }

        imageUri = args.getParcelable("DATA");
        if (imageUri == null) {
            return;
        }

        showLoading();

        // The sharp, downsampled copy goes into cropView, whose alpha applyAmbiguity changes.
        ImageLoader.with(getSafeContext())
                .load(imageUri)
                .apply(new RequestOptions()
                        .override(DensityUtil.getScreenWidth() / sampleDivisor,
                                DensityUtil.getScreenHeight() / sampleDivisor))
                .into(binding.cropView);

        // A second copy is passed through BlurTransformation with 25 and goes into cropViewNormal
        // as the blurred layer.
        ImageLoader.with(getSafeContext())
                .asBitmap()
                .load(imageUri)
                .apply(new RequestOptions()
                        .transform(new BlurTransformation(getSafeContext(), 25))
                        .override(DensityUtil.getScreenWidth() / sampleDivisor,
                                DensityUtil.getScreenHeight() / sampleDivisor))
                .into(binding.cropViewNormal);

        // Both bars start at 123. Through the listeners this gives cropView an alpha of 255 - 123
        // = 132 and darkMock an alpha of 61.5 / 255, about 0.24.
        binding.ambiguitySeekBar.setProgress(123);
        binding.transparencySeekBar.setProgress(123);
        hideLoading();
    }

    public void showLoading() {
        binding.progressBarLayout.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        binding.progressBarLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Higher blur progress makes the sharp copy more transparent: progress 0 keeps alpha 255, and
     * progress 255 gives 0.
     */
    public void applyAmbiguity() {
        binding.cropView.setImageAlpha(maxAlpha - blurProgress);
    }

    /**
     * Only half the progress is used, so progress 255 caps the overlay at alpha 0.5.
     */
    public void applyTransparency() {
        binding.darkMock.setAlpha((transparencyProgress / 2f) / maxAlpha);
    }

    /**
     * Reloads the image as a bitmap at the same downsampled size instead of reading it back from
     * the views. submit runs the request with no view target, and the listener forwards the bitmap
     * to processBitmap; returning false lets Glide finish its normal handling.
     */
    private void saveBlurredWallpaper() {

        showLoading();
        ImageLoader.with(getSafeContext())
                .asBitmap()
                .load(imageUri)
                .overrideSize(DensityUtil.getScreenWidth() / sampleDivisor,
                        DensityUtil.getScreenHeight() / sampleDivisor)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        processBitmap(resource);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .submit();
    }

    private void processBitmap(final Bitmap originBitmap) {
        // A null or recycled bitmap produces no result.
        if (originBitmap == null || originBitmap.isRecycled()) {
            return;
        }

        // Because of subscribeOn, both map steps and the file write run on an IO thread; only the
        // final callbacks return to the main thread.
        Observable.just(originBitmap)
                .map(new Func1<Bitmap, Bitmap>() {
                    @Override
                    public Bitmap call(Bitmap bitmap) {
                        // Progress 123 gives a radius of 123 * 25 / 255 = 12.06, truncated to 12.
                        // Progress 0 skips blurring and passes the bitmap through unchanged.
                        if (blurProgress > 0) {
                            // Map the seek bar range onto a blur radius of up to 25
                            return StackBlur.blur(bitmap, (int) (blurProgress * 25.0F / maxAlpha), true);
                        }

                        return bitmap;
                    }
                })
                .map(new Func1<Bitmap, Bitmap>() {

                    @Override
                    public Bitmap call(Bitmap bitmap) {
                        if (transparencyProgress > 0) {
                            // The darken amount is half the progress with integer division, so 123
                            // becomes 61, matching the halved overlay alpha of the preview.
                            return BitmapUtils.darken(bitmap, transparencyProgress / 2);
                        }

                        return bitmap;
                    }
                })
                .flatMap(new Func1<Bitmap, Observable<Uri>>() {

                    @Override
                    public Observable<Uri> call(Bitmap bitmap) {
                        Uri uri = createOutputUri();
                        OutputStream outputStream = null;
                        try {
                            outputStream = getSafeContext().getContentResolver().openOutputStream(uri);
                            bitmap.compress(compressFormat, 100, outputStream);

                            Utils.updateGalleryInfo(getSafeContext(), uri);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } finally {
                            Utils.closeQuietly(outputStream);
                        }

                        // The Uri is emitted after the stream is closed, whether or not the stream
                        // could be opened.
                        return Observable.just(uri);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Uri>() {
                    @Override
                    public void call(Uri uri) {

                        Bundle args = new Bundle();
                        args.putParcelable("DATA", uri);
                        // ThemeFragment treats result 2001 for its request 1006 as a finished blur
                        // and reads the Uri from "DATA".
                        setFragmentResult(2001, args);
                        handleBackPress();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On any error in the chain, only the loading overlay is hidden and the
                        // fragment stays open.
                        hideLoading();
                    }
                });

    }

    public Uri createOutputUri() {
        return MediaFileUtils.saveImage(getSafeContext(), compressFormat);
    }

}
