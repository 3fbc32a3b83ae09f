/*
 * Shows the "My" page: links to the collection, device recommendation and organisation resource
 * screens, plus a list of recently played items read from the local song database. onResume
 * reloads that list, and clearing it deletes every stored song and then calls onResume again.
 * Tapping "more" on a row stores the row position, creates a MenuDialog and asks
 * ResentPlayPresenter for the resource. getResByIdSuccess records its collection state and shows
 * the dialog. Each menu callback then acts on the stored row: push to a device, open its detail
 * page, collect or uncollect it, or play it.
 */
package com.xa.heard.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.xa.heard.AActivity;
import com.xa.heard.AFragment;
import com.xa.heard.R;
import com.xa.heard.activity.AudioPalyActivity;
import com.xa.heard.activity.DetailWebActivity;
import com.xa.heard.activity.DeviceRecomActivity;
import com.xa.heard.activity.MyCollectionActivity;
import com.xa.heard.activity.OrgResActivity;
import com.xa.heard.activity.PushToDeviceActivity;
import com.xa.heard.adapter.OwnerRecentPlayAdapter;
import com.xa.heard.model.bean.Mission;
import com.xa.heard.model.bean.ResBean;
import com.xa.heard.model.bean.tmissionresult;
import com.xa.heard.model.http.URLHelper;
import com.xa.heard.model.manager.LogManager;
import com.xa.heard.presenter.ResentPlayPresenter;
import com.xa.heard.utils.DensityUtils;
import com.xa.heard.utils.database.SongDBUtils;
import com.xa.heard.utils.player.model.Song;
import com.xa.heard.utils.player.utils.MediaUtils;
import com.xa.heard.view.OwnerView;
import com.xa.heard.widget.MenuDialog;
import com.xa.heard.widget.TitleBar;
import com.xa.heard.widget.dialog.TitleBarListener;
import com.xa.heard.widget.recycleview.DiverDecoration;

import java.util.List;

/**
 * 我的页面
 */
