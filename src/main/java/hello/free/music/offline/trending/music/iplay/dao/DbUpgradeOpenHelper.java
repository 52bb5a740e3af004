/*
 * Opens the app database and handles schema upgrades for the MusicDao, PlayListDao,
 * PlayMusicTableDao and OnlinePlayListDao tables. The SQLiteDatabase form of onUpgrade first tries
 * MigrationHelper.migrate over those four tables and falls back to the parent path only when it
 * throws SQLException. The Database form drops the same four tables and rebuilds them through
 * onCreate, so any rows it meets are lost.
 */
package hello.free.music.offline.trending.music.iplay.dao;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import hello.free.music.offline.trending.music.iplay.dao.entity.DaoMaster;
import hello.free.music.offline.trending.music.iplay.dao.entity.MusicDao;
import hello.free.music.offline.trending.music.iplay.dao.entity.OnlinePlayListDao;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayListDao;
import hello.free.music.offline.trending.music.iplay.dao.entity.PlayMusicTableDao;

import org.greenrobot.greendao.database.Database;

public class DbUpgradeOpenHelper extends DaoMaster.OpenHelper {
    /**
     * Passes no cursor factory; the schema version comes from DaoMaster.OpenHelper.
     */
    public DbUpgradeOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            MigrationHelper.migrate(db, MusicDao.class, PlayListDao.class,
                    PlayMusicTableDao.class, OnlinePlayListDao.class);
        } catch (SQLException e) {
            // fall back to the default upgrade if the migration fails
            super.onUpgrade(db, oldVersion, newVersion);
        }
    }

    @Override
    public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);

        // Tables are dropped only after the parent hook runs, and onCreate must follow, or the
        // four tables would be missing on the next query.
        dropTables(db);
        onCreate(db);
    }

    /**
     * Each drop uses IF EXISTS, so a table absent from the old schema does not abort the upgrade.
     */
    private void dropTables(org.greenrobot.greendao.database.Database db) {
        MusicDao.dropTable(db, true);
        PlayListDao.dropTable(db, true);
        PlayMusicTableDao.dropTable(db, true);
        OnlinePlayListDao.dropTable(db, true);
    }
}
