/*
 * Edits a stored playlist's name and cover image. The PlayList arrives in the bundle built by
 * createArguments, gets DataManager's DAO session attached in loadPlayList, and then fills the
 * name field and the cover view. A name is saved on the keyboard's done action, or when the
 * fragment is destroyed if the text still differs. The name is rejected if it is empty or blank,
 * or if a custom or favorite list already uses it. A picked image returned to onActivityResult
 * goes to the crop screen, and the crop result in onFragmentResult stores the cover path. Both
 * save paths run the DAO update on an io thread and hand the result to a DbChangedSubscriber
 * tagged EDIT_PLAY_LIST_EVENT.
 */
package hello.free.music.offline.trending.music.iplay.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.binding.PlaylistEditBinding;
import hello.free.music.offline.trending.music.iplay.application.ImageLoader;
import hello.free.music.offline.trending.music.iplay.base.BaseFragment;
import hello.free.music.offline.trending.music.iplay.dao.DataManager;
import hello.free.music.offline.trending.music.iplay.dao.LocalPlayListType;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayList;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayListDao;
import hello.free.music.offline.trending.music.iplay.observer.DbChangedSubscriber;
import hello.free.music.offline.trending.music.iplay.util.ContentResolverUtils;
import hello.free.music.offline.trending.music.iplay.util.ImageOptions;
import hello.free.music.offline.trending.music.iplay.util.ServiceUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlayListEditFragment extends BaseFragment<PlaylistEditBinding> implements View.OnClickListener,
        View.OnFocusChangeListener, TextView.OnEditorActionListener {

    private PlayList playList;

    /**
     * The key must match the one read back in loadPlayList.
     */
    public static Bundle createArguments(PlayList playList) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("PLAY_LIST_DATA", playList);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.themeEnabled = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_playlist_edit;

    }

    @Override
    protected boolean needsStatusBarPadding() {
        return true;
    }


    @Override
    protected void initViews() {

        showSoftInput(binding.nameEdit);

        binding.toolbar.setTitle(R.string.play_list_edit_info);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackPress();
            }
        });

        // loadPlayList must run first, because fillName and loadCover read the playList field it
        // sets and do nothing while it is null.
        loadPlayList();

        fillName();
        loadCover();


        binding.nameEdit.setOnFocusChangeListener(this);
        binding.nameEdit.setOnEditorActionListener(this);
        binding.nameContainer.setOnClickListener(this);
        binding.picImage.setOnClickListener(this);

    }

    @Override
    protected View getRootView() {
        return binding.toolbar;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // edit_pic opens the photo album with this fragment as the target; iv_clear empties the
        // name field without saving anything.
        if (id == R.id.edit_pic) {
            ServiceUtils.openPhotoAlbum(this);
        } else if (id == R.id.iv_clear) {
            binding.nameEdit.setText("");
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // The cursor shows only while the field has focus.
        binding.nameEdit.setCursorVisible(hasFocus);

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME_NULL also counts, because an Enter key arrives with that action id; returning true
        // consumes the action.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
            savePlayListName(v.getText());
            return true;
        }
        return false;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);

        // result of the crop screen started from onActivityResult
        if (requestCode == 1004) {
            // Only result code 2001 with a bundle is applied; any other result leaves the cover
            // unchanged.
            if (resultCode == 2001 && data != null) {
                saveCoverFromResult(data);
            }
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1003) {
            if (resultCode == Activity.RESULT_OK) {
                // Without a data Uri there is nothing to crop, so no crop screen starts.
                if (data != null && data.getData() != null) {
                    // crop the picked image; the result arrives in onFragmentResult
                    startForResult(CropImageFragment.newInstance(data.getData(), null), 1004);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        hideSoftInput();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Saves on exit only when the field text differs from the stored name, so leaving the name
        // unchanged never runs the duplicate-name check.
        if (playList != null && !TextUtils.equals(playList.getDisPlayName(), binding.nameEdit.getText())) {
            savePlayListName(binding.nameEdit.getText());
        }
    }


    private void loadCover() {
        if (playList != null) {
            // Also called after saveCoverFromResult sets a new path, so the view shows the new
            // cover at once.
            ImageLoader.with(this)
                    .load(playList.getCoverPath())
                    .apply(ImageOptions.PLAY_LIST_COVER)
                    .into(binding.roundPicImage);
        }
    }


    private void fillName() {
        if (playList != null) {
            String text = playList.getDisPlayName();
            if (!TextUtils.isEmpty(text)) {
                binding.nameEdit.setText(text);
                binding.nameEdit.requestFocus();
                // Puts the cursor at the end of the name, but no further than position 20: a
                // 25-character name leaves it at 20, and a 7-character name leaves it at 7.
                binding.nameEdit.setSelection(text.length() < 20 ? text.length() : 20);
            }
        }
    }


    private void loadPlayList() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            playList = arguments.getParcelable("PLAY_LIST_DATA");
        }
        if (playList == null) {
            // Without a playlist the screen closes, and fillName, loadCover and the save methods
            // then return without doing anything.
            handleBackPress();
        } else {
            // Attaches DataManager's DAO session to the entity read from the arguments before it
            // is used with the DAO.
            playList.__setDaoSession(DataManager.getInstance().getDaoSession());
        }
    }


    private void savePlayListName(CharSequence text) {
        if (playList == null) {
            return;
        }
        String newPlayListName = String.valueOf(text);
        // A blank name such as three spaces fails the trimmed check and shows the name-required
        // toast instead.
        if (!TextUtils.isEmpty(newPlayListName) && !TextUtils.isEmpty(newPlayListName.trim())) {
            // Looks for a CUSTOM or FAVORITE list with exactly this name; unique() yields null
            // when there is none, which lets the rename go ahead.
            PlayList list = DataManager.getInstance().getDaoSession().getPlayListDao().queryBuilder()
                    .whereOr(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.CUSTOM.ordinal()),
                            PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.FAVORITE.ordinal()))
                    .where(PlayListDao.Properties.PlayListName.eq(newPlayListName))
                    .unique();
            if (list != null) {
                Toast.makeText(getSafeContext(),
                        getString(R.string.play_list_already_existed, newPlayListName), Toast.LENGTH_SHORT).show();
            } else {
                // The name changes in memory and the field is refilled first; the database update
                // then runs on an io thread, and its result is delivered on the main thread.
                playList.setPlayListName(newPlayListName);
                fillName();
                Toast.makeText(getSafeContext(), newPlayListName, Toast.LENGTH_SHORT).show();
                DataManager.getInstance().getDaoSession().getPlayListDao()
                        .rx()
                        .update(playList)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new DbChangedSubscriber<PlayList>("EDIT_PLAY_LIST_EVENT"));

            }
            // Focus and keyboard are dropped whether the name was taken or saved.
            binding.nameEdit.clearFocus();
            hideSoftInput();

        } else {
            Toast.makeText(getSafeContext(), R.string.play_list_name_null, Toast.LENGTH_SHORT).show();
        }

    }


    private void saveCoverFromResult(Bundle data) {
        if (playList != null) {
            // The crop result carries the image Uri under "DATA"; a missing Uri leaves the cover
            // unchanged.
            Uri uri = data.getParcelable("DATA");
            if (uri == null) {
                return;
            }
            // The Uri is turned into a file path because the cover is stored as a path string and
            // loadCover loads it from there.
            String path = ContentResolverUtils.getPath(getSafeContext(), uri);
            playList.setCoverPath(path);
            loadCover();

            DataManager.getInstance().getDaoSession().getPlayListDao()
                    .rx().update(playList)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DbChangedSubscriber<PlayList>("EDIT_PLAY_LIST_EVENT"));

        }
    }

}
