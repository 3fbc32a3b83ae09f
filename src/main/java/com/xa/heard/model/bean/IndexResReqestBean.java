/*
 * Bean of three int fields, slider, nav and perfect; each is 0 until set, and the explicit
 * no-argument constructor leaves them at that default.
 */
package com.xa.heard.model.bean;

public class IndexResReqestBean extends BaseBean {

    private int slider;
    private int nav;
    private int perfect;

    public IndexResReqestBean() {
    }

    public int getSlider() {
        return slider;
    }

    public void setSlider(int slider) {
        this.slider = slider;
    }

    public int getNav() {
        return nav;
    }

    public void setNav(int nav) {
        this.nav = nav;
    }

    public int getPerfect() {
        return perfect;
    }

    public void setPerfect(int perfect) {
        this.perfect = perfect;
    }
}
