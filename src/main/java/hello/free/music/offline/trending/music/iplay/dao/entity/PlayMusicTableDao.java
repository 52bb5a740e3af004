/*
 * Maps PlayMusicTable entities to and from the PLAY_MUSIC_TABLE SQLite table through greenDAO's
 * AbstractDao, where each row links a playlist id to a music id with an order and a creation time.
 * Writes go through bindValues, reads go through readEntity at a cursor offset, and an insert
 * writes the new row id back into the entity. The deep-load methods share one cached SELECT that
 * left-joins the MUSIC table, so one cursor row carries both the entry's columns and its Music
 * columns. attachEntity and the deep-load methods rely on the DaoSession given to the two-argument
 * constructor.
 */
package hello.free.music.offline.trending.music.iplay.dao.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "PLAY_MUSIC_TABLE".
*/
public class PlayMusicTableDao extends AbstractDao<PlayMusicTable, Long> {

    public static final String TABLENAME = "PLAY_MUSIC_TABLE";

    /**
     * Properties of entity PlayMusicTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal; it must match the offset used in readEntity
         * and be one less than the bind index used in bindValues. The key maps to "_id" and is a
         * nullable Long, so an unsaved entity has no key.
         */
        public final static Property PlayMusicId = new Property(0, Long.class, "playMusicId", true, "_id");
        public final static Property PlayListId = new Property(1, long.class, "playListId", false, "PLAY_LIST_ID");
        public final static Property PlayMusicOrder = new Property(2, long.class, "playMusicOrder", false, "PLAY_MUSIC_ORDER");
        public final static Property PlayMusicCreateTime = new Property(3, long.class, "playMusicCreateTime", false, "PLAY_MUSIC_CREATE_TIME");
        public final static Property MusicId = new Property(4, long.class, "musicId", false, "MUSIC_ID");
    }

    /**
     * Built lazily on the first relationship lookup and then reused; creation is guarded by
     * synchronizing on this DAO.
     */
    private Query<PlayMusicTable> playList_PlayMusicTablesQuery;
    /**
     * Stays null when the DAO is built with the one-argument constructor.
     */
    private DaoSession daoSession;


    public PlayMusicTableDao(DaoConfig config) {
        super(config);
    }
    
    public PlayMusicTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PLAY_MUSIC_TABLE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: playMusicId
                "\"PLAY_LIST_ID\" INTEGER NOT NULL ," + // 1: playListId
                "\"PLAY_MUSIC_ORDER\" INTEGER NOT NULL ," + // 2: playMusicOrder
                "\"PLAY_MUSIC_CREATE_TIME\" INTEGER NOT NULL ," + // 3: playMusicCreateTime
                "\"MUSIC_ID\" INTEGER NOT NULL );"); // 4: musicId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAY_MUSIC_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PlayMusicTable entity) {
        // The statement is reused, so old bindings must be cleared; when the key is null, index 1
        // stays unbound and SQLite reads it as NULL, which lets AUTOINCREMENT assign a fresh id.
        stmt.clearBindings();
 
        Long playMusicId = entity.getPlayMusicId();
        if (playMusicId != null) {
            stmt.bindLong(1, playMusicId);
        }
        // Indices 2 to 5 follow the column order of createTable; these primitive values are always
        // bound.
        stmt.bindLong(2, entity.getPlayListId());
        stmt.bindLong(3, entity.getPlayMusicOrder());
        stmt.bindLong(4, entity.getPlayMusicCreateTime());
        stmt.bindLong(5, entity.getMusicId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PlayMusicTable entity) {
        // Same binding as the DatabaseStatement overload, for Android's own statement type.
        stmt.clearBindings();
 
        Long playMusicId = entity.getPlayMusicId();
        if (playMusicId != null) {
            stmt.bindLong(1, playMusicId);
        }
        stmt.bindLong(2, entity.getPlayListId());
        stmt.bindLong(3, entity.getPlayMusicOrder());
        stmt.bindLong(4, entity.getPlayMusicCreateTime());
        stmt.bindLong(5, entity.getMusicId());
    }

    @Override
    protected final void attachEntity(PlayMusicTable entity) {
        super.attachEntity(entity);
        // Runs after the base class has attached the entity, then hands the entity this DAO's
        // session.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the key be read from a joined row where this table's columns start
        // part-way; a NULL _id gives null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PlayMusicTable readEntity(Cursor cursor, int offset) {
        // Column i of this table sits at offset + i; only the key is null-checked, because the
        // other four columns are declared NOT NULL.
        PlayMusicTable entity = new PlayMusicTable(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // playMusicId
            cursor.getLong(offset + 1), // playListId
            cursor.getLong(offset + 2), // playMusicOrder
            cursor.getLong(offset + 3), // playMusicCreateTime
            cursor.getLong(offset + 4) // musicId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PlayMusicTable entity, int offset) {
        // Refills an existing entity in place, using the same column order as the constructor form
        // above.
        entity.setPlayMusicId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPlayListId(cursor.getLong(offset + 1));
        entity.setPlayMusicOrder(cursor.getLong(offset + 2));
        entity.setPlayMusicCreateTime(cursor.getLong(offset + 3));
        entity.setMusicId(cursor.getLong(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PlayMusicTable entity, long rowId) {
        // rowId is the id SQLite assigned on insert; storing it makes hasKey true for this entity
        // from now on.
        entity.setPlayMusicId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PlayMusicTable entity) {
        // Tolerates a null entity, unlike hasKey below, which calls the getter directly.
        if(entity != null) {
            return entity.getPlayMusicId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PlayMusicTable entity) {
        return entity.getPlayMusicId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "playMusicTables" to-many relationship. */
    public List<PlayMusicTable> _queryPlayList_PlayMusicTables(long playListId) {
        // The query is built once with a null placeholder for PLAY_LIST_ID. On each call the real
        // id is bound as parameter 0 on a per-thread copy, so concurrent callers do not overwrite
        // each other's parameter.
        synchronized (this) {
            if (playList_PlayMusicTablesQuery == null) {
                QueryBuilder<PlayMusicTable> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.PlayListId.eq(null));
                playList_PlayMusicTablesQuery = queryBuilder.build();
            }
        }
        Query<PlayMusicTable> query = playList_PlayMusicTablesQuery.forCurrentThread();
        query.setParameter(0, playListId);
        return query.list();
    }

    /**
     * Cached SQL prefix that ends in a space, so callers can append a WHERE clause directly.
     */
    private String selectDeep;

    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // T is this table and T0 is MUSIC; this table's columns come first, which
            // loadCurrentDeep relies on when it reads Music from offset getAllColumns().length.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getMusicDao().getAllColumns());
            builder.append(" FROM PLAY_MUSIC_TABLE T");
            // A LEFT JOIN keeps entries whose MUSIC_ID matches no Music row; for those rows every
            // T0 column is NULL.
            builder.append(" LEFT JOIN MUSIC T0 ON T.\"MUSIC_ID\"=T0.\"_id\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected PlayMusicTable loadCurrentDeep(Cursor cursor, boolean lock) {
        PlayMusicTable entity = loadCurrent(cursor, 0, lock);
        // Music columns start right after this table's five columns, so the offset here is 5.
        int offset = getAllColumns().length;

        Music music = loadCurrentOther(daoSession.getMusicDao(), cursor, offset);
         // When no Music is read, setMusic is skipped and the entity's Music is left as it was.
         if(music != null) {
            entity.setMusic(music);
        }

        return entity;    
    }

    public PlayMusicTable loadDeep(Long key) {
        // Deep loading by key only works with a single-column primary key.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as a bound string argument rather than spliced into the SQL text.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null; more than one row is an error, because a primary-key match should
            // find at most one.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true for this single load, whereas loadAllDeepFromCursor passes false
            // because it already holds the identity scope lock for the whole batch.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new PlayMusicTable objects. */
    public List<PlayMusicTable> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<PlayMusicTable> list = new ArrayList<PlayMusicTable>(count);
        
        if (cursor.moveToFirst()) {
            // For a batch, the identity scope is locked once and pre-sized to the row count; the
            // finally block unlocks it even if a row fails to load.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Closes the cursor whether loading succeeds or throws.
     */
    protected List<PlayMusicTable> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<PlayMusicTable> queryDeep(String where, String... selectionArg) {
        // where is appended verbatim after the join, so it must begin with its own keyword and
        // name columns by alias, e.g. queryDeep("WHERE T.PLAY_LIST_ID=?", "3").
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
