/*
 * Shows a full-screen topic tag picker built from a flat topic list. Each topic whose level is not
 * 2 becomes a selector of the topics whose parent_id equals its topic_id, pre-selected from
 * mTopicList. Saving turns the chosen names into ids through the per-selector maps in listMap,
 * sends them to AudioListActivityPresenter.upDateUserTags, passes the names to the listener,
 * dismisses and opens MainActivity. Cancel only dismisses, and no skip handler is registered. The
 * AudioListActivityView callbacks are empty, so nothing here reacts to the update's result.
 */
package com.xa.heard.widget.filterpopup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.xa.heard.R;
import com.xa.heard.activity.MainActivity;
import com.xa.heard.model.bean.ResTopicBean;
import com.xa.heard.presenter.AudioListActivityPresenter;
import com.xa.heard.utils.DensityUtils;
import com.xa.heard.view.AudioListActivityView;
import com.xa.heard.widget.ReserachFilterUserSeletor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserFilterPopupWindow1 extends PopupWindow implements AudioListActivityView, View.OnClickListener {

    private List<ResTopicBean> resTopicList;
    private Context mContext;
    private UserFilterPopupWindowListener mUserFilterPopupWindowListener;
    private List<ReserachFilterUserSeletor> seletorsList;
    /**
     * getData reads listMap.get(i) for selector i, so initView recreates this list together with
     * seletorsList.
     */
    private List<Map<String,Long>> listMap = new ArrayList<>();
    private AudioListActivityPresenter mAudioListActivityPresenter;
    private RelativeLayout rl_pop;
    /**
     * Read only when initView builds the selectors; null until setTopicList is called.
     */
    private List<String> mTopicList;
    public UserFilterPopupWindow1(Context context) {
        super(context);
        mContext = context;
        resTopicList = new ArrayList<>();
        // With an empty list, the first view holds no selectors.
        initView();
    }

    public List<ResTopicBean>  getResTopicList() {
        return resTopicList;
    }


    /**
     * Takes effect only on the next setResTopicList, which rebuilds the selectors.
     */
    public void setTopicList(List<String> topicList) {
        this.mTopicList = topicList;
    }

    public void setResTopicList(List<ResTopicBean> resTopicList) {
        this.resTopicList = resTopicList;
        initView();
    }

    public UserFilterPopupWindowListener getmUserFilterPopupWindowListener() {
        return mUserFilterPopupWindowListener;
    }

    public void setmUserFilterPopupWindowListener(UserFilterPopupWindowListener mUserFilterPopupWindowListener) {
        this.mUserFilterPopupWindowListener = mUserFilterPopupWindowListener;
    }

    private void initView() {
        ReserachFilterUserSeletor re;
        // A fresh presenter is created and given the context on each build.
        mAudioListActivityPresenter = AudioListActivityPresenter.newInstance(this);
        mAudioListActivityPresenter.setmContext(mContext);
        seletorsList = new ArrayList<>();
        listMap = new ArrayList<>();
        View v = LayoutInflater.from(mContext).inflate(R.layout.popup_filter_user_layout1, null);
        LinearLayout content = v.findViewById(R.id.ll_content);
        v.findViewById(R.id.iv_cancel).setOnClickListener(this);
        v.findViewById(R.id.tv_save).setOnClickListener(this);
        rl_pop = v.findViewById(R.id.rlPop);
        for (int i = 0; i < resTopicList.size(); i++) {
            if(resTopicList.get(i).getLevel()!=2) {
                re = new ReserachFilterUserSeletor(mContext);
                seletorsList.add(re);
                re.initView();
                re.setTitle(resTopicList.get(i).getTopic_name(), "");
                List<String> temp = new ArrayList<>();
                // Each group has its own map, so the same name under different parents keeps its
                // own topic_id. Within one group, a repeated name keeps the last id put.
                Map<String, Long> topicMap = new HashMap<>();
                listMap.add(topicMap);
                for (int j = 0; j < resTopicList.size(); j++) {
                    // The parent is matched by topic_id. listMap keeps one map per selector, in
                    // the order of seletorsList.
                    if (resTopicList.get(i).getTopic_id().longValue() == resTopicList.get(j).getParent_id().longValue()) {
                        temp.add(resTopicList.get(j).getTopic_name());
                        topicMap.put(resTopicList.get(j).getTopic_name(), resTopicList.get(j).getTopic_id());
                    }
                }

                content.addView(re);
                // The same mTopicList goes to every selector.
                re.setTexts(temp, mTopicList);
            }
        }
        setContentView(v);
        setBackgroundDrawable(null);
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int mWidth = metrics.widthPixels;
        // The status bar height needs an Activity context, and the window fills the screen below
        // the status bar.
        int mHeight = metrics.heightPixels - DensityUtils.getStatusBarHeight((Activity) mContext);
        setHeight(mHeight);
        setWidth(mWidth);
        setClippingEnabled(false);

        // 监听返回键
        rl_pop.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 按下返回键时关闭弹窗
                if ((event.getAction()==KeyEvent.ACTION_DOWN)&&(keyCode==KeyEvent.KEYCODE_BACK) ) {
                    dismiss();
                }

                // Returning false leaves the key event unconsumed.
                return false;
            }
        });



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

    /**
     * Converts the comma-joined names into comma-joined ids. For example, "X" and "Y" with ids 4
     * and 5 give "4,5". A name that is not in its selector's map throws.
     */
    public String getData() {
        String data = "";
        String ss = "";
        List<String> topicIds = new ArrayList<>();
        for (int i = 0; i < seletorsList.size(); i++) {
            if(!TextUtils.isEmpty(seletorsList.get(i).getDatas())){
                data += seletorsList.get(i).getDatas()+",";
                // Names and ids are gathered in the same pass. For selector i, each name from
                // splitting its getDatas on commas is looked up in listMap.get(i).
                String[] strArray = seletorsList.get(i).getDatas().split("[,]");
                for (int k = 0; k < strArray.length; k++) {
                    String topicId = listMap.get(i).get(strArray[k]).toString();
                    topicIds.add(topicId);
                }
           }
        }
        // With nothing selected, topicIds is also empty, and returning here skips the substring
        // below.
        if(TextUtils.isEmpty(data)) {
            return "";
        } else {
            for (int i=0 ; i < topicIds.size();i++) {
                ss += topicIds.get(i)+",";
            }
        }
        // Cuts the comma that follows the last id.
        ss = ss.substring(0, ss.length() - 1);
        return ss;
    }

    /**
     * Returns the selected names of each selector whose getDatas is non-empty, in selector order.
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

    /**
     * All view callbacks below are empty, and the getters return null.
     */
    @Override
    public void showLoadView() {

    }

    @Override
    public void hideLoadView() {

    }

    @Override
    public void getUserTagsListSuccess(List<ResTopicBean> resTopicBeanList) {
    }

    @Override
    public void getTagsListFaile(String tip) {

    }

    @Override
    public void getTagsListSuccess(List<ResTopicBean> resTopicBeanList) {

    }

    @Override
    public void getUserTagsListFaile(String tip) {

    }

    @Override
    public String getClassify() {
        return null;
    }

    @Override
    public String getTopicName() {
        return null;
    }

    @Override
    public void getTopicListSuccess(List<ResTopicBean> reItemsBeanList) {
    }


    @Override
    public void getTopicListFaile(String tip) {

    }

    @Override
    public void upDateUserTagsListSuccess(List<ResTopicBean> resTopicBeanList) {

    }

    @Override
    public void upDateUserTagsListFaile(String tip) {

    }

    @Override
    public void onClick(View v) {
        // Used only by save; cancel does not open another screen.
        Intent intent = new Intent(v.getContext(), MainActivity.class);
        switch (v.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.tv_save:
                String str = getData();
                mAudioListActivityPresenter.upDateUserTags(str);
                // Called without a null check, so a listener must be set before save is tapped.
                mUserFilterPopupWindowListener.onFilterSelect(getTopicList());
                dismiss();
                // Started after dismiss, from the clicked view's context.
                v.getContext().startActivity(intent);
                break;
        }
    }

    /**
     * Receives topic names, not ids, after a save.
     */
    public interface UserFilterPopupWindowListener {
        void onFilterSelect(List<String> data);
    }

}
