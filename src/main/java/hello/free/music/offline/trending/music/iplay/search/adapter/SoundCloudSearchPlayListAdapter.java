/*
 * Binds playlist search results: a cover that cross-fades in, the display name, the favorite state
 * and a track count. The count comes from getMusicCount, which runs on an RxJava io thread, and is
 * written to the row on the main thread. The rest of the row is bound first, and the count text
 * appears later. The favorite button is a child click target handled by the host.
 */
package hello.free.music.offline.trending.music.iplay.search.adapter;

import android.widget.ImageView;

import com.android.business.callback.ListDataCallback;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.application.ImageLoader;
import hello.free.music.offline.trending.music.iplay.dao.DataManager;
import hello.free.music.offline.trending.music.iplay.data.IOnlinePlayList;
import hello.free.music.offline.trending.music.iplay.data.IPlayList;
import hello.free.music.offline.trending.music.iplay.util.ImageOptions;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SoundCloudSearchPlayListAdapter extends BaseQuickAdapter<IPlayList, BaseViewHolder> {

    public SoundCloudSearchPlayListAdapter(int layoutResId, List<IPlayList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IPlayList item) {
        bindPlayList(helper, item);
    }

    /**
     * helper and playList are final because the anonymous subscriber captures them to write the
     * count after the asynchronous read.
     */
    protected void bindPlayList(final BaseViewHolder helper, final IPlayList playList) {
        ImageView cover = helper.getView(R.id.search_playlist_result_cover);
        final ImageView favorite = helper.getView(R.id.search_playlist_result_item_favorite);
        ImageLoader.with(cover).load(playList.getDisPlayCover())
                .apply(ImageOptions.DEFAULT)
                .transition(new DrawableTransitionOptions().crossFade())
                .into(cover);

        // The music count is read on an io thread and shown on the main thread
        Observable<Integer> observable = Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                subscriber.onNext(playList.getMusicCount());
                subscriber.onCompleted();
            }
        });

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListDataCallback<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        super.onNext(integer);
                        // A null count is shown as 0 through the play_list_count string resource.
                        // super.onNext is called first so that ListDataCallback's own onNext still
                        // runs.
                        helper.setText(R.id.search_playlist_result_item_content,
                                SoundCloudSearchPlayListAdapter.this.mContext.getString(R.string.play_list_count, integer == null ? 0 : integer));
                    }
                });

        // Because of this cast, every item given to this adapter must also implement
        // IOnlinePlayList, or binding throws ClassCastException.
        favorite.setSelected(DataManager.getInstance().containsOnlinePlayList((IOnlinePlayList) playList));
        helper.setText(R.id.search_playlist_result_item_title, playList.getDisPlayName());
        helper.addOnClickListener(R.id.search_playlist_result_item_favorite);
    }
}
