/*
 * Builds a full-screen popup of topic filters from a flat topic list. Each topic whose level is
 * not 2 becomes a titled selector listing the topics whose parent_id equals its id.
 * setResTopicList rebuilds the whole content view, so selectors from an earlier list are dropped.
 * Selections are read back from the selectors, either as one comma-joined string through getData
 * or as a list through getTopicList. The confirm button passes that list to the
 * FilterPopupWindowListener.
 */
package com.xa.heard.widget.filterpopup;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.xa.heard.R;
import com.xa.heard.model.bean.ResTopicBean;
import com.xa.heard.utils.DensityUtils;
import com.xa.heard.widget.ReserachFilterSeletor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterPopupWindow extends PopupWindow implements View.OnClickListener {

    private List<ResTopicBean> resTopicList;
    private Context mContext;
    private FilterPopupWindowListener mFilterPopupWindowListener;
    private List<ReserachFilterSeletor> seletorsList;
    /**
     * Unlike seletorsList, neither listMap nor map is recreated in initView. map is a single
     * instance, and listMap gets a reference to it once per child topic, so every entry sees every
     * name added so far, across rebuilds as well.
     */
    private List<Map<String,Long>> listMap = new ArrayList<>();
    private Map<String, Long> map = new HashMap<>();

    /**
     * Starts with an empty topic list, so the first view has no selectors until setResTopicList is
     * called.
     */
    public FilterPopupWindow(Context context) {
        super(context);
        mContext = context;
        resTopicList = new ArrayList<>();
        initView();
    }

    public List<ResTopicBean>  getResTopicList() {
        return resTopicList;
    }

    public void setResTopicList(List<ResTopicBean> resTopicList) {
        this.resTopicList = resTopicList;
        initView();
    }

    public FilterPopupWindowListener getmFilterPopupWindowListener() {
        return mFilterPopupWindowListener;
    }

    public void setmFilterPopupWindowListener(FilterPopupWindowListener mFilterPopupWindowListener) {
        this.mFilterPopupWindowListener = mFilterPopupWindowListener;
    }

    private void initView() {
        ReserachFilterSeletor re;
        seletorsList = new ArrayList<>();
        View v = LayoutInflater.from(mContext).inflate(R.layout.popup_filter_layout, null);

        LinearLayout content = v.findViewById(R.id.ll_content);
        v.findViewById(R.id.btn_reset).setOnClickListener(this);
        v.findViewById(R.id.btn_confirm).setOnClickListener(this);
        v.findViewById(R.id.iv_cancel).setOnClickListener(this);
        for (int i = 0; i < resTopicList.size(); i++) {
            // Level 2 topics never get a selector of their own. Every other topic does, even when
            // no child matches and its selector stays empty.
            if(resTopicList.get(i).getLevel()!=2) {
                re = new ReserachFilterSeletor(mContext);
                seletorsList.add(re);
                re.initView();
                re.setTitle(resTopicList.get(i).getTopic_name(), "");
                List<String> temp = new ArrayList<>();
                for (int j = 0; j < resTopicList.size(); j++) {
                    // Children are found by a full scan per group, so n topics cost n times n
                    // comparisons. longValue unboxes, so a null id or parent_id throws.
                    if (resTopicList.get(i).getId().longValue() == resTopicList.get(j).getParent_id().longValue()) {
                        temp.add(resTopicList.get(j).getTopic_name());
                        map.put(resTopicList.get(j).getTopic_name(), resTopicList.get(j).getTopic_id());
                        listMap.add(map);
                    }
                }

                content.addView(re);
                re.setTexts(temp, listMap);
            }
        }
        setContentView(v);
        setBackgroundDrawable(null);
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int mWidth = metrics.widthPixels;
        // Height is the screen height minus the status bar. The cast means the context must be an
        // Activity, or a ClassCastException is thrown.
        int mHeight = metrics.heightPixels - DensityUtils.getStatusBarHeight((Activity) mContext);
        setHeight(mHeight);
        setWidth(mWidth);
        // With clipping off, the window may extend beyond the screen bounds.
        setClippingEnabled(false);
    }

    public void updateSelect(List<String> selectTopics) {
        for (int i = 0; i < seletorsList.size(); i++) {
            seletorsList.get(i).updateSelect(selectTopics);
        }
    }

    public void unSelect(String selectTopic) {
        for (int i = 0; i < seletorsList.size(); i++) {
            seletorsList.get(i).unSelect(selectTopic);
        }
    }

    public String getData() {
        String data = "";
        for (int i = 0; i < seletorsList.size(); i++) {
            if(!TextUtils.isEmpty(seletorsList.get(i).getDatas())){
                data += seletorsList.get(i).getDatas()+",";
            }
        }
        // Strips the single trailing comma. Selectors giving "a,b" and "c" build "a,b,c," and
        // return "a,b,c"; with nothing selected the result is "".
        return TextUtils.isEmpty(data)?"":data.substring(0, data.length() - 1);
    }

    /**
     * Only selectors whose getDatas is non-empty add their getDataList, in selector order.
     */
    public List<String> getTopicList() {
        List<String> data = new ArrayList<>();
        for (int i = 0; i < seletorsList.size(); i++) {
            if(!TextUtils.isEmpty(seletorsList.get(i).getDatas())){
                data.addAll(seletorsList.get(i).getDataList());
            }
        }
        return data;
    }

    public void setData(Object item) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reset:
                for (int i = 0; i < seletorsList.size(); i++) {
                    seletorsList.get(i).clear();
                }
                break;
            case R.id.btn_confirm:
                // The listener is called unguarded, so it must be set before confirm is tapped.
                mFilterPopupWindowListener.onFilterSelect(getTopicList());
                dismiss();
                break;
            case R.id.iv_cancel:
                dismiss();
                break;
        }
    }

    public interface FilterPopupWindowListener {
        void onFilterSelect(List<String> data);
    }

}
