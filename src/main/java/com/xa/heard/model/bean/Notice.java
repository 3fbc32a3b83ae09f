/*
 * Holds one text string, null until setText is called.
 */
package com.xa.heard.model.bean;

public class Notice extends BaseBean {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
