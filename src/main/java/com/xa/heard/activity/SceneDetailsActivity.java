/*
 * Shows a list of resource items passed in through the intent, totals their count and duration,
 * and forwards the whole list or a single row to other screens. setData relies on the adapter
 * built in initView; initData creates the lists and getData feeds the "itemsBean" extra to
 * setData. Tapping a row's "more" button stores its index in currentItem, and the three menu
 * callbacks read that index to push the row, open its detail page or remove it. The search screen
 * is started for a result, and its returned list replaces resItemList and reruns setData.
 */
package com.xa.heard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.adapter.SceneDetailAdapter;
import com.xa.heard.model.bean.ResBean;
import com.xa.heard.model.bean.SceneDataBean;
import com.xa.heard.model.http.URLHelper;
import com.xa.heard.widget.MenuDialog;
import com.xa.heard.widget.dialog.TitleBarListener;
import com.xa.heard.widget.recycleview.DiverDecoration;
import com.xa.heard.widget.recycleview.RecycleItemMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 场景详情
 */
public class SceneDetailsActivity extends AActivity implements TitleBarListener,RecycleItemMoreListener,MenuDialog.OnMenuSelectListener {
    @BindView(R.id.tv_select_all)
    TextView mTvSelectAll;
    @BindView(R.id.rc_serise_audio_list)
    RecyclerView mRcSeriseAudioList;
    @BindView(R.id.btn_bottom)
    Button mBtnBottom;
    @BindView(R.id.cb_select_all)
    CheckBox mCbSelectAll;
    @BindView(R.id.iv_play_all)
    ImageView mImgPlayAll;
    @BindView(R.id.tv_play_all)
    TextView mTvPlayAll;

    /**
     * Flipped by the tv_select_all click and passed to setMutiSelect, so the flag and the visible
     * mode stay in step.
     */
    private boolean isMutiSelect;
    private SceneDetailAdapter mSceneDetailAdapter;

    private List<SceneDataBean> sceneDataList;

    /**
     * Request code for the search screen; onActivityResult accepts a result only when it matches.
     */
    private static final int SELECT_SCENE_CODE = 3119;

    private List<ResBean.ItemsBean> resItemList;
    /**
     * resCount and resDuration are derived from resItemList, recalculated when setData runs and
     * when a row is removed.
     */
    private int resCount;
    private int resDuration;
    private MenuDialog menuDialog;
    /**
     * Index of the row whose "more" button was tapped, set in OnItemMoreClick and read by the menu
     * callbacks, so a menu choice always refers to the last row tapped.
     */
    private int currentItem;
    /**
     * setData can run more than once (once from the intent, again per search result), and each
     * addItemDecoration call adds another divider, so this flag limits it to one.
     */
    private boolean isDecorationAdded;


    public static Intent initIntent(Context context){
        Intent intent = new Intent(context, SceneDetailsActivity.class);
        return intent;
    }

    public static Intent initIntent(Context context,String date){
        Intent intent = new Intent(context, SceneDetailsActivity.class);
        intent.putExtra("date",date);
        return intent;
    }

