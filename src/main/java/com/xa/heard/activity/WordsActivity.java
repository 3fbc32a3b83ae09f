/*
 * A text entry screen with a title bar offering 取消 and 发送, plus a live counter shown as
 * length/100字. The activity is its own title-bar listener and its own text watcher. The left title
 * button closes the screen, and the counter is updated after every edit.
 */
package com.xa.heard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.adapter.PushDeviceSelectAdapter;
import com.xa.heard.presenter.PushDeviceSelectPresenter;
import com.xa.heard.widget.dialog.TitleBarListener;

public class WordsActivity extends AActivity implements TitleBarListener, TextWatcher {
    @BindView(R.id.et_words_input)
    EditText mEtWordsInput;
    @BindView(R.id.tv_wrods_num)
    TextView mTvWrodsNum;
    @BindView(R.id.rc_device_list)
    RecyclerView mRcDeviceList;
    private PushDeviceSelectAdapter mpPushDeviceSelectAdapter;
    private PushDeviceSelectPresenter mpPushDeviceSelectPresenter;

    public static Intent initIntent(Context context) {
        Intent intent = new Intent(context, WordsActivity.class);
        return intent;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_words);
        ButterKnife.bind(this);
        // Registers the activity itself as the watcher. Of the three watcher callbacks, only
        // afterTextChanged does any work.
        mEtWordsInput.addTextChangedListener(this);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // The title bar is set up here, after initView has inflated the layout and bound the input
        // views.
        initDefaultTitleBar(R.string.title_wordsto_voice);
        mTitleBar.setTitleBarListener(this, true, false, true);
        // The left and right texts replace the default title-bar labels, and the left one is
        // recoloured to the common tip colour.
        mTitleBar.setLeftText("取消");
        mTitleBar.setRightText("发送");
        mTitleBar.setLeftTextC(R.color.tv_tips_common);
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shows the current character count over a fixed 100, so typing "hello" displays "5/100字".
        // The count is String.length(), which counts UTF-16 units. This method only displays the
        // figure and does not stop input beyond 100.
        mTvWrodsNum.setText(s.toString().length() + "/100字");
    }
}
