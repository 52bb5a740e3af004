/*
 * Keeps two flags in a singleton that is created on first use, and uses them to gate a
 * SearchPlaceholder event on the event bus. The event is posted only while ready is true and
 * posted is false.
 */
package hello.free.music.offline.trending.music.iplay.search;

import com.android.a.a.EventBusManager;

import hello.free.music.offline.trending.music.iplay.search.model.SearchPlaceholder;

public class SearchController {
    private static SearchController instance;

    private boolean posted;

    public static SearchController getInstance() {
        if (instance == null) {
            synchronized (SearchController.class) {
                if (instance == null) {
                    instance = new SearchController();
                }
            }
        }
        return instance;
    }

    private boolean ready;

    private SearchController() {

    }

    /**
     * This method does not set posted. A caller must call setPosted(true) after posting; until
     * then, each call made while ready posts the event again.
     */
    public void postIfReady() {
        if (!ready) {
            return;
        } else if (!posted) {
            EventBusManager.getInstance().postEvent(new SearchPlaceholder());
        }
    }

    public void setPosted(boolean posted) {
        this.posted = posted;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }
}
