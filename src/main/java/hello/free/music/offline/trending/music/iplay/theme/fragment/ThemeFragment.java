/*
 * Theme settings screen: a preview of the current theme background above a horizontal list of
 * themes, whose first tile adds a custom image. initViews creates a ThemePresenterImpl, sets up
 * the views and asks it for themes; the presenter answers through showThemes, showAddedTheme and
 * showMessage. Adding an image runs through a chain of steps: header click, storage permission,
 * photo album (result 1003), crop screen (result 1004), blur screen (result 1006), then
 * addCustomTheme. Choosing or adding a theme posts "THEME_CHANGED_EVENT", and onEvent reloads the
 * preview when that message arrives.
 */
package hello.free.music.offline.trending.music.iplay.theme.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.android.a.a.EventBusManager;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.application.ImageLoader;
import hello.free.music.offline.trending.music.iplay.binding.PlayerFragmentBinding;
import hello.free.music.offline.trending.music.iplay.binding.ThemeHeaderHolderBinding;
import hello.free.music.offline.trending.music.iplay.base.BaseFragment;
import hello.free.music.offline.trending.music.iplay.data.CustomTheme;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;
import hello.free.music.offline.trending.music.iplay.util.PermissionUtils;
import hello.free.music.offline.trending.music.iplay.util.ServiceUtils;
import hello.free.music.offline.trending.music.iplay.util.transformation.ThemeCutTransformation;
import hello.free.music.offline.trending.music.iplay.theme.WallpaperUtils;
import hello.free.music.offline.trending.music.iplay.theme.presenter.ThemeContract;
import hello.free.music.offline.trending.music.iplay.theme.presenter.ThemePresenterImpl;
import hello.free.music.offline.trending.music.iplay.theme.adapter.ThemeSelectAdapter;

import java.util.List;

