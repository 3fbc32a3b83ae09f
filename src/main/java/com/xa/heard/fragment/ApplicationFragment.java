/*
 * Screen that lists goods from GoodsPresenter in a pull-to-refresh RecyclerView and lets a stored,
 * logged-in user exchange one. initView creates the presenter, initData builds the list and
 * requests the first load, and each later pull calls getGoodsList again. The presenter answers
 * through the GoodsView callbacks, which fill the adapter or show a tip and stop the refresh
 * spinner. Tapping an item checks the stored login and opens an input dialog for phone and
 * address. It validates the input, then asks for confirmation before calling exchangeGoods.
 */
package com.xa.heard.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.xa.heard.AActivity;
import com.xa.heard.AFragment;
import com.xa.heard.R;
import com.xa.heard.adapter.GoodsAdapter;
import com.xa.heard.model.bean.Goods;
import com.xa.heard.model.bean.databasebean.DevicesBean;
import com.xa.heard.model.bean.devicesettingbean.DeviceCheckBean;
import com.xa.heard.presenter.GoodsPresenter;
import com.xa.heard.utils.DensityUtils;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.view.GoodsView;
import com.xa.heard.widget.dialog.AlertDialog;
import com.xa.heard.widget.dialog.GoodsDialog;
import com.xa.heard.widget.recycleview.DiverDecoration;
import com.xa.heard.widget.recycleview.RecycleItemListener;

import java.util.List;

/**
 * 发现界面
 */
public class ApplicationFragment extends AFragment implements GoodsView, RecycleItemListener {

    @BindView(R.id.rc_goods)
    RecyclerView mRcGoods;
    @BindView(R.id.view_content)
    LinearLayout mViewContent;
    @BindView(R.id.srf_container)
    SwipeRefreshLayout mSrfContainer;

