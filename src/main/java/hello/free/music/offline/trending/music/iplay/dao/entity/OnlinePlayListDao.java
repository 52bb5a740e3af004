/*
 * Maps OnlinePlayList entities to and from the ONLINE_PLAY_LIST table for greenDAO's AbstractDao,
 * which calls the methods here. bindValues fills insert and update statements, readKey and
 * readEntity turn cursor rows back into objects, and updateKeyAfterInsert writes the new row id
 * onto the entity. Column positions are shared by Properties, createTable, the bind indices and
 * the cursor offsets, so column k is bound at parameter k + 1 and read at offset + k. For example,
 * musicCount is position 8, bound at parameter 9. The type enum goes through one
 * OnlinePlayListTypeConverter in both directions, and no session is attached to entities.
 */
package hello.free.music.offline.trending.music.iplay.dao.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import hello.free.music.offline.trending.music.iplay.dao.OnlinePlayListType;
import hello.free.music.offline.trending.music.iplay.dao.OnlinePlayListTypeConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ONLINE_PLAY_LIST".
*/
public class OnlinePlayListDao extends AbstractDao<OnlinePlayList, Long> {

    public static final String TABLENAME = "ONLINE_PLAY_LIST";

    /**
     * Properties of entity OnlinePlayList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument fixes each property's column position. OnlinePlayListId is the only
         * primary key and maps to _id.
         */
        public final static Property OnlinePlayListId = new Property(0, Long.class, "onlinePlayListId", true, "_id");
        public final static Property PlayListName = new Property(1, String.class, "playListName", false, "PLAY_LIST_NAME");
        public final static Property CreateTime = new Property(2, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(3, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property CoverPath = new Property(4, String.class, "coverPath", false, "COVER_PATH");
        /**
         * Declared as Integer because the enum is stored as the converter's integer value in a
         * nullable column.
         */
        public final static Property OnlinePlayListType = new Property(5, Integer.class, "onlinePlayListType", false, "ONLINE_PLAY_LIST_TYPE");
        public final static Property PlayListOrder = new Property(6, long.class, "playListOrder", false, "PLAY_LIST_ORDER");
        public final static Property OnlineAddress = new Property(7, String.class, "onlineAddress", false, "ONLINE_ADDRESS");
        public final static Property MusicCount = new Property(8, int.class, "musicCount", false, "MUSIC_COUNT");
    }

    /**
     * One converter instance is shared by both bindValues overloads and both readEntity methods,
     * so writes and reads use the same mapping.
     */
    private final OnlinePlayListTypeConverter onlinePlayListTypeConverter = new OnlinePlayListTypeConverter();

    public OnlinePlayListDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is only passed on to AbstractDao. This DAO keeps no copy and attaches nothing to
     * its entities.
     */
    public OnlinePlayListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite assign a fresh _id when the id parameter is left unbound on
        // insert. Only the primitive fields are NOT NULL, matching the fact that bindValues always
        // binds them.
        db.execSQL("CREATE TABLE " + constraint + "\"ONLINE_PLAY_LIST\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: onlinePlayListId
                "\"PLAY_LIST_NAME\" TEXT," + // 1: playListName
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 2: createTime
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 3: updateTime
                "\"COVER_PATH\" TEXT," + // 4: coverPath
                "\"ONLINE_PLAY_LIST_TYPE\" INTEGER," + // 5: onlinePlayListType
                "\"PLAY_LIST_ORDER\" INTEGER NOT NULL ," + // 6: playListOrder
                "\"ONLINE_ADDRESS\" TEXT," + // 7: onlineAddress
                "\"MUSIC_COUNT\" INTEGER NOT NULL );"); // 8: musicCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the plain DROP TABLE fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ONLINE_PLAY_LIST\"";
        db.execSQL(sql);
    }

