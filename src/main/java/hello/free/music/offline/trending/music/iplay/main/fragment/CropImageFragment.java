/*
 * Crops an image given by a Uri in the arguments and saves it. For the "THEME_CROP" action the
 * crop frame uses the screen's real aspect ratio; otherwise it is square. Saving crops on an IO
 * thread, writes the bitmap as JPEG to a Uri chosen by the action, then on the main thread returns
 * that Uri under "DATA" with result code 2001 and goes back. A failed save only hides the progress
 * bar. The back, rotate and save views all go through onClick.
 */
package hello.free.music.offline.trending.music.iplay.main.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.binding.CropBaseBinding;
import hello.free.music.offline.trending.music.iplay.base.BaseFragment;
import hello.free.music.offline.trending.music.iplay.util.MediaFileUtils;
import hello.free.music.offline.trending.music.iplay.widget.simplecropview.CropImageView;

public class CropImageFragment extends BaseFragment<CropBaseBinding> implements View.OnClickListener {

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_crop_image;
  }

  @Override
  protected boolean needsStatusBarPadding() {
    return true;
  }

  public static CropImageFragment newInstance(Uri data, String action) {
    CropImageFragment fragment = new CropImageFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable("DATA", data);
    // The action is stored only if non-empty, so a missing action reads back as null in initViews.
    if (!TextUtils.isEmpty(action)) {
      bundle.putString("ACTION", action);
    }
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    themeEnabled = true;
  }

  @Override
  protected void initViews() {
    Bundle bundle = getArguments();
    if (bundle == null) {
      return;
    }

    sourceUri = bundle.getParcelable("DATA");

    // Without a source image there is nothing to crop, so the screen closes.
    if (sourceUri == null) {
      handleBackPress();
      return;
    }

    // May be null; the later checks use TextUtils.equals or a null test, so null falls through to
    // the square crop and the plain image path.
    action = bundle.getString("ACTION");

    initBackButton();
    initCropView();
    loadCropImage();
  }

  private void initBackButton() {
    binding.backImage.setOnClickListener(this);
  }

  private void initCropView() {
    binding.setWallpaperButton.setOnClickListener(this);
    binding.turnRightLayout.setOnClickListener(this);

    if (TextUtils.equals("THEME_CROP", action)) {
      // Theme images are cropped to the screen's aspect ratio
      Point size = new Point();
      // getRealSize includes system bar areas, so a 1080 by 2340 display gives a 1080:2340 frame;
      // if there is no window manager, no ratio is set.
      WindowManager manager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
      if (manager != null) {
        manager.getDefaultDisplay().getRealSize(size);
        binding.cropImageView.setCustomRatio(size.x, size.y, 0);
      }
    } else {
      binding.cropImageView.setCustomRatio(1, 1, 0);
    }
  }

  private void loadCropImage() {
    // The image is loaded off the main thread as a thumbnail with no preset frame, so the crop
    // view chooses its initial frame.
    binding.cropImageView.load(sourceUri)
        .useThumbnail(true)
        .initialFrameRect(null)
        .executeAsCompletable()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action0() {

          @Override
          public void call() {
          }
        });
  }

  /**
   * Theme crops and other crops go to different destinations, both created with the current output
   * format.
   */
  public Uri createOutputUri() {
    if (action != null && action.equals("THEME_CROP")) {
      return MediaFileUtils.saveCustomThemeImage(getSafeContext(), outputFormat);
    } else {
      return MediaFileUtils.saveImage(getSafeContext(), outputFormat);
    }
  }

  private Subscription saveWallpaper() {
    showProgress();

    // The crop and the save run in one chain on the IO scheduler, so the Uri is created and
    // written off the main thread.
    return binding.cropImageView.crop(sourceUri)
        .executeAsSingle()
        .flatMap(new Func1<Bitmap, Single<Uri>>() {
          @Override
          public Single<Uri> call(Bitmap bitmap) {
            return binding.cropImageView.save(bitmap)
                .compressFormat(outputFormat)
                .executeAsSingle(createOutputUri());
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<Uri>() {

          @Override
          public void call(Uri uri) {
            // The saved Uri is returned under "DATA" with code 2001 before the fragment closes.
            Bundle bundle = new Bundle();
            bundle.putParcelable("DATA", uri);
            setFragmentResult(2001, bundle);
            handleBackPress();
          }
        }, new Action1<Throwable>() {

          @Override
          public void call(Throwable throwable) {
            hideProgress();
          }
        });
  }

  public void showProgress() {
    binding.progressBarLayout.setVisibility(View.VISIBLE);
  }

  public void hideProgress() {
    binding.progressBarLayout.setVisibility(View.INVISIBLE);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.set_wallpaper:
        saveWallpaper();
        break;
      case R.id.turn_right:
        binding.cropImageView.rotateImage(CropImageView.RotateDirection.ROTATE_90D, 200);
        break;
      case R.id.iv_back:
        handleBackPress();
        break;
    }

  }

  /**
   * Used both to create the output Uri and to compress the bitmap, so both steps use the same
   * format.
   */
  private Bitmap.CompressFormat outputFormat = Bitmap.CompressFormat.JPEG;
  private Uri sourceUri;
  /**
   * initViews overwrites this default with the argument value, which may be null.
   */
  private String action = "";

}
