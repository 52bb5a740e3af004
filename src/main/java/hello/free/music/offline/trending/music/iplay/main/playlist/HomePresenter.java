/*
 * Builds the home screen: loadHome picks a content language, and loadHomeData zips the section
 * list, banners and genres into one ordered item list on the io scheduler and shows it on the main
 * thread. After that, a repeating three-second timer ticks the view. loadBanners starts that timer
 * and loadGenres stops it; unsubscribe stops the timer and cancels pending loads held in the
 * CompositeSubscription. buildHomeItems also saves the raw section data in AppPreferences, which
 * the zip step reads back to post a TypeSelection event.
 */
package hello.free.music.offline.trending.music.iplay.main.playlist;

import android.content.Context;

import com.android.business.network.model.BaseResponse;
import com.android.business.callback.ListDataCallback;
import com.android.a.a.EventBusManager;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.data.BannerUIType;
import hello.free.music.offline.trending.music.iplay.data.GenresFirstType;
import hello.free.music.offline.trending.music.iplay.data.LanguageItem;
import hello.free.music.offline.trending.music.iplay.data.OnlineFirstType;
import hello.free.music.offline.trending.music.iplay.data.OnlineSecondType;
import hello.free.music.offline.trending.music.iplay.data.OnlineTitleItem;
import hello.free.music.offline.trending.music.iplay.e.TypeSelection;
import hello.free.music.offline.trending.music.iplay.network.ApiClients;
import hello.free.music.offline.trending.music.iplay.observer.SyncEventSubscriber;
import hello.free.music.offline.trending.music.iplay.settings.LanguageManager;
import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func3;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class HomePresenter implements HomeContract.Presenter {
    private Context context;
    private HomeContract.View2 view;
    /**
     * Repeating banner tick; it is kept outside compositeSubscription, so only loadGenres stops
     * it.
     */
    private Subscription timer;
    /**
     * Holds each home load so that unsubscribe can cancel it.
     */
    private CompositeSubscription compositeSubscription;


    public HomePresenter(Context context, HomeContract.View2 view) {
        this.context = context;
        this.view = view;
        compositeSubscription = new CompositeSubscription();
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        // Stops the banner timer first, since the timer is not part of the composite.
        loadGenres();
        // clear rather than unsubscribe, so a later loadHome can still add to the same composite.
        compositeSubscription.clear();
    }

    @Override
    public void loadHome() {
        LanguageItem languageItem = LanguageManager.getSavedLanguage();
        String language = languageItem.getShortLanguage();
        String cn = languageItem.getShortName();

        if (!LanguageManager.getInstance().containsLanguage(language)) {
            language = "en";
        }

        // Example: a saved zh with short name "HK" loads "TW", zh with "CN" or an empty short name
        // loads "zh", and a supported "de" loads "de" unchanged; an unsupported language falls
        // back to "en".
        if (language.equalsIgnoreCase("en")) {
            loadHomeData(language);
        } else if (language.equalsIgnoreCase("zh")) {
            // Chinese outside mainland China loads the "TW" content
            if (cn.equals("") || cn.equalsIgnoreCase("CN")) {
                loadHomeData(language);
            } else {
                loadHomeData("TW".toUpperCase());
            }
        } else {
            loadHomeData(language);
        }
    }
    /**
     * Genre data for the home list, fetched with the application context from AppContextHolder
     * rather than the presenter's context.
     */
    public Observable<GenresFirstType> loadGenres2() {
        return ApiClients.getCachedContextService(AppContextHolder.getAppContext())
                .getGenresFirstTypes(0, 1, 20);
    }

    public Observable<BannerUIType> loadBanners2() {
        return ApiClients.getCachedContextService(AppContextHolder.getAppContext())
                .getBanners();
    }

    /**
     * Fetches section data for the language in upper case, e.g. "zh" becomes "ZH", and turns a
     * code-200 response into home items through buildHomeItems.
     */
    public Observable<List<MultiItemEntity>> loadOnlineFirstTypes(String language) {
        return ApiClients.getCachedContextService(context)
                .getOnlineFirstTypes(40, language.toUpperCase())
                .filter(new Func1<BaseResponse<List<OnlineFirstType>>, Boolean>() {
                    @Override
                    public Boolean call(BaseResponse<List<OnlineFirstType>> arg) {
                        // A null or non-200 response is dropped here; the switchIfEmpty below then
                        // turns the resulting empty stream into an error, so zip fails and the
                        // view shows the error text instead of getting nothing at all.
                        return arg != null && arg.getCode() == 200;
                    }
                })
                .map(new Func1<BaseResponse<List<OnlineFirstType>>, List<MultiItemEntity>>() {
                    @Override
                    public List<MultiItemEntity> call(BaseResponse<List<OnlineFirstType>> arg) {
                        return buildHomeItems(arg.getData());
                    }
                })
                .switchIfEmpty(Observable.<List<MultiItemEntity>>error(
                        new IllegalStateException("Home sections unavailable")));
    }
    @Override
    public void loadBanners() {
        // Cancels any running timer first, so repeated calls never leave two tickers driving
        // refreshTimer.
        loadGenres();
        // First tick after three seconds, then one every three seconds, all on the main thread.
        timer = Observable.interval(3, 3, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListDataCallback<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        super.onNext(aLong);
                        if(view != null){
                            view.refreshTimer();
                        }
                    }
                });
    }

    @Override
    public void loadGenres() {
        // Only stops the banner timer; does nothing when none was started or it is already
        // stopped.
        if (timer != null && !timer.isUnsubscribed()) {
            timer.unsubscribe();
        }
    }

    private List<MultiItemEntity> buildHomeItems(List<OnlineFirstType> onlineFirstTypeList) {
        List<MultiItemEntity> homeItemEntities = new ArrayList<>();
        // Null or empty input yields an empty list and skips the save to AppPreferences, so the
        // saved data keeps its previous value.
        if (onlineFirstTypeList == null || onlineFirstTypeList.size() <= 0) {
            return homeItemEntities;
        }

        // Saved before filtering; the TypeSelection event posted from loadHomeData reads this
        // back.
        AppPreferences.setOnlineData(onlineFirstTypeList);

        try {
            // Non-empty sections by primary title
            Map<String, OnlineFirstType> onlineFirstTypeMap = new HashMap<>();
            // Sections with no contents are skipped; if two share a primary title, the later one
            // replaces the earlier.
            for (OnlineFirstType onlineFirstType : onlineFirstTypeList) {
                if (onlineFirstType == null || onlineFirstType.getContents().size() <= 0) {
                    continue;
                }
                onlineFirstTypeMap.put(onlineFirstType.getPrimaryTitle(), onlineFirstType);
            }

            // Daily Songs is built from the last Genres entry
            OnlineFirstType daliySongsFirstType = onlineFirstTypeMap.get("Genres");
            if (daliySongsFirstType != null) {
                // Takes only the last Genres content: Genres with contents [a, b, c] yields Daily
                // Songs with [c], keeping the title and line number of Genres.
                OnlineSecondType last = daliySongsFirstType.getContents().get(daliySongsFirstType.getContents().size() - 1);
                daliySongsFirstType = new OnlineFirstType();
                daliySongsFirstType.setPrimaryTitle("Daily Songs");
                daliySongsFirstType.setTitle(onlineFirstTypeMap.get("Genres").getTitle());
                ArrayList<OnlineSecondType> daliySongsSecondTypes = new ArrayList<>();
                daliySongsSecondTypes.add(last);
                daliySongsFirstType.setContents(daliySongsSecondTypes);
                daliySongsFirstType.setLineNum(onlineFirstTypeMap.get("Genres").getLineNum());
                onlineFirstTypeMap.put("Daily Songs", daliySongsFirstType);
            }

            // Sections not named here, including Genres itself, never reach the returned list.
            String[] titles = new String[]{
                    "Recommendation",
                    "Daily Songs",
                    "Artists",
                    "Mixed Choices"};

            // Charts section first
            OnlineFirstType chartsOnlineFirstType = onlineFirstTypeMap.get("Charts");
            if (chartsOnlineFirstType != null) {
                // Charts goes in wrapped in an OnlineTitleItem with a CUSTOM second type, rather
                // than as its own item.
                homeItemEntities.add(new OnlineTitleItem(new OnlineSecondType("CUSTOM"), chartsOnlineFirstType));
            }


            // Then the sections in fixed order
            for (String primaryTitle : titles) {
                OnlineFirstType onlineFirstType = onlineFirstTypeMap.get(primaryTitle);
                if (onlineFirstType != null) {
                    homeItemEntities.add(onlineFirstType);
                }
            }
        } catch (Exception e) {
            // Any exception leaves the items added before it, so a partial list can still be
            // returned.
            e.printStackTrace();
        }

        // Example: input sections Charts, Genres with three contents, and Artists return [Charts
        // title item, Daily Songs, Artists].
        return homeItemEntities;
    }

    private void loadHomeData(String language) {
        // zip emits only once all three sources have emitted, and a failure in any of them goes to
        // onError.
        Subscription subscription = Observable.zip(
                loadOnlineFirstTypes(language),
                loadBanners2(),//Banner
                loadGenres2(),//Genre
                new Func3<List<MultiItemEntity>, BannerUIType, GenresFirstType, List<MultiItemEntity>>() {
                    @Override
                    public List<MultiItemEntity> call(List<MultiItemEntity> onlineFirstTypeList
                            , BannerUIType bannerList,GenresFirstType genresFirstType
                    ) {

                        List<MultiItemEntity> homeItemEntities = new ArrayList<>();

                        // The banner goes first, and only when it has code 200 and at least one
                        // entry.
                        if (bannerList != null && bannerList.getCode() == 200
                                && bannerList.getData().size() > 0) {
                            homeItemEntities.add(bannerList);
                        }


                        if (onlineFirstTypeList != null && onlineFirstTypeList.size() > 0) {
                            homeItemEntities.addAll(onlineFirstTypeList);
                        }

                        // Example: banner plus two sections gives size 3, so genres goes at index
                        // 3, the end; banner plus five sections puts it at index 4.
                        if (genresFirstType != null &&
                                genresFirstType.getCode() == 200 &&
                                genresFirstType.getData().size() > 0) {
                            // After the banner and the first three sections, or last when there
                            // are fewer.
                            homeItemEntities.add(Math.min(4, homeItemEntities.size()), genresFirstType);
                        }


                        // Posted from the combining step, before the result moves to the main
                        // thread, whether or not the genres response was usable.
                        EventBusManager.getInstance().postEvent(new TypeSelection(
                                AppPreferences.getOnlineData(),
                                genresFirstType
                        ));

                        return homeItemEntities;
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SyncEventSubscriber<List<MultiItemEntity>>() {
                    @Override
                    public void onNext(List<MultiItemEntity> homeItemEntities) {
                        super.onNext(homeItemEntities);
                        if (view != null) {
                            // A null list shows the same error text as a failed load.
                            if (homeItemEntities == null) {
                                view.showError(context.getResources().getString(R.string.tips_load_error_try_later));
                            } else {
                                view.showHome(homeItemEntities);
                                // The banner timer starts only after content is shown.
                                loadBanners();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        view.showError(context.getResources().getString(R.string.tips_load_error_try_later));
                    }
                });
        // Tracked so that unsubscribe can cancel a load still in flight.
        compositeSubscription.add(subscription);
    }
}
