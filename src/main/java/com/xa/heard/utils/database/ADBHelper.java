/*
 * ORMLite open helper for the SQLite database "heard.db", shared as one lazily created instance.
 * onCreate builds the ten entity tables. onUpgrade drops every one of them except the devices
 * table, alters the devices table according to the old version, then calls onCreate to rebuild the
 * rest. clearDbCache drops and recreates all ten tables, wiping their rows. In each method an SQL
 * error is logged and stops the remaining steps rather than being thrown.
 */
package com.xa.heard.utils.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.xa.heard.model.bean.ResentPlayBean;
import com.xa.heard.model.bean.databasebean.AreaBean;
import com.xa.heard.model.bean.databasebean.DeptsBean;
import com.xa.heard.model.bean.databasebean.DeptsStructureBean;
import com.xa.heard.model.bean.databasebean.DevicesBean;
import com.xa.heard.model.bean.databasebean.OrgsBean;
import com.xa.heard.model.bean.databasebean.PortraitBean;
import com.xa.heard.model.bean.databasebean.SchoolBean;
import com.xa.heard.model.bean.databasebean.UserStructureBean;
import com.xa.heard.utils.AppLog;
import com.xa.heard.utils.player.model.Song;

import java.sql.SQLException;

public class ADBHelper extends OrmLiteSqliteOpenHelper {

    private final String TAG = "ADBHelper";

    /**
     * The one shared instance, created on the first getInstance call.
     */
    private static ADBHelper mInstance = null;

    /**
     * Raising this number makes the framework call onUpgrade with the stored old version; the
     * version checks in onUpgrade go up to 3.
     */
    private static final int DATABASE_VERSION = 3;
    private static ConnectionSource connectionSource;//数据库连接对象

    /**
     * 单例获取该Helper
     *
     * @param context
     * @return
     */
    public static ADBHelper getInstance(Context context) {

        // Locking on the class keeps two threads from both seeing null and building two helpers;
        // only the first caller's context is used, and later contexts are ignored.
        synchronized (ADBHelper.class) {
            if (mInstance == null) {
                mInstance = new ADBHelper(context);
            }
        }

        return mInstance;
    }

    private ADBHelper(Context context) {
        super(context, "heard.db", null, DATABASE_VERSION);
    }


    /**
     * Every call uses createTableIfNotExists, so onUpgrade can run this after its drops while an
     * existing devices table is left in place. A failure on one table skips the tables listed
     * after it.
     */
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, PortraitBean.class);

            TableUtils.createTableIfNotExists(connectionSource, OrgsBean.class);

            TableUtils.createTableIfNotExists(connectionSource, DeptsBean.class);

            TableUtils.createTableIfNotExists(connectionSource, DevicesBean.class);

            TableUtils.createTableIfNotExists(connectionSource, ResentPlayBean.ItemsBean.class);

            TableUtils.createTableIfNotExists(connectionSource, DeptsStructureBean.class);

            TableUtils.createTableIfNotExists(connectionSource, UserStructureBean.class);

            TableUtils.createTableIfNotExists(connectionSource, AreaBean.class);

            TableUtils.createTableIfNotExists(connectionSource, Song.class);

            TableUtils.createTableIfNotExists(connectionSource, SchoolBean.class);

        } catch (SQLException e) {
            AppLog.e("Unable to create databases", e);
        }
    }

    /**
     * The devices table is not dropped, so its rows survive. DatabaseUtil.upgradeTable with ADD is
     * applied once per version step passed: from version 1 both blocks run, and from version 2
     * only the second does. All other tables lose their rows and come back empty through onCreate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            TableUtils.dropTable(connectionSource, PortraitBean.class, true);

            TableUtils.dropTable(connectionSource, OrgsBean.class, true);

            TableUtils.dropTable(connectionSource, DeptsBean.class, true);

            TableUtils.dropTable(connectionSource, ResentPlayBean.ItemsBean.class, true);

            TableUtils.dropTable(connectionSource, DeptsStructureBean.class, true);

            TableUtils.dropTable(connectionSource, UserStructureBean.class, true);

            TableUtils.dropTable(connectionSource, AreaBean.class, true);

            TableUtils.dropTable(connectionSource, Song.class, true);

            TableUtils.dropTable(connectionSource, SchoolBean.class, true);



            if (oldVersion<2){
                DatabaseUtil.upgradeTable(database, connectionSource, DevicesBean.class, DatabaseUtil.OPERATION_TYPE.ADD);
            }

            if (oldVersion<3){
                DatabaseUtil.upgradeTable(database, connectionSource, DevicesBean.class, DatabaseUtil.OPERATION_TYPE.ADD);
            }

            // Must come after the drops, otherwise createTableIfNotExists would find the old
            // tables and keep their old layout.
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            AppLog.e("Unable to drop databases", e);
        }
    }

    /**
     * All drops run before any create. Unlike onCreate, createTable fails if a table still exists,
     * which ends the method at that point with only a log entry. The connection source comes from
     * the caller.
     */
    public void clearDbCache(ConnectionSource connectionSource) {
        try {
            TableUtils.dropTable(connectionSource, PortraitBean.class, true);

            TableUtils.dropTable(connectionSource, OrgsBean.class, true);

            TableUtils.dropTable(connectionSource, DeptsBean.class, true);

            TableUtils.dropTable(connectionSource, DevicesBean.class, true);

            TableUtils.dropTable(connectionSource, ResentPlayBean.ItemsBean.class, true);

            TableUtils.dropTable(connectionSource, DeptsStructureBean.class, true);

            TableUtils.dropTable(connectionSource, UserStructureBean.class, true);

            TableUtils.dropTable(connectionSource, AreaBean.class, true);

            TableUtils.dropTable(connectionSource, Song.class, true);

            TableUtils.dropTable(connectionSource, SchoolBean.class, true);



            TableUtils.createTable(connectionSource, PortraitBean.class);

            TableUtils.createTable(connectionSource, OrgsBean.class);

            TableUtils.createTable(connectionSource, DeptsBean.class);

            TableUtils.createTable(connectionSource, DevicesBean.class);

            TableUtils.createTable(connectionSource, ResentPlayBean.ItemsBean.class);

            TableUtils.createTable(connectionSource, DeptsStructureBean.class);

            TableUtils.createTable(connectionSource, UserStructureBean.class);

            TableUtils.createTable(connectionSource, AreaBean.class);

            TableUtils.createTable(connectionSource, Song.class);

            TableUtils.createTable(connectionSource, SchoolBean.class);


        } catch (SQLException e) {
            AppLog.e("Unable to drop datbases", e);
        }
    }

    /**
     * Only delegates to the ORMLite superclass.
     */
    @Override
    public ConnectionSource getConnectionSource() {
        return super.getConnectionSource();
    }
}
