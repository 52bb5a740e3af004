/*
 * Builds the "me" menu screen. initViews gives each row of the fragment_me layout a click handler
 * that opens another fragment through Navigator or MainActivity, or hands off to the share, email
 * or Facebook helpers. The YouTube playlist import row goes through MePermissionHelper and the
 * YouTubeImportManager singleton, whose state is reset each time the views are built. Activity and
 * permission results are forwarded to those two helpers, and three public methods let outside code
 * start the import or ask for the accounts permission.
 */
package hello.free.music.offline.trending.music.iplay.main.fragment;

import android.content.Intent;
import android.view.View;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.binding.MeBaseBinding;
import hello.free.music.offline.trending.music.iplay.base.BaseFragment;
import hello.free.music.offline.trending.music.iplay.equalizer.EqualizerFragment;
import hello.free.music.offline.trending.music.iplay.main.playlist.PlayListPresenterImpl;
import hello.free.music.offline.trending.music.iplay.main.playlist.PlayListRepositoryImpl;
import hello.free.music.offline.trending.music.iplay.main.activity.MainActivity;
import hello.free.music.offline.trending.music.iplay.settings.AboutFragment;
import hello.free.music.offline.trending.music.iplay.settings.SettingsFragment;
import hello.free.music.offline.trending.music.iplay.theme.fragment.ThemeFragment;
import hello.free.music.offline.trending.music.iplay.util.EmailUtils;
import hello.free.music.offline.trending.music.iplay.util.Navigator;
import hello.free.music.offline.trending.music.iplay.util.PermissionUtils;
import hello.free.music.offline.trending.music.iplay.util.ShareUtils;
import hello.free.music.offline.trending.music.iplay.util.youtube.YouTubeImportManager;

/**
 * 设置界面 加载设置界面
 *
 */
public class MeFragment extends BaseFragment<MeBaseBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initViews() {
        binding.musicTasteItem.setOnItemClick(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                MusicTasteFragment fragment = new MusicTasteFragment();//音乐爱好者
                // The new presenter is not stored here; MusicTasteFragment.initViews builds its
                // own only while its presenter field is still null, so one handed in through
                // setPresenter is kept.
                new PlayListPresenterImpl(fragment, new PlayListRepositoryImpl(getActivity()));
                ((MainActivity)getActivity()).addFragment(fragment);//跳转界面
            }
        });

        binding.settingsItem.setOnItemClick(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Navigator.navigateToFragment(getActivity(), SettingsFragment.class, null);//设置界面
            }
        });

        binding.aboutItem.setOnItemClick(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Navigator.navigateToFragment(getActivity(), AboutFragment.class, null);//关于我们管理界面
            }
        });

        binding.shareItem.setOnItemClick(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The share address fills the placeholder in the app_share_content string before
                // the text goes to ShareUtils.
                ShareUtils.shareText(getActivity(), getString(R.string.app_share_content, "https://share.example/app"));
            }
        });

        binding.feedbackItem.setOnItemClick(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                EmailUtils.sendEmail(getActivity(), "feedback@mail.example");//反馈我们邮箱
            }
        });

        binding.youtubeImportItem.setOnItemClick(new View.OnClickListener() {//处理播放列表
            @Override
            public void onClick(final View v) {
                // The import does not start directly; the accounts permission request runs first.
                MePermissionHelper.requestAccounts(MeFragment.this);
            }
        });

        binding.equalizerItem.setOnItemClick(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Navigator.navigateToFragment(getActivity(), EqualizerFragment.class, null);
            }
        });
        binding.facebookItem.setOnItemClick(new View.OnClickListener() {  //脸书的跳转连接
            @Override
            public void onClick(View v) {
                Navigator.openFacebookPage(getActivity(), "YOUR_FACEBOOK_PAGE_ID");
            }
        });
        binding.themeItem.setOnItemClick(new View.OnClickListener() { //跳转主题界面
            @Override
            public void onClick(View v) {
                // The theme screen opens through openFragmentInPlayBanner rather than
                // navigateToFragment, which the other rows use.
                Navigator.openFragmentInPlayBanner(getActivity(), ThemeFragment.class, null);
            }
        });

        // Runs on every initViews call, so the manager's import state starts over each time this
        // screen's views are rebuilt.
        YouTubeImportManager.getInstance().reset();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {//处理activity结果
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on together with this fragment, whatever its request code; no
        // filtering happens here.
        YouTubeImportManager.getInstance().onActivityResult(requestCode, resultCode, data, this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {//处理请求权限结果
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission result goes to the helper along with the request code, so it can tell
        // the accounts request apart.
        MePermissionHelper.onAccountPermissionResult(this, requestCode, grantResults);
    }

    public void ensureSignedIn() {
        // The isImporting guard stops a second import while one is running; the flag is set before
        // startImport is called.
        if (!YouTubeImportManager.getInstance().isImporting()) {
            YouTubeImportManager.getInstance().setImporting(true);
            // The signed-in flag is cleared before every new import starts.
            YouTubeImportManager.getInstance().setSignedIn(false);
            YouTubeImportManager.getInstance().startImport(this);
        }
    }

    public void requestAccountPermission() {
        // The callback re-enters MePermissionHelper.requestAccounts, the same path the import row
        // uses.
        PermissionUtils.requestPermissionThen(getActivity(), R.string.permission_dialog_account, new Runnable() {
            @Override
            public void run() {
                MePermissionHelper.requestAccounts(MeFragment.this);
            }
        });
    }

    public void showAccountPermissionHint() {
        PermissionUtils.requestPermission(getActivity(), R.string.permission_dialog_account);
    }
}
