/*
 * Shows a list of Mission items fetched through ResentPlayPresenter, with this fragment as the
 * presenter's OwnerView callback target. initData builds the presenter and adapter, wires the
 * RecyclerView and then calls getData, which picks the request string from the "type" argument;
 * the result arrives in getResentListSuccess. While the list scrolls, it tells the TaskFragment
 * given through setTaskFragment whether the first row's top is at or below the list's top edge,
 * tagged with the same type. The remaining item and presenter callbacks do nothing.
 */
package com.xa.heard.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.xa.heard.AFragment;
import com.xa.heard.R;
import com.xa.heard.adapter.Index2TaskAdapter;
import com.xa.heard.model.bean.Mission;
import com.xa.heard.model.bean.ResBean;
import com.xa.heard.model.bean.tmissionresult;
import com.xa.heard.presenter.ResentPlayPresenter;
import com.xa.heard.view.OwnerView;
import com.xa.heard.widget.dialog.AlertDialog;
import com.xa.heard.widget.recycleview.DiverDecoration;
import com.xa.heard.widget.recycleview.RecycleItemListener;

import java.util.List;

public class UpLoadListFragment extends AFragment implements RecycleItemListener, OwnerView {
    @BindView(R.id.view_show_tip)
    LinearLayout mViewShowTip;
    @BindView(R.id.rc_downfinish)
    RecyclerView mRcDownfinish;
    private Index2TaskAdapter uploadListAdapter;
    private ResentPlayPresenter mResentPlayPresenter;


    /**
     * 初始化View
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_upload_list, container, false);
    }

    private AlertDialog verifyDialog;

    /**
     * Receives scroll reports; it stays null unless setTaskFragment is called, and then every
     * report in onScrolled is dropped by its catch.
     */
    private TaskFragment taskFragment;

    public TaskFragment getTaskFragment() {
        return taskFragment;
    }

    public void setTaskFragment(TaskFragment taskFragment) {
        this.taskFragment = taskFragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mResentPlayPresenter = ResentPlayPresenter.newInstance(this);
        mResentPlayPresenter.setmContext(mContext);
        // Starts with a null list; rows appear only once getResentListSuccess hands the adapter
        // its data.
        uploadListAdapter = new Index2TaskAdapter(mContext, null);
        uploadListAdapter.setRecycleItemListener(this);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setAutoMeasureEnabled(true);
        mRcDownfinish.addItemDecoration(new DiverDecoration(getActivity(), 1));
        mRcDownfinish.setLayoutManager(mLinearLayoutManager);
        mRcDownfinish.setNestedScrollingEnabled(false);
        mRcDownfinish.setAdapter(uploadListAdapter);


        mRcDownfinish.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                View topView;
                int h;
                // An empty or missing list counts as h = 0, so it is reported as being at the top.
                if (recyclerView == null || recyclerView.getChildCount() == 0) {
                    h = 0;
                } else {
                    topView = recyclerView.getChildAt(0);
                    // Top of the first attached child: 0 when the list rests at its start, -30
                    // after the first row has moved 30 px up, which makes h >= 0 false.
                    h = topView.getTop();
                }
                // A null taskFragment or missing arguments throws here; the exception is caught
                // and ignored, so no report is sent.
                try {
                    taskFragment.setOnScrosll(h >= 0, getArguments().getInt("type"));
                } catch (Exception e) {
                }
            }
        });

        getData();
    }

    public void getData() {
        // Needs arguments to be set; a missing "type" key reads as 0 through Bundle.getInt and so
        // takes the "IOS" branch.
        if (getArguments().getInt("type") == 1) {
            mResentPlayPresenter.getResentPlay("AN");
        } else {
            mResentPlayPresenter.getResentPlay("IOS");
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void OnItemClick(Object item) {

    }

    @Override
    public void OnItemClick(Object item, int positon) {

    }

    @Override
    public void showLoadView() {

    }

    @Override
    public void hideLoadView() {

    }

    @Override
    public void getResentListSuccess(List<Mission> resentList) {
        // Replaces the adapter's whole list and redraws every row, with no per-item change
        // tracking.
        uploadListAdapter.setItemsBeanList(resentList);
        uploadListAdapter.notifyDataSetChanged();
    }

    @Override
    public void getResentListFail(String tip) {

    }

    @Override
    public void collectResSuccess(List<tmissionresult> resentList) {

    }

    @Override
    public void collectResFail(String tip) {

    }

    @Override
    public void removecollectSuccess(String tip) {

    }

    @Override
    public void removecollectResFail(String tip) {

    }

    @Override
    public void getResByIdSuccess(ResBean.ItemsBean audioBean) {

    }

    @Override
    public void getResByIdFail(String msg) {

    }
}
