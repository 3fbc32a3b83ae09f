/*
 * Offers two ways to record: the voice choice opens RecordActivity and the text choice opens
 * WordsActivity. Both are started without asking for a result, so the audio path RecordActivity
 * returns does not come back to this screen.
 */
package com.xa.heard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xa.heard.AActivity;
import com.xa.heard.R;

public class RecordWordsSelectActivity extends AActivity {

    public static Intent initIntent(Context context) {
        Intent intent = new Intent(context, RecordWordsSelectActivity.class);
        return intent;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_record_word_select);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Uses the same title as the voice recording screen.
        initDefaultTitleBar(R.string.title_record_voice);
    }

    @OnClick({R.id.ll_record_voice, R.id.ll_record_words})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_record_voice:
                startActivity(RecordActivity.initIntent(mContext));
                break;
            case R.id.ll_record_words:
                startActivity(WordsActivity.initIntent(mContext));
                break;
        }
    }
}
