package com.xa.heard.utils.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.j256.ormlite.table.TableUtils;
import com.xa.heard.utils.AppLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Schema changes for ORMLite tables that must keep their rows across a database upgrade.
 */
public class DatabaseUtil {

    public enum OPERATION_TYPE {
        /**
         * The bean gained fields: the table is rebuilt from the bean and the rows are copied over;
         * new columns get their defaults.
         */
        ADD
    }

    private DatabaseUtil() {
        throw new UnsupportedOperationException("未实现初始化方法");
    }

    /**
     * Rebuilds the table of clazz to match the bean while keeping its data: the old table is
     * renamed, the new one created, the columns present in both copied, and the old one dropped.
     * All of it runs in one transaction; on failure it is rolled back, logged, and the table is left
     * as it was. A missing table is left for onCreate to create.
     */
    public static <T> void upgradeTable(SQLiteDatabase db, ConnectionSource connectionSource, Class<T> clazz,
                                        OPERATION_TYPE type) {
        String tableName = DatabaseTableConfig.extractTableName(connectionSource.getDatabaseType(), clazz);
        if (getColumnNames(db, tableName).isEmpty()) {
            return;
        }
        String tempName = tableName + "_temp";
        db.beginTransaction();
        try {
            db.execSQL("DROP TABLE IF EXISTS `" + tempName + "`");
            db.execSQL("ALTER TABLE `" + tableName + "` RENAME TO `" + tempName + "`");
            TableUtils.createTable(connectionSource, clazz);

            List<String> oldColumns = getColumnNames(db, tempName);
            StringBuilder columns = new StringBuilder();
            for (String column : getColumnNames(db, tableName)) {
                if (oldColumns.contains(column)) {
                    if (columns.length() > 0) {
                        columns.append(",");
                    }
                    columns.append("`").append(column).append("`");
                }
            }
            if (columns.length() > 0) {
                db.execSQL("INSERT INTO `" + tableName + "` (" + columns + ") SELECT " + columns
                        + " FROM `" + tempName + "`");
            }
            db.execSQL("DROP TABLE `" + tempName + "`");
            db.setTransactionSuccessful();
        } catch (Exception e) {
            AppLog.e("Unable to upgrade table " + tableName, e);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The column names of a table, empty when the table does not exist.
     */
    private static List<String> getColumnNames(SQLiteDatabase db, String tableName) {
        List<String> names = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(`" + tableName + "`)", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                names.add(cursor.getString(nameIndex));
            }
        } finally {
            cursor.close();
        }
        return names;
    }
}
