/*
 * Collects the app's dialogs. Static methods build AppCompat dialogs on an activity, after
 * checking that it is still alive. Instance methods, reached through the shared instance, show
 * dialogs from a service or context. The listeners callers pass run once the dialog closes. The
 * permission and import dialogs cannot be dismissed with back or an outside tap. The pause tip and
 * the float-window offer each check a PrefsUtils flag first.
 */
package hello.free.music.offline.trending.music.iplay.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.binding.PermissionDialogBinding;
import hello.free.music.offline.trending.music.iplay.binding.YoutubeImportDialogBinding;
import hello.free.music.offline.trending.music.iplay.dao.entity.OnlinePlayList;
import hello.free.music.offline.trending.music.iplay.main.adapter.DialogYoutubeImportAdapter;
import hello.free.music.offline.trending.music.iplay.service.PlayService;
import hello.free.music.offline.trending.music.iplay.settings.dialog.FloatSwitchDialog;
import hello.free.music.offline.trending.music.iplay.settings.dialog.YoutubeTipsDialog;

import java.util.List;

/**
 * The app's confirmation dialogs. The static ones need a live activity; the instance ones are shown
 * from the player service as overlay windows.
 */
public class DialogUtils {

    /**
     * Confirm callback; the permission dialog always passes a null tag.
     */
    public interface DialogCallback {
        void onConfirm(Object tag);
    }

    /**
     * Eagerly created single instance; it holds no fields, so it can be shared freely.
     */
    private static final DialogUtils instance = new DialogUtils();

    public static DialogUtils getInstance() {
        return instance;
    }

    public static boolean isActivityValid(Activity activity) {
        // Every static dialog checks this first and does nothing for a null or finishing activity.
        return activity != null && !activity.isFinishing();
    }

    /**
     * Shows the no-network toast when offline and reports whether a network is there.
     */
    public static boolean checkNetwork(Activity activity) {
        boolean connected = NetworkUtils.isNetworkAvailable(activity);
        if (!connected) {
            Toast.makeText(activity, R.string.common_no_network, Toast.LENGTH_SHORT).show();
        }
        return connected;
    }

    public static void showPermissionDialog(Activity activity, final View.OnClickListener cancel,
                                            final DialogCallback confirm, int messageRes) {
        if (!isActivityValid(activity)) {
            return;
        }
        // Inflated with a null parent because the dialog supplies its own container.
        PermissionDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_permission, null, false);
        binding.contentText.setText(messageRes);
        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(binding.getRoot()).setCancelable(false).show();
        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button dismisses the dialog before calling back, so the callback runs with
                // the dialog already closed.
                dialog.dismiss();
                cancel.onClick(v);
            }
        });
        binding.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                confirm.onConfirm(null);
            }
        });
    }

    public static void showClearCacheDialog(Activity activity, final View.OnClickListener confirm) {
        if (!isActivityValid(activity)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.core_clear_cache_content)
                .setNegativeButton(R.string.common_cancel, null)
                .setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener gets a null View because the click comes from a dialog
                        // button, not from a view.
                        confirm.onClick(null);
                    }
                })
                .show();
    }

    /**
     * Lists the found playlists with check boxes (all checked) under an "all" row, which it adds to
     * the list, and hands the choice back through each playlist's checked flag.
     */
    public static void showYouTubeImportDialog(Activity activity, final List<OnlinePlayList> playLists,
                                               final View.OnClickListener confirm, final View.OnClickListener cancel) {
        if (!isActivityValid(activity)) {
            return;
        }
        final OnlinePlayList all = new OnlinePlayList();
        all.isAll = true;
        all.setPlayListName(activity.getString(R.string.core_youtube_import_all));
        // The "all" row goes in at index 0 of the caller's own list, so afterwards the list holds
        // one extra entry flagged isAll, which must be skipped when reading the checked flags.
        playLists.add(0, all);
        final DialogYoutubeImportAdapter adapter = new DialogYoutubeImportAdapter(R.layout.dialog_youtube_import_item, playLists);
        // Starts with checkAll, so the dialog opens with every row selected.
        adapter.checkAll();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                OnlinePlayList item = adapter.getItem(position);
                // Tapping the all row toggles every row: if it is checked, all rows are cleared;
                // if not, all are set. Tapping a playlist flips only that row, and the all row is
                // then recomputed from isAllChecked, so unchecking one playlist also clears the
                // all mark.
                if (item.isAll && item.checked) {
                    adapter.uncheckAll();
                } else if (item.isAll) {
                    adapter.checkAll();
                } else {
                    item.checked = !item.checked;
                    all.checked = adapter.isAllChecked();
                }
                // The whole list is redrawn because one tap can change every check box.
                adapter.notifyDataSetChanged();
            }
        });
        YoutubeImportDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_youtube_import_layout, null, false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.setAdapter(adapter);
        final AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(R.string.core_youtube_import_title)
                .setView(binding.getRoot()).setCancelable(false).show();
        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                cancel.onClick(v);
            }
        });
        binding.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing checked, the OK tap is ignored and the dialog stays open.
                if (adapter.hasChecked()) {
                    dialog.dismiss();
                    confirm.onClick(v);
                }
            }
        });
    }

    /**
     * Asks whether to download over mobile data while the Wi-Fi-only setting is on.
     */
    public static void showMobileDataDialog(Activity activity, DialogInterface.OnClickListener confirm) {
        if (!isActivityValid(activity)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.download_only_wifi_off_tips)
                .setNegativeButton(R.string.common_cancel, null)
                .setPositiveButton(R.string.common_ok, confirm)
                .show();
    }

    /**
     * Same question as showMobileDataDialog; without showDialog (or without a live activity) only
     * the hint is shown and nothing is confirmed.
     */
    public static void showWifiConfirmDialog(Activity activity, DialogInterface.OnClickListener confirm, boolean showDialog) {
        if (showDialog && isActivityValid(activity)) {
            showMobileDataDialog(activity, confirm);
        } else {
            // The toast uses the application context, so it still shows when the activity is null
            // or finishing; AppContextHolder.init must have run.
            Toast.makeText(AppContextHolder.getAppContext(), R.string.download_only_wifi_off_tips, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The tip shown when a YouTube song pauses in the background, unless the user turned it off.
     */
    public void showDialog(PlayService service) {
        // The flag defaults to true, so the tip shows until something stores false under this key;
        // the float-window offer below works the same way.
        if (PrefsUtils.getBoolean("NEED_SHOW_YOUTUBE_PAUSE_TIPS", true)) {
            new YoutubeTipsDialog(service).show();
        }
    }

    /**
     * Offers to turn on the float window, unless the user turned the offer off.
     */
    public void showDialog(Context context) {
        if (PrefsUtils.getBoolean("NEED_SHOW_FLOAT_SWITCH_DIALOG", true)) {
            new FloatSwitchDialog(context).show();
        }
    }

    /**
     * Asks whether to keep playing over mobile data; confirming turns the Wi-Fi-only setting off.
     */
    public void showNetworkDialog(Context context) {
        android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(context)
                .setMessage(R.string.core_play_mobile_data_content)
                .setNegativeButton(R.string.common_cancel, null)
                .setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming writes false under "VIDEO_WIFI_ONLY", the key isVideoWifiOnly
                        // reads; cancelling changes nothing.
                        PrefsUtils.putBoolean("VIDEO_WIFI_ONLY", false);
                    }
                })
                .create();
        // The window type is set before show, so the dialog can appear from a service that has no
        // activity window.
        dialog.getWindow().setType(WindowTypeUtils.getWindowType());
        dialog.show();
    }
}
