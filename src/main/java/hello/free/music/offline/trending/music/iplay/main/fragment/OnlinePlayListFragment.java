/*
 * Shows one online playlist by plugging a LocalMusicAdapter and an OnlinePlayListPresenter into
 * the shared BasePlayListFragment flow through its two factory overrides, then adding online
 * behavior to the base hooks. initListeners shows the favorite icon, loadCover syncs its selected
 * state from DataManager, and onClick toggles it through the presenter, asking for confirmation
 * only when removing. When the list is empty, updateAppBarScroll picks a no-network or a no-songs
 * image, and tapping either empty view releases the presenter and reloads. initListeners,
 * loadCover and updateAppBarScroll call their super versions first, so the base setup runs before
 * these additions.
 */
package hello.free.music.offline.trending.music.iplay.main.fragment;

import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import hello.free.music.offline.trending.music.iplay.R;
import hello.free.music.offline.trending.music.iplay.c.PopupMenuHelper;
import hello.free.music.offline.trending.music.iplay.dao.DataManager;
import hello.free.music.offline.trending.music.iplay.dao.OnlinePlayListType;
import hello.free.music.offline.trending.music.iplay.dao.entity.Music;
import hello.free.music.offline.trending.music.iplay.data.IOnlinePlayList;
import hello.free.music.offline.trending.music.iplay.main.playlist.OnlinePlayListPresenter;
import hello.free.music.offline.trending.music.iplay.main.playlist.PlayListPresenter;
import hello.free.music.offline.trending.music.iplay.main.adapter.LocalMusicAdapter;
import hello.free.music.offline.trending.music.iplay.types.SongMenuAction;
import hello.free.music.offline.trending.music.iplay.util.DensityUtil;
import hello.free.music.offline.trending.music.iplay.util.DialogUtils;
import hello.free.music.offline.trending.music.iplay.util.MusicUtils;
import hello.free.music.offline.trending.music.iplay.util.NetworkUtils;
import hello.free.music.offline.trending.music.iplay.util.ShareUtils;
import hello.free.music.offline.trending.music.iplay.util.TextFormatUtils;

public class OnlinePlayListFragment extends BasePlayListFragment<IOnlinePlayList> {

    @Override
    protected BaseQuickAdapter<Music, BaseViewHolder> createAdapter(IOnlinePlayList onlinePlayList) {
        // The playlist argument is not used here, so every online list gets the same row layout as
        // local music.
        return new LocalMusicAdapter(R.layout.local_music_item);
    }

    @Override
    protected PlayListPresenter createDataManager(IOnlinePlayList onlinePlayList) {
        // The presenter wraps the given playlist, and onClick later casts dataManager back to
        // OnlinePlayListPresenter to reach toggleFavorite, so this factory must keep returning
        // that type.
        return new OnlinePlayListPresenter(onlinePlayList);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Builds the empty-state message: highlightText styles the replacement string with a 14dp
        // size converted to pixels and the primary color, starting from offset 34 of the text.
        String text = getString(R.string.play_list_online_empty);
        String replace = getString(R.string.play_list_online_empty_replace);
        int size = DensityUtil.dpToPx(14f);
        int color = ContextCompat.getColor(getSafeContext(), R.color.colorPrimary);
        int start = 34;
        binding.emptyText.setText(TextFormatUtils.highlightText(text, replace, size, color, start));

        // Shows the favorite toggle; its selected state is filled in later by loadCover.
        binding.favoriteIcon.setVisibility(View.VISIBLE);
    }


    @Override
    protected void loadCover() {
        super.loadCover();
        // The favorite state is synced only once a playlist is present; selected means DataManager
        // already stores this online list.
        if (playList != null) {
            binding.favoriteIcon.setSelected(DataManager.getInstance().containsOnlinePlayList(playList));
        }

    }

