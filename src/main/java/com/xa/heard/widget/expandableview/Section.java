/*
 * Holds a group header's fixed name, an optional id and an expanded flag that starts false.
 */
package com.xa.heard.widget.expandableview;

/**
 * 可展开列表的分组头（如部门），isExpanded 为 true 时显示组内的项，默认收起
 */
public class Section {

    private final String name;

    /**
     * Null until setId is called.
     */
    private Long id;

    public boolean isExpanded;

    public Section(String name) {
        this.name = name;
        this.isExpanded = false;
    }

    public String getName() {
        return name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }
}
