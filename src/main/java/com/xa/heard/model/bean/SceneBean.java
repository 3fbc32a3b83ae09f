/*
 * Plain bean for a scene, holding an int sceen_type plus name, poster, time and data as strings.
 * The getters return stored values with no conversion, so scene_time and scene_data keep whatever
 * text was set.
 */
package com.xa.heard.model.bean;

public class SceneBean extends BaseBean{

    /**
     * A primitive int reads 0 when never set, while the String fields stay null.
     */
    private int sceen_type;
    private String scene_name;
    private String poster;
    private String scene_time;
    private String scene_data;

    public int getSceen_type() {
        return sceen_type;
    }

    public void setSceen_type(int sceen_type) {
        this.sceen_type = sceen_type;
    }

    public String getScene_name() {
        return scene_name;
    }

    public void setScene_name(String scene_name) {
        this.scene_name = scene_name;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getScene_time() {
        return scene_time;
    }

    public void setScene_time(String scene_time) {
        this.scene_time = scene_time;
    }

    public String getScene_data() {
        return scene_data;
    }

    public void setScene_data(String scene_data) {
        this.scene_data = scene_data;
    }
}
