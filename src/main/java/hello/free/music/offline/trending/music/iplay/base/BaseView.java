/*
 * Generic over the presenter type, so each view receives its own contract's presenter.
 */
package hello.free.music.offline.trending.music.iplay.base;

/**
 * The view side of a contract: it is handed its presenter.
 */
public interface BaseView<V> {
    void setPresenter(V presenter);
}
