/*
 * Job that, when run with id 1, reschedules itself and starts PlayService if it is not already
 * running, so the check repeats about every 25 to 30 minutes.
 */
package hello.free.music.offline.trending.music.iplay.service;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;
import hello.free.music.offline.trending.music.iplay.util.ServiceUtils;

import java.util.concurrent.TimeUnit;

public class AlarmJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        // Only id 1 does work; any other id finishes at once.
        if (jobParameters.getJobId() == 1) {
            scheduleAlarm();
            if (!ServiceUtils.isServiceRunning(this, PlayService.class)) {
                PlayService.startPlayService(this, "");
            }
        }
        // The work is done here, so the job is finished.
        return false;
    }

    private void scheduleAlarm() {
        JobScheduler jobScheduler = (JobScheduler) getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Scheduling id 1 again replaces any pending job with that id, so only one check stays
        // queued.
        JobInfo.Builder builder = new JobInfo.Builder(1,
                new ComponentName(AppContextHolder.getAppContext(), AlarmJobService.class));
        // 1500 * 1000 ms is 25 minutes, and the deadline below, 1800 * 1000 ms, is 30 minutes.
        // toMillis on a millisecond unit leaves both values unchanged.
        builder.setMinimumLatency(TimeUnit.MILLISECONDS.toMillis(1500 * 1000));
        builder.setOverrideDeadline(TimeUnit.MILLISECONDS.toMillis(1800 * 1000));
        // The network requirement is added only on Nougat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_NOT_ROAMING);
        }
        if (jobScheduler != null) {
            jobScheduler.schedule(builder.build());
        }
    }


    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Returning false means the system does not reschedule a job that was stopped early.
        return false;
    }
}