    @Override
    protected void updateAppBarScroll(boolean emptyVisible) {
        super.updateAppBarScroll(emptyVisible);
        // For an empty list, the icon shows why: no connection, or a list that came back without
        // songs. Both empty views are hidden again once content exists.
        if (emptyVisible) {
            // 0 means there is no network connection
            if (NetworkUtils.getNetworkType(getSafeContext()) == 0) {
                binding.emptyIcon.setImageResource(R.drawable.ic_no_network);
            } else {
                binding.emptyIcon.setImageResource(R.drawable.ic_no_songs);
            }
            binding.emptyIcon.setVisibility(View.VISIBLE);
            binding.emptyText.setVisibility(View.VISIBLE);
        } else {
            binding.emptyIcon.setVisibility(View.GONE);
            binding.emptyText.setVisibility(View.GONE);
        }

    }

    @Override
    protected Object getCoverImage() {
        // A LOCAL-type list whose address equals the custom-service id uses the bundled custom-mix
        // artwork; every other list falls back to the base cover.
        if (playList.getOnlinePlayListType() == OnlinePlayListType.LOCAL
                && TextUtils.equals(playList.getOnlineAddress(), IOnlinePlayList.LOCAL_CUSTOM_SERVICE_ID)) {
            return R.mipmap.img_custom_mix;
        }
        return super.getCoverImage();
    }

    @Override
    protected void showMusicMenu(View v, final Music music) {
        // Builds the per-song popup. Each listener returns false, so the item click is not
        // reported as consumed.
        PopupMenu popupMenu = PopupMenuHelper.showPopupMenu(getActivity(), v);
        Menu menu = popupMenu.getMenu();
        // Play next is offered only for songs MusicUtils reports as playable; add-to-playlist and
        // share are added for every song.
        if (MusicUtils.canPlayMusic(music)) {
            menu.add(SongMenuAction.PLAY_NEXT.titleId)
                    .setIcon(SongMenuAction.PLAY_NEXT.iconId)
                    .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            playService.insertMusicAfterCurrent(music);
                            return false;
                        }
                    });
        }
        menu.add(SongMenuAction.ADD_PLAY_LIST.titleId)
                .setIcon(SongMenuAction.ADD_PLAY_LIST.iconId)
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        showPlayListSelect(music);
                        return false;
                    }
                });
        menu.add(SongMenuAction.SHARE.titleId)
                .setIcon(SongMenuAction.SHARE.iconId)
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Shares the app's own share text rather than anything taken from the
                        // chosen song.
                        ShareUtils.shareText(getActivity(), getString(R.string.app_share_content, "https://share.example/app"));
                        return false;
                    }
                });
        popupMenu.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tapping the empty icon or text releases the presenter's current state and loads again,
        // so the user can retry after an empty or failed load.
        if (id == R.id.iv_empty || id == R.id.tv_empty) {
            dataManager.release();
            loadData(true);
        } else if (id == R.id.iv_favorite_playlist) {
            // Removing a favorite needs confirmation, while adding one toggles at once.
            if (binding.favoriteIcon.isSelected()) {

                // The dialog is skipped when the activity can no longer host it, and the click
                // then does nothing.
                if (!DialogUtils.isActivityValid(getActivity())) {
                    return;
                }

                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.play_list_cancel_favorite_tips_title)
                        .setMessage(R.string.play_list_cancel_favorite_tips_des)
                        .setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ((OnlinePlayListPresenter) dataManager).toggleFavorite(playList);
                                // The icon flips only after the user confirms; cancel leaves both
                                // the stored favorite and the icon unchanged.
                                binding.favoriteIcon.setSelected(!binding.favoriteIcon.isSelected());
                            }
                        })
                        .show();


            } else {
                ((OnlinePlayListPresenter) dataManager).toggleFavorite(playList);
                // The icon is flipped directly rather than re-read from DataManager.
                binding.favoriteIcon.setSelected(!binding.favoriteIcon.isSelected());
            }

        } else {
            // Any other view goes to the base handler.
            super.onClick(v);
        }

    }

}