    /**
     * The list travels as a Serializable extra under "itemsBean", the key getData reads back.
     */
    public static Intent initIntent(Context context, List<ResBean.ItemsBean> itemsBean) {
        Intent intent = new Intent(context, SceneDetailsActivity.class);
        intent.putExtra("itemsBean", (Serializable) itemsBean);
        return intent;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_scene_detail);
        ButterKnife.bind(this);
        mSceneDetailAdapter = new SceneDetailAdapter(this);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initDefaultTitleBar(R.string.tv_scene_detail);
        mTitleBar.setTitleBarListener(this, true, false, true);
        // Both lists are created before getData so addAll has a target.
        sceneDataList = new ArrayList<>();
        resItemList = new ArrayList<>();
        getData();
    }

    private void getData() {
        // Without this extra the list stays empty and setData never runs, so the RecyclerView gets
        // no adapter.
        if (getIntent().getSerializableExtra("itemsBean") != null) {
            List<ResBean.ItemsBean> itemsBean = (List<ResBean.ItemsBean>) getIntent().getSerializableExtra("itemsBean");
            if (itemsBean != null) {
                resItemList.addAll(itemsBean);
                setData(resItemList);
            }
        }
    }


    /**
     * Totals are rebuilt from scratch: with durations 120, 300 and 45, resCount becomes 3 and
     * resDuration 465; resetting resDuration to 0 first keeps a second call from adding to the old
     * total.
     */
    private void setData(List<ResBean.ItemsBean> resItemList) {
        resCount = resItemList.size();
        resDuration = 0;
        for (int i = 0; i <resItemList.size() ; i++) {
            resDuration+=resItemList.get(i).getDuration();
        }
        mSceneDetailAdapter.setItemsBeanList(resItemList);
        // Registers this activity so row "more" taps reach OnItemMoreClick.
        mSceneDetailAdapter.setmRecycleItemMoreListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setAutoMeasureEnabled(true);
        mRcSeriseAudioList.setLayoutManager(linearLayoutManager);
        if (!isDecorationAdded) {
            mRcSeriseAudioList.addItemDecoration(new DiverDecoration(mContext, 1));
            isDecorationAdded = true;
        }
        mRcSeriseAudioList.setNestedScrollingEnabled(false);
        mRcSeriseAudioList.setAdapter(mSceneDetailAdapter);
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.cb_select_all, R.id.tv_play_all, R.id.tv_select_all, R.id.btn_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bottom:
                // Sends the whole list, with its count and duration.
                startActivity(PushToDeviceActivity.initIntent(this,resItemList,resCount, resDuration));
                break;
            case R.id.cb_select_all:
                // The CheckBox has already toggled when the click arrives, so isChecked gives the
                // new state to apply to every row.
                mSceneDetailAdapter.selectAll(mCbSelectAll.isChecked());
                break;
            case R.id.tv_play_all:
                // Hands the current list to the search screen; the chosen list comes back under
                // "search_scene".
                startActivityForResult(SceneSearchActivity.initIntent(mContext, resItemList), SELECT_SCENE_CODE);
                break;
            case R.id.tv_select_all:
                // Flip first, then apply, so each tap alternates between the two modes.
                isMutiSelect = !isMutiSelect;
                setMutiSelect(isMutiSelect);
                break;
        }
    }

    /**
     * In multi-select the select-all checkbox takes the place of the play-all icon and label, and
     * the toggle reads "取消"; leaving restores them and the "多选" label.
     */
    private void setMutiSelect(boolean isMutiSelect) {
        if (isMutiSelect) {
            mCbSelectAll.setVisibility(View.VISIBLE);
            mImgPlayAll.setVisibility(View.GONE);
            mTvPlayAll.setVisibility(View.GONE);
            mSceneDetailAdapter.setMutiSelect(true);
            mTvSelectAll.setText("取消");
            mTvSelectAll.setSelected(true);
        } else {
            mCbSelectAll.setVisibility(View.GONE);
            mImgPlayAll.setVisibility(View.VISIBLE);
            mTvPlayAll.setVisibility(View.VISIBLE);
            mSceneDetailAdapter.setMutiSelect(false);
            mTvSelectAll.setText("多选");
            mTvSelectAll.setSelected(false);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is used only if it is RESULT_OK and came from the search request; any other
        // result leaves the list untouched.
        if (resultCode == RESULT_OK && requestCode == SELECT_SCENE_CODE) {
            // The field now points to the returned list, so later removals and pushes act on it.
            resItemList = (List<ResBean.ItemsBean>) data.getSerializableExtra("search_scene");
            setData(resItemList);
        }
    }

    @Override
    public void OnItemMoreClick(Object obj) {
        // The index comes from the adapter, which is also what getItemAt reads in the menu
        // callbacks.
        currentItem = mSceneDetailAdapter.getIndexof((ResBean.ItemsBean) obj);
        menuDialog = new MenuDialog(mContext);
        menuDialog.setMenuSelectListener(this);
        menuDialog.setItem(R.array.bottom_more_scene);
        menuDialog.setItemImg(R.array.bottom_more_scene_img);
        menuDialog.setStyleType(1);
        menuDialog.show();
        menuDialog.getWindow().setBackgroundDrawable(null);
    }

    @Override
    public void onMenu1Select() {
        startActivity(PushToDeviceActivity.initIntent(this,mSceneDetailAdapter.getItemAt(currentItem)));
        menuDialog.dismiss();
    }

    @Override
    public void onMenu2Select() {
        startActivity(DetailWebActivity.initIntent(mContext, URLHelper.RES_DETIAL_PREFIX+mSceneDetailAdapter.getItemAt(currentItem).getRes_id(),
                mSceneDetailAdapter.getItemAt(currentItem).getName(),
                mSceneDetailAdapter.getItemAt(currentItem).getRes_id()));
        menuDialog.dismiss();
    }

    @Override
    public void onMenu3Select() {
        // The row is fetched before removal so its duration can be subtracted: a total of 465 less
        // a 300 row leaves 165, and the count is taken again from the list size.
        ResBean.ItemsBean removed = mSceneDetailAdapter.getItemAt(currentItem);
        resItemList.remove(removed);
        resCount = resItemList.size();
        resDuration -= removed.getDuration();
        // Redraws every row, since only the list changed and no single position is reported.
        mSceneDetailAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMenuCancelSelect() {

    }


}
