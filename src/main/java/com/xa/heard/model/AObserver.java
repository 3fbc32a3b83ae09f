/*
 * Base Rx Observer whose onError turns any error into a message and either handles certain server
 * error codes itself or passes the message to the subclass through onFail. A plain error yields
 * the generic load-failed text; a ResultErrorException supplies its own server message. Code 40007
 * logs the user out by removing the stored userId and opening LoginActivity; code 40005 first
 * waits for any token refresh in TokenManager, then asks for a new token and logs out only if that
 * fails; code 40006 with the message "token失效" tries a background re-login. These branches return
 * without calling onFail; every other error reaches it.
 */
package com.xa.heard.model;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.xa.heard.AApplication;
import com.xa.heard.activity.LoginActivity;
import com.xa.heard.exception.ResultErrorException;
import com.xa.heard.model.manager.LoginManager;
import com.xa.heard.model.manager.TokenManager;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.utils.SysIntentUtils;
import com.xa.heard.utils.TimeUtils;

import rx.Observer;

public abstract class  AObserver <T> implements Observer<T> {
    @Override
    public void onError(Throwable e) {
        String msg = "加载失败，请稍后重试";
        String msg1=e.getMessage();
        Log.i("AObserver","onError: "+msg1);
        // Other exception types keep the generic message and go straight to onFail.
        if(e instanceof ResultErrorException){        //发生服务器端错误的处理
            msg = ((ResultErrorException) e).getmErrorMsg();
            // A null code is replaced with "" so the equals checks below cannot throw.
            if(((ResultErrorException) e).getmErrorCode()==null){
                ((ResultErrorException) e).setmErrorCode("");
            }
            if ( ((ResultErrorException) e).getmErrorCode().equals("40007")) {
                msg=((ResultErrorException) e).getmErrorMsg();
                if(SysIntentUtils.getActivity()!=null)
                { SPUtils.remove(SysIntentUtils.getActivity(),"userId");
                    // The login screen is started only while LoginActivity.isCreated is false and
                    // the application instance exists; the toast is shown only in that case too.
                    if (!LoginActivity.isCreated&&AApplication.getInstance()!=null) {
                        SysIntentUtils.getActivity().startActivity(LoginActivity.initIntentSingle(AApplication.getInstance(), true));
                        Toast.makeText(AApplication.getContext(), msg, Toast.LENGTH_LONG).show();}
                }
                return;
            } else  if ( ((ResultErrorException) e).getmErrorCode().equals("40005")) {
                if(SysIntentUtils.getActivity()!=null){
                    // msg is reassigned above, so it is not effectively final; this copy lets the
                    // anonymous listener capture it.
                    String finalMsg = msg;
                    // wait until any running token refresh has finished
                    while (TokenManager.initIntent().isRefreshing){
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e1) {
                            e1.printStackTrace();
                        }
                    }
                    TokenManager.initIntent().updateToken(SysIntentUtils.getActivity(), new TokenManager.RefreshListener() {
                        @Override
                        public void onRefreshSuccess() {

                        }

                        @Override
                        public void onRefreshFail() {
                            if(SysIntentUtils.getActivity()!=null){
                                SPUtils.remove(SysIntentUtils.getActivity(),"userId");
                                if (!LoginActivity.isCreated&&AApplication.getInstance()!=null) {
                                    SysIntentUtils.getActivity().startActivity(LoginActivity.initIntentSingle(AApplication.getInstance(), true));
                                    Toast.makeText(AApplication.getContext(), finalMsg, Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    });
                }
                return;
            } else  if ( ((ResultErrorException) e).getmErrorCode().equals("40006")) {
                // A 40006 error with any other message falls through to onFail with the server
                // message.
                if( "token失效".equals(msg)){
                  final Activity activity = SysIntentUtils.getActivity();
                  if(activity!=null){
                      // Re-login is tried only when TimeUtils.isExprise reports the stored
                      // "expiresIn" value as not expired; otherwise the error is dropped without a
                      // message.
                      if(!TimeUtils.isExprise((String) SPUtils.get(activity,"expiresIn",""))){
                          // The synchronous login goes to the network, so it runs off the main
                          // thread; a failure is handled back on it.
                          new Thread(new Runnable() {
                              @Override
                              public void run() {
                                  if(!LoginManager.initIntent().login(activity))
                                  { activity.runOnUiThread(new Runnable() {
                                      @Override
                                      public void run() {
                                          SPUtils.remove(activity,"userId");
                                          if (!LoginActivity.isCreated&&AApplication.getInstance()!=null) {
                                              activity.startActivity(LoginActivity.initIntentSingle(AApplication.getInstance(), true));
                                              Toast.makeText(AApplication.getContext(), "长时间未登录或密码已修改请重新登陆！", Toast.LENGTH_LONG).show();}
                                      }
                                  });
                                  }
                              }
                          }).start();
                      }
                  }
                  return;
                }
            }
        }
        // Exceptions thrown by the subclass's onFail are caught and printed so they do not escape
        // onError.
        try {
            onFail(msg);
        }catch (Exception mE){
            mE.printStackTrace();
        }
    }

    /**
     * Receives the user-facing text for every error not consumed by the code branches above.
     */
    public abstract void onFail(String msg);

}
