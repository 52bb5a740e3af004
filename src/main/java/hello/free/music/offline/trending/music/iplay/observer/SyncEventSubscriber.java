/*
 * Callback that keeps the base onNext handling and, when a result is a BaseResponse with code 103,
 * also posts a BusinessStub as a sticky event; other results are left alone.
 */
package hello.free.music.offline.trending.music.iplay.observer;

import com.android.business.callback.ListDataCallback;
import com.android.business.a.BusinessStub;
import com.android.business.network.model.BaseResponse;
import com.android.a.a.EventBusManager;

public class SyncEventSubscriber<T> extends ListDataCallback<T> {
    public SyncEventSubscriber() {

    }

    @Override
    public void onNext(T t) {
        super.onNext(t);

        // Results that are not a BaseResponse, including null, skip the check.
        if (t instanceof BaseResponse) {
            BaseResponse resp = (BaseResponse) t;

            if (resp.getCode() == 103) {
                EventBusManager.getInstance().postStickyEvent(new BusinessStub());
            }
        }
    }
}
