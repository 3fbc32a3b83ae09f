/*
 * Receives banner, notice, game and device-push lists through success callbacks, each with a
 * String failure callback, and has separate setters for popular, nav, slider, perfect and
 * device-push data. It also gets collect results, where success carries the resource id,
 * remove-collect results, a single-item lookup, and a no-argument showTips.
 */
package com.xa.heard.view;

import com.xa.heard.model.bean.Banner;
import com.xa.heard.model.bean.DeviceResentBean;
import com.xa.heard.model.bean.Games;
import com.xa.heard.model.bean.IndexResourceBean;
import com.xa.heard.model.bean.Notice;
import com.xa.heard.model.bean.ResBean;

import java.util.List;

public interface HeardView extends AppView{
    void getResourceSuccess(List<Banner> beans);
    void getResourceFail(String str);

    void getNoticeSuccess(List<Notice> beans);
    void getNoticeFail(String str);

    void getPopularResourceSuccess(List<Games> gameses);
    void getPopularResourceFail(String str);

    void setPopularData(List<ResBean.ItemsBean> datas);

    void setNavData(List<IndexResourceBean.NavBean> datas);

    void setSliderData(List<String> datas);

    void setPerfectData(List<IndexResourceBean.PerfectBean> datas);

    void getDevicePushSuccess(List<DeviceResentBean.ItemsBean> beans);

    void getDevicePushFail(String s);


    void setDevicePushData(List<DeviceResentBean.ItemsBean> datas);

    void collectResSuccess(String s, String resourceId);

    void collectResFail(String s);

    void removecollectSuccess(String s);

    void removecollectResFail(String s);

    void getResByIdSuccess(ResBean.ItemsBean datas);

    void getResByIdFail(String s);

    void showTips();

}
