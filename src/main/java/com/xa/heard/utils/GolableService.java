/*
 * Runs as an unbound service that keeps one background thread polling the stored token expiry.
 * When TimeUtils says a refresh is due, the thread asks TokenManager to refresh the token.
 * onStartCommand starts the thread unless a live one exists, and onDestroy interrupts it.
 */
package com.xa.heard.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.xa.heard.AApplication;
import com.xa.heard.model.manager.TokenManager;

public class GolableService extends Service {

    private Thread tokenCheckThread = null;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service only runs through start commands.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only one checking thread runs at a time. It loops until interrupted and checks
        // every 60000 * 2 = 120000 ms.
        if (tokenCheckThread != null && tokenCheckThread.isAlive()) {
            return super.onStartCommand(intent, flags, START_REDELIVER_INTENT);
        }
        tokenCheckThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!Thread.currentThread().isInterrupted()){
                    String userExpriseIn = (String)SPUtils.get(AApplication.getContext(), SPHelper.USER_EXPIRES_IN,"");
                    boolean isNeedRefresh = TimeUtils.isNeedRefreshToken(userExpriseIn);
                    // The isRefreshing check stops a second refresh from starting while one is
                    // still running.
                    if(isNeedRefresh && !TokenManager.initIntent().isRefreshing){
                        TokenManager.initIntent().updateToken(GolableService.this,null);
                        Log.e("TokenManager","TokenManager refresh");
                    }
                    try {
                        Thread.sleep(60000 * 2);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }

                }
            }
        });
        tokenCheckThread.start();
        return super.onStartCommand(intent, flags, START_REDELIVER_INTENT);
    }

    @Override
    public void onDestroy() {
        if (tokenCheckThread != null) {
            // The interrupt wakes the sleep so the loop ends. Clearing the field lets a later
            // start create a fresh thread.
            tokenCheckThread.interrupt();
            tokenCheckThread = null;
        }
        super.onDestroy();
    }

}
