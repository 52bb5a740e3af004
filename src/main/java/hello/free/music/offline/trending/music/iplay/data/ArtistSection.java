/*
 * Grouped-list entry that wraps one online artist and stores the section header text in the
 * inherited header field.
 */
package hello.free.music.offline.trending.music.iplay.data;

import com.chad.library.adapter.base.entity.SectionEntity;

public class ArtistSection extends SectionEntity<OnlineArtist> {
    public ArtistSection(String header, OnlineArtist artist) {
        super(artist);
        this.header = header;
    }
}
