/*
 * An empty subclass of BaseBean with no fields or methods of its own.
 */
package com.xa.heard.model.bean;

public class SceneDataBean extends BaseBean {
}
