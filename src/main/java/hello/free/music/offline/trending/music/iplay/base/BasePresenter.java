/*
 * subscribe and unsubscribe bracket the span in which a presenter works.
 */
package hello.free.music.offline.trending.music.iplay.base;

/**
 * The presenter side of a contract: it starts and stops its work.
 */
public interface BasePresenter {
    void subscribe();

    void unsubscribe();
}
