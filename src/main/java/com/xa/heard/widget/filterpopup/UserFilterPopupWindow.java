/*
 * Shows a full-screen popup where the user picks topic tags, then saves them through
 * AudioListActivityPresenter and opens MainActivity. initView turns each topic whose level is not
 * 2 into a selector of its children, matched by topic_id, and pre-selects items from mTopicList.
 * For that reason setTopicList has to come before setResTopicList to take effect. listMap holds
 * one name-to-id map per selector at the same index as seletorsList, and getData relies on that
 * alignment to turn the chosen names into ids. The AudioListActivityView callbacks here are empty,
 * so no result of the update reaches this popup.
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

public class UserFilterPopupWindow extends PopupWindow implements AudioListActivityView, View.OnClickListener {

    private List<ResTopicBean> resTopicList;
    private Context mContext;
    private UserFilterPopupWindowListener mUserFilterPopupWindowListener;
    private List<ReserachFilterUserSeletor> seletorsList;
    private List<Map<String,Long>> listMap = new ArrayList<>();
    private Map<String, Long> map = new HashMap<>();
    /**
     * A new presenter replaces this one on each initView run, so a rebuild drops the earlier one.
     */
    private AudioListActivityPresenter mAudioListActivityPresenter;
    private RelativeLayout rl_pop;
    /**
     * Names handed to every selector by setTexts. They are read only while initView builds the
     * selectors, and are null until setTopicList is called.
     */
    private List<String> mTopicList;
    public UserFilterPopupWindow(Context context) {
        super(context);
        mContext = context;
        resTopicList = new ArrayList<>();
        // The constructor builds with an empty list and a null mTopicList, which gives a view with
        // no selectors.
        initView();
    }

    public List<ResTopicBean>  getResTopicList() {
        return resTopicList;
    }


    /**
     * Only stores the list; the selectors see it on the next setResTopicList.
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
        mAudioListActivityPresenter = AudioListActivityPresenter.newInstance(this);
        mAudioListActivityPresenter.setmContext(mContext);
        seletorsList = new ArrayList<>();
        // Recreating listMap together with seletorsList keeps both lists the same length on each
        // rebuild.
        listMap = new ArrayList<>();
        View v = LayoutInflater.from(mContext).inflate(R.layout.popup_filter_user_layout, null);
        LinearLayout content = v.findViewById(R.id.ll_content);
        v.findViewById(R.id.iv_cancel).setOnClickListener(this);
        v.findViewById(R.id.tv_skip).setOnClickListener(this);
        v.findViewById(R.id.tv_save).setOnClickListener(this);
        rl_pop = v.findViewById(R.id.rlPop);
        for (int i = 0; i < resTopicList.size(); i++) {
            if(resTopicList.get(i).getLevel()!=2) {
                re = new ReserachFilterUserSeletor(mContext);
                seletorsList.add(re);
                // The group map is added before its children are scanned, so a group with no
                // children still keeps its index in listMap.
                Map<String, Long> groupMap = new HashMap<>();
                listMap.add(groupMap);
                re.initView();
                re.setTitle(resTopicList.get(i).getTopic_name(), "");
                List<String> temp = new ArrayList<>();
                for (int j = 0; j < resTopicList.size(); j++) {
                    // Children are matched by topic_id against parent_id. The resulting per-group
                    // name-to-id maps in listMap are what getData uses.
                    if (resTopicList.get(i).getTopic_id().longValue() == resTopicList.get(j).getParent_id().longValue()) {
                        temp.add(resTopicList.get(j).getTopic_name());
                        map.put(resTopicList.get(j).getTopic_name(), resTopicList.get(j).getTopic_id());
                        groupMap.put(resTopicList.get(j).getTopic_name(), resTopicList.get(j).getTopic_id());
                    }
                }

                content.addView(re);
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
        // The cast requires an Activity context, and the height leaves room for the status bar.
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

                // Returning false leaves the back key event unconsumed, so it can still go on to
                // other handlers after the dismiss.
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
     * Turns the selected names into ids. For example, selectors giving "A" and "B,C" build
     * "A,B,C,". With A=3, B=7, C=9 that becomes "3,7,9". A name missing from its group's map throws.
     */
    public String getData() {
        String data = "";
        String ss = "";
        List<String> topicIds = new ArrayList<>();
        for (int i = 0; i < seletorsList.size(); i++) {
            if(!TextUtils.isEmpty(seletorsList.get(i).getDatas())){
                data += seletorsList.get(i).getDatas()+",";
           }
        }
        // Returning here skips the substring below, which needs at least one trailing comma to
        // cut.
        if(TextUtils.isEmpty(data)) {
            return "";
        } else {
            // Each group's names are looked up in that group's own map.
            for (int g = 0; g < seletorsList.size(); g++) {
                String groupData = seletorsList.get(g).getDatas();
                if (TextUtils.isEmpty(groupData)) {
                    continue;
                }
                // split takes a regex: "[,]" matches a single comma, and trailing empty parts are
                // dropped.
                String[] strArray = groupData.split("[,]");
                for (int i = 0; i < strArray.length; i++) {
                    String topicId = listMap.get(g).get(strArray[i]).toString();
                    topicIds.add(topicId);
                }
            }
            for (int i=0 ; i < topicIds.size();i++) {
                ss += topicIds.get(i)+",";
            }
        }
        // Drops the last comma added in the loop above.
        ss = ss.substring(0, ss.length() - 1);
        return ss;
    }

    /**
     * Returns names, not ids: the selected lists of every non-empty selector, in selector order.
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
     * The AudioListActivityView callbacks here do nothing, and the two getters below return null.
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
        // Built on every click but used only by cancel and save. Skip starts
        // MainActivity.initIntent instead.
        Intent intent = new Intent(v.getContext(), MainActivity.class);
        switch (v.getId()) {
            case R.id.iv_cancel:
                dismiss();
                // Cancel also opens MainActivity, started from the clicked view's context after
                // dismissing.
                v.getContext().startActivity(intent);
                break;
            case R.id.tv_save:
                String str = getData();
                // The presenter gets the comma-joined ids, while the listener gets the names from
                // getTopicList. The listener is called without a null check.
                mAudioListActivityPresenter.upDateUserTags(str);
                mUserFilterPopupWindowListener.onFilterSelect(getTopicList());
                dismiss();
                v.getContext().startActivity(intent);
                break;
            case R.id.tv_skip:
                // Skip saves nothing and starts the activity before dismissing.
                v.getContext().startActivity(MainActivity.initIntent(mContext));
                dismiss();
                break;
        }
    }

    /**
     * Receives the selected topic names when save is tapped.
     */
    public interface UserFilterPopupWindowListener {
        void onFilterSelect(List<String> data);
    }

}