public class ThemeFragment extends BaseFragment<PlayerFragmentBinding>
        implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, ThemeContract.ThemeView {

    private ThemeSelectAdapter themeAdapter;
    private ThemeContract.ThemePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_theme;
    }

    @Override
    protected boolean needsStatusBarPadding() {
        return true;
    }

    @Override
    protected void initViews() {
        // The presenter must exist before requestThemes runs, and setupViews must create the
        // adapter before the asynchronous theme list reaches showThemes.
        setPresenter(new ThemePresenterImpl(getSafeContext(), this));
        setupViews();
        requestThemes();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case 1003:
                // Pick photo to crop action result
                if (resultCode == Activity.RESULT_OK && presenter != null) {
                    // A successful pick that carries a content Uri is passed to the crop step,
                    // which reports back under 1004.
                    if (data.getData() != null) {
                        presenter.cropImage(this, data.getData());
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        // Cancels any pending preview load into previewImage before the fragment closes.
        ImageLoader.with(binding.previewImage).clear(binding.previewImage);
        return super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Storage permission answers are routed to StoragePermissions, which ignores codes other
        // than 14.
        StoragePermissions.handleResult(this, requestCode, grantResults);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Result 2001 from the crop screen (1004) starts the blur screen with the same bundle, and
        // result 2001 from the blur screen (1006) turns its Uri into a custom theme. Other
        // combinations, such as a cancelled screen, are ignored.
        if (requestCode == 1004
                && resultCode == 2001) {
            if (presenter != null) {
                presenter.blurImage(this, data);
            }
        } else if (requestCode == 1006
                && resultCode == 2001) {
            if (data != null && presenter != null) {
                presenter.addCustomTheme(data);
            }
        }
    }

    @Override
    public void setPresenter(ThemeContract.ThemePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showThemes(List<CustomTheme> dataList) {
        // Null or empty lists are ignored. After the data is replaced, the preview is reloaded to
        // match the current theme.
        if (themeAdapter != null && dataList != null && dataList.size() > 0) {
            themeAdapter.replaceData(dataList);
            loadCurrentThemeImage();
        }
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getSafeContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showAddedTheme(CustomTheme theme) {
        if (theme == null) {
            return;
        }

        // The first entry named "CUSTOM_THEME_NAME" is taken out and the new custom theme is put
        // at the front, so the list holds one such entry next to the header. With an empty list
        // nothing is inserted, but the change event is still posted.
        List<CustomTheme> dataList = themeAdapter.getData();
        if (dataList.size() > 0) {

            CustomTheme removeTheme = null;

            for (CustomTheme t : dataList) {
                if (TextUtils.equals(t.getName(), "CUSTOM_THEME_NAME")) {
                    t.setUrl(theme.getUrl());
                    removeTheme = t;
                    break;
                }
            }

            if (removeTheme != null) {
                dataList.remove(removeTheme);
            }

            dataList.add(0, theme);
            themeAdapter.notifyDataSetChanged();
        }
        EventBusManager.getInstance().postEvent("THEME_CHANGED_EVENT");
    }

    @Override
    protected View getRootView() {
        return binding.toolbar;
    }

    /**
     * StoragePermissions calls this once read access is held.
     */
    public void openImagePicker() {
        ServiceUtils.openPhotoAlbum(this);
    }

    /**
     * Shows the storage explanation dialog, passing a Runnable that repeats the permission
     * request.
     */
    public void requestStoragePermission() {
        PermissionUtils.requestPermissionThen(getActivity(), R.string.permission_dialog_storage_content,
                new Runnable() {
                    @Override
                    public void run() {
                        StoragePermissions.requestPermission(ThemeFragment.this);
                    }
                });
    }

    /**
     * Used when the system will no longer show its own prompt; only the explanation dialog is
     * shown.
     */
    public void showPermissionDenied() {
        PermissionUtils.requestPermission(getActivity(), R.string.permission_dialog_storage_content);
    }

    @Override
    public void onClick(View v) {
        // Only the header tile registers this listener, in setupViews.
        if (v.getId() == R.id.theme_header) {

            PermissionUtils.checkPermissionAndRun(getActivity(), new Runnable() {
                @Override
                public void run() {
                    StoragePermissions.requestPermission(ThemeFragment.this);
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A null item for the clicked position is skipped.
        CustomTheme theme = themeAdapter.getItem(position);
        if (theme == null) {
            return;
        }

        themeAdapter.notifyDataSetChanged();
        // The clicked theme is saved through AppPreferences, and the posted event lets onEvent
        // reload the preview for the new choice.
        AppPreferences.saveCustomTheme(theme);

        EventBusManager.getInstance().postEvent("THEME_CHANGED_EVENT");
    }


    private void setupViews() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackPress();
            }
        });

        loadCurrentThemeImage();

        // The adapter starts with no data. The header is added at index 0 with horizontal
        // orientation to fit the horizontal LinearLayoutManager.
        themeAdapter = new ThemeSelectAdapter(null);
        themeAdapter.setOnItemClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        themeAdapter.bindToRecyclerView(binding.recyclerView);

        ThemeHeaderHolderBinding themeHeaderHolderBinding = ThemeHeaderHolderBinding
                .inflate(getLayoutInflater(), binding.recyclerView, false);

        themeHeaderHolderBinding.getRoot().setOnClickListener(this);

        themeAdapter.addHeaderView(themeHeaderHolderBinding.getRoot(), 0, LinearLayout.HORIZONTAL);
    }

    private void requestThemes() {
        if (presenter != null) {
            presenter.loadThemes();
        }
    }

    private void loadCurrentThemeImage() {

        // resolveBackground can return a Bitmap or another load model. An in-memory Bitmap has no
        // source to cache, so disk caching is turned off for it and left on AUTOMATIC otherwise.
        Object model = WallpaperUtils.resolveBackground(AppPreferences.getCurrentThemeUrl());

        boolean isBitmap = model instanceof Bitmap;

        ImageLoader.with(getSafeContext())
                .load(model)
                .setDiskCacheStrategy(isBitmap ? DiskCacheStrategy.NONE : DiskCacheStrategy.AUTOMATIC)
                .setTransformation(new ThemeCutTransformation(2))
                .transition(new DrawableTransitionOptions().crossFade())
                .into(binding.previewImage);
    }

    @Override
    public void onEvent(String message) {
        // Only the theme-change message is handled here; everything else goes to BaseFragment.
        if (TextUtils.equals("THEME_CHANGED_EVENT", message)) {
            loadCurrentThemeImage();
        } else {
            super.onEvent(message);
        }
    }
}
