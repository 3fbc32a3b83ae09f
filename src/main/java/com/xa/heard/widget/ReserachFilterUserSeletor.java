/*
 * A filter panel that shows selectable tag chips in a FlowLayout under a left and a right title.
 * initView must run first, because it inflates the layout and looks up the title views and the
 * flow container that setTitle, setTexts and the rebuild rely on. setTexts stores the tag list and
 * the preselected topics, and initData then builds one TextView chip per tag and records it in
 * textViewList. Selection lives only in each chip's selected flag, which the getters read and
 * which setListResult, clear, updateSelect and unSelect rewrite.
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
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xa.heard.R;
import com.xa.heard.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

//一般用户标签筛选类
public class ReserachFilterUserSeletor extends LinearLayout {

    private Context mContext;
    private List<String> texts;
    private LinearLayout liLayout;
    private FlowLayout flowLayout;
    private TextView tv_title_left,tv_title_right;
    /**
     * Chips in display order, so element i matches texts element i after initData; each rebuild
     * replaces the list.
     */
    private ArrayList<TextView> textViewList;
    /**
     * Topics preselected during initData by exact string match against the tag labels.
     */
    private List<String> mTopicList;

    public ReserachFilterUserSeletor(Context context) {
        super(context);
        mContext = context;
        textViewList = new ArrayList<>();
    }

    public ReserachFilterUserSeletor(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        textViewList = new ArrayList<>();
    }

    public ReserachFilterUserSeletor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textViewList = new ArrayList<>();
        mContext = context;
    }

    /**
     * 获取已经选中的结果
     */
    public String getDatas() {
        // Appends each selected label followed by a comma in display order, so selecting A and C
        // gives "A,C," before the trim below; with nothing selected the result is an empty string.
        StringBuffer mBuffer = new StringBuffer();
        for (int i = 0; i < textViewList.size(); i++) {
            if (textViewList.get(i).isSelected()) {
                mBuffer.append(textViewList.get(i).getText().toString() + ",");
            }
        }
        String data = mBuffer.toString();
        //将最后一个拼接的“，”截取掉
        if (data.length() > 0) {
            data = data.substring(0, data.length() - 1);
        }

        return data;
    }

    /**
     * 获取已选取的结果列表
     */
    public List<String> getDataList() {
        // Same walk as getDatas but keeps labels separate; returns an empty list when nothing is
        // selected.
        List<String> mBuffer = new ArrayList<>();
        for (int i = 0; i < textViewList.size(); i++) {
            if (textViewList.get(i).isSelected()) {
                mBuffer.add(textViewList.get(i).getText().toString());
            }
        }
        return mBuffer;
    }

    /**
     * 设置两侧标题
     */
    public void setTitle(String title_left, String title_right) {
        // Throws NullPointerException if initView has not run, since the title views are only
        // looked up there; a null or empty right title leaves the current text in place.
        tv_title_left.setText(title_left);
        if (!TextUtils.isEmpty(title_right)) {
            tv_title_right.setText(title_right);
        }
    }

    /**
     * 根据逗号分隔的已选标签，向列表设置已选择的标签
     */
    public void setListResult(String final_tag) {

        // A null argument leaves every chip as it is; otherwise each chip is selected exactly when
        // its label is one of the parts.
        if (final_tag != null) {
            // Splits on single commas without trimming, so "A, B" yields "A" and " B", which does
            // not match a chip labelled "B".
            String[] splits = final_tag.split("[,]");
            List<String> temps = new ArrayList<String>();
            for (String tag : splits) {
                temps.add(tag);
            }
            for (int i = 0; i < textViewList.size(); i++) {
                if (temps.contains(textViewList.get(i).getText().toString())) {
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
     * 初始化布局文件
     */
    public void initView() {
        // Inflated with a null parent and then added as a child; calling initView twice adds a
        // second copy and repoints the fields.
        liLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.muti_seletor_user_layout, null);
        flowLayout = (FlowLayout) liLayout.findViewById(R.id.fl_content);
        tv_title_left = (TextView) liLayout.findViewById(R.id.tv_title_left);
        tv_title_right = (TextView) liLayout.findViewById(R.id.tv_title_right);
        addView(liLayout);
    }

    /**
     * 关联数据集合到显示布局上
     */
    public void setTexts(List<String> textList, List<String> topicList) {
        this.texts = textList;
        this.mTopicList = topicList;
        // Rebuilds the chips at once, so initView must have run and both lists must be non-null.
        initData();
    }

    /**
     * 清除选择对象
     */
    public void clear() {
        for (TextView textView : textViewList) {
            textView.setSelected(false);
            textView.setTextColor(getResources().getColor(R.color.tv_stress_common));
        }
        invalidate();
    }

    /**
     * 初始化选项列表
     */
    private void initData() {
        // Detaches the previous chips before the list is replaced, so repeated setTexts calls do
        // not stack duplicates.
        for (TextView oldView : textViewList) {
            flowLayout.removeView(oldView);
        }
        textViewList = new ArrayList<>();
        for (int i = 0; i < texts.size(); i++) {
            TextView subView = new TextView(mContext);
            subView.setBackgroundResource(R.drawable.selector_filter_user);

            subView.setGravity(Gravity.CENTER);
            subView.setText(texts.get(i));
            // Preselects the chip when its label equals any topic; a duplicate topic just sets the
            // same flag again.
            for (int j = 0; j < mTopicList.size(); j++) {
                if (texts.get(i).equals(mTopicList.get(j))) {
                    subView.setSelected(true);
                }
            }
            subView.setTextColor(getResources().getColor(R.color.tv_stre_common));
            subView.setTextSize(12);
            subView.setPadding(10, 5, 10, 5);

            //根据展示内容的长度，进行适配展示
            Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mTextPaint.setColor(Color.WHITE);
            mTextPaint.setTextSize(15);
            // The pixel width from a 15px paint is then treated as dp: a label measuring 40 gives
            // a chip of dp2px(70) by dp2px(30).
            int measuredWidth = (int) mTextPaint.measureText(texts.get(i));
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(DensityUtils.dp2px(mContext, measuredWidth + 30),
                    DensityUtils.dp2px(mContext, 30));
            // Horizontal margins are a raw 10 pixels, while vertical ones are 10 dp converted to
            // pixels.
            layoutParams.setMargins(10, DensityUtils.dp2px(mContext, 10), 10, DensityUtils.dp2px(mContext, 10));
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) tv_title_left.getLayoutParams(); //取控件textView当前的布局参数
            // Widens the left title to the width reported by the default display.
            linearParams.width = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth(); //设置宽度为屏幕宽度
            tv_title_left.setLayoutParams(linearParams);
            //点击切换
            subView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //如果控件已经被选择
                    if (v.isSelected()) {
                        //说明已经被选择，重置为缺省状态
                        v.setSelected(false);
                        ((TextView) v).setTextColor(getResources().getColor(R.color.tv_stre_common));
                    } else {
                        //否则，将其标注为已选择状态
                        v.setSelected(true);
                        ((TextView) v).setTextColor(getResources().getColor(R.color.tv_stre_common));
                    }
                }
            });
            // Chips are added in texts order, and textViewList keeps that same order.
            flowLayout.addView(subView, layoutParams);
            textViewList.add(subView);
        }
        invalidate();
    }

    /**
     * Only adds selections: chips whose labels appear in selectTopics become selected, others keep
     * their state, and text colors are not touched.
     */
    public void updateSelect(List<String> selectTopics) {
        for (TextView textView : textViewList) {
            for (String selectTopic:selectTopics){
                if(textView.getText().toString().equals(selectTopic)){
                    textView.setSelected(true);
                }
            }

        }
    }

    /**
     * Deselects every chip whose label equals selectTopic and resets its color; with no match
     * nothing changes.
     */
    public void unSelect(String selectTopic) {
        for (TextView textView : textViewList) {
            if(textView.getText().toString().equals(selectTopic)){
                textView.setSelected(false);
                textView.setTextColor(getResources().getColor(R.color.tv_stress_common));
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring is left entirely to LinearLayout.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
