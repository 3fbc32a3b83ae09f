/*
 * Stores player Song records in the local database through an ORMLite DAO keyed by String id and
 * obtained from the shared ADBHelper. Besides per-row create, update, delete and lookups, it can
 * empty the whole song table in one call and look up a song's title by id. A SQLException is
 * caught in every method, printed, and replaced by 0 or null.
 */
package com.xa.heard.utils.database;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.TableUtils;
import com.xa.heard.utils.player.model.Song;

import java.sql.SQLException;
import java.util.ArrayList;

public class SongDBUtils {
    private ADBHelper dbHelper;;
    private Dao<Song, String> dao = null;
    /**
     * Used by deleteAll to reach the helper's connection source.
     */
    private Context mContext;

    public SongDBUtils(Context context) {
        mContext=context;
        if (dao == null) {
            dbHelper = ADBHelper.getInstance(context);
            try {
                dao = dbHelper.getDao(Song.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Logs the CreateOrUpdateStatus that ORMLite returns, which says whether the row was created
     * or updated, at error level under that tag.
     */
    public void createOrUpdate(Song data) {
        if (data != null) {
            try {
              Dao.CreateOrUpdateStatus status=  dao.createOrUpdate(data);
	            Log.e("CreateOrUpdateStatus", status.toString());
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    public int insert(Song data) {

        int result = 0;
        try {
            result = dao.create(data);

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    public int update(Song data) {
        int result = 0;
        try {
            result = dao.update(data);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    public void delete(Song data) {
        try {
            dao.delete(data);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the Song table with TableUtils instead of querying rows first, so no Song objects are
     * loaded.
     */
    public void deleteAll(){
        try {
            TableUtils.clearTable(ADBHelper.getInstance(mContext).getConnectionSource(), Song.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }


    public ArrayList<Song> getAll() {
        ArrayList<Song> res = null;
        try {
            res = (ArrayList<Song>) dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return res;
    }
    public Song getById(String id) {
        Song res = null;
        try {
            res =   dao.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return res;
    }
    /**
     * Returns the title of the song with this id, or null when there is no such song or the query
     * throws.
     */
    public String getNameById(String id) {
        Song res = null;
        String name=null;
        try {
            res =   dao.queryForId(id);
            if (res!=null){
                name=res.getTitle();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return name;
    }
    public static void updateUser(){

    }
    public void release() {
        OpenHelperManager.releaseHelper();
        this.dbHelper = null;
    }
}