    /**
     * Used for inserts and updates through greenDAO's Database wrapper. Any column change must be
     * mirrored in the SQLiteStatement overload below.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, OnlinePlayList entity) {
        // Statements are reused, so clearing comes first. Without it, a parameter skipped below
        // for a null field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long onlinePlayListId = entity.getOnlinePlayListId();
        // A null id leaves parameter 1 unbound, so the insert stores NULL and SQLite generates the
        // key.
        if (onlinePlayListId != null) {
            stmt.bindLong(1, onlinePlayListId);
        }
 
        String playListName = entity.getPlayListName();
        if (playListName != null) {
            stmt.bindString(2, playListName);
        }
        // Primitive fields are always bound, matching their NOT NULL columns.
        stmt.bindLong(3, entity.getCreateTime());
        stmt.bindLong(4, entity.getUpdateTime());
 
        String coverPath = entity.getCoverPath();
        if (coverPath != null) {
            stmt.bindString(5, coverPath);
        }
 
        OnlinePlayListType onlinePlayListType = entity.getOnlinePlayListType();
        if (onlinePlayListType != null) {
            // Parameter 6 takes the converter's database value, not the enum ordinal used in the
            // parcel.
            stmt.bindLong(6, onlinePlayListTypeConverter.convertToDatabaseValue(onlinePlayListType));
        }
        stmt.bindLong(7, entity.getPlayListOrder());
 
        String onlineAddress = entity.getOnlineAddress();
        if (onlineAddress != null) {
            stmt.bindString(8, onlineAddress);
        }
        // Stored as-is, so the -1 unknown marker is written to the table as well.
        stmt.bindLong(9, entity.getMusicCount());
    }

    /**
     * Same bindings for a raw Android SQLiteStatement. A column change here must be repeated in
     * the DatabaseStatement overload.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OnlinePlayList entity) {
        stmt.clearBindings();
 
        Long onlinePlayListId = entity.getOnlinePlayListId();
        if (onlinePlayListId != null) {
            stmt.bindLong(1, onlinePlayListId);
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
 
        OnlinePlayListType onlinePlayListType = entity.getOnlinePlayListType();
        if (onlinePlayListType != null) {
            stmt.bindLong(6, onlinePlayListTypeConverter.convertToDatabaseValue(onlinePlayListType));
        }
        stmt.bindLong(7, entity.getPlayListOrder());
 
        String onlineAddress = entity.getOnlineAddress();
        if (onlineAddress != null) {
            stmt.bindString(8, onlineAddress);
        }
        stmt.bindLong(9, entity.getMusicCount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key sits at offset
        // + 0. A NULL _id yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public OnlinePlayList readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the nine columns. A NULL in a nullable column becomes null,
        // while the NOT NULL columns are read directly. For example, with offset 3, musicCount
        // comes from cursor column 11.
        OnlinePlayList entity = new OnlinePlayList( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // onlinePlayListId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // playListName
            cursor.getLong(offset + 2), // createTime
            cursor.getLong(offset + 3), // updateTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // coverPath
            cursor.isNull(offset + 5) ? null : onlinePlayListTypeConverter.convertToEntityProperty(cursor.getInt(offset + 5)), // onlinePlayListType
            cursor.getLong(offset + 6), // playListOrder
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // onlineAddress
            cursor.getInt(offset + 8) // musicCount
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, OnlinePlayList entity, int offset) {
        // Overwrites an existing instance in place, reading the same columns at the same offsets
        // as the constructor form above.
        entity.setOnlinePlayListId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPlayListName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateTime(cursor.getLong(offset + 2));
        entity.setUpdateTime(cursor.getLong(offset + 3));
        entity.setCoverPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOnlinePlayListType(cursor.isNull(offset + 5) ? null : onlinePlayListTypeConverter.convertToEntityProperty(cursor.getInt(offset + 5)));
        entity.setPlayListOrder(cursor.getLong(offset + 6));
        entity.setOnlineAddress(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMusicCount(cursor.getInt(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(OnlinePlayList entity, long rowId) {
        // Called after an insert with SQLite's new row id. Storing it on the entity lets later
        // updates and deletes of this object address the inserted row.
        entity.setOnlinePlayListId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(OnlinePlayList entity) {
        // Accepts a null entity, whereas hasKey below requires a non-null one because it
        // dereferences it.
        if(entity != null) {
            return entity.getOnlinePlayListId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OnlinePlayList entity) {
        return entity.getOnlinePlayListId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update and refresh on this entity type.
        return true;
    }
    
}
