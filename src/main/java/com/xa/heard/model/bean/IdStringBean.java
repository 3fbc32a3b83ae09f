/*
 * Declares nothing; all its state and behavior come from BaseBean.
 */
package com.xa.heard.model.bean;

public class IdStringBean extends BaseBean {
}
