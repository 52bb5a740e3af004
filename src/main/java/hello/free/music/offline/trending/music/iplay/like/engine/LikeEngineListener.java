/*
 * Declares callbacks for an item entering or leaving a download list and for a load that starts,
 * succeeds or fails.
 */
package hello.free.music.offline.trending.music.iplay.like.engine;

import hello.free.music.offline.trending.music.iplay.data.Downloadable;

public interface LikeEngineListener {

    void onItemAdded(Downloadable downloadable);


    void onItemRemoved(Downloadable downloadable);

    void onLoadStart();

    void onLoadSuccess();

    void onLoadError();

}
