// Stands in for the greenDAO upgrade helper's MigrationHelper (GreenDaoUpgradeHelper), which Maven
// Central does not serve: only the member DbUpgradeOpenHelper calls.
package hello.free.music.offline.trending.music.iplay.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MigrationHelper {

    /**
     * Keeps the rows of each DAO's table across a schema change: the old table is moved aside, the
     * new one created, and the columns both share are copied back.
     */
    @SafeVarargs
    public static void migrate(SQLiteDatabase db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        Database database = new StandardDatabase(db);
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(database, daoClass).tablename;
            if (!columns(db, table).isEmpty()) {
                db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + table + "_TEMP\"");
            }
        }
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(database, daoClass);
            try {
                daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, database, false);
            } catch (Exception e) {
                throw new android.database.SQLException("createTable failed for " + config.tablename, e);
            }
            String temp = config.tablename + "_TEMP";
            List<String> common = columns(db, temp);
            if (common.isEmpty()) {
                continue;
            }
            common.retainAll(Arrays.asList(config.allColumns));
            StringBuilder names = new StringBuilder();
            for (String column : common) {
                names.append(names.length() == 0 ? "" : ",").append('"').append(column).append('"');
            }
            if (names.length() > 0) {
                db.execSQL("INSERT INTO \"" + config.tablename + "\" (" + names + ") SELECT " + names
                        + " FROM \"" + temp + "\"");
            }
            db.execSQL("DROP TABLE \"" + temp + "\"");
        }
    }

    private static List<String> columns(SQLiteDatabase db, String table) {
        List<String> names = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        } finally {
            cursor.close();
        }
        return names;
    }
}
