/*
 * Shows an online artists section inside a parent list. It starts collapsed at zero height and
 * requests singers once, when the holder is created. It expands into a two-column grid only if
 * that request returns a non-empty list. Title clicks open the full artist list, an artist click
 * opens that artist, and grid child clicks are forwarded to the parent adapter's child-click
 * listener. The parent adapter is captured when the base class calls setAdapter.
 */
package hello.free.music.offline.trending.music.iplay.main.holder;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.business.network.model.BaseResponse;
import com.android.business.callback.ListDataCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.binding.CommonBinding;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.BaseQuickHolder;
import hello.free.music.offline.trending.music.iplay.data.OnlineArtist;
import hello.free.music.offline.trending.music.iplay.data.OnlineFirstType;
import hello.free.music.offline.trending.music.iplay.network.ApiClients;
import hello.free.music.offline.trending.music.iplay.util.DensityUtil;
import hello.free.music.offline.trending.music.iplay.util.Navigator;
import hello.free.music.offline.trending.music.iplay.main.adapter.OnlineArtistAdapter;

import java.util.ArrayList;
import java.util.List;

public class OnlineArtistHolder extends BaseQuickHolder<OnlineFirstType, CommonBinding>
        implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener {

    /**
     * Inner grid adapter. It is created empty in the constructor and filled only when the singer
     * request returns data.
     */
    private OnlineArtistAdapter artistAdapter;
    /**
     * Adapter this holder belongs to, recorded by setAdapter. While it is null, grid child clicks
     * are dropped.
     */
    private BaseQuickAdapter parentAdapter;

    public OnlineArtistHolder(CommonBinding binding) {
        super(binding);
        // Zero height hides the section until expand switches it to WRAP_CONTENT. If the request
        // fails or returns nothing, the section stays hidden.
        itemView.getLayoutParams().height = 0;
        artistAdapter = new OnlineArtistAdapter(null);
        // The request runs once per holder instance from the constructor, not on each bind, so a
        // rebound holder keeps the artists it already loaded.
        loadArtists();
    }

    @Override
    protected BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
        this.parentAdapter = adapter;
        return super.setAdapter(adapter);
    }

    private void expand() {
        // WRAP_CONTENT is a non-zero value, so after the first expand this check returns early and
        // the setup below runs at most once.
        if (itemView.getLayoutParams().height != 0) {
            return;
        }
        itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        binding.recyclerView.setFocusableInTouchMode(false);
        binding.recyclerView.requestFocus();
        // Two columns, so for example four artists lay out as two rows of two.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        binding.titleLayout.setPadding(0, DensityUtil.dpToPx(16), 0, 0);
        ((LinearLayout.LayoutParams) binding.titleText.getLayoutParams()).topMargin = DensityUtil.dpToPx(8);
        binding.recyclerView.setAdapter(artistAdapter);
        artistAdapter.setOnItemClickListener(this);
        artistAdapter.setOnItemChildClickListener(this);
        binding.titleLayout.setOnClickListener(this);
        binding.titleText.setOnClickListener(this);
    }


    private void loadArtists() {
        ApiClients.getCachedContextService(context.getApplicationContext())
                .getSingerList(1, 4)
                .map(new Func1<BaseResponse<ArrayList<OnlineArtist>>, List<OnlineArtist>>() {
                    @Override
                    public List<OnlineArtist> call(BaseResponse<ArrayList<OnlineArtist>> response) {
                        // Unwraps the response to its data list. A null data field passes through
                        // as null and is then ignored in onNext.
                        return extractArtists(response);
                    }

                    public List<OnlineArtist> extractArtists(BaseResponse<ArrayList<OnlineArtist>> response) {
                        return response.getData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListDataCallback<List<OnlineArtist>>() {
                    @Override
                    public void onNext(List<OnlineArtist> list) {
                        super.onNext(list);
                        // Only a non-empty result expands the section and fills the grid. A null
                        // or empty result leaves it collapsed.
                        if (list != null && list.size() > 0) {
                            expand();
                            artistAdapter.replaceData(list);
                        }
                    }
                });
    }

    @Override
    public void bind(OnlineFirstType item, List<Object> payloads) {
        super.bind(item, payloads);
        if (payloads.isEmpty()) {
            bind(item);
        } else if (artistAdapter.getItemCount() > 0) {
            artistAdapter.notifyItemRangeChanged(0, artistAdapter.getItemCount(), 1);
        }
    }

    @Override
    public void bind(OnlineFirstType item) {
        super.bind(item);
        // A null title leaves whatever the see-more text already shows.
        if (this.item.getTitle() != null) {
            binding.seeMoreText.setText(this.item.getTitle());
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Only views with the title_layout or tv_see_more ids open the artist list. Other
        // registered views do nothing here.
        if (viewId == R.id.title_layout || viewId == R.id.tv_see_more) {
            Navigator.openOnlineArtistList(context);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position indexes the inner grid adapter's data, not the parent list.
        OnlineArtist artist = artistAdapter.getData().get(position);
        if (artist != null) {
            Navigator.openOnlineArtist(context, artist);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The click is forwarded with the inner grid adapter and its position, so the parent
        // listener receives the grid adapter rather than its own.
        if (parentAdapter == null) {
            return;
        }
        BaseQuickAdapter.OnItemChildClickListener listener = parentAdapter.getOnItemChildClickListener();
        if (listener != null) {
            listener.onItemChildClick(adapter, view, position);
        }
    }
}
