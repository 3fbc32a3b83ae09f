// Stand-in for the Meiqia support-chat SDK's intent builder, written for this project from its
// caller (SettingFragment.conversation: new MQIntentBuilder(ctx).setCustomizedId(phone).build()).
// There is no support-chat service here: the intent opens MQMessageFormActivity.
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

import com.meiqia.meiqiasdk.activity.MQMessageFormActivity;

public class MQIntentBuilder {

    /** Extra holding the id given to setCustomizedId. */
    public static final String EXTRA_CUSTOMIZED_ID = "customizedId";

    private final Context mContext;
    private String mCustomizedId;

    public MQIntentBuilder(Context context) {
        mContext = context;
    }

    public MQIntentBuilder setCustomizedId(String customizedId) {
        mCustomizedId = customizedId;
        return this;
    }

    public Intent build() {
        Intent intent = new Intent(mContext, MQMessageFormActivity.class);
        intent.putExtra(EXTRA_CUSTOMIZED_ID, mCustomizedId);
        return intent;
    }
}
