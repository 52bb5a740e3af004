package hello.free.music.offline.trending.music.iplay.util.youtube;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.android.a.a.EventBusManager;
import com.google.api.a.b.b.a.b.a.d_2;
import com.google.api.a.c.v;
import com.google.api.a.f.m;
import com.google.api.services.youtube.YouTube;

import h.l;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.application.HelloFreeMusicApplication;
import hello.free.music.offline.trending.music.iplay.dao.DataManager;
import hello.free.music.offline.trending.music.iplay.dao.entity.OnlinePlayList;
import hello.free.music.offline.trending.music.iplay.e.ConfigPlaceholder;
import hello.free.music.offline.trending.music.iplay.observer.DbChangedSubscriber;
import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;
import hello.free.music.offline.trending.music.iplay.util.DialogUtils;
import hello.free.music.offline.trending.music.iplay.util.GoogleAccountUtils;
import hello.free.music.offline.trending.music.iplay.util.Navigator;
import hello.free.music.offline.trending.music.iplay.util.PrefsUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Singleton that runs the import flow: account selection, fetch, confirmation dialog, save, and
 * opening the first saved playlist.
 */
public class YouTubeImportManager {

    /**
     * OAuth scopes the credential requests; changing them changes what the user must grant.
     */
    private static final String[] SCOPES = {"https://www.googleapis.com/auth/youtube.readonly", "https://www.googleapis.com/auth/youtube"};
    private Context context;
    private static YouTubeImportManager instance;

    private YouTube youTube;
    private YouTubePlaylistImporter importer;
    private com.google.api.a.b.b.a.b.a.a_2 credential;
    private boolean importing;
    private boolean signedIn;


    private YouTubeImportManager() {
        this.context = AppContextHolder.getAppContext();
        initService();
    }

    public static YouTubeImportManager getInstance() {
        if (instance == null) {
            synchronized (YouTubeImportManager.class) {
                if (instance == null) {
                    instance = new YouTubeImportManager();
                }
            }
        }
        return instance;
    }

    private void initService() {
        // The credential is bound to the application context, so it does not hold on to a screen.
        credential = com.google.api.a.b.b.a.b.a.a_2.a(context.getApplicationContext(), Arrays.asList(SCOPES)).a(new m());
        v transport = com.google.api.a.a.a.a.a_2.a();
        com.google.api.a.d.a.a_2 factory = com.google.api.a.d.a.a_2.a();
        youTube = new YouTube.Builder(transport, factory, credential).setApplicationName(context.getResources().getString(R.string.app_name)).build();

        importer = new YouTubePlaylistImporter();
    }

    public void reset() {
        setImporting(false);
        setSignedIn(false);
    }

