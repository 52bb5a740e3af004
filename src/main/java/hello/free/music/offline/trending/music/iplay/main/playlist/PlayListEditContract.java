/*
 * Contract for editing play lists. PlayListEditView extends BasePresenter and so plays the
 * presenter role. PlayListEditPresenter extends BaseView of PlayListEditView and receives the
 * built items, deletions and renames.
 */
package hello.free.music.offline.trending.music.iplay.main.playlist;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import hello.free.music.offline.trending.music.iplay.base.BaseView;
import hello.free.music.offline.trending.music.iplay.base.BasePresenter;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayList;

import java.util.List;

public interface PlayListEditContract {

    interface PlayListEditView extends BasePresenter {

        void showMessage(String message);

        void setEditable(boolean edit);
    }

    interface PlayListEditPresenter extends BaseView<PlayListEditView> {

        /**
         * Items are MultiItemEntity so one list can mix play lists with other row types.
         */
        void showPlayLists(List<MultiItemEntity> items);

        void deletePlayList(PlayList item);

        void renamePlayList(String name);

    }
}
