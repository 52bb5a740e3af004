/*
 * Drives a two-state music player screen: a collapsed banner with a swipeable pager and a mini
 * progress bar, and an expanded full player that the hosting bottom sheet reveals through
 * onSlideOffset and onSheetStateChanged. Once the base fragment binds the playback service,
 * onServiceBound and bindMusic fill both views from the current music, and the player callbacks
 * (prepared, start, progress, buffering, info, stop, list cleared) keep them in step. The fragment
 * also loads a blurred cover as the expanded background, moves the video player view into its own
 * container, and runs ad controllers only while the sheet is expanded. Views must exist and
 * setBottomSheetBehavior must have been called before any click or event reaches expandSheet or
 * the down button.
 */
package hello.free.music.offline.trending.music.iplay.play;

import android.media.MediaPlayer;
import android.animation.IntEvaluator;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.android.business.stats.EventLogger;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.raldeza.music.player.PlayerControl;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.application.ImageLoader;
import hello.free.music.offline.trending.music.iplay.binding.FullscreenPlayBinding;
import hello.free.music.offline.trending.music.iplay.base.BasePlayerFragment;
import hello.free.music.offline.trending.music.iplay.types.FloatMode;
import hello.free.music.offline.trending.music.iplay.types.PlayMode;
import hello.free.music.offline.trending.music.iplay.types.PlayerState;
import hello.free.music.offline.trending.music.iplay.types.SongMenuAction;
import hello.free.music.offline.trending.music.iplay.dao.DataManager;
import hello.free.music.offline.trending.music.iplay.dao.MusicType;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.e.ToggleState;
import hello.free.music.offline.trending.music.iplay.e.ListPlaceholder;
import hello.free.music.offline.trending.music.iplay.equalizer.EqualizerFragment;
import hello.free.music.offline.trending.music.iplay.like.engine.MusicDownloadEngine;
import hello.free.music.offline.trending.music.iplay.observer.DbChangedSubscriber;
import hello.free.music.offline.trending.music.iplay.c.PopupMenuHelper;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;
import hello.free.music.offline.trending.music.iplay.util.BitmapUtils;
import hello.free.music.offline.trending.music.iplay.util.BlurTransformation;
import hello.free.music.offline.trending.music.iplay.util.CoverArtHelper;
import hello.free.music.offline.trending.music.iplay.util.MusicUtils;
import hello.free.music.offline.trending.music.iplay.util.Navigator;
import hello.free.music.offline.trending.music.iplay.util.PermissionUtils;
import hello.free.music.offline.trending.music.iplay.util.PrefsUtils;
import hello.free.music.offline.trending.music.iplay.util.ShareUtils;
import hello.free.music.offline.trending.music.iplay.util.TimeUtils;
import hello.free.music.offline.trending.music.iplay.util.DialogUtils;
import hello.free.music.offline.trending.music.iplay.util.MusicPlayerHelper;
import hello.free.music.offline.trending.music.iplay.util.DensityUtil;
import hello.free.music.offline.trending.music.iplay.util.ads.AdController;
import hello.free.music.offline.trending.music.iplay.util.ads.AdFactory;
import hello.free.music.offline.trending.music.iplay.locker.LockerActivity;
import hello.free.music.offline.trending.music.iplay.main.fragment.PlayListSelectFragment;

import org.greenrobot.eventbus.Subscribe;

/**
 * Listens to its own buttons and seek bar, to the banner pager's scroll state, and to shared
 * preference changes, all registered in initViews.
 */
