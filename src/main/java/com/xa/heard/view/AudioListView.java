/*
 * Screen contract that supplies a filter string and receives audio item lists and collect and
 * remove-collect results; collectSuccess also receives an id string.
 */
package com.xa.heard.view;

import com.xa.heard.model.bean.ResBean;

import java.util.List;

public interface AudioListView extends AppView {

    String getFilterSelect();

    void getAudioListSuccess(List<ResBean.ItemsBean> beans);

    void getAudioListFaile(String string);

    void collectSuccess(String string,String id);

    void collectFail(String string);

    void removeCollectSuccess(String string);

    void removeCollectFail(String string);
}
