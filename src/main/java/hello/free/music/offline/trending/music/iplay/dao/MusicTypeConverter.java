/*
 * Maps the MusicType enum to and from an integer column by ordinal, with null and unknown values
 * read and written as LOCAL_MP3.
 */
package hello.free.music.offline.trending.music.iplay.dao;

import org.greenrobot.greendao.converter.PropertyConverter;

public class MusicTypeConverter implements PropertyConverter<MusicType, Integer> {
    @Override
    public MusicType convertToEntityProperty(Integer databaseValue) {
        return toMusicType(databaseValue);
    }

    @Override
    public Integer convertToDatabaseValue(MusicType entityProperty) {
        return toInteger(entityProperty);
    }

    public MusicType toMusicType(Integer index) {
        if (index == null)
            return MusicType.LOCAL_MP3;
        MusicType[] types = MusicType.values();
        // The bounds check avoids indexing past the array: a stored -1, or a value equal to
        // values().length, both come back as LOCAL_MP3.
        if (index >= types.length || index < 0)
            return MusicType.LOCAL_MP3;
        return types[index];
    }

    public Integer toInteger(MusicType type) {
        if(type == null) {
            type = MusicType.LOCAL_MP3;
        }
        // Stored values are ordinals, so reordering or inserting enum constants changes what
        // existing rows decode to.
        return type.ordinal();
    }
}
