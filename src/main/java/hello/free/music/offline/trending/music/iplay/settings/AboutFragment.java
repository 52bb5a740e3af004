/*
 * Shows the installed version name and turns taps on four rows into outside actions: the store
 * page for this package, a share sheet with the app's share text, and two web pages. One click
 * listener serves all four rows by comparing the clicked view with each binding field.
 */
package hello.free.music.offline.trending.music.iplay.settings;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.base.BaseFragment;
import hello.free.music.offline.trending.music.iplay.binding.AboutBinding;
import hello.free.music.offline.trending.music.iplay.util.Navigator;
import hello.free.music.offline.trending.music.iplay.util.ShareUtils;

/**
 * App name and version, with update, share, privacy policy and user agreement rows.
 */
public class AboutFragment extends BaseFragment<AboutBinding> implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeEnabled = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about;
    }

    @Override
    protected boolean needsStatusBarPadding() {
        return true;
    }

    @Override
    protected View getRootView() {
        return binding.toolbar;
    }

    @Override
    protected void initViews() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackPress();
            }
        });
        try {
            // Reads versionName of the app's own package; if the lookup throws, the text keeps
            // whatever the layout gave it.
            String version = getSafeContext().getPackageManager()
                    .getPackageInfo(getSafeContext().getPackageName(), 0).versionName;
            binding.versionText.setText(getString(R.string.settings_about_version, version));
        } catch (PackageManager.NameNotFoundException e) {
        }
        // All four rows report to this fragment's onClick.
        binding.updateItem.setOnItemClick(this);
        binding.shareItem.setOnItemClick(this);
        binding.privacyItem.setOnItemClick(this);
        binding.userLicenseItem.setOnItemClick(this);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity; a click from any other view does nothing.
        if (v == binding.updateItem) {
            Navigator.openGooglePlayStore(getActivity(), getSafeContext().getPackageName());
        } else if (v == binding.shareItem) {
            // The share link is filled into the app_share_content string.
            ShareUtils.shareText(getActivity(), getString(R.string.app_share_content, "https://share.example/app"));
        } else if (v == binding.privacyItem) {
            Navigator.openUri(getActivity(), Uri.parse("https://privacy.example/policy"));
        } else if (v == binding.userLicenseItem) {
            Navigator.openUri(getActivity(), Uri.parse("https://privacy.example/license"));
        }
    }
}
