/*
 * The outer class and its nested ItemsBean both have no members.
 */
package com.xa.heard.model.bean;

public class SysMsgBean extends BaseBean {

    public static class ItemsBean extends BaseBean {
    }
}
