/*
 * Play-list presenter for local play lists. It fixes the base presenter's type parameter to
 * ILocalPlayList and adds no behaviour of its own.
 */
package hello.free.music.offline.trending.music.iplay.main.playlist;

import hello.free.music.offline.trending.music.iplay.data.ILocalPlayList;

public class LocalPlayListPresenter extends BasePlayListPresenter<ILocalPlayList> {

    public LocalPlayListPresenter(ILocalPlayList localPlayList) {
        super(localPlayList);
    }
}
