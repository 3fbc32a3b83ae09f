// Stand-in for the Meiqia support-chat SDK's message-form screen, written for this project from
// its callers (SettingFragment.leaveMessageForm, and MQIntentBuilder.build for the chat). There
// is no support-chat service here: the screen only says so. It must be registered in the manifest.
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class MQMessageFormActivity extends Activity {

    public static final String NOT_AVAILABLE = "在线客服暂不可用";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(NOT_AVAILABLE);
        setContentView(text);
    }
}
