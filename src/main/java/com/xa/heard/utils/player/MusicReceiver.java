/*
 * Reacts to notification button broadcasts through PlayManager. On "play" it dispatches at once on
 * WIFI or when the saved playNetSetting is not 0. Otherwise it shows a non-cancelable confirmation
 * dialog, and confirming dispatches and stores 1, so later non-WIFI plays skip the dialog. "next"
 * advances the track, and "cancel" stops playback and ends the process.
 */
package com.xa.heard.utils.player;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.xa.heard.AApplication;
import com.xa.heard.utils.DeviceUtils;
import com.xa.heard.utils.SPUtils;

public class MusicReceiver extends BroadcastReceiver {
    private AApplication application;
    @Override
    public void onReceive(final Context context, Intent intent) {
        application = AApplication.getApplicationInstants();
        String ctrl_code = intent.getAction();
        if ("play".equals(ctrl_code)) {
            String typeNetwork =  DeviceUtils.getNetworkTypeString(context);
            if (!"WIFI".equals(typeNetwork)) {
                // SPUtils returns the default 0 when the key was never saved, so the dialog
                // appears until the user confirms once.
                int playNetSetting = (int) SPUtils.get(context,"playNetSetting",0);
                if (playNetSetting == 0) {
                    // 提示　是否继续　
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    // Title "Prompt"; the message says the device is on a non-WIFI connection,
                    // asks whether to continue, and notes that the general settings control
                    // non-WIFI playback.
                    builder.setTitle("提示").setMessage("当前处于非WIFI联网，是否继续？\n (设置中的通用选项可以设置非WIFI是否播放)")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    PlayManager.getInstance(context).dispatch();
                                    SPUtils.put(context, "playNetSetting", 1);
                                }
                            })
                            .setNegativeButton("取消",new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setCancelable(false)
                            .create().show();
                } else {
                    PlayManager.getInstance(context).dispatch();
                }
            } else {
                PlayManager.getInstance(context).dispatch();
            }
        } else if ("next".equals(ctrl_code)) {
            PlayManager.getInstance(context).next();
        } else if ("cancel".equals(ctrl_code)) {
            PlayManager.getInstance(context).stop();
            // System.exit ends the whole app process, including the playback service, after the
            // stop request.
            System.exit(0);
        }
    }
}
