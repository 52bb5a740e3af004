/*
 * Contract for a single track: where it lives, the title to show, its music type and cover, plus
 * parcelling, adapter typing, a primary key and selection.
 */
package hello.free.music.offline.trending.music.iplay.data;

import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import hello.free.music.offline.trending.music.iplay.dao.MusicType;

public interface MusicEntity extends Parcelable, MultiItemEntity, PrimaryKeyed, ISelectable {
    String UNKNOWN = "<unknown>";

    String getPath();

    String getShowTitle();

    MusicType getMusicType();

    String getCoverPath();
}
