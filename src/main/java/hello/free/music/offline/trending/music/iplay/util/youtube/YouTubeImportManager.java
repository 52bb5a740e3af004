/*
 * Drives the import of the user's YouTube playlists into the app's playlist store. startImport
 * checks service availability, starts account picking when not signed in, or fetches playlists on
 * an IO thread and handles them on the main thread, where the result is either a list or an
 * exception item. A non-empty list opens a confirmation dialog; the checked playlists are saved
 * through the importer and the first is opened. onActivityResult resumes the flow after account
 * choice or recovery by calling startImport again. This class only ever clears the importing flag,
 * never sets it to true.
 */
package hello.free.music.offline.trending.music.iplay.util.youtube;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.android.a.a.EventBusManager;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.services.youtube.YouTube;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.application.HelloFreeMusicApplication;
import hello.free.music.offline.trending.music.iplay.dao.DataManager;
import hello.free.music.offline.trending.music.iplay.dao.entity.OnlinePlayList;
import hello.free.music.offline.trending.music.iplay.e.ConfigPlaceholder;
import hello.free.music.offline.trending.music.iplay.network.ApiClients;
import hello.free.music.offline.trending.music.iplay.observer.DbChangedSubscriber;
import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;
import hello.free.music.offline.trending.music.iplay.util.DialogUtils;
import hello.free.music.offline.trending.music.iplay.util.GoogleAccountUtils;
import hello.free.music.offline.trending.music.iplay.util.Navigator;
import hello.free.music.offline.trending.music.iplay.util.PrefsUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class YouTubeImportManager {

    /**
     * OAuth scopes for the credential: read-only and full YouTube access.
     */
    private static final String[] SCOPES = {"https://www.googleapis.com/auth/youtube.readonly", "https://www.googleapis.com/auth/youtube"};
    /**
     * Application context, used to build the service and show toasts without holding an Activity.
     */
    private Context context;
    private static YouTubeImportManager instance;

    /**
     * Client built with the credential, so its requests run as the account chosen in
     * onActivityResult.
     */
    private YouTube youTube;
    /**
     * The importer builds its own client, but fetchPlaylists is always handed this one.
     */
    private YouTubePlaylistImporter importer;
    private GoogleAccountCredential credential;
    private boolean importing;
    /**
     * In memory only: set true once an account name comes back, cleared by reset.
     */
    private boolean signedIn;


    private YouTubeImportManager() {
        this.context = AppContextHolder.getAppContext();
        initService();
    }

    /**
     * Lazily creates the single instance; the first call also builds the YouTube service in the
     * constructor.
     */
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
        // Exponential backoff governs how the credential retries while fetching tokens.
        credential = GoogleAccountCredential.usingOAuth2(context.getApplicationContext(), Arrays.asList(SCOPES)).setBackOff(new ExponentialBackOff());
        HttpTransport transport = AndroidHttp.newCompatibleTransport();
        GsonFactory factory = GsonFactory.getDefaultInstance();
        // The default root URL is passed through ApiClients.resolveUrl before the client is built.
        youTube = new YouTube.Builder(transport, factory, credential).setApplicationName(context.getResources().getString(R.string.app_name))
                .setRootUrl(ApiClients.resolveUrl(YouTube.DEFAULT_ROOT_URL)).build();

        importer = new YouTubePlaylistImporter();
    }

    /**
     * Clearing signedIn sends the next startImport back to account picking.
     */
    public void reset() {
        setImporting(false);
        setSignedIn(false);
    }

    /**
     * initiate import
     */
    public void startImport(final Fragment fragment) {
        // A null or detached fragment returns without touching any flag.
        if (fragment == null || fragment.isDetached()) {
            return;
        }
        if (!GoogleAccountUtils.isServiceAvailable(fragment)) {
            GoogleAccountUtils.showServiceUnavailable(fragment.getActivity());
            setImporting(false);
        } else if (!signedIn) {
            pickAccount(fragment);
        } else {
            // fetchPlaylists sends exactly one item and then completes, so onCompleted has nothing
            // to do; the flag changes happen in onNext.
            importer.fetchPlaylists(youTube).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    YouTubeImportManager.this.setImporting(false);
                    Toast.makeText(HelloFreeMusicApplication.getInstance(), HelloFreeMusicApplication.getInstance().getText(R.string.dialog_youtube_import_failed), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNext(Object o) {
                    // UserRecoverableAuthIOException has to be checked before the general Exception case, since otherwise the
                    // auth branch would never be reached.
                    if (o instanceof UserRecoverableAuthIOException) {
                        // The importing flag is left as is here; recovery resumes through
                        // onActivityResult.
                        GoogleAccountUtils.handleAuthException(fragment, (UserRecoverableAuthIOException) o);
                    } else if (o instanceof Exception) {
                        YouTubeImportManager.this.setImporting(false);
                        Toast.makeText(HelloFreeMusicApplication.getInstance(), HelloFreeMusicApplication.getInstance().getText(R.string.dialog_youtube_import_failed), Toast.LENGTH_SHORT).show();
                        // Other exception occurred
                    } else if (o instanceof ArrayList) {
                        final List<OnlinePlayList> playlists = (List<OnlinePlayList>) o;
                        if (playlists.isEmpty()) {
                            YouTubeImportManager.this.setImporting(false);
                            Toast.makeText(context, R.string.dialog_youtube_import_empty, Toast.LENGTH_LONG).show();
                            return;
                        }
                        // getActivity may be null if the fragment detached during the fetch;
                        // showConfirmDialog returns on null.
                        YouTubeImportManager.this.showConfirmDialog(fragment.getActivity(), playlists);
                    }
                }
            });
        }
    }

    /**
     * On a null or finishing activity nothing is shown and the importing flag stays unchanged.
     */
    private void showConfirmDialog(Activity activity, final List<OnlinePlayList> playlists) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // The first listener saves the checked playlists, the second only clears the importing
        // flag.
        DialogUtils.showYouTubeImportDialog(activity, playlists, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YouTubeImportManager.this.saveImported(activity, YouTubeImportManager.this.selectChecked(playlists));
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YouTubeImportManager.this.setImporting(false);
            }
        });

    }

    /**
     * Keeps the order of the input, taking checked entries and dropping any flagged isAll.
     */
    private List<OnlinePlayList> selectChecked(List<OnlinePlayList> playlists) {
        List<OnlinePlayList> checkedPlaylist = new ArrayList<>();
        for (OnlinePlayList playList : playlists) {
            if (playList.checked && !playList.isAll) {
                checkedPlaylist.add(playList);
            }
        }
        return checkedPlaylist;
    }

    /**
     * An empty selection returns without saving and without clearing the importing flag.
     */
    private void saveImported(final Activity activity, final List<OnlinePlayList> playlists) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (playlists.isEmpty()) {
            return;
        }
        // Written before the save starts, so it stays true even if the save then fails.
        PrefsUtils.putBoolean("PREFS_KEY_YOUTUBE_IMPORT_SUCCESS", true);
        importer.savePlaylists(playlists).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DbChangedSubscriber<List<OnlinePlayList>>() {

            @Override
            public void onNext(List<OnlinePlayList> onlinePlayLists) {
                super.onNext(onlinePlayLists);
                // The emitted lists already carry their database ids from savePlaylists.
                DataManager.getInstance().addOnlinePlayLists(onlinePlayLists);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // The get(0) cannot fail: the empty case returned earlier.
                openPlaylist(activity, playlists.get(0));
                Toast.makeText(context, R.string.dialog_youtube_import_success, Toast.LENGTH_LONG).show();
                setImporting(false);
                // Posts a ConfigPlaceholder event once the import has finished.
                EventBusManager.getInstance().postEvent(new ConfigPlaceholder());
            }

            @Override
            public void onError(Throwable e) {
                YouTubeImportManager.this.setImporting(false);
                Toast.makeText(HelloFreeMusicApplication.getInstance(), HelloFreeMusicApplication.getInstance().getText(R.string.dialog_youtube_import_failed), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Skipped silently when the activity is gone or finishing.
     */
    private void openPlaylist(Activity activity, OnlinePlayList onlinePlayList) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Navigator.openPlayList(activity, onlinePlayList);
        Toast.makeText(context, R.string.dialog_youtube_import_success, Toast.LENGTH_LONG).show();
    }

    /**
     * Request 1000 carries the chosen account name; 1001 and 1002 restart the import on success
     * and clear the importing flag otherwise. Other codes are ignored.
     */
    public void onActivityResult(final int requestCode, int resultCode, Intent data, Fragment fragment) {
        switch (requestCode) {
            case 1000:
                // Result of choosing an account
                if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
                    String name = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                    // An OK result without a name leaves both flags untouched.
                    if (name != null) {
                        credential.setSelectedAccountName(name);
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

    /**
     * Reads the flag that callers set and that the import flow clears when it ends.
     */
    public boolean isImporting() {
        return importing;
    }

    /**
     * Choose account
     */
    private void pickAccount(Fragment fragment) {
        // Hands the credential to GoogleAccountUtils, which starts account choice from the
        // fragment.
        GoogleAccountUtils.chooseAccount(fragment, credential);
    }


}
