/*
 * Maps Music entities to rows of the MUSIC table and back for greenDAO. Properties fixes each
 * field's ordinal and column name, and createTable writes the columns in that same order. The
 * bindValues overloads fill insert statements at ordinal plus one, and readEntity and readKey read
 * cursor columns at offset plus ordinal. The two converters turn MusicType and StreamMetaData into
 * stored values and back. A query joining through PlayMusicTable is built once and reused to list
 * the music of one playlist.
 */
package hello.free.music.offline.trending.music.iplay.dao.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.android.business.video.StreamMetaData;

import hello.free.music.offline.trending.music.iplay.dao.MusicType;
import hello.free.music.offline.trending.music.iplay.dao.MusicTypeConverter;
import hello.free.music.offline.trending.music.iplay.dao.StreamMetaDataConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "MUSIC".
*/
public class MusicDao extends AbstractDao<Music, Long> {

    public static final String TABLENAME = "MUSIC";

    /**
     * Properties of entity Music.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in column _id. Each ordinal here must equal the
         * column's place in createTable, since binding and reading go by position.
         */
        public final static Property MusicId = new Property(0, Long.class, "musicId", true, "_id");
        public final static Property MusicType = new Property(1, Integer.class, "musicType", false, "MUSIC_TYPE");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Artist = new Property(3, String.class, "artist", false, "ARTIST");
        public final static Property Album = new Property(4, String.class, "album", false, "ALBUM");
        public final static Property CoverPath = new Property(5, String.class, "coverPath", false, "COVER_PATH");
        /**
         * Primitive types such as long, boolean and int map to NOT NULL columns, while boxed and
         * String types may be null.
         */
        public final static Property Duration = new Property(6, long.class, "duration", false, "DURATION");
        public final static Property Path = new Property(7, String.class, "path", false, "PATH");
        public final static Property FileSize = new Property(8, long.class, "fileSize", false, "FILE_SIZE");
        public final static Property DateAdded = new Property(9, long.class, "dateAdded", false, "DATE_ADDED");
        /**
         * Held as a StreamMetaData object on the entity but typed String here, because the column
         * holds the converter's text form.
         */
        public final static Property StreamMetaData = new Property(10, String.class, "streamMetaData", false, "STREAM_META_DATA");
        public final static Property NeedCache = new Property(11, boolean.class, "needCache", false, "NEED_CACHE");
        public final static Property DownloadId = new Property(12, int.class, "downloadId", false, "DOWNLOAD_ID");
        public final static Property Downloaded = new Property(13, boolean.class, "downloaded", false, "DOWNLOADED");
    }

    /**
     * This DAO has its own converter instances, used on both the write path and the read path.
     */
    private final MusicTypeConverter musicTypeConverter = new MusicTypeConverter();
    private final StreamMetaDataConverter streamMetaDataConverter = new StreamMetaDataConverter();
    /**
     * Built lazily by _queryPlayList_Musics and reused for every playlist after that.
     */
    private Query<Music> playList_MusicsQuery;

    public MusicDao(DaoConfig config) {
        super(config);
    }
    
    public MusicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS "MUSIC", so a
        // second call does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id lets SQLite assign the key when a row is inserted with a null id.
        db.execSQL("CREATE TABLE " + constraint + "\"MUSIC\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: musicId
                "\"MUSIC_TYPE\" INTEGER," + // 1: musicType
                "\"TITLE\" TEXT," + // 2: title
                "\"ARTIST\" TEXT," + // 3: artist
                "\"ALBUM\" TEXT," + // 4: album
                "\"COVER_PATH\" TEXT," + // 5: coverPath
                "\"DURATION\" INTEGER NOT NULL ," + // 6: duration
                "\"PATH\" TEXT," + // 7: path
                "\"FILE_SIZE\" INTEGER NOT NULL ," + // 8: fileSize
                "\"DATE_ADDED\" INTEGER NOT NULL ," + // 9: dateAdded
                "\"STREAM_META_DATA\" TEXT," + // 10: streamMetaData
                "\"NEED_CACHE\" INTEGER NOT NULL ," + // 11: needCache
                "\"DOWNLOAD_ID\" INTEGER NOT NULL ," + // 12: downloadId
                "\"DOWNLOADED\" INTEGER NOT NULL );"); // 13: downloaded
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MUSIC\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Music entity) {
        // Clearing first matters because null fields are skipped below. An unbound parameter is
        // NULL, so without this a value left over from the previous entity would be written.
        stmt.clearBindings();
 
        Long musicId = entity.getMusicId();
        if (musicId != null) {
            // Index equals ordinal plus 1, since statement parameters start at 1. For example,
            // musicId (ordinal 0) binds at 1 and duration (ordinal 6) binds at 7.
            stmt.bindLong(1, musicId);
        }
 
        MusicType musicType = entity.getMusicType();
        if (musicType != null) {
            stmt.bindLong(2, musicTypeConverter.convertToDatabaseValue(musicType));
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String artist = entity.getArtist();
        if (artist != null) {
            stmt.bindString(4, artist);
        }
 
        String album = entity.getAlbum();
        if (album != null) {
            stmt.bindString(5, album);
        }
 
        String coverPath = entity.getCoverPath();
        if (coverPath != null) {
            stmt.bindString(6, coverPath);
        }
        // Primitive fields are always bound, matching their NOT NULL columns.
        stmt.bindLong(7, entity.getDuration());
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(8, path);
        }
        stmt.bindLong(9, entity.getFileSize());
        stmt.bindLong(10, entity.getDateAdded());
 
        StreamMetaData streamMetaData = entity.getStreamMetaData();
        if (streamMetaData != null) {
            stmt.bindString(11, streamMetaDataConverter.convertToDatabaseValue(streamMetaData));
        }
        // Booleans are stored as 1 or 0, and readEntity turns any nonzero value back into true.
        stmt.bindLong(12, entity.getNeedCache() ? 1L: 0L);
        stmt.bindLong(13, entity.getDownloadId());
        stmt.bindLong(14, entity.getDownloaded() ? 1L: 0L);
    }

    /**
     * Same binding as the DatabaseStatement overload, for a platform SQLiteStatement; both must
     * change together when a column is added.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Music entity) {
        stmt.clearBindings();
 
        Long musicId = entity.getMusicId();
        if (musicId != null) {
            stmt.bindLong(1, musicId);
        }
 
        MusicType musicType = entity.getMusicType();
        if (musicType != null) {
            stmt.bindLong(2, musicTypeConverter.convertToDatabaseValue(musicType));
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String artist = entity.getArtist();
        if (artist != null) {
            stmt.bindString(4, artist);
        }
 
        String album = entity.getAlbum();
        if (album != null) {
            stmt.bindString(5, album);
        }
 
        String coverPath = entity.getCoverPath();
        if (coverPath != null) {
            stmt.bindString(6, coverPath);
        }
        stmt.bindLong(7, entity.getDuration());
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(8, path);
        }
        stmt.bindLong(9, entity.getFileSize());
        stmt.bindLong(10, entity.getDateAdded());
 
        StreamMetaData streamMetaData = entity.getStreamMetaData();
        if (streamMetaData != null) {
            stmt.bindString(11, streamMetaDataConverter.convertToDatabaseValue(streamMetaData));
        }
        stmt.bindLong(12, entity.getNeedCache() ? 1L: 0L);
        stmt.bindLong(13, entity.getDownloadId());
        stmt.bindLong(14, entity.getDownloaded() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset; a NULL there yields a null key, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Music readEntity(Cursor cursor, int offset) {
        // Column i of the entity is read at offset plus i, so the entity's columns can sit after
        // other columns in a joined row. With offset 3, duration comes from cursor column 9.
        Music entity = new Music( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // musicId
            cursor.isNull(offset + 1) ? null : musicTypeConverter.convertToEntityProperty(cursor.getInt(offset + 1)), // musicType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // artist
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // album
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // coverPath
            cursor.getLong(offset + 6), // duration
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // path
            cursor.getLong(offset + 8), // fileSize
            cursor.getLong(offset + 9), // dateAdded
            cursor.isNull(offset + 10) ? null : streamMetaDataConverter.convertToEntityProperty(cursor.getString(offset + 10)), // streamMetaData
            cursor.getShort(offset + 11) != 0, // needCache
            cursor.getInt(offset + 12), // downloadId
            cursor.getShort(offset + 13) != 0 // downloaded
        );
        return entity;
    }
     
    /**
     * Fills an existing entity instead of building one, with the same columns and null handling as
     * the version above.
     */
    @Override
    public void readEntity(Cursor cursor, Music entity, int offset) {
        entity.setMusicId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // MusicType comes back from the stored int through the converter, the reverse of the
        // bindLong in bindValues.
        entity.setMusicType(cursor.isNull(offset + 1) ? null : musicTypeConverter.convertToEntityProperty(cursor.getInt(offset + 1)));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setArtist(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAlbum(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCoverPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDuration(cursor.getLong(offset + 6));
        entity.setPath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFileSize(cursor.getLong(offset + 8));
        entity.setDateAdded(cursor.getLong(offset + 9));
        entity.setStreamMetaData(cursor.isNull(offset + 10) ? null : streamMetaDataConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setNeedCache(cursor.getShort(offset + 11) != 0);
        entity.setDownloadId(cursor.getInt(offset + 12));
        entity.setDownloaded(cursor.getShort(offset + 13) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Music entity, long rowId) {
        // After an insert the new row id becomes the entity's musicId, so a Music that had a null
        // id holds its generated key from then on.
        entity.setMusicId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Music entity) {
        // A null entity gives a null key rather than an error.
        if(entity != null) {
            return entity.getMusicId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Music entity) {
        return entity.getMusicId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO issue updates for existing rows of this table.
        return true;
    }
    
    /** Internal query to resolve the "musics" to-many relationship of PlayList. */
    public List<Music> _queryPlayList_Musics(long playListId) {
        // The lock ensures only one thread builds the shared query; the parameter is set later on
        // a per-thread copy.
        synchronized (this) {
            if (playList_MusicsQuery == null) {
                QueryBuilder<Music> queryBuilder = queryBuilder();
                // Joins each music row to the PlayMusicTable rows whose MusicId matches it, and
                // keeps those whose PlayListId equals the given id. The id captured here is only
                // the first value.
                queryBuilder.join(PlayMusicTable.class, PlayMusicTableDao.Properties.MusicId)
                    .where(PlayMusicTableDao.Properties.PlayListId.eq(playListId));
                playList_MusicsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread hands back a query instance for this thread, so setting its parameter
        // does not disturb a call running on another thread.
        Query<Music> query = playList_MusicsQuery.forCurrentThread();
        // Parameter 0 is the PlayListId condition. Without this line every call would reuse the id
        // from the first build: a first call for playlist 2 followed by a call for 5 would still
        // list playlist 2.
        query.setParameter(0, playListId);
        // Returns an empty list when the playlist has no linked music.
        return query.list();
    }

}
