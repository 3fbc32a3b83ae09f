/*
 * Paired success and failure callbacks for loading an audio list, loading one resource, and
 * collecting or removing a collect; collect success passes both the collect id and the item id.
 */
package com.xa.heard.view;

import com.xa.heard.model.bean.ResBean;

import java.util.List;

public interface PopularView extends AppView{
    void getAudioListSuccess(List<ResBean.ItemsBean> items);
    void getAudioListFaile(String errMsg);
    void getResByIdSuccess(ResBean.ItemsBean item);
    void getResByIdFail(String errMsg);
    void removeCollectSuccess(String msg);
    void removeCollectFail(String errMsg);
    void collectSuccess(String collectId,String itemId);
    void collectFail(String errMsg);
}
