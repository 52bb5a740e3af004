package hello.free.music.offline.trending.music.iplay.observer;

import com.android.business.callback.ListDataCallback;
import com.android.a.a.EventBusManager;

/**
 * Callback that posts itself on the event bus when onCompleted is called, so listeners can tell by
 * eventName which change finished.
 */
public class DbChangedSubscriber<T> extends ListDataCallback<T> {
    private String eventName = "DB_CHANGED_EVENT";

    public DbChangedSubscriber() {
    }

    public DbChangedSubscriber(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        // The subscriber itself is the event, so the eventName set before subscribing is what
        // listeners read.
        EventBusManager.getInstance().postEvent(this);
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }
}
