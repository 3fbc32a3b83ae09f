/*
 * Adds no fields or methods; it carries only what BaseBean declares.
 */
package com.xa.heard.model.bean;

public class AudioBean extends BaseBean {
}
