package hello.free.music.offline.trending.music.iplay.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import hello.free.music.offline.trending.music.iplay.types.FloatMode;
import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;
import hello.free.music.offline.trending.music.iplay.play.PlayerPopupManager;
import hello.free.music.offline.trending.music.iplay.service.PlayService;
import hello.free.music.offline.trending.music.iplay.splash.SplashActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    private final List<Activity> activities = new ArrayList<>();
    private final List<String> activityClassNames = new ArrayList<>();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(0, activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        activityClassNames.add(0, activity.getComponentName().getClassName());
        if (activityClassNames.size() > 0 && !TextUtils.equals(SplashActivity.class.getName(), activity.getClass().getName())) {
            PlayerPopupManager.getInstance().setState(FloatMode.NONE);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        activityClassNames.remove(activity.getComponentName().getClassName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activityClassNames.size() <= 0) {
            PlayService.startPlayService(AppContextHolder.getAppContext(), "hello.free.music.offline.trending.music.iplay.ACTION_START_EXIT_NOTIFY");
            PlayerPopupManager.getInstance().setState(FloatMode.FLOAT);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    public int getActivityCount() {
        return activities.size();
    }

    public Activity getResumedActivity() {
        if (activityClassNames.size() <= 0) {
            return null;
        }
        String clsName = activityClassNames.get(0);
        if (TextUtils.isEmpty(clsName)) {
            return null;
        }
        if (activities.size() > 0) {
            for (Activity activity : activities) {
                if (TextUtils.equals(activity.getClass().getName(), clsName)) {
                    return activity;
                }
            }
        }
        return null;
    }

    public Activity getTopActivity() {
        if (activities.size() <= 0) {
            return null;
        }
        return activities.get(0);
    }
}
