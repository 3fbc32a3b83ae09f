package com.xa.heard.utils.player.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.xa.heard.model.bean.ResBean;

/**
 * One entry of the play queue. The songs played last are kept in table "song" (recent plays);
 * id is the resource id and the primary key, so playing a song again updates its row.
 */
@DatabaseTable(tableName = "song")
public class Song {

    @DatabaseField(columnName = "id", id = true)
    private String id;

    @DatabaseField(columnName = "title")
    private String title;

    /**
     * The second line of the notification: the resource description.
     */
    @DatabaseField(columnName = "profile")
    private String profile;

    @DatabaseField(columnName = "file_poster")
    private String file_poster;

    /**
     * The address the player opens.
     */
    @DatabaseField(columnName = "path")
    private String path;

    /**
     * Seconds.
     */
    @DatabaseField(columnName = "duration")
    private int duration;

    @DatabaseField(columnName = "collect_id")
    private String collect_id;

    /**
     * 1 when the user has collected this resource.
     */
    @DatabaseField(columnName = "coll_state")
    private int coll_state;

    @DatabaseField(columnName = "comment_times")
    private String comment_times;

    /**
     * When the song last started playing.
     */
    @DatabaseField(columnName = "playtime")
    private String playtime;

    /**
     * True for a server resource, false for a local file.
     */
    @DatabaseField(columnName = "resource")
    private boolean resource;

    /**
     * Used by ORMLite when it reads a row.
     */
    public Song() {
    }

    public Song(ResBean.ItemsBean item) {
        this.id = item.getRes_id();
        this.title = item.getName();
        this.profile = item.getDescr();
        this.file_poster = item.getPoster();
        this.path = item.getUrl();
        this.duration = item.getDuration();
        this.collect_id = item.getCollect_id();
        this.coll_state = item.getColl_state();
        this.comment_times = item.getComment_times();
        this.resource = true;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getFile_poster() {
        return file_poster;
    }

    public void setFile_poster(String file_poster) {
        this.file_poster = file_poster;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getCollect_id() {
        return collect_id;
    }

    public void setCollect_id(String collect_id) {
        this.collect_id = collect_id;
    }

    public int getColl_state() {
        return coll_state;
    }

    public void setColl_state(int coll_state) {
        this.coll_state = coll_state;
    }

    public String getComment_times() {
        return comment_times;
    }

    public void setComment_times(String comment_times) {
        this.comment_times = comment_times;
    }

    public String getPlaytime() {
        return playtime;
    }

    public void setPlaytime(String playtime) {
        this.playtime = playtime;
    }

    public boolean isResource() {
        return resource;
    }

    public void setResource(boolean resource) {
        this.resource = resource;
    }
}
