/*
 * Getters supply channel, topic, series id, classify and poster URL; callbacks report the
 * SeriseListBean item list and SeriseTypeBean list loads.
 */
package com.xa.heard.view;

import com.xa.heard.model.bean.SeriseListBean;
import com.xa.heard.model.bean.SeriseTypeBean;

import java.util.List;

public interface SeriseListView extends AppView{
    String getChannelName();
    String getTopicName();
    String getSeriseId();
    String getClassify();
    String getPosterUrl();
    void getSeriseListSuccess(List<SeriseListBean.ItemsBean> items);
    void getSeriseListFail(String errMsg);
    void getSeriseTypeSuccess(List<SeriseTypeBean> items);
    void getSeriseTypeFail(String errMsg);
}
