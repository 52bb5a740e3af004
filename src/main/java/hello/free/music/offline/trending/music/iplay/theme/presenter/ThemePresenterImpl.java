/*
 * Presenter for the theme screen. loadThemes merges saved custom themes, themes from the server,
 * built-in gradient colors and the default theme into one ordered list off the main thread, then
 * hands it to the view. cropImage and blurImage open the next editing screens under request codes
 * 1004 and 1006, which ThemeFragment.onFragmentResult matches. addCustomTheme turns the final Uri
 * into a saved custom theme.
 */
package hello.free.music.offline.trending.music.iplay.theme.presenter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.business.callback.ListDataCallback;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import hello.free.music.offline.trending.music.iplay.data.ApiResponse;
import hello.free.music.offline.trending.music.iplay.base.BaseFragment;
import hello.free.music.offline.trending.music.iplay.data.CustomTheme;
import hello.free.music.offline.trending.music.iplay.network.ApiClients;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;
import hello.free.music.offline.trending.music.iplay.util.ContentResolverUtils;
import hello.free.music.offline.trending.music.iplay.main.fragment.CropImageFragment;
import hello.free.music.offline.trending.music.iplay.theme.WallpaperUtils;
import hello.free.music.offline.trending.music.iplay.theme.fragment.BlurImageFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class ThemePresenterImpl implements ThemeContract.ThemePresenter {

    private Context context;
    private ThemeContract.ThemeView view;

    public ThemePresenterImpl(Context context, ThemeContract.ThemeView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void loadThemes() {

        // Only the data payload of the response is kept, and the merge below runs on an IO thread.
        ApiClients.getCachedContextService(context)
                .getSubjects(1)
                .map(new Func1<ApiResponse<ArrayList<CustomTheme>>, ArrayList<CustomTheme>>() {
                    @Override
                    public ArrayList<CustomTheme> call(ApiResponse<ArrayList<CustomTheme>> listRetrofitResponse) {
                        return listRetrofitResponse.getData();
                    }
                })
                .map(new Func1<ArrayList<CustomTheme>, ArrayList<CustomTheme>>() {
                    @Override
                    public ArrayList<CustomTheme> call(ArrayList<CustomTheme> customThemes) {

                        ArrayList<CustomTheme> dataList = new ArrayList<>();

                        ArrayList<CustomTheme> customData = AppPreferences.getThemeCustomData();

                        // The default theme's url is "#373e4f". Removing it from customData relies
                        // on CustomTheme equality, so any saved copy is dropped, and the default
                        // is reinserted at a fixed spot at the end.
                        final CustomTheme defaultTheme = new CustomTheme("#373e4f", "DEFAULT_THEME_NAME");
                        if (customData != null) {
                            customData.remove(defaultTheme);

                            // Newest custom themes first
                            Collections.sort(customData, new Comparator<CustomTheme>() {
                                @Override
                                public int compare(CustomTheme o1, CustomTheme o2) {
                                    // The times are compared directly rather than subtracted, so
                                    // large gaps keep the correct sign.
                                    return o2.getLastUsedTime() > o1.getLastUsedTime() ? 1
                                            : (o2.getLastUsedTime() < o1.getLastUsedTime() ? -1 : 0);
                                }
                            });

                            // Saved custom themes lead the list, most recently used first.
                            dataList.addAll(customData);
                        }
                        boolean showExtend = AppPreferences.isDownloadEnabled();

                        ArrayList<CustomTheme> highData = new ArrayList<>();
                        ArrayList<CustomTheme> normalData = new ArrayList<>();
                        CustomTheme customTheme;
                        // Server themes already among the saved ones are skipped, so none appears
                        // twice; the rest are split by whether they are downloaded.
                        for (int i = 0; i < customThemes.size(); i++) {
                            customTheme = customThemes.get(i);

                            if (customData != null && customData.contains(customTheme)) {
                                continue;
                            }

                            if (customTheme.isDownloaded()) {
                                highData.add(customTheme);
                            } else {
                                normalData.add(customTheme);
                            }
                        }

                        // Downloaded themes are listed only when downloads are enabled, in
                        // CustomTheme's natural order.
                        if (showExtend && highData.size() > 0) {
                            Collections.sort(highData);
                            dataList.addAll(highData);
                        }

                        CustomTheme theme;
                        // Each gradient string serves as both url and name, and gradients already
                        // saved as custom themes are skipped.
                        for (String gradient : WallpaperUtils.gradientColors) {
                            theme = new CustomTheme(gradient, gradient);
                            if (customData != null && customData.contains(theme)) {
                                continue;
                            }

                            dataList.add(theme);
                        }

                        // Themes not yet downloaded come last, also in natural order.
                        if (normalData.size() > 0) {
                            Collections.sort(normalData);
                            dataList.addAll(normalData);
                        }

                        // The final order is custom, downloaded, gradients, then not downloaded.
                        // The default goes first when it is the current theme and second
                        // otherwise; with one saved custom theme A that is current, the list
                        // starts A, default.
                        if (TextUtils.equals(AppPreferences.getCurrentThemeUrl(), "#373e4f")) {
                            dataList.add(0, defaultTheme);
                        } else {
                            dataList.add(1, defaultTheme);
                        }
                        return dataList;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListDataCallback<List<CustomTheme>>() {
                    @Override
                    public void onNext(List<CustomTheme> dataList) {
                        super.onNext(dataList);
                        // An empty or null list is reported as a "No Themes" message instead of
                        // clearing the view.
                        if (dataList != null && dataList.size() > 0) {
                            view.showThemes(dataList);
                        } else {
                            view.showMessage("No Themes");
                        }

                    }
                });
    }

    @Override
    public void addCustomTheme(Bundle bundle) {
        Observable.just(bundle)
                .map(new Func1<Bundle, CustomTheme>() {
                    @Override
                    public CustomTheme call(Bundle b) {
                        // Reads the Uri that BlurImageFragment returned under "DATA" and resolves
                        // it to a file path through the content resolver. That path becomes the
                        // theme url, and an equal copy is passed to AppPreferences.saveCustomTheme
                        // before the view is told.
                        Uri uri = b.getParcelable("DATA");
                        String localPath = ContentResolverUtils.getPath(context, uri);
                        CustomTheme theme = new CustomTheme(localPath, "CUSTOM_THEME_NAME");
                        AppPreferences.saveCustomTheme(new CustomTheme(localPath, "CUSTOM_THEME_NAME"));
                        return theme;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ListDataCallback<CustomTheme>() {
                    @Override
                    public void onNext(CustomTheme theme) {
                        super.onNext(theme);
                        view.showAddedTheme(theme);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Any failure in the lookup or save is shown as "Add Error".
                        view.showMessage("Add Error");
                    }
                });
    }

    @Override
    public void cropImage(BaseFragment baseFragment, Uri uri) {
        // A null Uri opens nothing. The crop screen gets the "THEME_CROP" tag and answers under
        // 1004.
        if (uri != null) {
            baseFragment.startForResult(CropImageFragment.newInstance(uri,
                    "THEME_CROP"), 1004);
        }
    }

    @Override
    public void blurImage(BaseFragment baseFragment, Bundle bundle) {
        if (bundle != null) {
            // The blur screen reads the Uri from the crop result's "DATA" key and answers under
            // 1006.
            baseFragment.startForResult(BlurImageFragment.newInstance((Uri) bundle.getParcelable("DATA")),
                    1006);
        }
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }
}
