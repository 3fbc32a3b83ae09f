/*
 * Holds one topic entry: a Long id, a topic_id, a parent_id, a name and an int level, each with a
 * getter and setter. The three Longs stay null until set, while level reads 0. Nothing here links
 * parent_id to another bean; any tree is built by callers.
 */
package com.xa.heard.model.bean;

public class ResTopicBean extends BaseBean {

    private Long id;
    private Long topic_id;
    private Long parent_id;
    private String topic_name;
    private int level;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(Long topic_id) {
        this.topic_id = topic_id;
    }

    public Long getParent_id() {
        return parent_id;
    }

    public void setParent_id(Long parent_id) {
        this.parent_id = parent_id;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public void setTopic_name(String topic_name) {
        this.topic_name = topic_name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
