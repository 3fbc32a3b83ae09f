/*
 * Edits a task made of a list of resources. It shows the list passed in under "tasklist", a
 * summary of resource count, recording count and total duration, and an editable task name.
 * TaskDetailListAdapter owns the list, which changes through removals in onDetial and audio items
 * returned under RECORD_CODE. refreshDate rebuilds the summary from the list after each change.
 * Saving returns the adapter's current list and the typed name with RESULT_OK.
 */
package com.xa.heard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.adapter.TaskDetailListAdapter;
import com.xa.heard.model.bean.ResBean;
import com.xa.heard.widget.dialog.TitleBarListener;
import com.xa.heard.widget.recycleview.DiverDecoration;

import java.io.Serializable;
import java.util.List;

public class TaskDetailItemListActivity extends AActivity implements TitleBarListener, TaskDetailListAdapter.OnMoreDetialListener, View.OnKeyListener {


    public static Intent initIntent(Context context){
        Intent intent = new Intent(context,TaskDetailItemListActivity.class);
        return intent;
    }
    /**
     * The list travels as Serializable, so its runtime class must be serializable, and initData
     * reads its first element, so it needs at least one entry.
     */
    public static Intent initIntent(Context context, List<ResBean.ItemsBean> resList){
        Intent intent = new Intent(context,TaskDetailItemListActivity.class);
        intent.putExtra("tasklist",(Serializable) resList);
        return intent;
    }

    @BindView(R.id.et_task_name)
    EditText mEtTaskName;
    @BindView(R.id.ll_task_summary)
    LinearLayout mLlTaskSummary;
    @BindView(R.id.tv_task_summary)
    TextView mTvTaskSummary;
    @BindView(R.id.rc_task_detail_list)
    RecyclerView mRcTaskDetailList;

    private TaskDetailListAdapter mTaskDetailListAdapter;

    /**
     * Request code whose RESULT_OK answer carries a new item under "audio".
     */
    private static final int RECORD_CODE = 3122;

    @Override
    protected void initView() {

        setContentView(R.layout.activity_task_detail_items);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initDefaultTitleBar("");
        mTitleBar.setRightText(R.string.tv_save);
        mTitleBar.setTitleBarListener(this, true, false, true);

         List<ResBean.ItemsBean> list = (List<ResBean.ItemsBean>) getIntent().getSerializableExtra("tasklist");

        // Title and default name come from the first item and the size, e.g. a first name A in a
        // list of 3 gives A等3首资源.
        mTitleBar.setTitle(list.get(0).getName()+"等"+list.size()+"首资源");

        mEtTaskName.setText(list.get(0).getName()+"等"+list.size()+"首资源");

        mEtTaskName.setOnKeyListener(this);

        mTaskDetailListAdapter = new TaskDetailListAdapter(mContext,list);
        mTaskDetailListAdapter.setOnMoreDetialListener(this);
        mRcTaskDetailList.setLayoutManager(new LinearLayoutManager(mContext));
        mRcTaskDetailList.setAdapter(mTaskDetailListAdapter);
        mRcTaskDetailList.addItemDecoration(new DiverDecoration(this, LinearLayoutManager.VERTICAL));
        mTaskDetailListAdapter.notifyDataSetChanged();
        // Same summary text as refreshDate builds, computed once for the starting list.
        mTvTaskSummary.setText(mTaskDetailListAdapter.getItemResCount()+"首音频资源 "+mTaskDetailListAdapter.getItemAudioCount()+"首录音 时长"+mTaskDetailListAdapter.getItemTimeCount());


    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {
        Intent data = new Intent();
        // Returns the adapter's list, which already reflects removals and added audio, together
        // with the possibly edited name.
        data.putExtra("tasklist",(Serializable) mTaskDetailListAdapter.getItemsBeanList());
        data.putExtra("taskname",mEtTaskName.getText().toString());
        setResult(RESULT_OK,data);
        finish();
    }

    @Override
    public void onMore(int position) {

    }

    @Override
    public void onDetial(int position) {
        // The adapter changes its list first, so the summary recomputed next counts the remaining
        // items.
        mTaskDetailListAdapter.removeRes(position);
        refreshDate();



    }

    @OnClick(R.id.ll_add_voice)
    public void onViewClicked() {

    }
    private void refreshDate() {
        mTvTaskSummary.setText(mTaskDetailListAdapter.getItemResCount()+"首音频资源 "+mTaskDetailListAdapter.getItemAudioCount()+"首录音 时长"+mTaskDetailListAdapter.getItemTimeCount());

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of Enter hides the keyboard, so one press acts once, and returning
        // false leaves the key to the EditText's own handling.
        if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN){
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored and leave the list as it was.
        if(resultCode==RESULT_OK) {
            switch (requestCode) {

                case RECORD_CODE:

                    ResBean.ItemsBean temp = (ResBean.ItemsBean) data.getSerializableExtra("audio");
                    mTaskDetailListAdapter.addRes(temp);
                    // After adding, the list is redrawn and the summary recounted so both include
                    // the new audio.
                    mTaskDetailListAdapter.notifyDataSetChanged();
                    refreshDate();

                    break;
            }
        }
    }
}
