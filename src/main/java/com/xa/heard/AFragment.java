package com.xa.heard;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.xa.heard.widget.TitleBar;
import com.xa.heard.widget.dialog.LoadingDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments. mContext is the host activity from onAttach on. onCreateView
 * returns initView(inflater, container) after binding it with ButterKnife and running
 * initData.
 */
public abstract class AFragment extends Fragment {
    protected Context mContext;
    /**
     * Set by initDefaultTitleBar or initTransparentTitleBar from R.id.title_bar.
     */
    protected TitleBar mTitleBar;
    private LoadingDialog mLoadingDialog;
    private Unbinder mUnbinder;
    private View mRootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = mRootView = initView(inflater, container);
        mUnbinder = ButterKnife.bind(this, view);
        initData(savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        hideLoadingDialog();
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    public abstract View initView(LayoutInflater inflater, ViewGroup container);

    public abstract void initData(Bundle savedInstanceState);

    /**
     * A small dialog with the tip and an OK button.
     */
    public void showTipDialog(String tip) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        new AlertDialog.Builder(getActivity()).setMessage(tip).setPositiveButton("确定", null).show();
    }

    public void showTipDialog(int tipRes) {
        showTipDialog(getString(tipRes));
    }

    public void showLoadingDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getActivity());
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void initDefaultTitleBar(String title) {
        mTitleBar = (TitleBar) mRootView.findViewById(R.id.title_bar);
        mTitleBar.setTitle(title);
    }

    public void initDefaultTitleBar(int titleRes) {
        initDefaultTitleBar(getString(titleRes));
    }

    /**
     * A title bar without background, for content that shows behind it.
     */
    public void initTransparentTitleBar(String title) {
        initDefaultTitleBar(title);
        mTitleBar.setTransparent();
    }

    /**
     * Makes the host's status bar translucent, so the title bar reaches up behind it (API 19
     * and above). May be called before the fragment's view exists.
     */
    public void setTitleHightTran() {
        if (getActivity() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
