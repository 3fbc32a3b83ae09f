package com.xa.heard.view;

/**
 * 基类：用于实现View的统一操作，让界面看起来统一规范
 */

public interface AppView {
    /**
     * 显示进度条
     */
    void showLoadView();

    /**
     * 隐藏进度条
     */
    void hideLoadView();
}
