/*
 * MVP contract for the theme screen: ThemeFragment implements ThemeView and ThemePresenterImpl
 * implements ThemePresenter. The presenter loads the theme list and walks a picked image through
 * cropping and blurring into a custom theme. The view shows the list, an added theme or a text
 * message.
 */
package hello.free.music.offline.trending.music.iplay.theme.presenter;

import android.net.Uri;
import android.os.Bundle;

import hello.free.music.offline.trending.music.iplay.base.BaseFragment;
import hello.free.music.offline.trending.music.iplay.base.BaseView;
import hello.free.music.offline.trending.music.iplay.base.BasePresenter;
import hello.free.music.offline.trending.music.iplay.data.CustomTheme;

import java.util.List;

public interface ThemeContract {

    interface ThemePresenter extends BasePresenter {

        void loadThemes();

        void addCustomTheme(Bundle bundle);

        void cropImage(BaseFragment baseFragment, Uri uri);

        void blurImage(BaseFragment baseFragment, Bundle bundle);

    }

    interface ThemeView extends BaseView<ThemePresenter> {

        void showThemes(List<CustomTheme> dataList);

        void showAddedTheme(CustomTheme theme);

        void showMessage(String message);

    }

}
