/*
 * Entries of a song's action menu. Each pairs a title string resource with an icon drawable, read
 * directly through the public fields.
 */
package hello.free.music.offline.trending.music.iplay.types;

import hello.free.music.offline.trending.music.iplay.R;

public enum  SongMenuAction {
    ADD_PLAY_LIST(R.string.play_list_add_to_play_list, R.drawable.ic_menu_add_to_playlist),
    PLAY_NEXT(R.string.common_next_song, R.drawable.ic_menu_play_next),
    SHARE(R.string.app_share, R.drawable.ic_menu_share),
    DELETE(R.string.common_delete, R.drawable.ic_menu_delete),
    /**
     * Shares DELETE's icon and differs only in its title resource.
     */
    REMOVE(R.string.common_remove, R.drawable.ic_menu_delete),
    ADD_SONG(R.string.play_list_add_music, R.drawable.ic_menu_add_song),
    BATCH_MANAGER(R.string.common_bath_mange, R.drawable.ic_menu_batch),
    /**
     * Menu order follows declaration order wherever callers iterate values().
     */
    EDIT(R.string.play_list_edit_info, R.drawable.ic_edit);


    public int titleId;
    public int iconId;

    SongMenuAction(int titleId, int iconId) {
        this.titleId = titleId;
        this.iconId = iconId;
    }
}