public class PlayerBannerFragment extends BasePlayerFragment<FullscreenPlayBinding>
        implements SharedPreferences.OnSharedPreferenceChangeListener,
        ViewPager.OnPageChangeListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Creates the fragment with no arguments; the bottom sheet behavior is supplied later through
     * setBottomSheetBehavior.
     */
    public static PlayerBannerFragment newInstance() {
        return new PlayerBannerFragment();
    }

    /**
     * Supplied by the host; expandSheet and the down button read its state, so both need it set
     * first.
     */
    private BottomSheetBehavior bottomSheetBehavior;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeEnabled = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_player_banner;
    }

    /**
     * Starts with the banner fully visible and the full player transparent, matching a collapsed
     * sheet at slide offset 0, and pads the full player below the status bar.
     */
    @Override
    protected void initViews() {
        binding.playBanner.getRoot().setAlpha(1);
        binding.playLayout.getRoot().setAlpha(0);
        // The top padding keeps the full player's controls clear of the status bar when the sheet
        // covers the whole screen.
        binding.playLayout.getRoot().setPadding(0, DensityUtil.getStatusBarHeight(), 0, 0);
        binding.playLayout.playModeButton.setOnClickListener(this);
        binding.playLayout.previousButton.setOnClickListener(this);
        binding.playLayout.playPauseButton.setOnClickListener(this);
        binding.playLayout.nextButton.setOnClickListener(this);
        binding.playLayout.likeButton.setOnClickListener(this);
        binding.playLayout.favoriteButton.setOnClickListener(this);
        binding.playLayout.lockerButton.setOnClickListener(this);
        binding.playLayout.youtubeButton.setOnClickListener(this);
        binding.playLayout.moreButton.setOnClickListener(this);
        binding.fullscreenButton.setOnClickListener(this);
        binding.playLayout.progressBar.setOnSeekBarChangeListener(this);

        binding.playBanner.playContainer.setOnClickListener(this);
        binding.playBanner.clickView.setOnClickListener(this);
        binding.playBanner.bannerFavorite.setOnClickListener(this);
        PrefsUtils.getPrefs().registerOnSharedPreferenceChangeListener(this);

        // init slider
        binding.playBanner.viewPager.addOnPageChangeListener(this);
        // Keeps three pages on each side in memory so the neighbours used for swipe-to-skip are
        // already built.
        binding.playBanner.viewPager.setOffscreenPageLimit(3);

        // Posted so the layout params exist and the views are attached before their margins are
        // changed.
        binding.virtualView.post(new Runnable() {
            @Override
            public void run() {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.virtualView.getLayoutParams();
                params.setMargins(0, DensityUtil.getStatusBarHeight() / 2, 0, 0);
                binding.virtualView.setLayoutParams(params);

                // The left margin equals the side gap of the expanded cover; with
                // expandedCoverWidth defined as screen width minus 32dp, (screen width - expanded
                // width) / 2 comes out to 16dp, lining the credit text up with the cover's left
                // edge.
                ConstraintLayout.LayoutParams params0 = (ConstraintLayout.LayoutParams) binding.playLayout.poweredByText.getLayoutParams();
                params0.setMargins((DensityUtil.getScreenWidth() - expandedCoverWidth) / 2, 0, 0, DensityUtil.dpToPx(12));
                binding.playLayout.poweredByText.setLayoutParams(params0);
            }
        });
    }

    /**
     * Each resume clears any floating player mode, pulls the player view back into this fragment,
     * and once the helper reports ready, starts playback unless it is already playing or
     * preparing.
     */
    @Override
    public void onResume() {
        super.onResume();
        PlayerPopupManager.getInstance().setState(FloatMode.NONE);
        attachPlayerView();
        // Deferred until the helper is ready so the check on the service is not made against a
        // player that cannot start yet.
        MusicPlayerHelper.getInstance().runWhenReady(new Runnable() {
            @Override
            public void run() {
                if (!isPlaying()) {
                    togglePlay();
                }
            }
        });
    }

    /**
     * Routes every registered view click by id; the banner and full player share some actions,
     * such as favorite and play, with the banner versions also logging an event first.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The banner favorite and banner play container log an event through showPlayingHint
            // only when nothing is playing, then do the same work as their full-player
            // counterparts.
            case R.id.iv_banner_favorite:
                showPlayingHint();
                toggleFavorite();
                break;
            case R.id.play_favorite:
                toggleFavorite();
                break;
            case R.id.iv_play:
                togglePlay();
                break;
            case R.id.iv_play_container:
                showPlayingHint();
                togglePlay();
                break;
            case R.id.iv_prev:
                playPrevious();
                break;
            case R.id.iv_next:
                playNext();
                break;
            case R.id.iv_mode:
                // switch mode
                if (playService != null) {
                    playService.switchPlayMode();
                }
                break;
            // When downloading is allowed for this music the button starts the storage permission
            // flow, and only for music not yet downloaded; otherwise the same button shares the
            // app text, which matches bindMusic showing the share icon in that case.
            case R.id.iv_like:
                // download
                if (canShowLike(playService.getCurrentMusic())) {
                    if (!playService.getCurrentMusic().isDownloaded()) {
                        PlayerBannerPermissions.requestStoragePermission(this);
                    }
                } else {
                    ShareUtils.shareText(getActivity(),
                            getString(R.string.app_share_content, "https://app.example/share"));
                }
                break;
            // Offers to open the current video externally, and does nothing if the network check
            // fails or the music is not of the YouTube type.
            case R.id.play_youtube_layout:
                if (!DialogUtils.checkNetwork(getActivity())) {
                    break;
                }
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.play_goto_youtube)
                        .setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (playService != null) {
                                    Music music = playService.getCurrentMusic();
                                    if (music != null && music.getMusicType() == MusicType.YOUTUBE) {
                                        // While playing or preparing it calls resume(), the same
                                        // call togglePlay uses, and records resumeAfterActivity so
                                        // onActivityResult can call resume again on return if
                                        // playback is then stopped.
                                        if (playService.isPlaying()
                                                || playService.isPreparing()) {
                                            playService.resume();
                                            resumeAfterActivity = true;
                                        }
                                        Navigator.openYoutubeVideo(getActivity(), music.getPath());
                                    }
                                }
                            }
                        })
                        .create()
                        .show();
                break;
            case R.id.play_locker:
                // The locker button's image level doubles as its mode: bindMusic sets level 0 for
                // audio, which opens the equalizer, and level 1 for video, which launches the
                // locker screen.
                if (binding.playLayout.lockerButton.getDrawable().getLevel() == 0) {
                    Navigator.navigateToFragment(getActivity(), EqualizerFragment.class, null);
                } else {
                    LockerActivity.launch(getActivity(), true);
                }
                break;
            // Opens the playing list sheet, but only after the network check passes.
            case R.id.play_playlist:
                if (!DialogUtils.checkNetwork(getActivity())) {
                    break;
                }
                PlayingBottomFragment.newInstance()
                        .show(getFragmentManager());
                break;
            case R.id.play_fullscreen:
                Navigator.startActivityOf(FullScreenActivity.class, getActivity());
                break;
            // Builds the overflow menu each time with two items, add to playlist and share; each
            // listener returns false so the menu's default handling still runs.
            case R.id.play_more:
                PopupMenu popupMenu = PopupMenuHelper.showPopupMenu(getActivity(), v);
                Menu menu = popupMenu.getMenu();
                menu.add(SongMenuAction.ADD_PLAY_LIST.titleId)
                        .setIcon(SongMenuAction.ADD_PLAY_LIST.iconId)
                        .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                Navigator.navigateToFragment(getActivity(), PlayListSelectFragment.class,
                                        PlayListSelectFragment.newInstance(playService.getCurrentMusic()));
                                return false;
                            }
                        });
                menu.add(SongMenuAction.SHARE.titleId)
                        .setIcon(SongMenuAction.SHARE.iconId)
                        .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                ShareUtils.shareText(getActivity(),
                                        getString(R.string.app_share_content, "https://app.example/share"));
                                return false;
                            }
                        });
                popupMenu.show();
                break;
            // Collapses only from the expanded state; in any other state, such as dragging or
            // settling, the click is ignored.
            case R.id.play_down:
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                break;
            // The banner's click view and each pager page (see onServiceBound) both expand the
            // sheet.
            case R.id.play_banner_click_view:
                expandSheet();
                break;
        }
    }

    /**
     * Logs an event only for the case where the user taps banner controls while playback is
     * neither playing nor preparing.
     */
    private void showPlayingHint() {
        if (!isPlaying()) {
            EventLogger.log(getActivity(), "(未)播放banner");
        }
    }

    /**
     * Counts preparing as playing, so a track that is still loading is not started a second time
     * by onResume.
     */
    private boolean isPlaying() {
        return playService != null && (playService.getPlayState() == PlayerState.STATE_PLAYING
                || playService.getPlayState() == PlayerState.STATE_PREPARING);
    }

    private void playPrevious() {
        if (playService != null) {
            playService.previous();
        }
    }

    private void playNext() {
        if (playService != null) {
            playService.next();
        }
    }

    /**
     * Calls resume(), which is what both play buttons use; nothing happens before the service is
     * bound.
     */
    private void togglePlay() {
        if (playService != null) {
            playService.resume();
        }
    }

    /**
     * Set when playback was handed to the external video app; read and cleared in
     * onActivityResult.
     */
    private boolean resumeAfterActivity;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resume
        if (requestCode == 1009) {
            // Only for request code 1009 and only if the flag was set; the flag is then cleared
            // whatever the outcome, so a later result with the same code does nothing.
            if (resumeAfterActivity
                    && playService != null
                    && playService.isPlaying() == false) {
                playService.resume();
            }
            resumeAfterActivity = false;
        }
    }

    /**
     * Runs once the base class has a service: the pager adapter needs the service, so it is
     * created here rather than in initViews, and page clicks expand the sheet.
     */
    @Override
    protected void onServiceBound() {
        pagerAdapter = new PlayerPagerAdapter(playService);
        binding.playBanner.viewPager.setAdapter(pagerAdapter);
        pagerAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandSheet();
            }
        });

        bindMusic(playService.getCurrentMusic());
        // The play mode button's image level is the PlayMode ordinal, the same mapping
        // onPlayModeChanged uses.
        binding.playLayout.playModeButton.setImageLevel(playService.getPlayMode().ordinal());
    }

    // event handles ---------------------------------------------------------------------------

    @Override
    public void onMusicChanged(Music music) {
        // Rebinds from the service's current music rather than the argument; the argument only
        // drives the ad logic below.
        bindMusic(playService.getCurrentMusic());

        // While expanded with ads loaded, a new YouTube track prepares the ad controllers for it
        // and any other type releases them; currentMusic is updated here so isYoutube and showAds
        // follow the new track.
        if (isExpanded && music != null) {
            if (adsLoaded) {
                if (isYoutube()) {
                    loadAdsFor(music);
                } else {
                    releaseAds();
                }
                currentMusic = music;
            }
        }

        // Returning the pager to item 1 without animation keeps the current track in the middle
        // page, so the next swipe left or right is detected in onPageScrollStateChanged.
        pagerAdapter.updateCount();
        binding.playBanner.viewPager.setCurrentItem(1, false);
    }

    /**
     * Sets both progress bars to the real duration once it is known, hides the loading indicators,
     * and keeps the screen on for video types; currentMusic is set before showAds because showAds
     * returns early without it.
     */
    @Override
    public void onPrepared() {
        binding.playLayout.progressBar.setMax(playService.getDuration());
        binding.playLayout.progressBar.setProgress(playService.getCurrentPosition());
        binding.playBanner.progressBar.setMax(playService.getDuration());
        binding.playBanner.progressBar.setProgress(playService.getCurrentPosition());
        binding.playLayout.elapsedText.setText(R.string.play_time_start);
        binding.playLayout.durationText.setText(TimeUtils.formatMinutesSeconds(playService.getDuration()));
        binding.playLayout.loadingIndicator.setVisibility(View.INVISIBLE);
        binding.bannerProgress.setVisibility(View.INVISIBLE);
        // The album image stays visible for audio-only music and is hidden for video so the player
        // surface shows through.
        binding.albumImage.setVisibility(isAudioOnly() ? View.VISIBLE : View.INVISIBLE);
        binding.playLayout.playPauseButton.setImageLevel(PlayerState.STATE_PLAYING.ordinal());
        binding.playBanner.playButton.setSelected(true);
        if (playService != null) {
            Music music = playService.getCurrentMusic();
            if (music != null && (music.getMusicType() == MusicType.YOUTUBE
                    || music.getMusicType() == MusicType.LOCAL_MP4)) {
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }

        currentMusic = playService.getCurrentMusic();
        showAds();
    }

    /**
     * Hides loading indicators, shows the album image for video, drops the keep-screen-on flag,
     * and always releases ads, so ads stop once playback actually starts.
     */
    @Override
    public void onPlayerStart() {
        binding.playLayout.playPauseButton.setImageLevel(PlayerState.STATE_PAUSE.ordinal());
        binding.playBanner.playButton.setSelected(false);
        binding.playLayout.loadingIndicator.setVisibility(View.GONE);
        binding.bannerProgress.setVisibility(View.GONE);
        if (!isAudioOnly()) {
            binding.albumImage.setVisibility(View.VISIBLE);
        }
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        releaseAds();
    }

    /**
     * True while the user drags the full player's seek bar; onProgressUpdate stops moving the bars
     * during that time.
     */
    private boolean isSeeking;

    /**
     * Skipped while seeking so the service's updates don't fight the user's thumb; if the max is
     * still 0 or less, for example when the duration was unknown at prepare time, it is set from
     * the service before the position.
     */
    @Override
    public void onProgressUpdate(int position) {

        if (!isSeeking) {
            if (binding.playLayout.progressBar.getMax() <= 0) {
                binding.playLayout.progressBar.setMax(playService.getDuration());
                binding.playBanner.progressBar.setMax(playService.getDuration());
                binding.playLayout.durationText.setText(TimeUtils.formatMinutesSeconds(playService.getDuration()));
            }

            binding.playLayout.progressBar.setProgress(position);
            binding.playBanner.progressBar.setProgress(position);
        }
    }

    /**
     * Last progress value written to the elapsed time text; bindMusic resets it to 0 and showAds
     * only runs while it is 0.
     */
    private int playProgress;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == binding.playLayout.progressBar) {
            // Redraws the elapsed text only after a change of at least 1000 units: from 0, a
            // progress of 999 leaves the text alone, while 1000 updates it and stores 1000 as the
            // new reference.
            if (Math.abs(progress - playProgress) >= 1000L) {
                binding.playLayout.elapsedText.setText(TimeUtils.formatMinutesSeconds(progress));
                playProgress = progress;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (seekBar == binding.playLayout.progressBar) {
            isSeeking = true;
        }
    }

    /**
     * The buffered percentage is mapped onto the full player's max: with a max of 200000 and 50
     * percent, both bars get a secondary progress of 100000; a percentage of 0 or less is ignored.
     */
    @Override
    public void onBufferingUpdate(int progress) {
        if (progress > 0) {
            binding.playLayout.progressBar.setSecondaryProgress(binding.playLayout.progressBar.getMax() * progress / 100);
            binding.playBanner.progressBar.setSecondaryProgress(binding.playLayout.progressBar.getMax() * progress / 100);
        }
    }

    /**
     * Seeks only when the service is playing or paused; in any other state the bar snaps back to 0
     * because there is nothing to seek in.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (playService == null) {
            return;
        }
        if (seekBar == binding.playLayout.progressBar) {
            isSeeking = false;
            if (playService.isPlaying() || playService.isPaused()) {
                int position = seekBar.getProgress();
                playService.seekTo(position);
            } else {
                seekBar.setProgress(0);
            }
        }
    }

    @Override
    public void onPlayModeChanged(PlayMode playMode) {
        binding.playLayout.playModeButton.setImageLevel(playMode.ordinal());
    }

    /**
     * Clears titles, favorite and play states and both progress bars, then shows the default
     * cover; the adapter is null-checked because this can arrive before onServiceBound.
     */
    @Override
    public void onPlayListCleared() {
        binding.playLayout.favoriteButton.setSelected(false);
        binding.playBanner.playButton.setSelected(false);
        binding.playBanner.bannerFavorite.setSelected(false);
        binding.playLayout.titleText.setText("");
        binding.playLayout.artistText.setText("");
        binding.playLayout.progressBar.setProgress(0);
        binding.playLayout.progressBar.setSecondaryProgress(0);
        binding.playBanner.progressBar.setProgress(0);
        binding.playBanner.progressBar.setSecondaryProgress(0);
        showDefaultCover();

        if (pagerAdapter != null) {
            pagerAdapter.updateCount();
        }
    }

    /**
     * Mirrors buffering start and end: start shows both loading indicators and the album image and
     * sets the preparing level on the play button; end hides them and restores the button from the
     * service's state.
     */
    @Override
    public void onPlayerInfo(PlayerControl playerControl, int what, int extra) {
        switch (what) {
            // buffering started
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                binding.playLayout.loadingIndicator.setVisibility(View.VISIBLE);
                binding.bannerProgress.setVisibility(View.VISIBLE);
                binding.albumImage.setVisibility(View.VISIBLE);
                binding.playLayout.playPauseButton.setImageLevel(PlayerState.STATE_PREPARING.ordinal());
                break;
            // buffering ended
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                binding.playLayout.loadingIndicator.setVisibility(View.INVISIBLE);
                binding.bannerProgress.setVisibility(View.INVISIBLE);
                binding.albumImage.setVisibility(isAudioOnly() ? View.VISIBLE : View.INVISIBLE);
                binding.playLayout.playPauseButton.setImageLevel(playService.getPlayState().ordinal());
                break;
        }
    }

    @Override
    public void onPlayListRestored() {
        super.onPlayListRestored();
    }

    /**
     * Moves the player view into this fragment's container; paired with setting the floating mode
     * to NONE in onResume.
     */
    private void attachPlayerView() {
        // add float view
        PlayerPopupManager.getInstance().addPlayView(binding.playerContainer);
    }

    /**
     * Drops the keep-screen-on flag and refreshes the pager's page count.
     */
    @Override
    public void onPlayerStop() {
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (pagerAdapter != null) {
            pagerAdapter.updateCount();
        }
    }

    /**
     * On any database change the like button re-reads the downloaded flag; the favorite buttons
     * are re-read only for the favorite event name.
     */
    @Subscribe
    public void onEvent(DbChangedSubscriber subscriber) {
        if (playService != null) {
            Music music = playService.getCurrentMusic();
            if (music != null && canShowLike(music)) {
                binding.playLayout.likeButton.setSelected(music.isDownloaded());
            }

            if (TextUtils.equals(subscriber.getEventName(), "MUSIC_FAVORITE_EVENT")) {
                binding.playLayout.favoriteButton.setSelected(
                        DataManager.getInstance().containsMusic(music)
                );
                binding.playBanner.bannerFavorite.setSelected(
                        DataManager.getInstance().containsMusic(music)
                );
            }
        }
    }

    /**
     * Switches between a full and a half status bar offset, both for the top margin of the virtual
     * view and for bottomMargin, the end point of the cover's vertical slide; with a screen height
     * of 2000 the base part is 376 pixels before the status bar share is added.
     */
    @Subscribe
    public void onEvent(ToggleState state) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.virtualView.getLayoutParams();
        if (state.isEnabled()) {
            bottomMargin = (int) (screenHeight * 0.188) + DensityUtil.getStatusBarHeight();
            params.setMargins(0, DensityUtil.getStatusBarHeight(), 0, 0);
        } else {
            bottomMargin = (int) (screenHeight * 0.188) + DensityUtil.getStatusBarHeight() / 2;
            params.setMargins(0, DensityUtil.getStatusBarHeight() / 2, 0, 0);
        }
        binding.virtualView.setLayoutParams(params);

    }

    /**
     * Reapplies the theme wallpaper only when there is no current music, since otherwise
     * loadCover's blurred cover owns the background; other events go to the base class.
     */
    @Override
    public void onEvent(String event) {
        if (TextUtils.equals(event, "THEME_CHANGED_EVENT")) {
            if (playService != null && playService.getCurrentMusic() != null) {
                return;
            }
            applyWallpaper(binding.playLayout.getRoot());
        } else {
            super.onEvent(event);
        }
    }

    /**
     * Shows a toast when there is no current music; otherwise toggles the stored favorite and
     * flips both buttons locally instead of querying DataManager again.
     */
    private void toggleFavorite() {
        if (playService != null) {
            Music music = playService.getCurrentMusic();
            if (music == null) {
                Toast.makeText(getSafeContext(), R.string.play_list_is_empty, Toast.LENGTH_SHORT).show();
                return;
            }

            MusicUtils.toggleFavorite(music);
            binding.playLayout.favoriteButton.setSelected(!binding.playLayout.favoriteButton.isSelected());
            binding.playBanner.bannerFavorite.setSelected(!binding.playBanner.bannerFavorite.isSelected());
        }
    }

    /**
     * Pushes one music item into both the banner and the full player: titles, progress, play and
     * loading state, favorite state, cover, video-only controls, and the keep-screen-on flag; a
     * null service or music falls back to the default cover.
     */
    private void bindMusic(Music music) {
        if (playService == null || music == null) {
            showDefaultCover();
            return;
        }
        // The like button shows the download icon, selected for downloaded or local video music,
        // when downloading is allowed, and the share icon otherwise; onClick follows the same
        // split.
        if (canShowLike(music)) {
            binding.playLayout.likeButton.setImageResource(R.drawable.ic_like);
            binding.playLayout.likeButton.setSelected(music.isDownloaded()
                    || music.getMusicType() == MusicType.LOCAL_MP4);
        } else {
            binding.playLayout.likeButton.setImageResource(R.drawable.ic_my_share);
        }
        binding.playLayout.titleText.setText(music.getShowTitle());
        binding.playLayout.artistText.setText(music.getArtistName());
        // Resetting playProgress makes the next onProgressChanged redraw the elapsed text and lets
        // showAds pass its start-of-track check.
        playProgress = 0;
        binding.playLayout.elapsedText.setText(R.string.play_time_start);
        binding.playLayout.progressBar.setMax(playService.getDuration());
        binding.playLayout.progressBar.setProgress(playService.getCurrentPosition());
        binding.playLayout.progressBar.setSecondaryProgress(0);
        binding.playBanner.progressBar.setMax(playService.getDuration());
        binding.playBanner.progressBar.setProgress(playService.getCurrentPosition());
        binding.playBanner.progressBar.setSecondaryProgress(0);

        // The duration text is shown only when playing or paused; in other states the service's
        // duration is not used and the start time text is shown instead.
        if (playService.isPlaying() || playService.isPaused()) {
            binding.playLayout.durationText.setText(TimeUtils.formatMinutesSeconds(playService.getDuration()));
        } else {
            binding.playLayout.durationText.setText(R.string.play_time_start);
        }
        if (playService.isPlaying()) {
            binding.albumImage.setVisibility(View.INVISIBLE);
        } else {
            binding.albumImage.setVisibility(View.VISIBLE);

        }
        if (playService.isPreparing()) {
            binding.bannerProgress.setVisibility(View.VISIBLE);
            binding.playLayout.loadingIndicator.setVisibility(View.VISIBLE);
        } else {
            binding.bannerProgress.setVisibility(View.GONE);
            binding.playLayout.loadingIndicator.setVisibility(View.GONE);
        }
        // The banner play button is selected while playing or preparing, while the full player's
        // button takes its image level from the PlayerState ordinal.
        binding.playBanner.playButton.setSelected(
                playService.isPlaying() || playService.isPreparing()
        );
        binding.playLayout.playPauseButton.setImageLevel(playService.getPlayState().ordinal());
        binding.playLayout.favoriteButton.setSelected(
                DataManager.getInstance().containsMusic(music)
        );
        binding.playBanner.bannerFavorite.setSelected(
                DataManager.getInstance().containsMusic(music)
        );

        final MusicType type = music.getMusicType();

        loadCover(music);

        // Video types show the fullscreen button, set the locker button to level 1, and keep the
        // screen on only while playing or preparing; local video hides the external video button
        // since it has no online page.
        if (type == MusicType.YOUTUBE || type == MusicType.LOCAL_MP4) {
            binding.fullscreenButton.setVisibility(View.VISIBLE);
            binding.playLayout.youtubeButton.setVisibility(
                    type == MusicType.LOCAL_MP4 ? View.INVISIBLE : View.VISIBLE);

            if (playService.isPlaying() || playService.isPreparing()) {
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }

            binding.playLayout.lockerButton.setImageLevel(1);
        } else {
            // Audio types hide video controls, drop the keep-screen-on flag, always show the album
            // image, and set the locker button to level 0 so it opens the equalizer.
            binding.fullscreenButton.setVisibility(View.INVISIBLE);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            binding.albumImage.setVisibility(View.VISIBLE);
            binding.playLayout.youtubeButton.setVisibility(View.INVISIBLE);
            binding.playLayout.lockerButton.setImageLevel(0);
        }

        // The credit text is built every time but only shown for music of the SOUND_CLOUD type.
        String name = getString(R.string.play_developed_with) + " " + "SoundCloud";
        binding.playLayout.poweredByText.setText(name);
        binding.playLayout.poweredByText.setVisibility(type == MusicType.SOUND_CLOUD ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The background cross-fade from the last loadCover; replaced on every successful blurred
     * load.
     */
    private TransitionDrawable coverTransition;

    /**
     * Last music seen by onPrepared or onMusicChanged; isYoutube prefers it over the service's
     * current music, and showDefaultCover decides the cover size from it.
     */
    private Music currentMusic;
    /**
     * Runs two loads from the same cover source: a sharp image into albumImage, and a small
     * blurred copy that cross-fades in as the full player's background; a null music loads
     * nothing.
     */
    private void loadCover(Music music) {
        if (music != null) {
            Object cover = CoverArtHelper.resolveCover(music);

            RequestOptions requestOptions;
            // Video types use the expanded 16dp-margin size with center crop; audio uses a 300dp
            // square with center inside so the artwork is not cut.
            boolean isFull = music.getMusicType() == MusicType.YOUTUBE
                    || music.getMusicType() == MusicType.LOCAL_MP4;
            if (isFull) {
                requestOptions = buildCoverRequest(true, expandedCoverWidth, expandedCoverHeight);
                binding.albumImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                int size = DensityUtil.dpToPx(300);
                requestOptions = buildCoverRequest(false, size, size);
                binding.albumImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }

            ImageLoader.with(this).load(cover)
                    .apply(requestOptions)
                    .into(binding.albumImage);

            // options
            if (coverRequest == null) {
                // Built once and reused: the blurred background is decoded at 90dp by 160dp, low
                // priority, RGB_565 and outside the memory cache, since only a blurred copy is
                // needed.
                coverRequest = new RequestOptions()
                        .override(DensityUtil.dpToPx(90), DensityUtil.dpToPx(160))
                        .dontAnimate()
                        .priority(Priority.LOW)
                        .skipMemoryCache(true)
                        .format(DecodeFormat.PREFER_RGB_565)
                        .transform(new BlurTransformation(getSafeContext(), 50, 2, 0.3f))
                        .error(R.drawable.play_default_bg)
                        .placeholder(R.drawable.play_default_bg);
            }

            // task
            if (coverTarget != null) {
                // Cancels the previous background load so a slower result for an older track
                // cannot overwrite the new one.
                coverTarget.cancel(true);
            }
            // Submitted as a future rather than into a view; the listener sets the background
            // itself, and returning false from both callbacks leaves Glide's own handling in
            // place.
            coverTarget = ImageLoader.with(this).load(cover)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            binding.playLayout.getRoot().setBackgroundColor(
                                    getResources().getColor(R.color.colorPrimaryDark)
                            );
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // A recycled background bitmap is treated as absent, and the primary
                            // dark color is used as the fade-from layer, so the transition never
                            // draws a recycled bitmap.
                            Drawable drawable0 = binding.playLayout.getRoot().getBackground();
                            if (BitmapUtils.isRecycled(drawable0)) {
                                drawable0 = null;
                            }

                            final Drawable drawable = drawable0 == null
                                    ? getResources().getDrawable(R.color.colorPrimaryDark)
                                    : drawable0;
                            // Fades from the old background to the new blurred cover over 1000
                            // milliseconds.
                            coverTransition = new TransitionDrawable(new Drawable[]{drawable, resource});
                            binding.playLayout.getRoot().setBackground(coverTransition);
                            coverTransition.startTransition(1000);
                            return false;
                        }
                    })
                    .apply(coverRequest)
                    .transition(DrawableTransitionOptions.withCrossFade()).submit();
        }
    }

    /**
     * Base options created on the first call and reused by buildCoverRequest.
     */
    private RequestOptions placeholderRequest;

    /**
     * Applies the size and picks the video placeholder and error image when defaultStyle is true,
     * the music one otherwise.
     */
    private RequestOptions buildCoverRequest(boolean defaultStyle, int width, int height) {
        if (placeholderRequest == null) {
            placeholderRequest = new RequestOptions()
                    .dontAnimate()
                    .format(DecodeFormat.PREFER_RGB_565);
        }
        return placeholderRequest.override(width, height)
                .placeholder(defaultStyle ? R.mipmap.ic_video_default_place_holder_large
                        : R.mipmap.ic_music_default_place_holder_large)
                .error(defaultStyle ? R.mipmap.ic_video_default_place_holder_large
                        : R.mipmap.ic_music_default_place_holder_large);
    }

    /**
     * Downloading applies only when enabled in preferences, for non-null music that is not a local
     * MP3.
     */
    private boolean canShowLike(Music music) {
        return AppPreferences.isDownloadEnabled()
                && music != null
                && music.getMusicType() != MusicType.LOCAL_MP3;
    }

    /**
     * Created lazily in loadCover and reused for every blurred background load.
     */
    private RequestOptions coverRequest;
    /**
     * The pending blurred background load, kept so the next loadCover can cancel it.
     */
    private FutureTarget<Drawable> coverTarget;
    /**
     * Draws a placeholder into albumImage and reapplies the theme wallpaper; audio-only is judged
     * from currentMusic, so before any prepare or track change the video placeholder at the
     * expanded size is used.
     */
    private void showDefaultCover() {
        // Audio-only here means a local MP3 or the SOUND_CLOUD type; the 200dp square suits the
        // music placeholder.
        boolean isAudioOnly = currentMusic != null
                && (currentMusic.getMusicType() == MusicType.LOCAL_MP3 || currentMusic.getMusicType() == MusicType.SOUND_CLOUD);
        // draw default cover
        int width = isAudioOnly ? DensityUtil.dpToPx(200) : expandedCoverWidth;
        int height = isAudioOnly ? DensityUtil.dpToPx(200) : expandedCoverHeight;
        ImageLoader.with(getSafeContext())
                .load(Integer.valueOf(isAudioOnly ? R.mipmap.ic_music_default_place_holder_large : R.mipmap.ic_video_default_place_holder_large))
                .apply(new RequestOptions()
                        .placeholder(isAudioOnly ? R.mipmap.ic_music_default_place_holder_large : R.mipmap.ic_video_default_place_holder_large)
                        .transform(new CenterCrop()))
                .overrideSize(width, height)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.albumImage);

        // draw wallpaper
        applyWallpaper(binding.playLayout.getRoot());
    }

    /**
     * Checks the service's current music rather than currentMusic; with no service or no music it
     * answers false, so the album image is treated as video.
     */
    public boolean isAudioOnly() {
        if (playService != null) {
            Music music = playService.getCurrentMusic();
            if (music != null
                    && (music.getMusicType() == MusicType.SOUND_CLOUD
                    || music.getMusicType() == MusicType.LOCAL_MP3)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Queues the current music in the download engine; nothing happens when there is no current
     * music.
     */
    public void onLikeClick() {
        if (playService.getCurrentMusic() == null) {
            return;
        }
        MusicDownloadEngine.getInstance().enqueueFrom(getActivity(), playService.getCurrentMusic());
    }

    // -----------------------------------------------------------

    public void requestStoragePermission() {
        // Shows the storage rationale and, when the user goes on, starts the permission flow again
        // through PlayerBannerPermissions.
        PermissionUtils.requestPermissionThen(
                getActivity(),
                R.string.permission_dialog_storage_content,
                new Runnable() {
                    @Override
                    public void run() {
                        PlayerBannerPermissions.requestStoragePermission(PlayerBannerFragment.this);
                    }
                }
        );
    }

    /**
     * Shows the storage permission dialog with the same message, with no follow-up action.
     */
    public void showStoragePermissionDialog() {
        PermissionUtils.requestPermission(
                getActivity(),
                R.string.permission_dialog_storage_content
        );
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so PlayerBannerPermissions can act on the storage request.
        PlayerBannerPermissions.onStoragePermissionResult(this, requestCode, grantResults);
    }

    // ------------------------------- Ads -----------------------------------------

    private boolean adsLoaded;
    /**
     * Both controllers live only while the sheet is expanded: initAds creates them and releaseAds
     * drops them.
     */
    private AdController primaryAdLoader, secondaryAdLoader;
    /**
     * Prepares each existing controller for the given music; either may be null, for example the
     * secondary when it was not created.
     */
    private void loadAdsFor(Music music) {
        if (primaryAdLoader != null) {
            primaryAdLoader.prepare(music, getSafeContext());
        }
        if (secondaryAdLoader != null) {
            secondaryAdLoader.prepare(music, getSafeContext());
        }
    }

    /**
     * Shows ads only at the start of a track (playProgress 0), while expanded, with ads loaded and
     * the current music of the YouTube type; both controllers get the same start time before
     * showing.
     */
    private void showAds() {
        if (currentMusic == null) {
            return;
        }

        if (adsLoaded
                && playProgress == 0
                && isExpanded
                && isYoutube()) {
            if (primaryAdLoader != null) {
                primaryAdLoader.setStartTime(System.currentTimeMillis());
            }
            if (secondaryAdLoader != null) {
                secondaryAdLoader.setStartTime(System.currentTimeMillis());
            }

            if (primaryAdLoader != null) {
                primaryAdLoader.show(currentMusic);
            }
            if (secondaryAdLoader != null) {
                secondaryAdLoader.show(currentMusic);
            }
        }
    }

    /**
     * adsLoaded is cleared only inside the primary branch, so a second call with both controllers
     * already null changes nothing.
     */
    private void releaseAds() {
        if (primaryAdLoader != null) {
            adsLoaded = false;
            primaryAdLoader.release();
            primaryAdLoader = null;
        }
        if (secondaryAdLoader != null) {
            secondaryAdLoader.release();
            secondaryAdLoader = null;
        }
    }

    /**
     * Called on each expansion; the primary controller is always created, the secondary only when
     * AppPreferences does not report the app as updated, and adsLoaded follows only the primary's
     * load result.
     */
    private void initAds() {
        primaryAdLoader = AdFactory.createPrimary();

        if (!AppPreferences.isAppUpdated(getSafeContext())) {
            secondaryAdLoader = AdFactory.createSecondary();
        }

        adsLoaded = primaryAdLoader.load(getSafeContext());
    }

    /**
     * Prefers currentMusic over the service's current music, so during a track change it answers
     * for the track the ads were last set up for; with no service it is always false.
     */
    public boolean isYoutube() {
        if (playService != null) {
            Music music = playService.getCurrentMusic();
            if (currentMusic != null) {
                music = currentMusic;
            }

            if (music != null && music.getMusicType() == MusicType.YOUTUBE) {
                return true;
            }
        }

        return false;
    }

    // ------------------------------- Behavior settings -------------------------------------

    private int screenWidth = DensityUtil.getScreenWidth();
    /**
     * Screen sizes and derived cover sizes are read once when the fragment is constructed.
     */
    private int screenHeight = DensityUtil.getScreenHeight();
    /**
     * The collapsed cover size, the start point of the slide interpolation.
     */
    private int minCoverWidth = DensityUtil.dpToPx(117);
    private int minCoverHeight = DensityUtil.dpToPx(66);
    /**
     * With a 1080 pixel wide screen at 3 pixels per dp, the expanded width is 1080 - 96 = 984 and
     * the height is 984 / 1.78, truncated to 552.
     */
    private int expandedCoverWidth = screenWidth - DensityUtil.dpToPx(32);
    private int expandedCoverHeight = (int) ((expandedCoverWidth * 1f) / 1.78f);
    private int coverMargin = DensityUtil.dpToPx(16);
    /**
     * End point of the cover's downward slide; starts with half the status bar and is replaced by
     * onEvent(ToggleState).
     */
    private int bottomMargin = (int) (screenHeight * 0.188) + DensityUtil.getStatusBarHeight() / 2;

    /**
     * Shared interpolator: evaluate(f, a, b) returns a + f * (b - a), truncated to an int.
     */
    private IntEvaluator intEvaluator = new IntEvaluator();

    /**
     * True only between an expanded and a collapsed state change; it gates ads in onMusicChanged
     * and showAds.
     */
    private boolean isExpanded = false;

    /**
     * Must be called by the host before clicks reach expandSheet or the down button, since both
     * read the behavior's state.
     */
    public void setBottomSheetBehavior(BottomSheetBehavior behavior) {
        bottomSheetBehavior = behavior;
    }

    /**
     * A list placeholder event expands the sheet, using the same rule as expandSheet.
     */
    @Subscribe
    public void onEvent(ListPlaceholder placeholder) {
        expandSheet();
    }

    /**
     * Expands only from the collapsed state, so repeated calls while dragging or already expanded
     * do nothing.
     */
    private void expandSheet() {
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Called by the host as the sheet moves, with slideOffset from 0 (collapsed) to 1 (expanded);
     * it sizes and places the cover and cross-fades the two layouts.
     */
    public void onSlideOffset(float slideOffset) {
        // layout transform
        int width = intEvaluator.evaluate(slideOffset, minCoverWidth, expandedCoverWidth);
        // At slideOffset 0.5 on the example screen above, with the 117dp minimum at 351 pixels,
        // the width is 351 + 0.5 * (984 - 351) = 667.
        int height = intEvaluator.evaluate(slideOffset, minCoverHeight, expandedCoverHeight);
        int margin = intEvaluator.evaluate(slideOffset, 0, coverMargin);
        // The top margin runs from minus the status bar height, which tucks the banner cover up,
        // to bottomMargin.
        int translate = intEvaluator.evaluate(slideOffset, -DensityUtil.getStatusBarHeight(), bottomMargin);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.albumImage.getLayoutParams();
        params.width = width;
        params.height = height;
        params.setMargins(margin, translate, margin, 0);
        binding.albumImage.setLayoutParams(params);
        // The player container gets the same params object so the video surface always covers
        // exactly the album image's area.
        binding.playerContainer.setLayoutParams(params);

        // alpha change
        if (slideOffset <= 0.5f) {
            // In the first half the banner fades out: at 0.25 the banner alpha is 0.5 and the full
            // player stays at 0.
            binding.playBanner.getRoot().setAlpha(1 - slideOffset * 2);
            binding.bannerProgressLayout.setAlpha(1 - slideOffset * 2);
            binding.fullscreenButton.setAlpha(0);
            binding.playLayout.getRoot().setAlpha(0);
        }
        // In the second half the full player fades in: at 0.75 its alpha is 0.5; at exactly 0.5
        // both branches run and this one wins, leaving both layouts at 0.
        if (slideOffset >= 0.5f) {
            binding.playBanner.getRoot().setAlpha(0);
            binding.bannerProgressLayout.setAlpha(0);
            binding.playLayout.getRoot().setAlpha((slideOffset - 0.5f) * 2);
            binding.fullscreenButton.setAlpha((slideOffset - 0.5f) * 2);
        }
    }

    /**
     * Settled states fix the alphas that onSlideOffset may have left between values, start or stop
     * ads, and wire or unwire the full player's down and expand buttons so they take no clicks
     * while collapsed.
     */
    public void onSheetStateChanged(int newState) {
        // initAds runs before isExpanded is set, so ad setup happens on each arrival at the
        // expanded state.
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            initAds();
            isExpanded = true;
            binding.playLayout.downButton.setOnClickListener(this);
            binding.playLayout.expandButton.setOnClickListener(this);
            binding.playLayout.expandButton.setClickable(true);
            binding.playLayout.downButton.setClickable(true);
            binding.playLayout.getRoot().setAlpha(1);
            binding.playBanner.getRoot().setAlpha(0);
            binding.bannerProgressLayout.setAlpha(0);
            binding.fullscreenButton.setAlpha(1.0f);
        } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            // Collapsing releases ads and clears isExpanded, so a track change while collapsed
            // does not prepare ads.
            binding.playBanner.getRoot().setAlpha(1);
            binding.bannerProgressLayout.setAlpha(1);
            binding.fullscreenButton.setAlpha(0);
            binding.playLayout.getRoot().setAlpha(0);
            releaseAds();
            isExpanded = false;
            binding.playLayout.downButton.setOnClickListener(null);
            binding.playLayout.expandButton.setOnClickListener(null);
            binding.playLayout.expandButton.setClickable(false);
            binding.playLayout.downButton.setClickable(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases any remaining ads and removes the preference listener registered in initViews.
        releaseAds();
        PrefsUtils.getPrefs().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the DOWN_ENABLE key is handled; rebinding re-runs canShowLike so the like button
        // switches between download and share.
        if ("DOWN_ENABLE".equals(key)) {
            if (playService != null && playService.getCurrentMusic() != null) {
                bindMusic(playService.getCurrentMusic());
            }
        }
    }

    /**
     * Created in onServiceBound; null-checked in callbacks that can run before the service is
     * bound.
     */
    private PlayerPagerAdapter pagerAdapter;

    /**
     * Unused page callbacks; the swipe is acted on only when scrolling settles.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    /**
     * Once scrolling settles, the page index relative to the middle item 1 decides the action:
     * index 2 plays the next track, index 0 the previous one, and index 1 does nothing.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            final int index = binding.playBanner.viewPager.getCurrentItem();
            // After the skip, onMusicChanged puts the pager back on item 1, ready for the next
            // swipe.
            if (index > 1) {
                playNext();
            } else if (index < 1) {
                playPrevious();
            }
        }
    }
}
