/*
 * Getters give the current URL and id; paired callbacks report resource detail and collect
 * results, and hidenBottom takes a flag for the bottom area.
 */
package com.xa.heard.view;

import com.xa.heard.model.bean.ResBean;

public interface WebActivityView extends AppView{
     String getCurrentUrl();
     String getId();
     void getResDetialSuccess(ResBean.ItemsBean item);
     void getResDetialFail(String errMsg);
     void collectSuccess(String id);
     void collectFail(String errMsg);
     void removeCollectSuccess(String msg);
     void removeCollectFail(String errMsg);
     void hidenBottom(Boolean flag);
}
