/*
 * Asks the system about this app's process, its services, the screen and keyguard, and the layout
 * direction, and also launches a gallery picker and a signing-certificate lookup. The process and
 * service checks share two private lookups over ActivityManager's lists: myProcess matches this
 * process id and runningService matches a class name. Every method is static and keeps no state.
 */
package hello.free.music.offline.trending.music.iplay.util;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.os.Process;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.android.business.security.SignatureUtils;

import java.util.List;
import java.util.Locale;

/**
 * Process, service and device state.
 */
public class ServiceUtils {

    public static String getProcessName(Context context) {
        ActivityManager.RunningAppProcessInfo info = myProcess(context);
        // Null when this process is not found in the running list.
        return info == null ? null : info.processName;
    }

    public static boolean isServiceRunning(Context context, Class<? extends Service> serviceClass) {
        // Matching is by the class's full name.
        return runningService(context, serviceClass) != null;
    }

    /**
     * Whether any client is bound to the running service.
     */
    public static boolean isServiceBound(Service service) {
        ActivityManager.RunningServiceInfo info = runningService(service, service.getClass());
        // clientCount is the number of clients connected to the service, so a service that was
        // only started gives false.
        return info != null && info.clientCount > 0;
    }

    public static boolean isAppInForeground(Context context) {
        ActivityManager.RunningAppProcessInfo info = myProcess(context);
        // Only IMPORTANCE_FOREGROUND counts; a visible process at a lower importance, or one
        // missing from the list, gives false.
        return info != null && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    @SuppressWarnings("deprecation")
    public static boolean isScreenLocked(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // True when the screen is not interactive. isInteractive is used from KITKAT_WATCH on and
        // isScreenOn before it, and a missing PowerManager gives false.
        return pm != null && !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH ? pm.isInteractive() : pm.isScreenOn());
    }

    public static boolean isKeyguardLocked(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // Unlike isScreenLocked, this asks the keyguard rather than the screen state. A missing
        // KeyguardManager gives false.
        return km != null && km.isKeyguardLocked();
    }

    public static boolean isRtl() {
        // Layout direction from a locale exists only from JELLY_BEAN_MR1, so older versions always
        // report left to right.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Opens the gallery picker; the result comes back to the fragment with request code 1003.
     */
    public static void openPhotoAlbum(Fragment fragment) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        fragment.startActivityForResult(intent, 1003);
    }

    /**
     * SHA-1 of the package's signing certificate in upper-case hex, or "" when there is none.
     */
    public static String getSignature(String packageName, Context context) {
        return SignatureUtils.getSha1(context, packageName, "");
    }

    private static ActivityManager activityManager(Context context) {
        return (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    private static ActivityManager.RunningAppProcessInfo myProcess(Context context) {
        // A null list is treated like not finding this process.
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager(context).getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == Process.myPid()) {
                    return info;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("deprecation")
    private static ActivityManager.RunningServiceInfo runningService(Context context, Class<? extends Service> serviceClass) {
        // Integer.MAX_VALUE asks for every running service instead of a capped number.
        for (ActivityManager.RunningServiceInfo info : activityManager(context).getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(info.service.getClassName())) {
                return info;
            }
        }
        return null;
    }
}
