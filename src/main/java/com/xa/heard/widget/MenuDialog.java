/*
 * Shows a bottom dialog with up to three menu rows plus a fourth cancel row, each with text and an
 * optional icon. The caller sets items, icons, style and listener before the dialog is first
 * shown. onCreate then inflates dialog_menu, binds its views through ButterKnife, sizes the
 * window, fills rows from mItems, applies styleType and attaches click handlers. Each menu row tap
 * reports to OnMenuSelectListener and then dismisses. The cancel row reports only when a fourth
 * item was given; otherwise it just closes.
 */
package com.xa.heard.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xa.heard.R;

public class MenuDialog extends Dialog {
    /**
     * Each view field is filled by ButterKnife.bind in onCreate and is null before that, so
     * methods touching these views work only after the dialog has been created.
     */
    @BindView(R.id.iv_menu1)
    ImageView mIvMenu1;
    @BindView(R.id.iv_menu2)
    ImageView mIvMenu2;
    @BindView(R.id.iv_menu3)
    ImageView mIvMenu3;
    @BindView(R.id.iv_cancel)
    ImageView mIvCancel;
    @BindView(R.id.ll_menu1)
    LinearLayout mLlMenu1;
    @BindView(R.id.ll_menu2)
    LinearLayout mLlMenu2;
    @BindView(R.id.ll_menu3)
    LinearLayout mLlMenu3;
    @BindView(R.id.ll_cancel)
    LinearLayout mLlCancel;
    @BindView(R.id.iv_title)
    ImageView mIvTitle;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_menu1)
    TextView mTvMenu1;
    @BindView(R.id.tv_menu2)
    TextView mTvMenu2;
    @BindView(R.id.tv_menu3)
    TextView mTvMenu3;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    /**
     * Row labels in order: indexes 0 to 2 fill the three menu rows and index 3 the cancel row;
     * extra entries are ignored. Must be set before the dialog is shown.
     */
    String[] mItems;
    private Context mContext;
    /**
     * 0 keeps the layout as inflated; 1, 2 and 3 select the variants in configStyle.
     */
    private int styleType = 0;
    /**
     * Optional icon resource ids matched to mItems by index; null or a shorter array leaves the
     * remaining icons as inflated.
     */
    int[] mItemImg;

    public void setMenuSelectListener(OnMenuSelectListener menuSelectListener) {
        this.menuSelectListener = menuSelectListener;
    }

    /**
     * Required: each menu tap, and cancel when four items exist, calls it without a null check.
     */
    private OnMenuSelectListener menuSelectListener;

    /**
     * Keeps the context for inflating the layout and resolving resource arrays; nothing is built
     * until onCreate.
     */
    public MenuDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Callbacks for the four rows; onMenuCancelSelect fires only when mItems has more than three
     * entries.
     */
    public interface OnMenuSelectListener {
        void onMenu1Select();

        void onMenu2Select();

        void onMenu3Select();

        void onMenuCancelSelect();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_menu, null);
        setContentView(view);
        // Binding must come before the init steps, which all use the bound views.
        ButterKnife.bind(this, view);
        this.setCanceledOnTouchOutside(true);
        // The window is set up first, rows are filled and styled next, and handlers are attached
        // last.
        initView();
        initData();
        configStyle();
        initEvent();
    }

    /***
     * 初始化事件
     */
    private void initEvent() {
        mTvMenu1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses after the callback, so the listener runs while the dialog is still
                // showing.
                menuSelectListener.onMenu1Select();
                dismiss();
            }
        });
        mTvMenu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuSelectListener.onMenu2Select();
                dismiss();
            }
        });
        mTvMenu3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuSelectListener.onMenu3Select();
                dismiss();
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With four items the cancel row is a real choice and is reported; with three or
                // fewer it only closes. Example: items {A, B, C} and a cancel tap just dismiss;
                // items {A, B, C, D} call onMenuCancelSelect, then dismiss.
                if (mItems.length > 3) {
                    menuSelectListener.onMenuCancelSelect();
                    dismiss();
                } else {
                    dismiss();
                }
            }
        });
    }

    /**
     * Shows one row per available item, in order: with two items only rows 1 and 2 get text and
     * become visible, while row 3 and cancel keep their inflated visibility. mItems must not be
     * null, or this throws NullPointerException.
     */
    private void initData() {
        if (mItems.length > 0) {
            mTvMenu1.setVisibility(View.VISIBLE);
            mTvMenu1.setText(mItems[0]);
            // Icons are optional and checked apart from the labels, so an icon array shorter than
            // mItems is allowed.
            if (mItemImg != null && mItemImg.length > 0)
                mIvMenu1.setImageResource(mItemImg[0]);
        }
        if (mItems.length > 1) {
            mTvMenu2.setText(mItems[1]);
            mTvMenu2.setVisibility(View.VISIBLE);
            if (mItemImg != null && mItemImg.length > 1)
                mIvMenu2.setImageResource(mItemImg[1]);
        }
        if (mItems.length > 2) {
            mTvMenu3.setText(mItems[2]);
            mTvMenu3.setVisibility(View.VISIBLE);
            if (mItemImg != null && mItemImg.length > 2)
                mIvMenu3.setImageResource(mItemImg[2]);
        }
        if (mItems.length > 3) {
            mTvCancel.setText(mItems[3]);
            mTvCancel.setVisibility(View.VISIBLE);
            if (mItemImg != null && mItemImg.length > 3)
                mIvCancel.setImageResource(mItemImg[3]);
        }
    }

    private void initView() {
        Window window = getWindow();
        // Clears the decor padding so the content can reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawableResource(android.R.color.white);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Full screen width, anchored at the bottom by the gravity set next.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.BOTTOM);
        // Writes the changed attributes back so the window applies them.
        window.setAttributes(lp);
    }

    /**
     * Works only after onCreate, since mTvTitle is bound there. A String argument picks this
     * overload over Dialog's setTitle(CharSequence).
     */
    public void setTitle(String title) {
        mTvTitle.setText(title);
        mTvTitle.setVisibility(View.VISIBLE);
    }

    /**
     * 配置样式
     */
    public void configStyle() {
        // Style 1: rows and texts aligned to the start side and the cancel row removed from
        // layout.
        if (styleType == 1) {
            mLlMenu1.setGravity(Gravity.START);
            mLlMenu2.setGravity(Gravity.START);
            mLlMenu3.setGravity(Gravity.START);
            mTvMenu1.setGravity(Gravity.START);
            mTvMenu2.setGravity(Gravity.START);
            mTvMenu3.setGravity(Gravity.START);
            mLlCancel.setVisibility(View.GONE);
        }
        // Style 2: every row and text, cancel included, aligned left, and the cancel row shown.
        if (styleType == 2) {
            mLlMenu1.setGravity(Gravity.LEFT);
            mLlMenu2.setGravity(Gravity.LEFT);
            mLlMenu3.setGravity(Gravity.LEFT);
            mLlCancel.setGravity(Gravity.LEFT);
            mTvMenu1.setGravity(Gravity.LEFT);
            mTvMenu2.setGravity(Gravity.LEFT);
            mTvMenu3.setGravity(Gravity.LEFT);
            mTvCancel.setGravity(Gravity.LEFT);
            mLlCancel.setVisibility(View.VISIBLE);
        }
        // Style 3: the title image and every icon hidden, leaving text only.
        if (styleType == 3) {
            mIvTitle.setVisibility(View.GONE);
            mIvMenu1.setVisibility(View.GONE);
            mIvMenu2.setVisibility(View.GONE);
            mIvMenu3.setVisibility(View.GONE);
            mIvCancel.setVisibility(View.GONE);

        }
    }


    /**
     * Takes effect only if set before the dialog is first shown, since rows are filled once in
     * onCreate.
     */
    public void setItem(String[] items) {
        mItems = items;
    }

    /**
     * Loads the labels from a string-array resource id.
     */
    public void setItem(int array) {
        mItems = mContext.getResources().getStringArray(array);
    }

    public void setItemImg(int[] itemImg) {
        this.mItemImg = itemImg;
    }

    /**
     * Reads a typed-array resource into drawable ids; an entry that is not a resource becomes 0
     * through getResourceId's default.
     */
    public void setItemImg(int array) {
        TypedArray ar = mContext.getResources().obtainTypedArray(array);
        int len = ar.length();
        int[] resIds = new int[len];
        for (int i = 0; i < len; i++)
            resIds[i] = ar.getResourceId(i, 0);
        // Returns the TypedArray once the ids are copied out; it is not touched after this.
        ar.recycle();
        mItemImg = resIds;
    }

    /**
     * Takes effect only before creation, since configStyle runs in onCreate.
     */
    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }
}
