/*
 * Builds a wheel picker from a ListView inside a FrameLayout. The view's height is fixed at
 * wheelSize rows of the measured item height; the middle row is the selection band, painted behind
 * the list in onDraw and edged with lines in dispatchDraw. When a scroll stops, settle snaps the
 * list to a whole row, updateSelection turns the top visible position into a label index and
 * notifies the listener, and refreshItems recolours and fades rows by their distance from the
 * centre. The adapter either repeats the labels almost without end (cycle mode) or pads them with
 * blank rows so the first and last labels can reach the middle.
 */
package com.xa.heard.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：内部是一个 ListView，一次显示 wheelSize（奇数）行，中间一行为选中项。
 * 滑动停下后对齐到整行，选中项变化时回调 WheelItemSelectedListener；setSelection 只移动滚轮，不回调。
 * 可循环滚动（setCycleEnable），中间一行的背景、上下分割线、选中与未选中的文字颜色、
 * 离中间越远越透明的程度（setAlphaGradual）都可设置
 */
public class CycleWheelView extends FrameLayout {

    private ListView mListView;
    private WheelAdapter mAdapter;
    private List<String> mLabels = new ArrayList<>();
    private WheelItemSelectedListener mItemSelectedListener;

    /**
     * The number of rows shown at once; it is odd so that one row sits exactly in the middle, with
     * wheelSize/2 rows above it and below it.
     */
    private int mWheelSize = 5;
    private boolean cycleEnable = false;
    /**
     * An index into mLabels for the centred label, not a ListView position.
     */
    private int mSelection = 0;
    /**
     * 行布局和其中显示文字的 TextView id；为 0 时用代码创建的 TextView
     */
    private int mItemLayoutRes = 0;
    private int mLabelId = 0;
    /**
     * The pixel height of one row, measured from a sample item; 0 or less turns off exact
     * measuring, drawing and snapping.
     */
    private int mItemHeight;

    private float mAlphaGradual = 0.7f;
    private int mLabelColor = Color.GRAY;
    private int mLabelSelectColor = Color.BLACK;
    private int mSolidColor = Color.TRANSPARENT;
    private int mSelectedSolidColor = Color.TRANSPARENT;
    private int mDividerColor = Color.TRANSPARENT;
    private int mDividerHeight = 0;
    private Paint mPaint = new Paint();

    /**
     * 正在用 smoothScrollBy 对齐，下次停下时直接定位
     */
    private boolean mSettling = false;

    public CycleWheelView(Context context) {
        super(context);
        init(context);
    }

