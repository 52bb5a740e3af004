/*
 * Contract for a reminder: arm its alarm, show the notification, cancel, and report its id.
 */
package hello.free.music.offline.trending.music.iplay.notification.alarm;

public interface NotificationTask {
    void scheduleAlarm();
    void showNotification();
    void cancel();
    int getNotificationId();
}