    /**
     * initiate import
     */
    public void startImport(final Fragment fragment) {
        if (fragment == null || fragment.isDetached()) {
            return;
        }
        // Without the required service the import stops; with no account chosen yet, account
        // selection runs first and its result re-enters through onActivityResult().
        if (!GoogleAccountUtils.isServiceAvailable(fragment)) {
            GoogleAccountUtils.showServiceUnavailable(fragment.getActivity());
            setImporting(false);
        } else if (!signedIn) {
            pickAccount(fragment);
        } else {
            // Fetches off the main thread and delivers results on the main thread, because the
            // handlers show toasts and dialogs.
            importer.fetchPlaylists(youTube).b(h.h.a_2.c()).a(h.a.b.a_2.a()).b(new l<Object>() {
                @Override
                public void M_() {

                }

                @Override
                public void a(Throwable e) {
                    YouTubeImportManager.this.setImporting(false);
                    Toast.makeText(HelloFreeMusicApplication.e(), HelloFreeMusicApplication.e().getText(R.string.dialog_youtube_import_failed), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void a(Object o) {
                    // d_2 has to be checked before the general Exception case, since otherwise the
                    // auth branch would never be reached.
                    if (o instanceof d_2) {
                        // The importing flag stays set, so the flow can continue through
                        // onActivityResult().
                        GoogleAccountUtils.handleAuthException(fragment, (d_2) o);
                    } else if (o instanceof Exception) {
                        YouTubeImportManager.this.setImporting(false);
                        Toast.makeText(HelloFreeMusicApplication.e(), HelloFreeMusicApplication.e().getText(R.string.dialog_youtube_import_failed), Toast.LENGTH_SHORT).show();
                        // Other exception occurred
                    } else if (o instanceof ArrayList) {
                        final List<OnlinePlayList> playlists = (List<OnlinePlayList>) o;
                        if (playlists.isEmpty()) {
                            YouTubeImportManager.this.setImporting(false);
                            Toast.makeText(context, R.string.dialog_youtube_import_empty, Toast.LENGTH_LONG).show();
                            return;
                        }
                        YouTubeImportManager.this.showConfirmDialog(fragment.getActivity(), playlists);
                    }
                }
            });
        }
    }

    private void showConfirmDialog(Activity activity, final List<OnlinePlayList> playlists) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        DialogUtils.showYouTubeImportDialog(activity, playlists, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the checked entries are saved; entries with isAll set are left out.
                YouTubeImportManager.this.saveImported(activity, YouTubeImportManager.this.selectChecked(playlists));
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YouTubeImportManager.this.setImporting(false);
            }
        });

    }

    private List<OnlinePlayList> selectChecked(List<OnlinePlayList> playlists) {
        List<OnlinePlayList> checkedPlaylist = new ArrayList<>();
        for (OnlinePlayList playList : playlists) {
            // Entries with isAll set are excluded even when they are checked.
            if (playList.checked && !playList.isAll) {
                checkedPlaylist.add(playList);
            }
        }
        return checkedPlaylist;
    }

    private void saveImported(final Activity activity, final List<OnlinePlayList> playlists) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // When nothing is selected this returns without clearing the importing flag.
        if (playlists.isEmpty()) {
            return;
        }
        // The success flag is stored before the save has run.
        PrefsUtils.putBoolean2("PREFS_KEY_YOUTUBE_IMPORT_SUCCESS", true);
        importer.savePlaylists(playlists).b(h.h.a_2.c()).a(h.a.b.a_2.a()).a(new DbChangedSubscriber<List<OnlinePlayList>>() {

            @Override
            public void a(List<OnlinePlayList> onlinePlayLists) {
                super.a(onlinePlayLists);
                // Runs for each emitted list, before completion.
                DataManager.getInstance().updateOnlinePlayLists(onlinePlayLists);
            }

            @Override
            public void M_() {
                super.M_();
                // saveImported() returns early on an empty list, so index 0 always exists here.
                openPlaylist(activity, playlists.get(0));
                Toast.makeText(context, R.string.dialog_youtube_import_success, Toast.LENGTH_LONG).show();
                setImporting(false);
                EventBusManager.getInstance().postEvent(new ConfigPlaceholder());
            }

            @Override
            public void a(Throwable e) {
                YouTubeImportManager.this.setImporting(false);
                Toast.makeText(HelloFreeMusicApplication.e(), HelloFreeMusicApplication.e().getText(R.string.dialog_youtube_import_failed), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void openPlaylist(Activity activity, OnlinePlayList onlinePlayList) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Navigator.openPlayList(activity, onlinePlayList);
        Toast.makeText(context, R.string.dialog_youtube_import_success, Toast.LENGTH_LONG).show();
    }

    public void onActivityResult(final int requestCode, int resultCode, Intent data, Fragment fragment) {
        switch (requestCode) {
            // Request codes 1000 to 1002 must match the codes used when the corresponding
            // activities are started.
            case 1000:
                // Result of choosing an account
                if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
                    String name = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                    if (name != null) {
                        // The chosen account is set on the credential before import resumes; if no
                        // name is returned, the importing flag is left as it is.
                        credential.a(name);
                        setSignedIn(true);
                        startImport(fragment);
                    }
                } else {
                    setImporting(false);
                }
                break;
            case 1001:
                if (resultCode == Activity.RESULT_OK) {
                    startImport(fragment);
                } else {
                    setImporting(false);
                }
                break;
            case 1002:
                if (resultCode != Activity.RESULT_OK) {
                    setImporting(false);
                } else {
                    startImport(fragment);
                }
                break;
        }
    }

    public void setSignedIn(boolean signedIn) {
        this.signedIn = signedIn;
    }

    public void setImporting(boolean importing) {
        this.importing = importing;
    }

    public boolean isImporting() {
        return importing;
    }

    /**
     * Choose account
     */
    private void pickAccount(Fragment fragment) {
        // The result is delivered back through onActivityResult() with request code 1000.
        GoogleAccountUtils.chooseAccount(fragment, credential);
    }


}
