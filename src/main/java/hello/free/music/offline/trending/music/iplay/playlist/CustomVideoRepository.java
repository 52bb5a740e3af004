/*
 * Turns the user's checked customized tags into a sampled list of at most 50 videos. The tags'
 * class ids are read from the playlist repository and sent to the service as a JSON array. From
 * each music list the service returns, a random share is gathered into one result.
 * loadCustomVideos chains the id lookup into that request, which runs on new threads and emits
 * only its final, complete list.
 */
package hello.free.music.offline.trending.music.iplay.playlist;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import hello.free.music.offline.trending.music.iplay.data.CustomVideoData;
import hello.free.music.offline.trending.music.iplay.data.CustomizedMusicList;
import hello.free.music.offline.trending.music.iplay.data.CustomizedTag;
import hello.free.music.offline.trending.music.iplay.data.DataResponse;
import hello.free.music.offline.trending.music.iplay.main.playlist.PlayListRepositoryImpl;
import hello.free.music.offline.trending.music.iplay.network.ApiClients;
import hello.free.music.offline.trending.music.iplay.util.AppContextHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CustomVideoRepository implements CustomVideoProvider {

    /**
     * One Gson instance serializes the id array for every request.
     */
    private final Gson gson = new GsonBuilder().create();

    @Override
    public Observable<List<CustomVideoData>> loadCustomVideos() {
        return loadSongIds()
                .flatMap(new Func1<String, Observable<List<CustomVideoData>>>() {
                    @Override
                    public Observable<List<CustomVideoData>> call(String ids) {
                        return loadVideos(ids);
                    }
                });

    }

    /**
     * loadChecked() runs immediately on the calling thread, because Observable.just takes a value
     * that is already computed; only the mapping to JSON is deferred. For example, tags with class
     * ids 3 and 7 give the string [3,7].
     */
    private Observable<String> loadSongIds() {
        PlayListRepositoryImpl playListRepository = new PlayListRepositoryImpl(AppContextHolder.getAppContext());
        return Observable.just(playListRepository.loadChecked())
                .map(new Func1<List<CustomizedTag>, String>() {
                    @Override
                    public String call(List<CustomizedTag> customizedTags) {
                        long[] ids = new long[customizedTags.size()];
                        for (int i = 0; i < customizedTags.size(); i++) {
                            ids[i] = customizedTags.get(i).getClassId();
                        }
                        return gson.toJson(ids);
                    }
                });
    }


    /**
     * subscribeOn and observeOn both use new threads, so the sampling inside flatMap also runs off
     * the main thread.
     */
    private Observable<List<CustomVideoData>> loadVideos(String ids) {
        return ApiClients.getCachedContextService(AppContextHolder.getAppContext())
                .getCustomSongs(ids, 5)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .flatMap(new Func1<DataResponse<ArrayList<CustomizedMusicList>>, Observable<List<CustomVideoData>>>() {
                    @Override
                    public Observable<List<CustomVideoData>> call(DataResponse<ArrayList<CustomizedMusicList>> response) {
                        if (response != null) {
                            List<CustomizedMusicList> dataList = response.getData();
                            if (dataList != null) {
                                return sampleVideos(dataList);
                            }
                        }
                        return null;
                    }
                })
                .filter(new Func1<List<CustomVideoData>, Boolean>() {
                    @Override
                    public Boolean call(List<CustomVideoData> customVideoData) {
                        return customVideoData != null;
                    }
                }).takeLast(1);
    }

    // Picks up to 50 / listCount random videos from every list into one shared result.
    private Observable<List<CustomVideoData>> sampleVideos(List<CustomizedMusicList> customizedMusicLists) {
        // One list collects the picks from every source list, and each map step returns it, so
        // downstream sees the same object grow.
        final List<CustomVideoData> songs = new ArrayList<>();
        int num = customizedMusicLists.size();
        if (num <= 0) {
            return Observable.just(songs);
        }
        // Integer division: 3 lists give 16 each, 50 lists give 1 each, and more than 50 give 0,
        // so nothing is picked. The total is therefore at most 50.
        final int limit = 50 / num;
        return Observable.from(customizedMusicLists)
                .map(new Func1<CustomizedMusicList, List<CustomVideoData>>() {

                    @Override
                    public List<CustomVideoData> call(CustomizedMusicList musicList) {
                        ArrayList<CustomVideoData> videoDataList = musicList.getCustomVideoData();
                        // A list with no videos adds nothing but still emits the shared result.
                        if (videoDataList == null) {
                            return songs;
                        }
                        int size = videoDataList.size();
                        // Lists no longer than the limit are copied whole, with null entries
                        // skipped. With a limit of 16, a list of 10 adds up to 10 videos.
                        if (size <= limit) {
                            for (int i = 0; i < size; i++) {
                                CustomVideoData customVideoData = videoDataList.get(i);
                                if (customVideoData != null) {
                                    songs.add(customVideoData);
                                }
                            }
                            return songs;
                        }
                        // Distinct random indexes are drawn until there are limit of them; here
                        // size exceeds limit, so the loop ends. With 40 videos and a limit of 16,
                        // 16 different indexes are chosen.
                        Set<Integer> set = new HashSet<>();
                        while (set.size() < limit && set.size() < size) {
                            set.add(new Random().nextInt(size));
                        }
                        for (Integer index : set) {
                            CustomVideoData customVideoData = videoDataList.get(index);
                            // Null entries at chosen indexes are skipped, so a list can add fewer
                            // than limit videos.
                            if (customVideoData != null) {
                                songs.add(customVideoData);
                            }
                        }
                        return songs;
                    }
                });
    }
}
