/*
 * Shows an online music home page as a multi-type list of sections and marks the section that
 * holds the current play list as playing. onCreateDefViewHolder picks each holder by comparing the
 * view type with string hash codes. Every bind ends in the holder's own bind method, and a
 * payload-carrying partial bind is used when a payload is given. refreshPlayingState and
 * refreshDailySongs walk mData, using the list id that refreshPlayingState reads from
 * AppPreferences, and call notifyItemChanged with payload 1, which reaches bindWithPayloads and
 * the holders' partial bind. playingPosition carries the last marked section between calls so its
 * mark can be redrawn later.
 */
package hello.free.music.offline.trending.music.iplay.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.a.c.LogUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import hello.free.music.offline.trending.music.iplay.binding.BannerBinding;
import hello.free.music.offline.trending.music.iplay.binding.CommonBinding;
import hello.free.music.offline.trending.music.iplay.binding.DailyBinding;
import hello.free.music.offline.trending.music.iplay.binding.TitleBinding;
import hello.free.music.offline.trending.music.iplay.base.recyclerview.BaseQuickHolder;
import hello.free.music.offline.trending.music.iplay.dao.OnlinePlayListType;
import hello.free.music.offline.trending.music.iplay.data.OnlineFirstType;
import hello.free.music.offline.trending.music.iplay.data.OnlineSecondType;
import hello.free.music.offline.trending.music.iplay.data.PlayListData;
import hello.free.music.offline.trending.music.iplay.util.AppPreferences;
import hello.free.music.offline.trending.music.iplay.main.holder.GenresHolder;
import hello.free.music.offline.trending.music.iplay.main.holder.OnlineArtistHolder;
import hello.free.music.offline.trending.music.iplay.main.holder.OnlineBannerHolder;
import hello.free.music.offline.trending.music.iplay.main.holder.OnlineCommonHolder;
import hello.free.music.offline.trending.music.iplay.main.holder.OnlineDailyItemViewHolder;
import hello.free.music.offline.trending.music.iplay.main.holder.OnlineTitleHolder;
import hello.free.music.offline.trending.music.iplay.main.holder.RecommendationHolder;

import java.util.List;

