/*
 * Decides whether the download feature is switched on, using server responses, stored referrer
 * data and flags kept in PrefsUtils. checkChannel fetches a version config and stores the channel
 * list, cid and version flags. updateDownloadEnable later reads that stored cid and channel list,
 * queries the server, and applies the local rules for NAT and non-NAT users. The final result goes
 * to "DOWN_ENABLE", and a DisabledState event is posted when requested. Because of this shared
 * state, checkChannel's stored values feed updateDownloadEnable; when they are missing, the
 * defaults are cid 0 and no channel list.
 */
package hello.free.music.offline.trending.music.iplay.util;

import android.content.Context;
import android.text.TextUtils;

import com.android.business.crypto.CryptoHelper;
import com.android.business.stats.StatsAgent;
import com.android.a.a.EventBusManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Iterator;

import org.json.JSONObject;

import hello.free.music.offline.trending.music.iplay.data.ApiResponse;
import hello.free.music.offline.trending.music.iplay.data.IpLibStatus;
import hello.free.music.offline.trending.music.iplay.data.VersionConfig;
import hello.free.music.offline.trending.music.iplay.e.DisabledState;
import hello.free.music.offline.trending.music.iplay.network.ApiClients;
import hello.free.music.offline.trending.music.iplay.observer.SyncEventSubscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ChannelManager {
    /**
     * Created once, on the first getInstance call, under the class lock.
     */
    private static ChannelManager instance;

    private ChannelManager() {
    }

    public static ChannelManager getInstance() {
        if (instance == null) {
            synchronized (ChannelManager.class) {
                if (instance == null) {
                    instance = new ChannelManager();
                }
            }
        }
        return instance;
    }

    public boolean isInLibrary() {
        // Defaults to true until syncLibraryFlag has stored a server answer.
        return PrefsUtils.getBoolean("IS_IN_IPLIB", true);
    }

    /**
     * Runs entirely on the io scheduler and only writes the preference. A status of 1 stores true
     * and any other status stores false; a null status leaves the old value in place.
     */
    public void syncLibraryFlag() {
        ApiClients.getService().getIplibStatus()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new SyncEventSubscriber<IpLibStatus>() {
                    @Override
                    public void onNext(IpLibStatus status) {
                        super.onNext(status);
                        if (status != null) {
                            PrefsUtils.putBoolean("IS_IN_IPLIB", status.getStatus() == 1);
                        }
                    }
                });
    }

    /**
     * Returns true for Facebook-sourced installs or an empty channel list. Otherwise it returns
     * true only when a list entry equals either the stored "CHANNEL" or the pid taken from the
     * stored AppsFlyer referrer JSON.
     */
    private boolean isRealReferrer(Context context, String[] channelList) {
        String channel = PrefsUtils.getString("CHANNEL", "");
        boolean isFbAd = PrefsUtils.getBoolean("AF_IS_FB", false);
        String pidChannel = null;
        try {
            String result = AppPreferences.getAppsFlyerReferrers(context.getApplicationContext());
            JSONObject jsonObject = new JSONObject(result);
            Iterator<String> iterator = jsonObject.keys();
            // Only the first referrer key is read
            if (iterator.hasNext()) {
                // The key is read as a query string; for example, "pid=abc&c=x" gives pidChannel
                // "abc". If several pid items appear, the last one wins, and a key such as
                // "xpid=1" is skipped because the part before "=" must be exactly "pid".
                String key = iterator.next();
                String[] pidChannelArr = key.split("&");
                if (pidChannelArr.length > 0) {
                    for (String item : pidChannelArr) {
                        if (item.contains("pid")) {
                            String[] pidKeyvalue = item.split("=");
                            if (pidKeyvalue.length > 1 && "pid".equals(pidKeyvalue[0])) {
                                pidChannel = pidKeyvalue[1];
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        if ("Facebook Ads".equals(channel) || isFbAd) {
            return true;
        }
        if (channelList == null || channelList.length <= 0) {
            return true;
        } else {
            boolean result = false;
            for (String item : channelList) {
                // Blank entries are skipped, so they can never match the empty default of
                // "CHANNEL".
                if (TextUtils.isEmpty(item)) {
                    continue;
                }
                if (item.equals(pidChannel) || item.equals(channel)) {
                    result = true;
                    break;
                }
            }
            return result;
        }
    }

    /**
     * Emits nothing when the config lists available version 5 and downloads are enabled locally;
     * in that case it only stores the channel list and sets "DOWN_ENABLE" to true. Every other
     * response, including errors coded other than 200 and null data, reaches the map step, which
     * records "VERSION_ENABLE".
     */
    public Observable<Boolean> checkChannel(final Context context) {
        return ApiClients.getCachedService(context).getShieldInfo()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .filter(new Func1<ApiResponse<VersionConfig>, Boolean>() {
                    @Override
                    public Boolean call(ApiResponse<VersionConfig> response) {
                        if (response != null && response.getCode() == 200) {
                            VersionConfig data = response.getData();
                            if (data != null && AppPreferences.isDownloadEnabled()) {
                                if (hasChannelFive(data)) {//是否有5
                                    String[] channelList = data.getMediaSourceList();
                                    PrefsUtils.putString("CHANNEL_LIST", new Gson().toJson(channelList));
                                    PrefsUtils.putBoolean("DOWN_ENABLE", true);
                                    return false;
                                }
                            }
                        }
                        // Returning true passes the response on to map; a failed response
                        // therefore ends with "VERSION_ENABLE" stored as false.
                        return true;
                    }
                })
                .map(new Func1<ApiResponse<VersionConfig>, Boolean>() {
                    @Override
                    public Boolean call(ApiResponse<VersionConfig> response) {
                        boolean isEnableForType5 = false;
                        if (response != null && response.getCode() == 200) {
                            VersionConfig data = response.getData();
                            if (data != null) {
                                // The stored cid is later sent with the downloadable check in
                                // updateDownloadEnable.
                                PrefsUtils.putInt("SHEILD_API_CID", data.getCid());
                                isEnableForType5 = hasTypeFiveEnabled(isEnableForType5, data);
                                String[] channelList = data.getMediaSourceList();
                                PrefsUtils.putString("CHANNEL_LIST", new Gson().toJson(channelList));
                            }
                        }
                        PrefsUtils.putBoolean("VERSION_ENABLE", isEnableForType5);
                        return isEnableForType5;
                    }
                });
    }


    /**
     * The boolean argument is the starting value, and a match can only turn it to true. NAT users
     * are checked against the organic list, others against the non-organic list; for example,
     * non-organic [3, 5] yields true.
     */
    private boolean hasTypeFiveEnabled(boolean isEnableForType5, VersionConfig data) {
        int[] types = PrefsUtils.isUserNat() ? data.getOrganicVersions() : data.getNonOrganicVersions();
        for (int item : types) {
            if (item == 5) {
                isEnableForType5 = true;
            }
        }
        return isEnableForType5;
    }

    private boolean hasChannelFive(VersionConfig data) {
        int[] channels = data.getAvailableVersions();
        for (int item : channels) {
            if (item == 5) {
                return true;
            }
        }
        return false;
    }

    /**
     * The request always sends type 5, 1 or 0 for the NAT flag, and the cid saved by checkChannel
     * (0 if none was saved).
     */
    public void updateDownloadEnable(final Context context, final boolean notify) {
        ApiClients.getPlainService().checkDownloadable(5, PrefsUtils.isUserNat() ? 1 : 0, PrefsUtils.getInt("SHEILD_API_CID", 0))
                .map(new Func1<ApiResponse<Boolean>, Boolean>() {
                    @Override
                    public Boolean call(ApiResponse<Boolean> response) {
                        // A null response counts as "not downloadable".
                        return response != null ? response.getData() : Boolean.FALSE;
                    }
                })
                .map(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean enable) {
                        // For NAT users, a server "true" stays true only if "REAL_PLAYER_PASS" is
                        // set; a server "false" stays false, because the else-if branch below is
                        // reserved for non-NAT users.
                        if (enable && PrefsUtils.isUserNat()) {//有nat
                            if (!PrefsUtils.getBoolean("REAL_PLAYER_PASS", false)) {
                                enable = false;
                            }
                        } else if (!PrefsUtils.isUserNat()) {//没有nat
                            // If no list was ever stored, parsing the empty default yields null,
                            // which isRealReferrer treats as a match.
                            String[] channelList = new GsonBuilder().create().fromJson(PrefsUtils.getString("CHANNEL_LIST", ""), String[].class);
                            boolean isRealReferrer = isRealReferrer(context, channelList);
                            PrefsUtils.putBoolean("IS_REAL_REFERRER", isRealReferrer);
                            if (!isRealReferrer) {
                                enable = false;
                            }
                            // The "P_Direct" event is sent at most once per install, because the
                            // preference flag is set first.
                            if (enable && !PrefsUtils.getBoolean("NO_NAT_LIKE_OPEN_TRACK", false)) {
                                PrefsUtils.putBoolean("NO_NAT_LIKE_OPEN_TRACK", true);
                                StatsAgent.onEvent(AppContextHolder.getAppContext(), "P_Direct");
                            }
                            // "REAL_PLAYER_PASS" overrides every earlier refusal for non-NAT
                            // users.
                            if (!enable && PrefsUtils.getBoolean("REAL_PLAYER_PASS", false)) {
                                enable = true;
                            }
                        }
                        return enable;
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SyncEventSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                        super.onNext(result);
                        // The result is stored on the main thread, and the event is posted
                        // whenever notify is set, whether the result is true or false.
                        PrefsUtils.putBoolean("DOWN_ENABLE", result);
                        if (notify) {
                            EventBusManager.getInstance().postEvent(new DisabledState());
                        }
                    }
                });
    }

}
