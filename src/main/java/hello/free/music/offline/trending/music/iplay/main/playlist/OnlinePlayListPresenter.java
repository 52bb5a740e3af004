/*
 * Playlist presenter for online lists that adds favorite toggling on top of BasePlayListPresenter,
 * handing each toggle to a single FavoritePlayListManager created on first use.
 */
package hello.free.music.offline.trending.music.iplay.main.playlist;

import hello.free.music.offline.trending.music.iplay.data.IOnlinePlayList;
import hello.free.music.offline.trending.music.iplay.playlist.FavoriteAction;
import hello.free.music.offline.trending.music.iplay.playlist.FavoritePlayListManager;

public class OnlinePlayListPresenter extends BasePlayListPresenter<IOnlinePlayList> implements FavoriteAction {
    private FavoriteAction playListAdder;

    public OnlinePlayListPresenter(IOnlinePlayList layoutNumChangedListener) {
        // The argument goes straight to the BasePlayListPresenter constructor.
        super(layoutNumChangedListener);
    }

    @Override
    public void toggleFavorite(IOnlinePlayList onlinePlayList) {
        getPlayListAdder().toggleFavorite(onlinePlayList);
    }

    private FavoriteAction getPlayListAdder() {
        if (playListAdder == null) {
            playListAdder = new FavoritePlayListManager();
        }
        return playListAdder;
    }
}