public class OwnerFragment extends AFragment implements OwnerView, TitleBarListener, OwnerRecentPlayAdapter.OnMoreDetialListener, MenuDialog.OnMenuSelectListener {


    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.view_content)
    ScrollView mViewContent;
    @BindView(R.id.ll_clear_recent)
    TextView mLlClearRecent;

    @BindView(R.id.rc_recent_play)
    RecyclerView mRcRecentPlay;
    private OwnerRecentPlayAdapter mOwnerRecentPlayAdapter;
    private ResentPlayPresenter mResentPlayPresenter;
    /**
     * A value of 0 means the current item is not collected; getResByIdSuccess overwrites it.
     * onMenu3Select uses it to choose between collecting and uncollecting.
     */
    private int collState = 0;
    /**
     * Collection id from the last lookup; onMenu3Select sends it to the presenter when removing
     * the item from the collection.
     */
    private String collectId = "";
    private MenuDialog menuDialog;
    /**
     * Row position from the latest onMore; the menu and collection callbacks read the adapter item
     * at this position.
     */
    private int currentItem;

    private View view;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.fragment_owner, container, false);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initDefaultTitleBar(R.string.title_owner);
        // On API levels 21 and 22 only, the scroll content gets a 48dp top margin inside its
        // CoordinatorLayout.
        if (21 == Build.VERSION.SDK_INT || 22 == Build.VERSION.SDK_INT) {
            ((CoordinatorLayout.LayoutParams) mViewContent.getLayoutParams()).setMargins(0, DensityUtils.dp2px(mContext, 48f), 0, 0);
        }
        mTitleBar.setTitleBarListener(this, true, false, false);
        mTitleBar.setBackgroundC(R.color.color_clear);
        mTitleBar.setBackgroundResource(R.color.color_clear);
        mTitleBar.setLeftImageHidden();

        mResentPlayPresenter = ResentPlayPresenter.newInstance(this);
        mResentPlayPresenter.setmContext(mContext);

        // Starts with no items; onResume fills the adapter from the database.
        mOwnerRecentPlayAdapter = new OwnerRecentPlayAdapter(mContext, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // Auto-measure lets the list size itself to its content inside the enclosing ScrollView,
        // which scrolls for it because nested scrolling is off.
        linearLayoutManager.setAutoMeasureEnabled(true);
        mRcRecentPlay.setLayoutManager(linearLayoutManager);

        mRcRecentPlay.setNestedScrollingEnabled(false);

        mRcRecentPlay.addItemDecoration(new DiverDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        mRcRecentPlay.setAdapter(mOwnerRecentPlayAdapter);
        mOwnerRecentPlayAdapter.setOnMoreDetialListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recent plays are re-read from the local database on every resume, so items added
        // elsewhere appear when the page returns.
        SongDBUtils songDBUtils = new SongDBUtils(mContext);
        List<Song> temp = songDBUtils.getAll();
        mOwnerRecentPlayAdapter.setItemsBeanList(MediaUtils.converToRensentPlay(temp));
        mOwnerRecentPlayAdapter.notifyDataSetChanged();

    }




    @Override
    public void showLoadView() {

    }

    @Override
    public void hideLoadView() {

    }

    @Override
    public void onLeftClick(View view) {

    }

    @Override
    public void onRightClick(View view) {

    }


    @OnClick({R.id.ll_my_collection, R.id.ll_device_push, R.id.ll_org_resource,R.id.ll_clear_recent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_my_collection:
                startActivity(MyCollectionActivity.initIntent(mContext));
                break;
            case R.id.ll_device_push:
                startActivity(DeviceRecomActivity.initIntent(mContext));
                break;
            case R.id.ll_org_resource:
                startActivity(OrgResActivity.initIntent(mContext));
                break;
            case R.id.ll_clear_recent:
                doClearRecent();
                break;

        }
    }



    @Override
    public void getResentListSuccess(List<Mission> resentList) {

    }

    @Override
    public void getResentListFail(String tip) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Skipped until initView has inflated the root view.
        if (view != null) {
            if (hidden) {
                view.setFitsSystemWindows(false);
            } else {
                view.setFitsSystemWindows(true);
                ((AActivity) getActivity()).setStatuBarTran();
                setTitleHightTran();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                // Inset re-dispatch exists from API 20, and it applies the fitsSystemWindows
                // change just made.
                view.requestApplyInsets();
            }
        }
        super.onHiddenChanged(hidden);
    }


    @Override
    public void onMore(int position) {
        // Stored before the asynchronous lookup, because the menu callbacks run later and need the
        // row.
        currentItem = position;
        // A new dialog is made on each tap but is shown only from getResByIdSuccess; a failed
        // lookup shows nothing.
        menuDialog = new MenuDialog(mContext);
        menuDialog.setMenuSelectListener(this);
        getCollState(mOwnerRecentPlayAdapter.getItemAt(position).getRes_id());
    }

    private void getCollState(String resId) {
        mResentPlayPresenter.getResById(resId);
    }

    @Override
    public void onDetial(int position) {

    }


    private void doClearRecent() {
        SongDBUtils songDBUtils = new SongDBUtils(mContext);
        songDBUtils.deleteAll();
        // Reusing onResume reloads the adapter from the now-empty database.
        onResume();
    }




    @Override
    public void collectResSuccess(List<tmissionresult> resentList) {

    }

    @Override
    public void collectResFail(String tip) {
        showTipDialog("收藏失败");
    }

    @Override
    public void onMenu1Select() {
        startActivity(PushToDeviceActivity.initIntent(mContext, mOwnerRecentPlayAdapter.getItemAt(currentItem).getRes_id()));
    }

    @Override
    public void onMenu2Select() {
        startActivity(DetailWebActivity.initIntent(mContext, URLHelper.RES_DETIAL_PREFIX + mOwnerRecentPlayAdapter.getItemAt(currentItem).getRes_id(), mOwnerRecentPlayAdapter.getItemAt(currentItem).getRes_name(), mOwnerRecentPlayAdapter.getItemAt(currentItem).getRes_id()));
    }

    @Override
    public void onMenu3Select() {
        // Collects the item when the lookup reported it as not collected; otherwise removes it
        // using the collectId from that lookup.
        if (collState == 0) {
            mResentPlayPresenter.collectionRes(mOwnerRecentPlayAdapter.getItemAt(currentItem));
        } else {
            mResentPlayPresenter.removeCollectRes(collectId);
        }
        menuDialog.dismiss();
    }

    @Override
    public void onMenuCancelSelect() {
        // Cancelling the menu starts playback of the stored item, but only while the list has at
        // least one row.
        if (mOwnerRecentPlayAdapter.getItemCount() >= 1)
            startActivity(AudioPalyActivity.initIntentResId(mContext, mOwnerRecentPlayAdapter.getItemAt(currentItem).getRes_id()));
    }

    @Override
    public void removecollectSuccess(String msg) {
        showTipDialog("删除收藏成功");
        String resId = mOwnerRecentPlayAdapter.getItemAt(currentItem).getRes_id();
        // Clears the item's collection id in the adapter, then reports the uncollect for that
        // resource through LogManager.
        mOwnerRecentPlayAdapter.setCollectId(resId, null);
        LogManager.initIntent().upLoadLocalUnCollect(mContext, resId);
    }

    @Override
    public void removecollectResFail(String tip) {
        showTipDialog("删除收藏失败");
    }

    @Override
    public void getResByIdFail(String msg) {
    }

    @Override
    public void getResByIdSuccess(ResBean.ItemsBean audioBean) {
        // Both values come from the server item, and the menu callbacks rely on them until the
        // next lookup.
        collState = audioBean.getColl_state();
        collectId = audioBean.getCollect_id();
        if (collState == 0) {
            // The menu text depends on the collection state, while the same image set is used in
            // both cases.
            menuDialog.setItem(R.array.bottom_more_common);
        } else {
            menuDialog.setItem(R.array.bottom_more_collected);
        }
        menuDialog.setItemImg(R.array.bottom_more_common_img);

        menuDialog.setStyleType(1);
        menuDialog.show();
        // The window background is cleared after show().
        menuDialog.getWindow().setBackgroundDrawable(null);
    }


}
