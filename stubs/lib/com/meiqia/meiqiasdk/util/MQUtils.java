// Stand-in for the Meiqia support-chat SDK's utilities, written for this project from its caller
// (SettingFragment: MQUtils.show(ctx, R.string.mq_sdcard_no_permission)).
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.widget.Toast;

public class MQUtils {

    private MQUtils() {
    }

    /** Shows the string resource as a short toast. */
    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
