/*
 * Holds typed references to the settings screen's views, so callers reach each row, switch and
 * value label through a field and need no lookup by id. The class is abstract, so a concrete
 * subclass must supply every view through the protected constructor. The constructor stores each
 * view once in a final field, so the set of views stays fixed for the life of the binding.
 */
package hello.free.music.offline.trending.music.iplay.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Base for fragment_settings: the settings rows, switches and values.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {

    // views
    public final Toolbar toolbar;
    public final LinearLayout settingScan;
    public final LinearLayout settingBackgroundPlay;
    public final LinearLayout settingLikeQuality;
    public final LinearLayout settingClearCache;
    public final LinearLayout settingLanguage;
    /**
     * The three SwitchCompat toggles are neither set nor observed by this class, so whoever owns
     * the binding must give them their initial state and listen to them.
     */
    public final SwitchCompat scLockscreen;
    public final SwitchCompat scWifiPlay;
    public final SwitchCompat scWifiDlOnly;
    /**
     * The download row and its divider are separate fields, so a caller can show or hide the pair
     * together.
     */
    public final LinearLayout wifiDownloadRow;
    public final View wifiDownloadDivider;
    public final TextView playSectionTitle;
    public final TextView tvResolution;
    public final TextView tvCacheSize;

    protected FragmentSettingsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Toolbar toolbar
        , LinearLayout settingScan
        , LinearLayout settingBackgroundPlay
        , LinearLayout settingLikeQuality
        , LinearLayout settingClearCache
        , LinearLayout settingLanguage
        , SwitchCompat scLockscreen
        , SwitchCompat scWifiPlay
        , SwitchCompat scWifiDlOnly
        , LinearLayout wifiDownloadRow
        , View wifiDownloadDivider
        , TextView playSectionTitle
        , TextView tvResolution
        , TextView tvCacheSize
        ) {
        // localFieldCount goes straight to ViewDataBinding, which sizes its table of observed
        // fields from it. The view arguments are only stored and never checked for null.
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.settingScan = settingScan;
        this.settingBackgroundPlay = settingBackgroundPlay;
        this.settingLikeQuality = settingLikeQuality;
        this.settingClearCache = settingClearCache;
        this.settingLanguage = settingLanguage;
        this.scLockscreen = scLockscreen;
        this.scWifiPlay = scWifiPlay;
        this.scWifiDlOnly = scWifiDlOnly;
        this.wifiDownloadRow = wifiDownloadRow;
        this.wifiDownloadDivider = wifiDownloadDivider;
        this.playSectionTitle = playSectionTitle;
        this.tvResolution = tvResolution;
        this.tvCacheSize = tvCacheSize;
    }
}
