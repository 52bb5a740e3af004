/*
 * Maps PlayList entities to the PLAY_LIST table for greenDAO's AbstractDao. AbstractDao calls
 * bindValues for inserts and updates, readKey and readEntity for cursor rows, and
 * updateKeyAfterInsert to copy the new row id onto the entity. This DAO also keeps the DaoSession
 * and hands it to every entity it attaches, which is what lets PlayList load its songs lazily.
 * Column order is shared by Properties, createTable, the bind parameters (position + 1) and the
 * cursor offsets (offset + position). The list type goes through one PlayListTypeConverter for
 * both writing and reading.
 */
package hello.free.music.offline.trending.music.iplay.dao.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import hello.free.music.offline.trending.music.iplay.dao.LocalPlayListType;
import hello.free.music.offline.trending.music.iplay.dao.PlayListTypeConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PLAY_LIST".
*/
public class PlayListDao extends AbstractDao<PlayList, Long> {

    public static final String TABLENAME = "PLAY_LIST";

    /**
     * Properties of entity PlayList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Position 0 is the _id primary key; the positions here must match createTable and the
         * cursor offsets.
         */
        public final static Property PlayListId = new Property(0, Long.class, "playListId", true, "_id");
        public final static Property PlayListName = new Property(1, String.class, "playListName", false, "PLAY_LIST_NAME");
        public final static Property CreateTime = new Property(2, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(3, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property CoverPath = new Property(4, String.class, "coverPath", false, "COVER_PATH");
        /**
         * Integer because the converter's integer value is stored; the column is nullable.
         */
        public final static Property LocalPlayListType = new Property(5, Integer.class, "localPlayListType", false, "LOCAL_PLAY_LIST_TYPE");
        public final static Property PlayListOrder = new Property(6, long.class, "playListOrder", false, "PLAY_LIST_ORDER");
    }

    /**
     * Stays null when the single-argument constructor is used, and entities attached then get a
     * null session.
     */
    private DaoSession daoSession;

    /**
     * Shared by both bindValues overloads and both readEntity methods, so writes and reads use one
     * mapping.
     */
    private final PlayListTypeConverter localPlayListTypeConverter = new PlayListTypeConverter();

    public PlayListDao(DaoConfig config) {
        super(config);
    }
    
    public PlayListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Kept so attachEntity can give loaded and inserted entities access to PlayMusicTableDao
        // and MusicDao.
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT lets SQLite pick _id when the id is left unbound. Only the primitive
        // fields are NOT NULL, since bindValues always binds those.
        db.execSQL("CREATE TABLE " + constraint + "\"PLAY_LIST\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: playListId
                "\"PLAY_LIST_NAME\" TEXT," + // 1: playListName
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 2: createTime
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 3: updateTime
                "\"COVER_PATH\" TEXT," + // 4: coverPath
                "\"LOCAL_PLAY_LIST_TYPE\" INTEGER," + // 5: localPlayListType
                "\"PLAY_LIST_ORDER\" INTEGER NOT NULL );"); // 6: playListOrder
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAY_LIST\"";
        db.execSQL(sql);
    }

    /**
     * Used through greenDAO's Database wrapper. Any column change must be mirrored in the
     * SQLiteStatement overload below.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PlayList entity) {
        // Reused statements keep old bindings, so clearing makes every skipped null field bind as
        // NULL.
        stmt.clearBindings();
 
        Long playListId = entity.getPlayListId();
        // A null id leaves parameter 1 unbound, so SQLite generates the key on insert.
        if (playListId != null) {
            stmt.bindLong(1, playListId);
        }
 
        String playListName = entity.getPlayListName();
        if (playListName != null) {
            stmt.bindString(2, playListName);
        }
        stmt.bindLong(3, entity.getCreateTime());
        stmt.bindLong(4, entity.getUpdateTime());
 
        String coverPath = entity.getCoverPath();
        if (coverPath != null) {
            stmt.bindString(5, coverPath);
        }
 
        LocalPlayListType localPlayListType = entity.getLocalPlayListType();
        if (localPlayListType != null) {
            // Parameter 6 takes the converter's value, not the ordinal used in the parcel.
            stmt.bindLong(6, localPlayListTypeConverter.convertToDatabaseValue(localPlayListType));
        }
        stmt.bindLong(7, entity.getPlayListOrder());
    }

    /**
     * Same bindings for a raw SQLiteStatement; keep the two overloads identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PlayList entity) {
        stmt.clearBindings();
 
        Long playListId = entity.getPlayListId();
        if (playListId != null) {
            stmt.bindLong(1, playListId);
        }
 
        String playListName = entity.getPlayListName();
        if (playListName != null) {
            stmt.bindString(2, playListName);
        }
        stmt.bindLong(3, entity.getCreateTime());
        stmt.bindLong(4, entity.getUpdateTime());
 
        String coverPath = entity.getCoverPath();
        if (coverPath != null) {
            stmt.bindString(5, coverPath);
        }
 
        LocalPlayListType localPlayListType = entity.getLocalPlayListType();
        if (localPlayListType != null) {
            stmt.bindLong(6, localPlayListTypeConverter.convertToDatabaseValue(localPlayListType));
        }
        stmt.bindLong(7, entity.getPlayListOrder());
    }

    @Override
    protected final void attachEntity(PlayList entity) {
        // The base class registers the entity first; the session is then set so PlayList's
        // relation getters can run queries.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at the entity's first column; a NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PlayList readEntity(Cursor cursor, int offset) {
        // For example, with offset 0 the seven columns are read from cursor positions 0 to 6, and
        // NULLs in nullable columns become null.
        PlayList entity = new PlayList( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // playListId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // playListName
            cursor.getLong(offset + 2), // createTime
            cursor.getLong(offset + 3), // updateTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // coverPath
            cursor.isNull(offset + 5) ? null : localPlayListTypeConverter.convertToEntityProperty(cursor.getInt(offset + 5)), // localPlayListType
            cursor.getLong(offset + 6) // playListOrder
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PlayList entity, int offset) {
        // Refreshes an existing instance in place using the same offsets as the constructor form.
        entity.setPlayListId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPlayListName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateTime(cursor.getLong(offset + 2));
        entity.setUpdateTime(cursor.getLong(offset + 3));
        entity.setCoverPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLocalPlayListType(cursor.isNull(offset + 5) ? null : localPlayListTypeConverter.convertToEntityProperty(cursor.getInt(offset + 5)));
        entity.setPlayListOrder(cursor.getLong(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PlayList entity, long rowId) {
        // Stores SQLite's new row id on the entity so later updates, deletes and relation queries
        // use it.
        entity.setPlayListId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PlayList entity) {
        if(entity != null) {
            return entity.getPlayListId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PlayList entity) {
        // Requires a non-null entity, unlike getKey above.
        return entity.getPlayListId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update and refresh on PlayList.
        return true;
    }
    
}
