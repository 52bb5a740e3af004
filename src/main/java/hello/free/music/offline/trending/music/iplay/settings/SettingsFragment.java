/*
 * Settings screen that wires up the switches and rows, shows their stored states, the cache size
 * and the default video resolution. Each switch writes its own boolean key through PrefsUtils, and
 * each row click opens a sub-fragment or the clear-cache dialog. A listener registered on
 * FeatureFlags in initViews and removed in onDestroy keeps the resolution label current when
 * "DEFAULT_VIDEO_RES_ID" changes while the screen is open.
 */
package hello.free.music.offline.trending.music.iplay.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.android.business.config.FeatureFlags;
import com.android.business.video.StreamQuality;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.base.BaseFragment;
import hello.free.music.offline.trending.music.iplay.binding.FragmentSettingsBinding;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;
import hello.free.music.offline.trending.music.iplay.util.ArtistNameFormatter;
import hello.free.music.offline.trending.music.iplay.util.DialogUtils;
import hello.free.music.offline.trending.music.iplay.util.MediaFileUtils;
import hello.free.music.offline.trending.music.iplay.util.PrefsUtils;

import java.io.IOException;
import java.text.DecimalFormat;

public class SettingsFragment extends BaseFragment<FragmentSettingsBinding> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
  /**
   * Kept in a field so that the same instance can be unregistered in onDestroy; every key except
   * the resolution id is ignored.
   */
  private SharedPreferences.OnSharedPreferenceChangeListener prefChangeListener =
      new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
          switch (key) {
            case "DEFAULT_VIDEO_RES_ID":
              updateResolutionText();
              break;
          }
        }
      };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    themeEnabled = true;
  }

  @Override
  protected void initViews() {
    binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        handleBackPress();
      }
    });
    binding.settingScan.setOnClickListener(this);
    binding.settingBackgroundPlay.setOnClickListener(this);
    // The switch listeners are attached before the setChecked calls below. Restoring a stored
    // state can therefore fire onCheckedChanged and write the same value back.
    binding.scLockscreen.setOnCheckedChangeListener(this);
    binding.scWifiDlOnly.setOnCheckedChangeListener(this);
     binding.scWifiPlay.setOnCheckedChangeListener(this);
    binding.settingLikeQuality.setOnClickListener(this);
    binding.settingClearCache.setOnClickListener(this);
    binding.settingLanguage.setOnClickListener(this);
    // Only when downloads are enabled are the download row, its divider and the like-quality row
    // made visible; otherwise they keep whatever visibility the layout gives them.
    if (AppPreferences.isDownloadEnabled()) {
      binding.wifiDownloadRow.setVisibility(View.VISIBLE);
      binding.wifiDownloadDivider.setVisibility(View.VISIBLE);
      binding.playSectionTitle.setText(R.string.settings_play_and_like);
      binding.wifiDownloadRow.setVisibility(View.VISIBLE);
      binding.settingLikeQuality.setVisibility(View.VISIBLE);
      binding.scWifiDlOnly.setChecked(AppPreferences.isWifiDownloadOnly());
    } else {
      binding.playSectionTitle.setText(R.string.common_play);
    }
    binding.scLockscreen.setChecked(AppPreferences.isLockerEnabled());
    binding.scWifiPlay.setChecked(AppPreferences.isVideoWifiOnly());
    updateCacheSize();
    updateResolutionText();
    FeatureFlags.getInstance().registerOnSharedPreferenceChangeListener(prefChangeListener);
  }

  private void updateResolutionText() {
    // The stored value is the ordinal of a StreamQuality and defaults to STANDARD's. It is used
    // directly as an index into values(), so it has to be a valid ordinal.
    int resolutionId = FeatureFlags.getInt("DEFAULT_VIDEO_RES_ID", StreamQuality.STANDARD.ordinal());
    StreamQuality streamQuality = StreamQuality.values()[resolutionId];
    binding.tvResolution.setText(streamQuality.title);
  }

  /**
   * Each switch maps to one boolean preference key, written on every change.
   */
  @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    switch (buttonView.getId()) {
      case R.id.sc_lockscreen:
        PrefsUtils.putBoolean("LOCKER_ENABLE", isChecked);
        break;
      case R.id.sc_wifi_play:
        PrefsUtils.putBoolean("VIDEO_WIFI_ONLY", isChecked);
        break;
      case R.id.sc_wifi_dl_only:
        PrefsUtils.putBoolean("WIFI_DOWNLOAD_ONLY", isChecked);
      default:
        break;
    }
  }

  @Override
  protected View getRootView() {
    return binding.toolbar;
  }

  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.setting_background_play:
        startFragment(new BackgroundPlayFragment());
        break;
      case R.id.setting_like_quality:
        startFragment(LikeQualityFragment.newInstance(true));
        break;
      case R.id.setting_language:
        startFragment(new ChangeLanguageFragment());
        break;
      case R.id.setting_clear_cache:
        // The dialog's confirm callback clears the cache, ignores any IOException, and then
        // recomputes the shown size.
        DialogUtils.showClearCacheDialog(getActivity(), new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            try {
              MediaFileUtils.clearCache(getActivity());
            } catch (IOException e) { }
            updateCacheSize();
          }
        });
        break;
      case R.id.setting_scan:
        startFragment(new LocalScanFragment());
        break;
    }
  }

  private void updateCacheSize() {
    // The folder size is treated as bytes and divided twice by 1024. For example, 5,242,880 bytes
    // shows as "5.00M".
    float size = MediaFileUtils.getFolderSize(
            ArtistNameFormatter.getCacheDirectory(getSafeContext())) / 1024f / 1024f;
    DecimalFormat decimalFormat = new DecimalFormat("0.00");
    binding.tvCacheSize.setText(decimalFormat.format(size) + "M");
  }

  /**
   * Pairs with the registration in initViews, so the listener cannot call updateResolutionText on
   * a destroyed view.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    FeatureFlags.getInstance().unregisterOnSharedPreferenceChangeListener(prefChangeListener);
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_settings;
  }

  @Override protected boolean needsStatusBarPadding() {
    return true;
  }

}
