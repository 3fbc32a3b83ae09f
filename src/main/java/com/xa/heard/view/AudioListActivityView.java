/*
 * Screen contract that supplies a topic name and a classify string. It receives topic, tag and
 * user-tag lists of ResTopicBean, plus an update result, each with a String failure callback.
 */
package com.xa.heard.view;

import com.xa.heard.model.bean.ResTopicBean;

import java.util.List;

/**
 * 抽象该类，方便该类被其他类实现
 */
public interface AudioListActivityView extends AppView {
    String getTopicName();

    String getClassify();

    void getTopicListSuccess(List<ResTopicBean> beans);

    void getTopicListFaile(String string);

    void getUserTagsListFaile(String string);

    void upDateUserTagsListFaile(String string);

    void getUserTagsListSuccess(List<ResTopicBean> beans);

    void upDateUserTagsListSuccess(List<ResTopicBean> beans);

    void getTagsListSuccess(List<ResTopicBean> beans);

    void getTagsListFaile(String string);

}
