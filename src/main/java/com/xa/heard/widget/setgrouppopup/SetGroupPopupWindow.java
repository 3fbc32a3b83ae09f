/*
 * Shows a full-screen filter popup holding one ReserachFilterSeletor with reset, confirm and
 * cancel buttons. The constructor builds and sizes the view. onClick routes the three buttons:
 * confirm notifies the registered listener and closes, reset clears every selector and stays open,
 * and cancel only closes. getData joins the selectors' data for the caller to read.
 */
package com.xa.heard.widget.setgrouppopup;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.xa.heard.R;
import com.xa.heard.utils.DensityUtils;
import com.xa.heard.widget.ReserachFilterSeletor;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择年级界面
 */
public class SetGroupPopupWindow extends PopupWindow implements View.OnClickListener{

    /**
     * Optional; onClick checks for null, so confirm still closes the popup when no listener is
     * set.
     */
    private FilterPopupWindowListener mFilterPopupWindowListener;
    private Context mContext;

    /**
     * Holds every selector added in initView; reset and getData walk this list in order.
     */
    private List<ReserachFilterSeletor> seletorsList;

    public SetGroupPopupWindow(Context context) {
        super(context);
        mContext=context;
        initView();
    }

    public void setmFilterPopupWindowListener(FilterPopupWindowListener mFilterPopupWindowListener) {
        this.mFilterPopupWindowListener = mFilterPopupWindowListener;
    }

    public interface FilterPopupWindowListener{
        void onFilterSelect();
    }

    private void  initView(){
        seletorsList=new ArrayList<>();
        View filterView = LayoutInflater.from(mContext).inflate(R.layout.popup_filter_layout, null);
        LinearLayout ll_content = (LinearLayout) filterView.findViewById(R.id.ll_content);
        filterView.findViewById(R.id.btn_reset).setOnClickListener(this);
        filterView.findViewById(R.id.btn_confirm).setOnClickListener(this);
        filterView.findViewById(R.id.iv_cancel).setOnClickListener(this);
        ReserachFilterSeletor re=new ReserachFilterSeletor(mContext);
        seletorsList.add(re);
        re.initView();
        re.setTitle("小学","更多");

        List<String> mitem=new ArrayList<>();
        mitem.add("小学");
        mitem.add("更多");

        ll_content.addView(re);
        //  初始化
        setContentView(filterView);
        setBackgroundDrawable(null);

        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int mWidth=metrics.widthPixels;
        // Height is the screen height minus the status bar; the cast means the context passed to
        // the constructor must be an Activity.
        int mHeight=metrics.heightPixels-DensityUtils.getStatusBarHeight((Activity) mContext);
        setHeight(mHeight);
        setWidth(mWidth);

        // Disabling clipping lets the full-screen popup extend past the screen bounds instead of
        // being fitted inside them.
        setClippingEnabled(false);
    }

    public String getData() {
        // Concatenates each selector's getDatas result in list order, with no separator between
        // them.
        String data="";
        for(int i=0;i<seletorsList.size();i++){
            data=data+seletorsList.get(i).getDatas();
        }
      return  data;
    }

    public void setData(Object item) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                if (mFilterPopupWindowListener != null) {
                    mFilterPopupWindowListener.onFilterSelect();
                }
                dismiss();
                break;
            case R.id.btn_reset:
                //重置 将所有选择都恢复
                for(int i=0;i<seletorsList.size();i++){
                    seletorsList.get(i).clear();
                }
                break;
            case R.id.iv_cancel:
                dismiss();
                break;
        }
    }
}
