/*
 * Pairs a history view with a presenter that saves, removes, lists and clears saved search
 * keywords. BaseView is parameterized with that presenter type.
 */
package hello.free.music.offline.trending.music.iplay.search.contract;

import hello.free.music.offline.trending.music.iplay.base.BaseView;
import hello.free.music.offline.trending.music.iplay.base.BasePresenter;

import java.util.List;

public interface SearchHistoryContract {
    interface HistoryView  extends BaseView<HistoryCallback> {

    }

    interface HistoryCallback extends BasePresenter {
          void saveKeyword(String value);

          void removeKeyword(String word);

          List<String> getHistory();

          void clearHistory();
    }
}
