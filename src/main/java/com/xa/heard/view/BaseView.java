package com.xa.heard.view;

/**
 * 基础界面
 */
public interface BaseView {
}
