/*
 * Shows the scene schedule for one chosen day: a calendar label, a date-picker dialog and a list
 * of scenes from ListenPresenter. Picking a date rebuilds the date string, updates the label and
 * asks the presenter again; getSceneListSuccess then hands the scenes to ListenAdapter along with
 * a matching list of audio items parsed from each scene's JSON. The two lists share positions, so
 * a tap at a list position selects the audio list at that index.
 */
package com.xa.heard.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.xa.heard.AFragment;
import com.xa.heard.R;
import com.xa.heard.adapter.ListenAdapter;
import com.xa.heard.model.bean.ResBean;
import com.xa.heard.model.bean.SceneBean;
import com.xa.heard.presenter.ListenPresenter;
import com.xa.heard.utils.DensityUtils;
import com.xa.heard.utils.TimeUtils;
import com.xa.heard.view.ListenView;
import com.xa.heard.view.SendMessageCommunitor;
import com.xa.heard.widget.dialog.TitleBarListener;
import com.xa.heard.widget.recycleview.RecycleItemListener;
import com.xa.heard.widget.wheelview.WheelDateSelectDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 听
public class ListenFragment extends AFragment implements TitleBarListener, ListenView, RecycleItemListener, SendMessageCommunitor {

    /**
     * Replaced in showDateDialog by the number of selectable years.
     */
    private int year = 102;
    /**
     * Selected day as the first ten characters of TimeUtils.getCurrectTime(), so yyyy-MM-dd form
     * is assumed; showDateDialog reads the year, month and day by fixed offsets.
     */
    private String date;
    private View view;
    private WheelDateSelectDialog dateDialog;
    @BindView(R.id.tv_calendar)
    TextView mTvCalendar;
    @BindView(R.id.rv_scene)
    RecyclerView mRvCalendar;
    private ListenPresenter mListenPresenter;
    private ListenAdapter mListenAdapter;
    private List<ResBean.ItemsBean> resList;
    /**
     * One audio list per scene, at the same index as the scene in the adapter.
     */
    private List<List<ResBean.ItemsBean>> resItemList;
    @BindView(R.id.view_content)
    LinearLayout mViewContent;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.fragment_listen, container, false);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initDefaultTitleBar(R.string.title_heard);
        if (Build.VERSION_CODES.LOLLIPOP == Build.VERSION.SDK_INT || Build.VERSION_CODES.LOLLIPOP_MR1 == Build.VERSION.SDK_INT) {
            // 5.0 setmargin
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) mViewContent.getLayoutParams();
            lp.setMargins(0, DensityUtils.dp2px(mContext, 48), 0, 0);
        }
        date = TimeUtils.getCurrectTime().substring(0, 10);
        mTvCalendar.setText(date);
        mTitleBar.setTitleBarListener(this, false, false, false);
        mListenPresenter = ListenPresenter.newInstance(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setAutoMeasureEnabled(true);
        mRvCalendar.setLayoutManager(linearLayoutManager);
        mRvCalendar.setNestedScrollingEnabled(false);
        mListenAdapter = new ListenAdapter(mContext);

        setData(date);


    }

    private void setData(String date) {
        // Requests the scenes for the date; the results arrive in getSceneListSuccess.
        mListenPresenter.reFreshScene(date);
        mRvCalendar.setAdapter(mListenAdapter);
    }


    @Override
    public void onLeftClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }

    @OnClick({R.id.tv_calendar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_calendar:
                showDateDialog(view);
                break;
        }

    }

    @Override
    public void showLoadView() {

    }

    @Override
    public void hideLoadView() {

    }

    @Override
    public void getSceneListSuccess(List<SceneBean> sceneList) {
        // The scene list goes to the adapter first; the parsed audio lists follow once the loop
        // below is done.
        mListenAdapter.setItemsBeanList(sceneList);
        mRvCalendar.setAdapter(mListenAdapter);

        resItemList = new ArrayList<>();
        for (int i = 0; i < sceneList.size(); i++) {
            // Each scene's scene_data is JSON with a data array. A null value or a parse failure
            // still adds an empty list, so resItemList stays the same length as sceneList.
            String date = sceneList.get(i).getScene_data();
            if (date != null) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(date);
                    resList = new ArrayList<>();
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonObject2 = jsonArray.getJSONObject(j);
                        ResBean.ItemsBean resItemBean = new ResBean.ItemsBean();
                        // Only res_id, res_name, duration, url and poster come from the JSON; the
                        // bucket, endpoint, MIME type, size and description are fixed, and the
                        // full URL is a fixed prefix plus the file path.
                        resItemBean.setRes_id(jsonObject2.getString("res_id"));
                        resItemBean.setName(jsonObject2.getString("res_name"));
                        resItemBean.setDuration(jsonObject2.getInt("duration"));
                        resItemBean.setFile_path(jsonObject2.getString("url"));
                        resItemBean.setPoster(jsonObject2.getString("poster"));
                        resItemBean.setBucket_name("demo-bucket");
                        resItemBean.setUrl("http://demo-bucket.example/" + resItemBean.getFile_path());
                        resItemBean.setDescr("");
                        resItemBean.setSize(1);
                        resItemBean.setEndpoint("oss-cn-beijing.aliyuncs.com");
                        resItemBean.setMime("audio/mpeg");
                        resList.add(resItemBean);
                    }
                    resItemList.add(resList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    resItemList.add(new ArrayList<ResBean.ItemsBean>());
                }
            } else {
                resList = new ArrayList<>();
                resItemList.add(resList);
            }
        }
        mListenAdapter.setResItemsBeanList(resItemList);
    }

    @Override
    public void getSceneListFail(String tip) {

    }

    public void showDateDialog(View view) {
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the soft keyboard before opening the picker; failures are only logged.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The dialog is built once and cached, so its lists and first selection come from the date
        // current at the first open.
        if (dateDialog == null) {
            ArrayList<String> list = new ArrayList<>();
            ArrayList<String> list2 = new ArrayList<>();
            ArrayList<String> list3 = new ArrayList<>();
            // Year entries run from 1917 to the current year, so for current year Y there are Y -
            // 1916 of them. The same loop fills months 1 to 12 and days 1 to 31, which works
            // because the loop runs far more than 31 times.
            year = Integer.parseInt(TimeUtils.getCurrectTime().substring(0, 4)) - 1916;
            for (int i = 0; i < year; i++) {
                list.add((i + 1917) + "");
                if (i < 12)
                    list2.add((i + 1) + "");
                if (i < 31)
                    list3.add((i + 1) + "");
            }
            dateDialog = new WheelDateSelectDialog(mContext).
                    setFirstAndData(Integer.parseInt(date.substring(0, 4)) - 1917, Integer.parseInt(date.substring(5, 7)) - 1, Integer.parseInt(date.substring(8, 10)) - 1, list, list2, list3);
            dateDialog.setOnSelectListener(new WheelDateSelectDialog.OnDateSelectListener() {
                @Override
                public void onEnter(int first, int second, int third) {
                    // Reverses the index mapping, passes month and day through
                    // TimeUtils.conver2Even, joins the parts with dashes, then shows the result
                    // and reloads the list.
                    date = (first + 1917) + "-" + TimeUtils.conver2Even(second + 1) + "-" + TimeUtils.conver2Even(third + 1);
                    mTvCalendar.setText(date);
                    setData(date);
                }
            });
            dateDialog.getWindow().setBackgroundDrawable(null);
        }
        dateDialog.show();
    }

    @Override
    public void OnItemClick(Object item) {

    }

    @Override
    public void OnItemClick(Object item, int position) {
        // Selects the audio list at the tapped position from resItemList, which lines up with the
        // adapter's scenes.
        sendMsg(resItemList.get(position));
    }

    @Override
    public void sendMessage(String id) {

    }

    @Override
    public void sendMsg(Object object) {

    }
}
