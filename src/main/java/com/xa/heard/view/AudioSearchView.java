/*
 * Screen contract that supplies a topic name and keywords. It receives default and hot-search
 * strings, audio item lists, single-item lookups and collect results, each paired with a String
 * failure callback.
 */
package com.xa.heard.view;

import com.xa.heard.model.bean.ResBean;

import java.util.List;

public interface AudioSearchView extends AppView {

    String getTopicName();
    String getKeyWords();
    void getDefaultSuccess(String string);
    void getDefaultFail(String string);
    void getHotSearchSuccess(String string);
    void getHotSearchFail(String string);
    void getAudioListSuccess(List<ResBean.ItemsBean> beans);
    void getAudioListFail(String string);

    void collSuccess(String string, String id);

    void collFail(String string);

    void removeCollectSuccess(String string);

    void removeCollectFail(String string);

    void getResByIdSuccess(ResBean.ItemsBean bean);

    void getResByIdFail(String string);
}
