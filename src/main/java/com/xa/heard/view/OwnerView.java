/*
 * Callbacks an implementing view receives, one success and one failure method per request: the
 * success side takes the loaded data (a Mission list, one ResBean item, tmissionresult records or
 * a message) and the failure side takes an error text.
 */
package com.xa.heard.view;

import com.xa.heard.model.bean.Mission;
import com.xa.heard.model.bean.ResBean;
import com.xa.heard.model.bean.tmissionresult;

import java.util.List;

public interface OwnerView extends AppView{
     void getResentListSuccess(List<Mission> records);
     void getResentListFail(String errMsg);
     void getResByIdSuccess(ResBean.ItemsBean bean);
     void getResByIdFail(String errMsg);
     void collectResSuccess(List<tmissionresult> records);
     void collectResFail(String errMsg);
     void removecollectSuccess(String msg);
     void removecollectResFail(String errMsg);
}
