/*
 * greenDAO converter that stores LocalPlayListType as its ordinal. A null or out-of-range stored
 * value reads back as CUSTOM, and a null type is stored as CUSTOM's ordinal, 2.
 */
package hello.free.music.offline.trending.music.iplay.dao;

import org.greenrobot.greendao.converter.PropertyConverter;

public class PlayListTypeConverter implements PropertyConverter<LocalPlayListType, Integer> {

    @Override
    public LocalPlayListType convertToEntityProperty(Integer databaseValue) {
        return typeFromInteger(databaseValue);
    }

    @Override
    public Integer convertToDatabaseValue(LocalPlayListType entityProperty) {
        return typeToInteger(entityProperty);
    }

    public LocalPlayListType typeFromInteger(Integer integer) {
        if (integer == null) {
            return LocalPlayListType.CUSTOM;
        }
        LocalPlayListType[] types = LocalPlayListType.values();
        // Valid stored values are 0 to 3. For example, 7 or -1 becomes CUSTOM instead of throwing.
        if (integer >= types.length || integer < 0) {
            return LocalPlayListType.CUSTOM;
        }

        return types[integer];
    }

    public Integer typeToInteger(LocalPlayListType type) {
        // A missing type is saved as CUSTOM, matching what typeFromInteger returns for bad input.
        if (type == null) {
            type = LocalPlayListType.CUSTOM;
        }
        return type.ordinal();
    }
}