public class OnlineMusicAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Adapter index of the section last marked as playing, or -1 when none is marked; it is
     * redrawn at the start of each refreshPlayingState call so the old section can drop its mark.
     */
    private int playingPosition = -1;

    public OnlineMusicAdapter(List data) {
        super(data);
    }

    // View types are the hash codes of the section names
    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // An entity's item type must equal one of these hashes to get its specific holder.
        int bannerType = "BANNER".hashCode();
        if (bannerType == viewType) {
            BannerBinding binding = BannerBinding.inflate(inflater, parent, false);
            return new OnlineBannerHolder(binding);
        }

        int recommendationType = "Recommendation".hashCode();
        if (recommendationType == viewType) {
            // Recommendation, Artists and Genres share the CommonBinding layout and differ only in
            // the holder class.
            CommonBinding binding = CommonBinding.inflate(inflater, parent, false);
            return new RecommendationHolder(binding);
        }

        int dailySongsType = "Daily Songs".hashCode();
        if (dailySongsType == viewType) {
            DailyBinding binding = DailyBinding.inflate(inflater, parent, false);
            return new OnlineDailyItemViewHolder(binding);
        }

        int artistsType = "Artists".hashCode();
        if (artistsType == viewType) {
            CommonBinding binding = CommonBinding.inflate(inflater, parent, false);
            return new OnlineArtistHolder(binding);
        }

        int genresType = "Genres".hashCode();
        if (genresType == viewType) {
            CommonBinding binding = CommonBinding.inflate(inflater, parent, false);
            return new GenresHolder(binding);
        }

        int onlineTitleType = "ONLINE_TITLE".hashCode();
        if (onlineTitleType == viewType) {
            TitleBinding binding = TitleBinding.inflate(inflater, parent, false);
            return new OnlineTitleHolder(binding);
        }

        // Fallback for any view type that matched none of the hashes above, including a section
        // title with no case of its own.
        CommonBinding binding = CommonBinding.inflate(inflater, parent, false);
        return new OnlineCommonHolder(binding);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // The cast assumes every data item is a MultiItemEntity, which the multi-item base adapter
        // also needs in order to read item types.
        bindEntity(baseViewHolder, (MultiItemEntity) o);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Routes every bind, full or partial, through bindWithPayloads.
        bindWithPayloads((BaseViewHolder) holder, position, payloads);
    }

    protected void bindEntity(BaseViewHolder holder, MultiItemEntity entity) {
        // Holders that are not BaseQuickHolder get no binding here.
        if (holder instanceof BaseQuickHolder) {
            BaseQuickHolder holder1 = (BaseQuickHolder) holder;
            holder1.bind(entity);
        }
    }

    public void bindWithPayloads(BaseViewHolder holder, int position, List<Object> payloads) {
        // With no payload the base adapter runs its full bind, which calls convert and so
        // bindEntity; with a payload, such as the 1 sent by the refresh methods, only the holder's
        // payload bind runs on the item at that position.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            if (holder instanceof BaseQuickHolder) {
                BaseQuickHolder holder1 = (BaseQuickHolder) holder;
                holder1.bind(mData.get(position), payloads);
            }
        }
    }

    public void refreshPlayingState() {
        try {
            // Returns early on an empty list without touching playingPosition.
            if (mData == null || mData.size() <= 0) {
                return;
            }
            // Redraw the previously marked section first, so it can clear its mark before a new
            // one is found.
            if (playingPosition != -1) {
                notifyItemChanged(playingPosition, 1);
            }
            String onlinePlayingId = AppPreferences.getPlayingListId();
            // No list is playing, so the mark is forgotten and the call stops; the old section was
            // already redrawn above.
            if (TextUtils.isEmpty(onlinePlayingId)) {
                playingPosition = -1;
                return;
            }

            // Walks every section in adapter order; when nothing matches, playingPosition keeps
            // its old value and that section is redrawn again on the next call.
            for (int i = 0; i < mData.size(); i++) {
                MultiItemEntity entity = (MultiItemEntity) mData.get(i);
                // Entities that are not OnlineFirstType, and sections with no contents, are
                // skipped.
                if (entity == null || !(entity instanceof OnlineFirstType)) {
                    continue;
                }
                OnlineFirstType firstType = (OnlineFirstType) entity;
                if (firstType.getContents() == null) {
                    continue;
                }
                // Daily Songs
                if (TextUtils.equals("Daily Songs", firstType.getPrimaryTitle())) {
                    // The Daily Songs section is redrawn on every call whatever is playing, does
                    // not become playingPosition, and the scan goes on past it.
                    notifyItemChanged(i, 1);
                }
                // Genres
                if (TextUtils.equals("Genres", firstType.getPrimaryTitle())) {
                    // Genres is matched by id prefix, not exact id: an id starting with "GENRES",
                    // the enum constant's name, marks this section and ends the call. If the
                    // prefix does not match, the section still falls through to the play-list scan
                    // below.
                    if (onlinePlayingId.startsWith(OnlinePlayListType.GENRES.name())) {
                        notifyItemChanged(i, 1);
                        playingPosition = i;
                        return;
                    }
                }
                // Artists
                if (TextUtils.equals("Artists", firstType.getPrimaryTitle())) {
                    // Same prefix rule for the Artists section, using the ARTIST_SONGS constant's
                    // name.
                    if (onlinePlayingId.startsWith(OnlinePlayListType.ARTIST_SONGS.name())) {
                        notifyItemChanged(i, 1);
                        playingPosition = i;
                        return;
                    }
                }
                // Any play list shown in this section
                for (OnlineSecondType secondType : firstType.getContents()) {
                    if (secondType == null || secondType.getPlayListData() == null) {
                        continue;
                    }
                    for (PlayListData data : secondType.getPlayListData()) {
                        if (data != null) {
                            // Exact id match against each play list shown in the section.
                            if (!TextUtils.equals(data.getPlayingListId(), onlinePlayingId)) {
                                continue;
                            }
                            playingPosition = i;
                            notifyItemChanged(i, 1);
                            // break leaves only the innermost loop, so the scan carries on over
                            // the section's other entries and later sections; every match is
                            // redrawn and playingPosition ends on the last matching section.
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from the casts or data getters is logged and swallowed, so the marks
            // may be only partly updated.
            LogUtils.logTaggedMessage("TAG", e.toString());
        }
    }

    /**
     * Redraws every Daily Songs section with payload 1 without reading the playing id or touching
     * playingPosition; unlike refreshPlayingState it does not require the section's contents to be
     * non-null.
     */
    public void refreshDailySongs() {
        if (mData == null || mData.size() <= 0) {
            return;
        }
        for (int i = 0; i < mData.size(); i++) {
            MultiItemEntity entity = (MultiItemEntity) mData.get(i);
            if (entity == null || !(entity instanceof OnlineFirstType)) {
                continue;
            }
            OnlineFirstType firstType = (OnlineFirstType) entity;
            // Daily Songs
            if (TextUtils.equals("Daily Songs", firstType.getPrimaryTitle())) {
                notifyItemChanged(i, 1);
            }
        }
    }
}
