/*
 * Shows a titled group of toggleable text tags in a flow layout and reads back which ones are
 * selected. initView inflates the layout and must run before setTitle or setTexts, since both use
 * the views it looks up. setTexts replaces the tags with one TextView per string. Selection lives
 * in each TextView's selected flag, paired with white text when selected and the normal text
 * colour otherwise. The getters, setListResult, updateSelect, unSelect and clear all walk
 * textViewList and match tags by their exact text.
 */
package com.xa.heard.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xa.heard.R;
import com.xa.heard.utils.DensityUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ReserachFilterSeletor extends LinearLayout {
    private TextView tv_title_left, tv_title_right;
    private FlowLayout flowLayout;
    private LinearLayout liLayout;
    private Context mContext;
    private List<Map<String, Long>> listMap;
    private List<String> texts;
    /**
     * The tags now in the flow layout, in setTexts order; every constructor starts it empty, so
     * the getters return nothing before data is set.
     */
    private ArrayList<TextView> textViewList;

    public ReserachFilterSeletor(Context context) {
        super(context);
        mContext = context;
        textViewList = new ArrayList<>();
    }

    public ReserachFilterSeletor(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        textViewList = new ArrayList<>();
    }

    public ReserachFilterSeletor(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textViewList = new ArrayList<>();

        mContext = context;
    }

    /**
     * Joins the selected texts with commas in list order: selecting A and C builds "A,C," and
     * cutting the last character gives "A,C". With nothing selected it returns an empty string.
     */
    public String getDatas() {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < textViewList.size(); i++) {
            if (textViewList.get(i).isSelected()) {

                buf.append(textViewList.get(i).getText().toString() + ",");
            }
        }
        String results = buf.toString();
        if (results.length() > 0) {
            results = results.substring(0, results.length() - 1);
        }
        return results;

    }

    /**
     * Same selection as getDatas, returned as a new list with one entry per selected tag.
     */
    public List<String> getDataList() {
        List<String> selectDate = new ArrayList<>();
        for (int i = 0; i < textViewList.size(); i++) {
            if (textViewList.get(i).isSelected()) {

                selectDate.add(textViewList.get(i).getText().toString());
            }
        }

        return selectDate;

    }


    /**
     * The right title changes only when rig is non-empty; null or empty keeps the text it already
     * shows.
     */
    public void setTitle(String lef, String rig) {
        tv_title_left.setText(lef);
        if (!TextUtils.isEmpty(rig)) {
            tv_title_right.setText(rig);
        }
    }

    /**
     * Restores a selection from a comma-separated string such as getDatas returns: "A,C" selects
     * tags A and C, deselects the rest and updates the text colours to match. A null string
     * changes nothing, and the regex [,] splits on single commas.
     */
    public void setListResult(String str) {
        if (str != null) {
            String[] arrays = str.split("[,]");
            List<String> temp = new ArrayList<>();
            Collections.addAll(temp, arrays);
            for (int i = 0; i < textViewList.size(); i++) {

                if (temp.contains(textViewList.get(i).getText().toString())) {
                    textViewList.get(i).setSelected(true);
                    textViewList.get(i).setTextColor(getResources().getColor(R.color.white));

                } else {
                    textViewList.get(i).setSelected(false);
                    textViewList.get(i).setTextColor(getResources().getColor(R.color.tv_stress_common));

                }
            }
        }
    }

    /**
     * Inflates with no parent and adds the result as this layout's child; calling it again adds a
     * second copy and repoints the fields to it.
     */
    public void initView() {
        liLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.muti_seletor_layout, null);
        flowLayout = (FlowLayout) liLayout.findViewById(R.id.fl_content);
        tv_title_left = (TextView) liLayout.findViewById(R.id.tv_title_left);
        tv_title_right = (TextView) liLayout.findViewById(R.id.tv_title_right);
        addView(liLayout);
    }

    /**
     * Stores both lists and rebuilds the tags at once, which drops any earlier selection.
     */
    public void setTexts(List<String> tx, List<Map<String, Long>> countMap) {

        texts = tx;
        listMap = countMap;
        initData();
    }

    /**
     * Deselects every tag and restores the normal text colour.
     */
    public void clear() {
        for (TextView subTextView : textViewList) {
            subTextView.setSelected(false);
            subTextView.setTextColor(getResources().getColor(R.color.tv_stress_common));
        }
        invalidate();
    }

    //设置文本内容，初始化将符合文本内容的子view添加进流式布局
    private void initData() {

        // Only the tags this class added earlier are removed, so any other children of the flow
        // layout stay.
        for (TextView oldView : textViewList) {
            flowLayout.removeView(oldView);
        }
        textViewList = new ArrayList<>();
        // One TextView per string in list order; duplicate strings give duplicate tags, which
        // every text-matching method then treats alike.
        for (int i = 0; i < texts.size(); i++) {
            TextView subView = new TextView(mContext);
            subView.setBackgroundResource(R.drawable.selector_filter);
            subView.setGravity(Gravity.CENTER);
            subView.setText(texts.get(i));
            subView.setTextColor(getResources().getColor(R.color.tv_stress_common));
            subView.setTextSize(12);
            subView.setPadding(10, 5, 10, 5);
            // Estimates the tag width: the text is measured with a 15 px paint, and that pixel
            // count plus 30 goes to dp2px as if it were dp. A text measuring 40 px gets a width of
            // dp2px(70) and a fixed height of dp2px(30).
            Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mTextPaint.setColor(Color.WHITE);
            mTextPaint.setTextSize(15);
            int disWidth = (int) mTextPaint.measureText(texts.get(i));

            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(DensityUtils.dp2px(mContext, disWidth + 30), DensityUtils.dp2px(mContext, 30));
            // The horizontal margins and the padding set above are raw pixels; only the vertical
            // margins are 5 dp.
            marginLayoutParams.setMargins(10, DensityUtils.dp2px(mContext, 5), 10, DensityUtils.dp2px(mContext, 5));
            subView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click flips the selected flag and keeps the text colour in step: white
                    // when selected, the normal colour otherwise.
                    if (v.isSelected()) {
                        v.setSelected(false);

                        ((TextView) v).setTextColor(getResources().getColor(R.color.tv_stress_common));
                    } else {
                        v.setSelected(true);
                        ((TextView) v).setTextColor(getResources().getColor(R.color.white));
                    }
                }
            });


            flowLayout.addView(subView, marginLayoutParams);

            textViewList.add(subView);
        }


        invalidate();

    }

    /**
     * Marks each tag whose text is in selectTopics as selected; it deselects nothing and leaves
     * the text colours unchanged.
     */
    public void updateSelect(List<String> selectTopics) {
        for (TextView subTextView : textViewList) {
            for (String topic : selectTopics) {
                if (subTextView.getText().toString().equals(topic)) {
                    subTextView.setSelected(true);
                }
            }
        }

    }

    /**
     * Deselects every tag whose text equals selectTopic and restores its normal colour; with no
     * match nothing changes.
     */
    public void unSelect(String selectTopic) {
        for (TextView subTextView : textViewList) {
            if (subTextView.getText().toString().equals(selectTopic)) {
                subTextView.setSelected(false);

                subTextView.setTextColor(getResources().getColor(R.color.tv_stress_common));
            }
        }

    }

    /**
     * Measures exactly as LinearLayout does.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
