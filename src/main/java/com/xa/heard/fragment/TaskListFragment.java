/*
 * Shows one list of mission results in a vertical RecyclerView, choosing the list by the int
 * "type" argument. initData builds ResentPlayPresenter and TaskActivityAdapter and requests the
 * results once. The presenter answers through OwnerView, and collectResSuccess loads the returned
 * tmissionresult list into the adapter and redraws it.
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
import com.xa.heard.adapter.TaskActivityAdapter;
import com.xa.heard.model.bean.Mission;
import com.xa.heard.model.bean.ResBean;
import com.xa.heard.model.bean.tmissionresult;
import com.xa.heard.presenter.ResentPlayPresenter;
import com.xa.heard.view.OwnerView;
import com.xa.heard.widget.dialog.AlertDialog;
import com.xa.heard.widget.recycleview.DiverDecoration;
import com.xa.heard.widget.recycleview.RecycleItemListener;

import java.util.List;

public class TaskListFragment extends AFragment implements RecycleItemListener, OwnerView {

    @BindView(R.id.view_show_tip)
    LinearLayout mViewShowTip;
    @BindView(R.id.rc_downfinish)
    RecyclerView mRcDownfinish;
    /**
     * Starts with null data until collectResSuccess supplies a list.
     */
    private TaskActivityAdapter uploadListAdapter;
    private ResentPlayPresenter mResentPlayPresenter;
    private AlertDialog verifyDialog;
    /**
     * Stays 0 until initData reads the fragment argument.
     */
    private int type = 0;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_task_list, container, false);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //初始化logic
        mResentPlayPresenter = ResentPlayPresenter.newInstance(TaskListFragment.this);
        mResentPlayPresenter.setmContext(mContext);
        uploadListAdapter = new TaskActivityAdapter(mContext, null);
        // Throws if no arguments were set; Bundle.getInt returns 0 when the key is absent or not
        // an int.
        type = getArguments().getInt("type");
        // The adapter gets the same type that getData later requests.
        uploadListAdapter.setType(type);
        uploadListAdapter.setRecycleItemListener(this);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setAutoMeasureEnabled(true);
        mRcDownfinish.addItemDecoration(new DiverDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        mRcDownfinish.setLayoutManager(mLinearLayoutManager);
        // The list does not scroll on its own but moves with its parent container.
        mRcDownfinish.setNestedScrollingEnabled(false);

        mRcDownfinish.setAdapter(uploadListAdapter);
        getData();
    }

    private void getData() {
        // Asynchronous; the result arrives in collectResSuccess.
        mResentPlayPresenter.getMissionResult(type);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }



    @Override
    public void OnItemClick(Object item) {

    }


    @Override
    public void OnItemClick(Object item, int position) {

    }

    @Override
    public void showLoadView() {

    }

    @Override
    public void hideLoadView() {

    }





    @Override
    public void getResentListSuccess(List<Mission> resBean) {

    }

    @Override
    public void getResentListFail(String msg) {

    }

    @Override
    public void collectResSuccess(List<tmissionresult> tmissionresults) {
        // Replaces the whole list and redraws every row.
        uploadListAdapter.setItemsBeanList(tmissionresults);
        uploadListAdapter.notifyDataSetChanged();
    }

    @Override
    public void collectResFail(String tip) {

    }


    @Override
    public void removecollectSuccess(String resId) {

    }

    @Override
    public void removecollectResFail(String tip) {

    }

    @Override
    public void getResByIdFail(String msg) {

    }

    @Override
    public void getResByIdSuccess(ResBean.ItemsBean audioBean) {

    }
}
