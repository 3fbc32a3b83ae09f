/*
 * Contract for a SeriseBean detail view. Getters supply series name, channel id, topic name and
 * classify. Paired callbacks report the audio list, series info, one resource, and collect or
 * removal results; collect success passes both ids.
 */
package com.xa.heard.view;

import com.xa.heard.model.bean.ResBean;
import com.xa.heard.model.bean.SeriseBean;

import java.util.List;

public interface SeriseDetialView extends AppView{

    String getSeriseName();
    Long getChannelId();

    void getAudioListSuccess(List<ResBean.ItemsBean> items);
    void getAudioListFail(String errMsg);
    void getSeriesSuccess(SeriseBean item);
    void getSeriesFail(String errMsg);
    void getResByIdSuccess(ResBean.ItemsBean item);
    void getResByIdFail(String errMsg);
    void collectResSuccess(String id,String collectId);
    void collectResFail(String errMsg);
    void removeCollectSuccess(String msg);
    void removeCollectFail(String errMsg);
    String getTopicName();
    String getClassify();
}
