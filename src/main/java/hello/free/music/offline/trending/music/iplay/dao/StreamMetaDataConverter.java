/*
 * Persists StreamMetaData as a JSON string column using Gson, keeping null as null in both
 * directions.
 */
package hello.free.music.offline.trending.music.iplay.dao;

import com.android.business.video.StreamMetaData;
import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

public class StreamMetaDataConverter implements PropertyConverter<StreamMetaData, String> {

    /**
     * One Gson instance is reused for every conversion this converter performs.
     */
    private Gson gson = new Gson();

    @Override
    public StreamMetaData convertToEntityProperty(String databaseValue) {
        return fromJson(databaseValue);
    }

    @Override
    public String convertToDatabaseValue(StreamMetaData entityProperty) {
        return toJson(entityProperty);
    }

    public StreamMetaData fromJson(String codeListJson) {
        if (codeListJson == null) {
            return null;
        } else {
            // Gson fills fields by name and skips unknown JSON keys, so renaming a StreamMetaData
            // field makes older stored JSON lose that value.
            return gson.fromJson(codeListJson, StreamMetaData.class);
        }
    }

    public String toJson(StreamMetaData metaData) {
        if (metaData == null) {
            return null;
        } else {
            return gson.toJson(metaData);
        }
    }
}
