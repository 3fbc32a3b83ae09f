/*
 * Receives a list of SceneBean on success or a String on failure.
 */
package com.xa.heard.view;

import com.xa.heard.model.bean.SceneBean;

import java.util.List;

/**
 * 听View
 */

public interface ListenView extends AppView {
    void getSceneListSuccess(List<SceneBean> beans);

    void getSceneListFail(String s);
}
