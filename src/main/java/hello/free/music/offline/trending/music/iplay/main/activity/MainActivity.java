/*
 * Hosts the main screen: a MainFragment whose tabs follow the bottom navigation bar, and a player
 * banner fragment in a bottom sheet whose drag offset slides the navigation bar down and fades the
 * floating like button. The launch intent and later intents go through handleIntent, which stores
 * a page key that the TypeSelection handler later turns into a playlist to open. Event bus
 * handlers, the sheet callback, onResume and tab selection all lead to updateBannerVisibility,
 * which decides whether the like button shows. Storage permission is requested through
 * StoragePermissionHelper, which calls back into this activity's permission methods.
 */
package hello.free.music.offline.trending.music.iplay.main.activity;

import android.animation.FloatEvaluator;
import android.animation.IntEvaluator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.android.a.a.EventBusManager;
import com.android.business.a.BusinessStub;
import com.android.business.security.SignatureUtils;
import com.android.business.stats.StatsAgent;
import com.bumptech.glide.Glide;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.application.AppState;
import hello.free.music.offline.trending.music.iplay.binding.MainBinding;
import hello.free.music.offline.trending.music.iplay.base.BaseActivity;
import hello.free.music.offline.trending.music.iplay.base.CommonTitleFragment;
import hello.free.music.offline.trending.music.iplay.types.FloatMode;
import hello.free.music.offline.trending.music.iplay.data.IOnlinePlayList;
import hello.free.music.offline.trending.music.iplay.data.PlayListData;
import hello.free.music.offline.trending.music.iplay.e.BandConfig;
import hello.free.music.offline.trending.music.iplay.e.BandUtils;
import hello.free.music.offline.trending.music.iplay.e.DisabledState;
import hello.free.music.offline.trending.music.iplay.e.ListPlaceholder;
import hello.free.music.offline.trending.music.iplay.e.ToggleState;
import hello.free.music.offline.trending.music.iplay.e.TypeSelection;
import hello.free.music.offline.trending.music.iplay.playlist.CustomVideoPlayList;
import hello.free.music.offline.trending.music.iplay.playlist.MusicLibraryManager;
import hello.free.music.offline.trending.music.iplay.util.PermissionUtils;
import hello.free.music.offline.trending.music.iplay.util.PrefsUtils;
import hello.free.music.offline.trending.music.iplay.util.BottomNavHelper;
import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;
import hello.free.music.offline.trending.music.iplay.util.Navigator;
import hello.free.music.offline.trending.music.iplay.util.OnlineTypeFinder;
import hello.free.music.offline.trending.music.iplay.util.DensityUtil;
import hello.free.music.offline.trending.music.iplay.like.fragment.LikedMusicFragment;
import hello.free.music.offline.trending.music.iplay.main.playlist.PlayListPresenterImpl;
import hello.free.music.offline.trending.music.iplay.main.playlist.PlayListRepositoryImpl;
import hello.free.music.offline.trending.music.iplay.main.fragment.CustomizedMusicFragment;
import hello.free.music.offline.trending.music.iplay.main.fragment.HomeFragment;
import hello.free.music.offline.trending.music.iplay.main.fragment.MainFragment;
import hello.free.music.offline.trending.music.iplay.play.PlayerBannerFragment;
import hello.free.music.offline.trending.music.iplay.play.PlayerPopupManager;
import hello.free.music.offline.trending.music.iplay.search.SearchController;
import hello.free.music.offline.trending.music.iplay.service.PreloadService;
import hello.free.music.offline.trending.music.iplay.widget.FloatLikeView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<MainBinding> implements SharedPreferences.OnSharedPreferenceChangeListener,
        BottomNavigationView.OnNavigationItemSelectedListener,
        ViewPager.OnPageChangeListener,
        View.OnClickListener{

    /**
     * Tab container set in setupFragments; updateBannerVisibility and onNavigationItemSelected use
     * it without a null check, so they rely on setupFragments having run first.
     */
    private MainFragment mainFragment;
    private PlayerBannerFragment playerBannerFragment;
    /**
     * Behaviour of the R.id.banner view; its state drives back-press handling, like-button
     * visibility and isBottomSheetExpanded.
     */
    private BottomSheetBehavior bottomSheet;
    /**
     * True while a ToggleState event is enabled; while set, the like button stays hidden.
     */
    private boolean bannerSuppressed;
    /**
     * Set only on first launch, when the customized-music picker is shown instead of asking for
     * storage permission; the BandConfig handler then makes the deferred request.
     */
    private boolean customizedPending;
    private BottomNavHelper sheetController;
    /**
     * Reused in onSlide to map the sheet's slide offset onto a pixel translation and an alpha.
     */
    private IntEvaluator intEvaluator = new IntEvaluator();
    private FloatEvaluator floatEvaluator = new FloatEvaluator();
    /**
     * Taken from the latest intent's KEY_MAIN_PAGE extra and can become null when that extra is
     * absent; TextUtils.isEmpty in the TypeSelection handler treats null like empty.
     */
    private String pageKey = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        themeEnabled = true;
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy.
        PrefsUtils.getPrefs().registerOnSharedPreferenceChangeListener(this);
        // Handles the launch intent; intents sent to the running activity arrive through
        // onNewIntent instead.
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void setupWindowFlags() {
        super.setupWindowFlags();
    }

    @Override
    protected void initViews() {
        checkAppSignature();
        overridePendingTransition(0,0);
        // The behaviour and navigation helper are created before setupFragments, whose posted
        // runnable uses both.
        bottomSheet = BottomSheetBehavior.from(findViewById(R.id.banner));
        sheetController = new BottomNavHelper(binding.bottomNavigation, bottomSheet);
        sheetController.disableShiftMode(binding.bottomNavigation);
        setupFragments();

        bottomSheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (MainActivity.this.playerBannerFragment != null) {
                    MainActivity.this.playerBannerFragment.onSheetStateChanged(newState);
                }

                // Each collapse re-checks the like button, which onSlide disabled while the sheet
                // was moving.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    updateBannerVisibility(true);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                if (MainActivity.this.mainFragment != null && !MainActivity.this.mainFragment.isHidden()) {
                    // Offset 0 (collapsed) leaves the bar in place and offset 1 (expanded) moves
                    // it down by its full height; for example, 0.5 with a 56px bar gives 28px.
                    // This only happens while the main fragment is visible.
                    int bottomY = intEvaluator.evaluate(slideOffset,0,binding.bottomNavigation.getHeight());
                    binding.bottomNavigation.setTranslationY(bottomY);
                }
                if (playerBannerFragment != null) {
                    playerBannerFragment.onSlideOffset(slideOffset);
                }
                if (binding.likeView.getVisibility() == View.VISIBLE){
                    // Alpha goes from 1 when collapsed to 0 when expanded; for example, offset
                    // 0.25 gives 0.75. The button is also disabled so it cannot be tapped
                    // mid-slide.
                    float alpha = floatEvaluator.evaluate(slideOffset, 1, 0);
                    binding.likeView.setAlpha(alpha);
                    binding.likeView.setEnabled(false);
                }
            }
        });
        binding.bottomNavigation.setOnNavigationItemSelectedListener(this);
        if (playerBannerFragment != null) {
            playerBannerFragment.setBottomSheetBehavior(bottomSheet);
        }
        // The preference defaults to true, so the first launch takes the else branch and clears
        // it; every later launch asks for storage permission straight away.
        if (!PrefsUtils.getBoolean("CUSTOMIZED_PAGE_FIRST_USE", true)) {
            requestStoragePermission();
        } else {
            PrefsUtils.putBoolean("CUSTOMIZED_PAGE_FIRST_USE", false);
            customizedPending = true;
            // Reuses a restored CustomizedMusicFragment if one exists, so a recreated activity
            // does not add a second copy over android.R.id.content.
            CustomizedMusicFragment fragment = findFragment(CustomizedMusicFragment.class);
            if (fragment == null) {
                fragment = new CustomizedMusicFragment();
            }
            new PlayListPresenterImpl(fragment, new PlayListRepositoryImpl(this));
            if (!fragment.isAdded()) {
                addFragment(android.R.id.content, fragment);
            }
            binding.lineView.setVisibility(View.VISIBLE);
        }
        binding.likeView.setCloseLayout(binding.topFrame);
        // Starts unsuppressed until a ToggleState event says otherwise.
        bannerSuppressed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateBannerVisibility(true);
    }

    /**
     * Shows the like button only when all of these hold: its own shown preference, the caller's
     * flag, home tab 0 selected, downloads enabled, the sheet collapsed, and no ToggleState
     * suppression. Otherwise the button is disabled and made INVISIBLE, which keeps its layout
     * space. Passing false always hides it, which tab selection does for every tab other than 0.
     */
    private void updateBannerVisibility(boolean checkDownloadEnabled) {
        if (binding.likeView.isShownPref()
                && checkDownloadEnabled
                && mainFragment.getCurrentTab() == 0
                && AppPreferences.isDownloadEnabled()
                && bottomSheet.getState() == BottomSheetBehavior.STATE_COLLAPSED
                && !bannerSuppressed) {
            binding.likeView.setOnBtnClickListener(this);
            binding.likeView.setVisibility(View.VISIBLE);
            binding.likeView.setEnabled(true);
        } else {
            binding.likeView.setEnabled(false);
            binding.likeView.setVisibility(View.INVISIBLE);
        }
    }

    public FloatLikeView getLikeFloatButton() {
        return binding.likeView;
    }

    /**
     * Maps the stored pageKey to a playlist chosen from the event's online types; an empty or
     * unknown key does nothing. "MANI_CUSTOM" builds a local playlist instead of using the event.
     * pageKey is not reset here, so each later event repeats the same action until a new intent
     * replaces the key.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TypeSelection event) {
        if (TextUtils.isEmpty(pageKey)) {
            return;
        }
        switch (pageKey){
            case "MAIN_ARTISTS":
                Navigator.openPlayList(this, OnlineTypeFinder.getMixedChoicesCategory(event.getOnlineTypes()));
                break;
            case "MAIN_DAILY":
                Navigator.openPlayList(this, OnlineTypeFinder.getGenresLastItem(event.getOnlineTypes()));
                break;
            case "MAIN_HOT_SONGS":
                Navigator.openPlayList(this, OnlineTypeFinder.getRecommendedItem(event.getOnlineTypes()));
                break;
            case "MAIN_SOFT_RELAXING":
                Navigator.openPlayList(this, OnlineTypeFinder.getMixedChoiceItem(event.getOnlineTypes()));
                break;
            case "MANI_CUSTOM":
                PlayListData pd = new PlayListData(getString(R.string.customized_music_playlist_des), null, IOnlinePlayList.LOCAL_CUSTOM_SERVICE_ID);
                Navigator.openPlayList(this, pd);
                break;
            case "MAIN_LIBRARY_OFFLINE":
                // Switches to tab 2 and posts BandUtils only while the main fragment is attached;
                // otherwise the key is ignored.
                if (mainFragment != null && mainFragment.isAdded()) {
                    mainFragment.selectTab(2);
                    EventBusManager.getInstance().postEvent(new BandUtils());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Re-checks the like button, allowing it to show.
     */
    @Subscribe
    public void onEvent(DisabledState event) {
        updateBannerVisibility(true);
    }

    /**
     * Makes the storage request deferred on first launch, since customizedPending is never
     * cleared, every BandConfig event repeats that request. It also removes the click_view overlay
     * from its parent if it is still present.
     */
    @Subscribe
    public void onEvent(BandConfig event) {
        if (customizedPending) {
            requestStoragePermission();
        }
        View clickView = findViewById(R.id.click_view);
        if (clickView != null) {
            ((ViewGroup)clickView.getParent()).removeView(clickView);
        }
    }

    /**
     * When enabled, the bottom frame's bottom margin becomes 66dp and the like button is forced
     * hidden. When disabled, the margin becomes 122dp and visibility is re-checked.
     * setLayoutParams is called at the end so the new margin takes effect.
     */
    @Subscribe
    public void onEvent(ToggleState event) {
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams)binding.bottomFrame.getLayoutParams();
        if (event.isEnabled()) {
            bannerSuppressed = true;
            lp.setMargins(0, 0, 0, DensityUtil.dpToPx(66.0F));
            updateBannerVisibility(false);
        } else {
            bannerSuppressed = false;
            lp.setMargins(0, 0, 0, DensityUtil.dpToPx(122.0F));
            updateBannerVisibility(true);
        }

        binding.bottomFrame.setLayoutParams(lp);
    }

    /**
     * Also keeps SearchController's ready flag in step: only the search tab sets it true, and
     * choosing search while it is already ready calls postIfReady first. Unknown item ids fall
     * back to tab 0. Returning true lets the item show as selected.
     */
    public boolean onNavigationItemSelected(MenuItem item) {
        int tab = 0;
        switch (item.getItemId()) {
            case R.id.navigation_home:
                SearchController.getInstance().setReady(false);
                tab = 0;
                break;
            case R.id.navigation_search:
                if (SearchController.getInstance().isReady()) {
                    SearchController.getInstance().postIfReady();
                }
                SearchController.getInstance().setReady(true);
                tab = 1;
                break;
            case R.id.navigation_library:
                SearchController.getInstance().setReady(false);
                tab = 2;
                break;
            case R.id.navigation_me:
                tab = 3;
                SearchController.getInstance().setReady(false);
                break;
            default:
                break;
        }
        mainFragment.selectTab(tab);
        updateBannerVisibility(tab == 0);
        return true;
    }

    public void onPageScrolled(int i, float v, int i1) {

    }

    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Checks the menu item with the same index as the selected page, so page order must match menu
     * order.
     */
    @Override
    public void onPageSelected(int i) {
        binding.bottomNavigation.getMenu().getItem(i).setChecked(true);
    }

    /**
     * Hides the bottom navigation while the player is expanded and shows it again otherwise.
     */
    public void setPlayerExpanded(boolean expand) {
        if (expand) {
            sheetController.hide(true);
        }
        else {
            sheetController.show(true);
        }
    }

    @Override
    public void handleBackPress() {
        // Back first collapses an expanded player sheet; the base back handling runs only when the
        // sheet is not expanded.
        if (isBottomSheetExpanded()) {
            bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            return;
        }
        super.handleBackPress();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every finish, including the one caused by a failed signature check or a
        // BusinessStub event.
        PlayerPopupManager.getInstance().setState(FloatMode.FLOAT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PrefsUtils.getPrefs().unregisterOnSharedPreferenceChangeListener(this);
        // Glide's memory cache is cleared before AppState is cleared and the like view is
        // released.
        Glide.get(getApplicationContext()).clearMemory();
        AppState.clear();
        binding.likeView.saveLocation();
    }

    /**
     * If the permission is already held, the helper calls onStoragePermissionGranted at once;
     * otherwise it starts the system request, whose answer comes back to
     * onRequestPermissionsResult.
     */
    private void requestStoragePermission() {
        StoragePermissionHelper.requestStoragePermissionIfNeeded(this);
    }

    /**
     * Empty on purpose here: the library refresh runs in onRequestPermissionsResult, so an
     * already-held permission triggers no refresh through this path.
     */
    public void onStoragePermissionGranted() {
    }

    /**
     * Used after a denial when a rationale may still be shown; the Runnable passed to the dialog
     * helper asks again.
     */
    public void showStoragePermissionRationale() {
        PermissionUtils.requestPermissionThen(this, R.string.permission_dialog_storage_content, new Runnable() {
            @Override
            public void run() {
                MainActivity.this.requestStoragePermission();
            }
        });
    }

    /**
     * Used when the system will not show the request again; only the explanation dialog appears,
     * with no retry callback.
     */
    public void showPermissionDeniedDialog() {
        PermissionUtils.requestPermission(this, R.string.permission_dialog_storage_content);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Whatever the request code, afterwards a held READ_EXTERNAL_STORAGE permission triggers a
        // music library refresh and an INIT_FILE_CACHE preload.
        StoragePermissionHelper.handlePermissionResult(this, requestCode, grantResults);
        if (PermissionUtils.hasPermission(this, "android.permission.READ_EXTERNAL_STORAGE")) {
            MusicLibraryManager.getInstance().refresh(getApplicationContext());
            PreloadService.start(getApplicationContext(), "INIT_FILE_CACHE");
        }
    }

    /**
     * Sticky, so an event posted before this activity registered is still delivered when it
     * registers. The finish goes through postAction instead of running inline.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSignatureFailureEvent(BusinessStub event) {
        postAction(new Runnable() {
            @Override
            public void run() {
                MainActivity.this.finish();
            }
        });
    }

    /**
     * Reuses fragments restored by the fragment manager, creates them only when absent, and adds
     * them only if not yet added, so recreation does not duplicate them. commitAllowingStateLoss
     * keeps the banner commit from being refused after state has been saved.
     */
    private void setupFragments() {
        playerBannerFragment = findFragment(PlayerBannerFragment.class);
        if (playerBannerFragment == null) {
            playerBannerFragment = PlayerBannerFragment.newInstance();
        }

        if (!playerBannerFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.banner, playerBannerFragment).commitAllowingStateLoss();
        }

        mainFragment = findFragment(MainFragment.class);
        if (mainFragment == null) {
            mainFragment = MainFragment.newInstance(getIntent());
        } else if (! (getTopFragment() instanceof MainFragment)) {
            // A restored MainFragment that is not the top fragment is covered by another page.
            // Posting to the root view defers this setup: 56dp peek height, 66dp bottom margin,
            // and a hidden navigation bar.
            binding.getRoot().post(new Runnable() {
                @Override
                public void run() {
                    MainActivity.this.bottomSheet.setPeekHeight(DensityUtil.dpToPx(56.0F));
                    CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) binding.bottomFrame.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, DensityUtil.dpToPx(66.0F));
                    binding.bottomFrame.setLayoutParams(layoutParams);
                    sheetController.hide(false);
                }
            });
        }

        if (!mainFragment.isAdded()) {
            addFragment(R.id.fragment, mainFragment);
        }
    }

    // Closes the activity when the signing certificate does not match the expected one.
    private void checkAppSignature() {
        String sha1 = SignatureUtils.getSha1(AppContextHolder.getAppContext());
        String googleSha1 = getResources().getString(R.string.app_id);
        String encryptSha1 = SignatureUtils.encrypt(sha1);
        // When either value is empty the check is skipped and the activity stays open.
        if (TextUtils.isEmpty(sha1) || TextUtils.isEmpty(encryptSha1)) {
            return;
        }
        // The comparison ignores case and is made against the app_id string resource.
        if (!googleSha1.equalsIgnoreCase(encryptSha1)) {
            finish();
        }
    }

    public boolean isBottomSheetExpanded() {
        return bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only this key matters; it sets a static refresh flag on CustomVideoPlayList instead of
        // reloading anything here.
        if (TextUtils.equals(key,"PREFS_KEY_CHECKED_CUSTOMIZED_MUSIC")) {
            CustomVideoPlayList.forceRefresh = true;
        }
    }

    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if (TextUtils.equals("hello.free.music.offline.trending.music.ACTION_OPEN_PLAY_ACTION", intent.getAction())) {
            // If the banner fragment is attached, the ListPlaceholder event is posted now;
            // otherwise it is posted from the root view after 200 ms.
            if (playerBannerFragment != null && playerBannerFragment.isAdded()) {
                EventBusManager.getInstance().postEvent(new ListPlaceholder());
            } else {
                binding.getRoot().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBusManager.getInstance().postEvent(new ListPlaceholder());
                    }
                }, 200L);
            }
        }
        String fragment = intent.getStringExtra("FRAGMENT_OPEN");
        if (TextUtils.equals(HomeFragment.class.getName(), fragment) && mainFragment != null && mainFragment.isAdded()) {
            mainFragment.selectTab(0);
        }
        // Overwritten on every intent, and becomes null when the extra is missing.
        pageKey = intent.getStringExtra("KEY_MAIN_PAGE");
    }

    @Override
    public void onClick(View v) {
        // The alpha check ignores taps while the button is fully faded by an expanded sheet. A tap
        // logs a stats event and opens the liked-music list inside a titled container fragment.
        if (v.getId() == R.id.like_float_btn && binding.likeView.getAlpha() != 0.0F) {
            StatsAgent.onEvent(getApplicationContext(), "首页Like中心");
            Navigator.navigateToFragment(this, CommonTitleFragment.class,
                    CommonTitleFragment.createArguments(LikedMusicFragment.class, R.string.common_download));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }
}