    /**
     * Root view kept so onHiddenChanged can change its system-window fitting; it is null until
     * initView runs, which that method checks.
     */
    private View view;
    private GoodsAdapter mGoodsAdapter;
    private GoodsPresenter mGoodsPresenter;
    /**
     * Input dialog for phone and address, held in a field because the nested confirmation
     * callbacks read its text and dismiss it.
     */
    private GoodsDialog delDialog;
    private AlertDialog alertDialog;


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.fragment_application, container, false);
        // The presenter must exist before initData, which calls getGoodsList through it.
        mGoodsPresenter = GoodsPresenter.newInstance(this);
        mGoodsPresenter.setmContext(mContext);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initDefaultTitleBar(R.string.title_application);
        // Only on API 21 and 22 does the content container get a 48dp top margin; the cast
        // requires its parent to be a CoordinatorLayout.
        if (Build.VERSION_CODES.LOLLIPOP == Build.VERSION.SDK_INT || Build.VERSION_CODES.LOLLIPOP_MR1 == Build.VERSION.SDK_INT) {
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) mViewContent.getLayoutParams();
            lp.setMargins(0, DensityUtils.dp2px(mContext, 48), 0, 0);
        }
        mTitleBar.setBackgroundC(R.color.color_clear);
        mTitleBar.setBackgroundResource(R.color.color_clear);

        mSrfContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //获取数据
                mGoodsPresenter.getGoodsList();
            }
        });

        // Starts with a null list; rows appear once bindDeviceSuccess supplies data.
        mGoodsAdapter = new GoodsAdapter(mContext, null);
        mGoodsAdapter.setRecycleItemListener(this);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setAutoMeasureEnabled(true);
        mRcGoods.addItemDecoration(new DiverDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        mRcGoods.setLayoutManager(mLinearLayoutManager);
        mRcGoods.setNestedScrollingEnabled(false);
        mRcGoods.setAdapter(mGoodsAdapter);
        mRcGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    View topView = recyclerView.getChildAt(0);
                    int top = topView.getTop();
                }
            }
        });
        getData();
    }

    public void getData() {
        mGoodsPresenter.getGoodsList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Before inflation view is null, so hiding or showing changes nothing here but still
        // reaches super.
        if (view != null) {
            if (hidden) {
                view.setFitsSystemWindows(false);
            } else {
                view.setFitsSystemWindows(true);
                ((AActivity) getActivity()).setStatuBarTran();
                setTitleHightTran();
            }
            // requestApplyInsets exists from API 20, hence the guard; it makes the new
            // fitsSystemWindows value take effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                view.requestApplyInsets();
            }
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * The four device queries of GoodsView are answered with null on this screen.
     */
    @Override
    public String getDeviceMac() {
        return null;
    }

    @Override
    public String getDeviceName() {
        return null;
    }

    @Override
    public DeviceCheckBean getDevice() {
        return null;
    }

    @Override
    public DevicesBean getOnlineDevice() {
        return null;
    }

    @Override
    public void bindDeviceSuccess(List<Goods> mDevicesList) {
        // On success the spinner stops, the adapter's list is replaced with the presenter's goods
        // and every row is redrawn.
        mSrfContainer.setRefreshing(false);
        mGoodsAdapter.setmResList(mDevicesList);
        mGoodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void bindDeviceFaile(String msg) {
        // The failure message is shown as a tip and the spinner is stopped so the user can pull
        // again.
        showTipDialog(msg);
        mSrfContainer.setRefreshing(false);
    }

    @Override
    public void showLoadView() {

    }

    @Override
    public void hideLoadView() {

    }

    @Override
    public void userInforError() {
        mSrfContainer.setRefreshing(false);
    }

    @Override
    public void OnItemClick(Object result) {

    }

    @Override
    public void deviceRenameSuccess(String msg) {
        // Shows a fixed exchange-success tip; msg is ignored.
        showTipDialog("兑换商品成功");
    }

    @Override
    public void deviceRenameFail(String msg) {

    }

    @Override
    public void OnItemClick(final Object item, int position) {
        // needLogin reads the stored userId and password; if either is missing, only a login tip
        // is shown and no dialog opens.
        if (needLogin()) {
            showTipDialog("请先点击头像进行登录");
        } else {
            delDialog = new GoodsDialog(getContext()).builder()
                    .setTitle("兑换商品")
                    .setMsg("请输入地址和电话")
                    .setEtMsg();
            // Validation runs in order: userId, then phone (getEtText1), then address (getEtText).
            // The first failure shows its tip and returns, which leaves the input dialog open.
            delDialog.setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The stored userId is read as a Long and narrowed to int; 0 means no
                        // user.
                        int userId = ((Long) SPUtils.get(mContext, "userId", 0L)).intValue();
                        if (userId == 0) {
                            showTipDialog("请重新登录");
                            return;
                        } else if (TextUtils.isEmpty(delDialog.getEtText1().toString())) {
                            showTipDialog("请输入正确的电话");
                            return;
                        } else if (TextUtils.isEmpty(delDialog.getEtText().toString())) {
                            showTipDialog("请输入正确的地址");
                            return;
                        } else {
                            // When all checks pass, a second dialog asks for confirmation; only
                            // its positive button calls exchangeGoods with the item's id, phone
                            // and address.
                            alertDialog = new AlertDialog(getContext()).builder()
                                    .setTitle("提示")
                                    .setMsg("确认兑换")
                                    .setPositiveButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            mGoodsPresenter.exchangeGoods(((Goods) item).getId(), delDialog.getEtText1(),
                                                    delDialog.getEtText());
                                            delDialog.dismiss();
                                        }
                                    })
                                    .setNegativeButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            delDialog.dismiss();
                                        }
                                    });
                            alertDialog.show();
                        }
                    } catch (Exception e) {
                        // Any exception during validation shows a combined phone-or-address tip
                        // and returns, so the input dialog stays open.
                        showTipDialog("请输入正确电话或地址");
                        return;
                    }
                    // Reached only after the confirmation dialog is shown, so the input dialog
                    // closes while the confirmation is still open; the confirmation callbacks read
                    // its text afterwards.
                    delDialog.dismiss();
                }
            });
            delDialog.show();
        }
    }

    /**
     * 点击发现界面的item Dialog跳转之前 做判断
     */
    private boolean needLogin() {
        // A missing userId defaults to 0L. Login is needed when userId is null or 0 or the stored
        // password is empty; for example, userId 12 with an empty password still needs login.
        Long userId = (Long) SPUtils.get(mContext, "userId", 0L);
        String userPw = (String) SPUtils.get(mContext, "userPW", "");
        return (userId == null || userId == 0L || TextUtils.isEmpty(userPw));
    }
}