    public CycleWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CycleWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // FrameLayout skips onDraw by default; without this call the background and the selection
        // band would not be painted.
        setWillNotDraw(false);
        mListView = new ListView(context);
        mListView.setDivider(null);
        mListView.setDividerHeight(0);
        mListView.setVerticalScrollBarEnabled(false);
        mListView.setOverScrollMode(OVER_SCROLL_NEVER);
        mListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mListView.setCacheColorHint(Color.TRANSPARENT);
        addView(mListView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mAdapter = new WheelAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // IDLE is reached both after the user's drag or fling and after settle's own
                // smoothScrollBy, so settle runs twice for each snap.
                if (scrollState == SCROLL_STATE_IDLE) {
                    settle();
                } else if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    // A new finger drag cancels a pending snap, so the next idle animates again
                    // instead of jumping.
                    mSettling = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                refreshItems();
            }
        });
        mItemHeight = measureItemHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度正好放下 wheelSize 行，中间一行才能对齐
        if (mItemHeight > 0) {
            // Example: 48px rows and a wheelSize of 5 give an exact height of 240px, whatever
            // height the layout asked for.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mItemHeight * mWheelSize, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mItemHeight <= 0) {
            return;
        }
        // The band starts after wheelSize/2 rows: with 48px rows and a wheelSize of 5 it spans 96
        // to 144.
        int selectTop = mItemHeight * (mWheelSize / 2);
        mPaint.setColor(mSolidColor);
        // These fills are drawn before the children, so both lie behind the rows; dispatchDraw
        // adds the divider lines on top afterwards.
        canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
        mPaint.setColor(mSelectedSolidColor);
        canvas.drawRect(0, selectTop, getWidth(), selectTop + mItemHeight, mPaint);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mItemHeight <= 0 || mDividerHeight <= 0) {
            return;
        }
        // 选中行上下两条分割线
        int selectTop = mItemHeight * (mWheelSize / 2);
        int selectBottom = selectTop + mItemHeight;
        mPaint.setColor(mDividerColor);
        canvas.drawRect(0, selectTop, getWidth(), selectTop + mDividerHeight, mPaint);
        canvas.drawRect(0, selectBottom - mDividerHeight, getWidth(), selectBottom, mPaint);
    }

    /**
     * 滑动停下后对齐到整行，然后更新选中项
     */
    private void settle() {
        View first = mListView.getChildAt(0);
        if (first == null || mItemHeight <= 0) {
            return;
        }
        int top = first.getTop();
        int position = mListView.getFirstVisiblePosition();
        int distance = top;
        // Example with 48px rows: a top of -30 hides more than half the row (30 > 24), so the snap
        // goes to the next row and scrolls up 18px; a top of -10 scrolls back down 10px and keeps
        // the row.
        if (-top > mItemHeight / 2) {
            position++;
            distance = mItemHeight + top;
        }
        if (distance != 0) {
            // The first idle with an offset animates the snap and returns; updateSelection waits
            // for the idle that follows the animation.
            if (!mSettling) {
                mSettling = true;
                mListView.smoothScrollBy(distance, 100);
                return;
            }
            // If the list is still off a row boundary after the animated snap, it jumps straight
            // to the row.
            mListView.setSelection(position);
        }
        mSettling = false;
        updateSelection(position);
    }

    private void updateSelection(int firstPosition) {
        int count = mLabels.size();
        if (count == 0) {
            return;
        }
        // The middle row is firstPosition + wheelSize/2. In cycle mode that position is folded
        // onto the labels; otherwise the wheelSize/2 blank rows at the top cancel out, so the
        // label index equals firstPosition, clamped to the last label.
        int index = cycleEnable ? (firstPosition + mWheelSize / 2) % count : Math.min(firstPosition, count - 1);
        // The listener fires only when the index changes, so a snap back to the same row is
        // silent.
        if (index != mSelection) {
            mSelection = index;
            if (mItemSelectedListener != null) {
                mItemSelectedListener.onItemSelected(mSelection, mLabels.get(mSelection));
            }
        }
        refreshItems();
    }

    /**
     * 按离中间的距离设置各行的文字颜色和透明度
     */
    private void refreshItems() {
        if (mItemHeight <= 0 || mListView.getHeight() == 0) {
            return;
        }
        float center = mListView.getHeight() / 2f;
        for (int i = 0; i < mListView.getChildCount(); i++) {
            View child = mListView.getChildAt(i);
            // This is the distance in rows between the row's centre and the list's centre; a value
            // below 0.5 means the row covers the middle.
            float distance = Math.abs((child.getTop() + child.getBottom()) / 2f - center) / mItemHeight;
            TextView label = getLabelView(child);
            if (label != null) {
                label.setTextColor(distance < 0.5f ? mLabelSelectColor : mLabelColor);
            }
            // Example with the default 0.7: the centred row keeps an alpha of 1, a row one step
            // away gets 0.7, and a row two steps away gets about 0.49.
            child.setAlpha((float) Math.pow(mAlphaGradual, distance));
        }
    }

    private View createItemView(ViewGroup parent) {
        if (mItemLayoutRes != 0) {
            return LayoutInflater.from(getContext()).inflate(mItemLayoutRes, parent, false);
        }
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(16);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        return textView;
    }

    private TextView getLabelView(View itemView) {
        if (mItemLayoutRes != 0) {
            // This returns null when the layout has no view with mLabelId; callers then leave that
            // row without text.
            return (TextView) itemView.findViewById(mLabelId);
        }
        return (TextView) itemView;
    }

    private int measureItemHeight() {
        View itemView = createItemView(mListView);
        TextView label = getLabelView(itemView);
        if (label != null) {
            label.setText("0");
        }
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // A fixed height in the layout params is used exactly; otherwise the row is measured to
        // fit its content.
        int heightSpec = params != null && params.height > 0
                ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        itemView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightSpec);
        return itemView.getMeasuredHeight();
    }

    /**
     * 让第 mSelection 项停在中间
     */
    private void applySelection() {
        int count = mLabels.size();
        if (count == 0) {
            return;
        }
        if (cycleEnable) {
            // 从列表中部开始，上下都能循环滚动
            int base = Integer.MAX_VALUE / 2 / count * count;
            // The top row is placed wheelSize/2 rows above the chosen one: with 12 labels, a
            // wheelSize of 5 and selection 3, the top position 1073741821 shows label 1 and the
            // middle row shows label 3.
            mListView.setSelection(base + mSelection - mWheelSize / 2);
        } else {
            // Without cycling, the wheelSize/2 padding rows put list position mSelection +
            // wheelSize/2 in the middle, and getItem maps that position back to label mSelection.
            mListView.setSelection(mSelection);
        }
        refreshItems();
    }

    /**
     * 设置数据，选中第一项
     */
    public void setLabels(List<String> labels) {
        mLabels = labels;
        mSelection = 0;
        mAdapter.notifyDataSetChanged();
        applySelection();
    }

    /**
     * 换数据但保留选中位置（超出新数据时循环模式取模，否则取最后一项）
     */
    public void reFreshLabels(List<String> labels) {
        mLabels = labels;
        mAdapter.notifyDataSetChanged();
        setSelection(mSelection);
    }

    /**
     * 一次显示的行数，须为不小于3的奇数
     */
    public void setWheelSize(int wheelSize) throws CycleWheelViewException {
        if (wheelSize < 3 || wheelSize % 2 != 1) {
            throw new CycleWheelViewException("Wheel Size Error , Must Be 3,5,7,9...");
        }
        mWheelSize = wheelSize;
        mAdapter.notifyDataSetChanged();
        applySelection();
        requestLayout();
    }

    public void setCycleEnable(boolean enable) {
        if (cycleEnable != enable) {
            cycleEnable = enable;
            // The row count switches between count + wheelSize - 1 and Integer.MAX_VALUE, so the
            // list and the position are rebuilt.
            mAdapter.notifyDataSetChanged();
            applySelection();
        }
    }

    /**
     * 行布局 itemResId，labelId 为其中显示文字的 TextView
     */
    public void setWheelItemLayout(int itemResId, int labelId) {
        mItemLayoutRes = itemResId;
        mLabelId = labelId;
        mItemHeight = measureItemHeight();
        // 重新设置Adapter，丢弃旧布局的复用View
        mListView.setAdapter(mAdapter);
        applySelection();
        requestLayout();
    }

    /**
     * 把第 selection 项移到中间，不回调监听器
     */
    public void setSelection(int selection) {
        int count = mLabels.size();
        if (count == 0) {
            // With no labels the raw value is only stored; reFreshLabels later clamps and applies
            // it, while setLabels resets it to 0.
            mSelection = selection;
            return;
        }
        // Example with 12 labels: a selection of 14 becomes 2 when cycling and 11 otherwise.
        mSelection = cycleEnable ? selection % count : Math.min(selection, count - 1);
        applySelection();
    }

    public int getSelection() {
        return mSelection;
    }

    public String getSelectLabel() {
        return mLabels.get(mSelection);
    }

    /**
     * 未选中行每离中间一行，透明度乘以 alphaGradual
     */
    public void setAlphaGradual(float alphaGradual) {
        mAlphaGradual = alphaGradual;
        refreshItems();
    }

    public void setDivider(int dividerColor, int dividerHeight) {
        mDividerColor = dividerColor;
        mDividerHeight = dividerHeight;
        invalidate();
    }

    /**
     * 未选中区域和选中行的背景色
     */
    public void setSolid(int unselectedSolidColor, int selectedSolidColor) {
        mSolidColor = unselectedSolidColor;
        mSelectedSolidColor = selectedSolidColor;
        invalidate();
    }

    public void setLabelColor(int labelColor) {
        mLabelColor = labelColor;
        refreshItems();
    }

    public void setLabelSelectColor(int labelSelectColor) {
        mLabelSelectColor = labelSelectColor;
        refreshItems();
    }

    public void setOnWheelItemSelectedListener(WheelItemSelectedListener listener) {
        mItemSelectedListener = listener;
    }

    public interface WheelItemSelectedListener {
        void onItemSelected(int position, String label);
    }

    public static class CycleWheelViewException extends Exception {
        public CycleWheelViewException(String detailMessage) {
            super(detailMessage);
        }
    }

    private class WheelAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            int count = mLabels.size();
            if (count == 0) {
                return 0;
            }
            // 不循环时首尾各补 wheelSize/2 个空行，首项和末项才能滚到中间
            return cycleEnable ? Integer.MAX_VALUE : count + mWheelSize - 1;
        }

        @Override
        public String getItem(int position) {
            int count = mLabels.size();
            if (cycleEnable) {
                return mLabels.get(position % count);
            }
            int index = position - mWheelSize / 2;
            return index >= 0 && index < count ? mLabels.get(index) : "";
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused here; setWheelItemLayout resets the adapter so that rows of
            // an older layout are not handed back.
            View itemView = convertView != null ? convertView : createItemView(parent);
            TextView label = getLabelView(itemView);
            if (label != null) {
                label.setText(getItem(position));
            }
            return itemView;
        }
    }
}
