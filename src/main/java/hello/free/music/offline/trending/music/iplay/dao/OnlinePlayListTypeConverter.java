/*
 * Stores OnlinePlayListType in an integer column as its ordinal; a null column, an out-of-range
 * number or a null enum all map to LOCAL.
 */
package hello.free.music.offline.trending.music.iplay.dao;

import org.greenrobot.greendao.converter.PropertyConverter;

public class OnlinePlayListTypeConverter implements PropertyConverter<OnlinePlayListType, Integer> {
    @Override
    public OnlinePlayListType convertToEntityProperty(Integer databaseValue) {
        return toOnlinePlayListType(databaseValue);
    }

    @Override
    public Integer convertToDatabaseValue(OnlinePlayListType entityProperty) {
        return toInteger(entityProperty);
    }

    public OnlinePlayListType toOnlinePlayListType(Integer index) {
        if (index == null)
            return OnlinePlayListType.LOCAL;
        OnlinePlayListType[] types = OnlinePlayListType.values();
        // Negative values and values at or above the constant count would index past the array, so
        // they fall back to LOCAL instead.
        if (index >= types.length || index < 0)
            return OnlinePlayListType.LOCAL;
        return types[index];
    }

    public Integer toInteger(OnlinePlayListType type) {
        if(type == null) {
            type = OnlinePlayListType.LOCAL;
        }
        // Ordinals are positional, so the enum's constant order must stay fixed for saved rows to
        // read back unchanged.
        return type.ordinal();
    }
}
