/*
 * Shows an online page in a WebView inside the player activity framework, with pull to refresh and
 * with list and next buttons that step through URLs from PlayQueueManager. initViews takes the URL
 * from the queue manager's current entry, or else from the "KEY_YOUTUBE_PLAYLIST" extra, and sets
 * up ad triggers before configuring the WebView and loading the page. The bound PlayService is
 * paused when bound and on every resume, which holds the service's own playback while the page is
 * open. onDestroy resets the triggers, destroys the WebView and clears the queue manager's source.
 */
package hello.free.music.offline.trending.music.iplay.play;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.binding.WebPageBinding;
import hello.free.music.offline.trending.music.iplay.base.BasePlayerActivity;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.playlist.DailyItemListener;
import hello.free.music.offline.trending.music.iplay.playlist.PlayQueueManager;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;
import hello.free.music.offline.trending.music.iplay.util.DialogUtils;
import hello.free.music.offline.trending.music.iplay.util.NetworkUtils;
import hello.free.music.offline.trending.music.iplay.util.trigger.AdController;
import hello.free.music.offline.trending.music.iplay.util.trigger.AdFactory;
import hello.free.music.offline.trending.music.iplay.widget.CompatWebView;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class WebActivity extends BasePlayerActivity<WebPageBinding>
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, OnlineBottomFragment.OnUrlSelectedListener {
    private String currentUrl;
    /**
     * Result of the primary trigger's version check; it gates every trigger call and time update
     * in this class.
     */
    private boolean adEnabled = false;
    private AdController adPrimary;
    private AdController adSecondary;
    private Music currentMusic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, as in the banner activity, so the base setup already sees it
        // false.
        themeEnabled = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void onServiceBound() {
        playService.pause();
    }

    @Override
    protected void initViews() {
        // loadInitialUrl must come first because setupWebView loads currentUrl at once.
        loadInitialUrl();
        setupWebView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The WebView's onResume and onPause follow the activity's, so the page's pausable
        // processing tracks the activity lifecycle.
        binding.webView.onResume();
        if (playService != null) {
            playService.pause();
        }

        // Trigger times are restamped on each resume only when the version check enabled the
        // triggers.
        if (adEnabled) {
            if (adPrimary != null) {
                adPrimary.setTriggerTime(System.currentTimeMillis());
            }
            if (adSecondary != null) {
                adSecondary.setTriggerTime(System.currentTimeMillis());
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.webView.onPause();
    }

    @Override
    public void onDestroy() {
        // Triggers are reset and dropped before super.onDestroy. Clearing adEnabled also keeps
        // onUnlocked from calling them afterwards.
        if (adPrimary != null) {
            adEnabled = false;
            adPrimary.reset();
            adPrimary = null;
        }
        if (adSecondary != null) {
            adSecondary.reset();
            adSecondary = null;
        }
        super.onDestroy();
        binding.webView.destroy();
        // Passing 0 and a null listener detaches this screen's queue source; the cast selects the
        // DailyItemListener overload.
        PlayQueueManager.getInstance().setSource(0, (DailyItemListener) null);
    }

    @Override
    public void handleBackPress() {
        // Back walks the WebView history first. Only on the first page does the activity's own
        // back handling run, followed by onUnlocked.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.handleBackPress();
            onUnlocked();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_list:
                if (DialogUtils.isActivityValid(WebActivity.this)) {
                    OnlineBottomFragment fragment = OnlineBottomFragment.newInstance();
                    fragment.setUrlListener(this);
                    fragment.show(getSupportFragmentManager(), "");
                }
                break;
            case R.id.iv_next:
                String url = PlayQueueManager.getInstance().nextUrl();
                // A null nextUrl means the queue has no further entry, so a toast reports an empty
                // list instead of reloading.
                if (url != null) {
                    currentUrl = url;
                    onRefresh();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.play_list_is_empty, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        binding.webView.onPause();
        binding.webView.onResume();
    }

    @Override
    public void onRefresh() {
        loadPage();
        // The refresh spinner is cleared after a fixed 500 ms, not on load completion; page
        // progress is shown by the progress bar instead.
        binding.webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.refreshLayout.setRefreshing(false);
            }
        }, 500);
    }

    @Override
    public void onUrlSelected(String url) {
        this.currentUrl = url;
        onRefresh();
    }

    private void onUnlocked() {
        // Passes null music to both triggers; this only happens when initAds set currentMusic and
        // the version check enabled the triggers.
        if (currentMusic != null && adEnabled) {
            if (adPrimary != null) {
                adPrimary.onMusicChanged(null, getApplicationContext());
            }
            if (adSecondary != null) {
                adSecondary.onMusicChanged(null, getApplicationContext());
            }
        }
    }

    private void loadInitialUrl() {
        Intent intent = getIntent();
        // The queue's current URL wins over the intent extra.
        String sourceUrl = PlayQueueManager.getInstance().currentUrl();
        if (sourceUrl != null) {
            this.currentUrl = sourceUrl;
        } else {
            this.currentUrl = intent.getStringExtra("KEY_YOUTUBE_PLAYLIST");
        }
        initAds();
    }

    private void initAds() {
        currentMusic = new Music();
        // A Music object with only a 4-minute duration (240000 ms) is handed to the triggers as
        // the current track.
        currentMusic.setDuration(TimeUnit.MINUTES.toMillis(4));

        adPrimary = AdFactory.getFirstTrigger();
        // Only the primary's version check decides adEnabled. The secondary trigger is created
        // only when AppPreferences reports that the app has not been updated.
        adEnabled = adPrimary.checkVersionTrigger(getApplicationContext());
        if (!AppPreferences.isAppUpdated(getApplicationContext())) {
            adSecondary = AdFactory.getFourthTrigger();
        }
        if (currentMusic != null && adEnabled) {
            if (adPrimary != null) {
                adPrimary.onMusicChanged(currentMusic, getApplicationContext());
            }
            if (adSecondary != null) {
                adSecondary.onMusicChanged(currentMusic, getApplicationContext());
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onUnlocked();
                finish();
            }
        });

        binding.webView.setOnScrollChangedCallback(new CompatWebView.OnScrollChangedCallback() {
            @Override
            public void onScrolled(int dx, int dy) {
                // Pull to refresh is allowed only while the page reports no vertical scroll, so
                // vertical swipes inside the page do not start a reload.
                if (dy == 0) {
                    binding.refreshLayout.setEnabled(true);
                } else {
                    binding.refreshLayout.setEnabled(false);
                }
            }
        });

        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(true);
        File cacheDir = getCacheDir();//获取缓存路径
        if (cacheDir != null) {
            // The app cache is pointed at the activity's cache directory when one is available.
            webSettings.setAppCachePath(cacheDir.getAbsolutePath());
            webSettings.setAppCacheEnabled(true);
        }
        webSettings.setDomStorageEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setAllowContentAccess(false);

        WebChromeClient mChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress above 99 hides the bar; any lower value updates it and shows it again
                // if it was hidden.
                if (newProgress > 99) {
                    binding.progressBar.setVisibility(View.INVISIBLE);
                } else {
                    binding.progressBar.setProgress(newProgress);
                    if (binding.progressBar.getVisibility() == View.INVISIBLE) {
                        binding.progressBar.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A null page title falls back to "YouTube".
                binding.toolbar.setTitle(title == null ? "YouTube" : title);
            }
        };

        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to another app.
        WebViewClient mViewClient = new WebViewClient();

        binding.webView.setWebViewClient(mViewClient);
        binding.webView.setWebChromeClient(mChromeClient);
        loadPage();

        binding.refreshLayout.setOnRefreshListener(this);
        binding.nextButton.setOnClickListener(this);
        binding.listButton.setOnClickListener(this);

        // The next and list buttons are hidden when the queue manager has no items, and nothing in
        // this class shows them again.
        if (!PlayQueueManager.getInstance().hasItems()) {
            binding.nextButton.setVisibility(View.GONE);
            binding.listButton.setVisibility(View.GONE);
        }
    }

    private void loadPage() {
        // With no network the unavailable layout is shown and no load is attempted; a later
        // refresh runs this check again.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            binding.unloadLayout.setVisibility(View.GONE);
            if (binding.webView != null) {
                binding.webView.loadUrl(currentUrl);
            }
        } else {
            binding.unloadLayout.setVisibility(View.VISIBLE);
        }
    }
}
