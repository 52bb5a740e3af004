/*
 * Feeds a pager that shows the previous, current and next songs of the PlayService playlist, with
 * position 1 holding the current track. Page views come from a pool of SongInfoHolder objects.
 * instantiateItem takes a pooled holder or inflates a new one, binds the song chosen by position
 * and tags the view with the holder. destroyItem clears that holder and returns it to the pool.
 * The count starts at zero, so updateCount must run before any page appears, and clicks on any
 * page are relayed to the listener given to setClickListener.
 */
package hello.free.music.offline.trending.music.iplay.play;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hello.free.music.offline.trending.music.iplay.binding.PlayBannerItemBinding;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.service.PlayService;
import hello.free.music.offline.trending.music.iplay.types.PlayMode;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;

public class PlayerPagerAdapter extends PagerAdapter implements View.OnClickListener {
    /**
     * Holders freed by destroyItem, taken back first-in first-out by instantiateItem.
     */
    private Queue<SongInfoHolder> holderPool;
    private PlayService playService;
    private View.OnClickListener clickListener;
    /**
     * Stays zero until updateCount runs, so a fresh adapter shows no pages.
     */
    private int count;

    PlayerPagerAdapter(PlayService playService) {
        this.playService = playService;
        holderPool = new ArrayDeque<>();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every notifyDataSetChanged re-create all pages, so songs are
        // re-bound after the index or playlist changes.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SongInfoHolder holder = holderPool.poll();
        if (holder == null) {
            holder = new SongInfoHolder(PlayBannerItemBinding.inflate(LayoutInflater.from(container.getContext()), container, false));
        }

        // The holder is stored as the view's tag so destroyItem can recover it from the view
        // alone.
        holder.rootView.setTag(holder);
        holder.rootView.setOnClickListener(this);
        // Position 1 is the current song, 2 the next and 0 the previous. With a count of 1 only
        // position 0 exists, so the lone page shows the previous-song lookup, which is null when
        // there is no service or no list.
        holder.bindSongInfo(position == 1 ? playService.getCurrentMusic() :
                position > 1 ? getNextMusic() : getPreviousMusic());
        container.addView(holder.rootView);

        return holder.rootView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (!(object instanceof View)) {
            return;
        }

        View view = (View) object;
        container.removeView(view);
        SongInfoHolder holder = (SongInfoHolder) view.getTag();
        holder.clearSongInfo();
        holderPool.add(holder);
    }

    public void updateCount() {
        // Three pages only when there is a current song and a non-empty playlist; otherwise one
        // page.
        this.count = playService == null || playService.getCurrentMusic() == null || playService.getPlayList().isEmpty() ? 1 : 3;
        notifyDataSetChanged();
    }

    private Music getNextMusic() {
        if (playService == null) {
            return null;
        }
        // In SINGLE mode both neighbours repeat the current song.
        if (playService.getPlayMode() == PlayMode.SINGLE) {
            return playService.getCurrentMusic();
        }
        List<Music> list = playService.getPlayList();
        if (list == null || list.size() <= 0) {
            return null;
        }

        int position = playService.getCurrentIndex();
        // Wraps around: the last index, or an invalid one such as -1, gives the first song. With 5
        // songs, index 4 gives 0 and index 2 gives 3.
        if (position >= 0 && position < list.size() - 1) {
            position++;
        } else {
            position = 0;
        }
        return list.get(position);
    }

    private Music getPreviousMusic() {
        if (playService == null) {
            return null;
        }
        if (playService.getPlayMode() == PlayMode.SINGLE) {
            return playService.getCurrentMusic();
        }
        List<Music> list = playService.getPlayList();
        if (list == null || list.size() <= 0) {
            return null;
        }

        int position = playService.getCurrentIndex();
        // Mirror of getNextMusic: index 0 or an out-of-range index gives the last song. With 5
        // songs, index 0 gives 4 and index 3 gives 2.
        if (position >= 1 && position < list.size()) {
            position--;
        } else {
            position = list.size() - 1;
        }
        return list.get(position);
    }

    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }
}
