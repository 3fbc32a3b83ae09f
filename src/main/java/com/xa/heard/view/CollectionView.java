/*
 * Receives lists of collection items and String messages for adding and removing collections, each
 * with a failure callback.
 */
package com.xa.heard.view;

import com.xa.heard.model.bean.CollectionBean;

import java.util.List;

public interface CollectionView extends AppView {
    void getCollectionSuccess(List<CollectionBean.ItemsBean> beans);
    void getCollectionFail(String string);
    void removeCollectSuccess(String string);
    void removeCollectFail(String string);

    void collectSuccess(String tips);

    void collectFail(String tips);
}
