/*
 * Comment tab for an audio item. It sets up a vertical list with a load-more scroll listener and a
 * presenter, and opens a full-width comment dialog when the reply area is tapped. The load-more
 * hook and all AudioListView result callbacks are empty. As a result, the only visible behaviour
 * is the loading dialog and the comment dialog.
 */
package com.xa.heard.fragment;

import android.app.Dialog;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.xa.heard.AFragment;
import com.xa.heard.R;
import com.xa.heard.adapter.AudioListAdapter;
import com.xa.heard.model.bean.ResBean;
import com.xa.heard.presenter.AudioListPresenter;
import com.xa.heard.view.AudioListView;
import com.xa.heard.widget.recycleview.RecycleMoreListener;

import java.util.List;

public class AudioCommentsFragment extends AFragment implements AudioListView {


    @BindView(R.id.rc_audio_comments)
    RecyclerView mRcAudioComments;
    @BindView(R.id.et_comments)
    EditText mEtComments;


    private AudioListAdapter audioListAdapter;
    private AudioListPresenter audioListPresenter;
    private List<ScanResult> mAudioList;
    private LinearLayoutManager mLinearLayoutManager;


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_audio_comments, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        audioListAdapter = new AudioListAdapter(mContext, null);
        // The presenter is bound to this fragment as its AudioListView and receives the context
        // through setmContext.
        audioListPresenter = AudioListPresenter.newInstance(this);
        audioListPresenter.setmContext(mContext);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRcAudioComments.setLayoutManager(mLinearLayoutManager);
        // RecycleMoreListener watches scrolling through the layout manager and calls onLoadMore
        // with a page number; here that only reaches loadMoreData.
        mRcAudioComments.addOnScrollListener(new RecycleMoreListener(mLinearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                loadMoreData();
            }
        });
    }

    /**
     * Empty, so load-more calls from the scroll listener have no effect.
     */
    public void loadMoreData() {

    }

    @Override
    public String getFilterSelect() {
        return null;
    }

    @Override
    public void collectSuccess(String position, String msg) {

    }

    @Override
    public void collectFail(String msg) {

    }

    @Override
    public void removeCollectSuccess(String msg) {

    }

    @Override
    public void removeCollectFail(String msg) {

    }

    @Override
    public void showLoadView() {
        showLoadingDialog();
    }

    @Override
    public void hideLoadView() {
        hideLoadingDialog();
    }

    @Override
    public void getAudioListSuccess(List<ResBean.ItemsBean> mAudioList) {

    }

    @Override
    public void getAudioListFaile(String msg) {

    }


    /**
     * Both ids are bound by ButterKnife; ll_comments has no action, and ll_recomments opens the
     * comment dialog.
     */
    @OnClick({R.id.ll_comments, R.id.ll_recomments})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_comments:
                break;
            case R.id.ll_recomments:
                final Dialog reDialog = new Dialog(mContext);
                // Inflated with a null parent because the Dialog takes it over through
                // setContentView.
                View fl = LayoutInflater.from(mContext).inflate(R.layout.dialog_comments, null);
                // Submit only closes the dialog; the typed text is neither read nor sent.
                fl.findViewById(R.id.tv_submit_message).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        reDialog.dismiss();
                    }
                });
                reDialog.setContentView(fl);
                reDialog.show();
                // Window changes come after show(): the decor padding is removed, a white
                // background is set, and then the width is widened to the full display width.
                Window window = reDialog.getWindow();
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setBackgroundDrawableResource(android.R.color.white);
                WindowManager windowManager = getActivity().getWindowManager();
                Display display = windowManager.getDefaultDisplay();
                WindowManager.LayoutParams lp = reDialog.getWindow().getAttributes();
                lp.width = display.getWidth(); //设置宽度
                reDialog.getWindow().setAttributes(lp);
                // This et_comments is looked up in the dialog's layout, not the fragment's
                // mEtComments, and it gets focus so typing starts there.
                EditText editText = (EditText) fl.findViewById(R.id.et_comments);
                editText.requestFocus();
                break;
        }

    }
}
