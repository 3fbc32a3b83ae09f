/*
 * Checks a server for a newer app build, asks the user, downloads the APK to external storage, and
 * starts the system installer only when the file's package name and signing certificates match the
 * running app. httpPost stores the reply's version, URL, message and forced flag in fields, then
 * posts UP_OK to mHandler, which compares versions and opens the notice dialog. Choosing download
 * opens a progress dialog and starts a worker thread. The worker writes the file and reports back
 * through mHandler with DOWN_UPDATE and DOWN_OVER, and DOWN_OVER leads to installApk. The fields
 * progress and interceptFlag are shared between that thread and the dialogs.
 */
package com.xa.heard.model.manager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.xa.heard.R;
import com.xa.heard.model.AObserver;
import com.xa.heard.model.bean.ResultBean;
import com.xa.heard.model.bean.UpdateBean;
import com.xa.heard.model.convert.ResultParse;
import com.xa.heard.model.http.Client;
import com.xa.heard.utils.AppLog;
import com.xa.heard.utils.SysIntentUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdateManager {

    private static final String TAG = "UpdateManager";
    // 上下文
    private Context mContext;
    // 更新提示语与安装包url
    private String updateMsg = "发现新版本,建议立即更新使用！";
    private String apkUrl = "";
    /**
     * Only ever set to true, by a reply with forced_flag 1, so once forced, every later dialog
     * from this instance keeps hiding its cancel button.
     */
    private Boolean forcedUpdate = false;
    private Dialog noticeDialog;
    /**
     * The APK always goes to one fixed path, and FileOutputStream truncates, so each download
     * overwrites the previous file.
     */
    private final String savePath = Environment.getExternalStorageDirectory() + File.separator + "download";
    private final String saveFileName = savePath + File.separator + "HeardApp.apk";

    /* 进度条与通知ui刷新的handler和msg常量 */
    ProgressBar mProgress;
    Dialog downloadDialog;
    /**
     * Message codes for mHandler: UP_OK after a server reply, DOWN_UPDATE after each chunk read,
     * DOWN_OVER when the stream ends.
     */
    private static final int DOWN_UPDATE = 1;
    private static final int DOWN_OVER = 2;
    private static final int UP_OK = 0;

    /**
     * Percentage from 0 to 100, written by the download thread and read by the handler to set the
     * progress bar.
     */
    private int progress;
    private Thread downLoadThread;
    /**
     * Set by the cancel button and tested after each chunk; downloadApk clears it before starting
     * a new thread.
     */
    boolean interceptFlag = false;
    /**
     * Starts at "0", so no local version code counts as older until a reply has replaced it.
     */
    private String serverVersion = "0";
    public UpdateManager(Context context) {
        this.mContext = context;
    }
    public void checkUpdateInfo() {
        httpPost();
    }

    public boolean isUpdate() {
        // 获取当前软件版本
        int localversionCode = getAppVersionCode(mContext);
        boolean isUpdate = false;
        httpPost();
        AppLog.d("服务器版本：="+serverVersion+", 当前版本：="+localversionCode);
        // Both guards must hold; a local code of 0 means the PackageManager lookup failed.
        if(serverVersion.length() > 0 && localversionCode > 0 && Integer.parseInt(serverVersion) > localversionCode){
            isUpdate = true;
        }
        return isUpdate;
    }

    private int getAppVersionCode(Context context) {
        int versionCode = 0;
        try {
            // 获取软件版本号，对应AndroidManifest.xml下android:versionCode
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            // Any failure leaves 0, which isUpdate treats as an unknown version.
            versionCode = pi.versionCode;
        } catch (Exception e) {
            AppLog.e(e.getMessage(), e);
        }
        return versionCode;
    }

    /* 显示Dialog的method */
    public void showNoticeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCancelable(false);
        builder.setTitle("更新提示");
        builder.setMessage(updateMsg);
        builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showDownloadDialog();
            }
        });
        // With no negative button and setCancelable(false), a forced update leaves download as the
        // only way to close the notice.
        if (!forcedUpdate) {
            builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        noticeDialog = builder.create();
        // Any exception from show() is swallowed, so a notice that cannot be shown does not crash
        // the caller.
        try {
            noticeDialog.show();
        } catch (Exception e) {
        }
    }

    public void showDownloadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("版本更新");
        builder.setCancelable(false);
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        // mProgress must be set before downloadApk runs, because every DOWN_UPDATE message writes
        // to it.
        View v = inflater.inflate(R.layout.dialog_download_progressbar, null);
        mProgress = (ProgressBar) v.findViewById(R.id.download_progress);
        builder.setView(v);
        if (!forcedUpdate) {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Only raises the flag; the worker sees it after its current chunk and leaves
                    // the loop without posting DOWN_OVER, so no install starts.
                    interceptFlag = true;
                }
            });
        }
        downloadDialog = builder.create();
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.show();
        downloadApk();
    }

    private Runnable mdownApkRunnable = new Runnable() {
        @Override
        public void run() {
            HttpURLConnection conn = null;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                // apkUrl is whatever the last server reply stored; before any reply it is empty.
                URL url = new URL(apkUrl);
                conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                // When the server sends no length this is -1, and the progress field is then never
                // updated.
                int length = conn.getContentLength();
                is = conn.getInputStream();
                File file = new File(savePath);
                if (!file.exists()) {
                    file.mkdir();
                }
                File ApkFile = new File(saveFileName);
                ApkFile.deleteOnExit();
                fos = new FileOutputStream(ApkFile);
                int count = 0;
                byte buf[] = new byte[1024];
                do {
                    // Reads up to 1024 bytes at a time; read returns -1 once the stream ends.
                    int numread = is.read(buf);
                    count += numread;
                    // 当前进度
                    if (length > 0) {
                        // Example: 512000 of 1024000 bytes gives 0.5 * 100 = 50.
                        progress = (int) (((float) count / length) * 100);
                    }
                    // 更新进度
                    mHandler.sendEmptyMessage(DOWN_UPDATE);
                    // The update message goes out before this end check, and the Handler delivers
                    // in order, so the bar gets its last value before DOWN_OVER dismisses the
                    // dialog.
                    if (numread <= 0) {
                        // 下载完成通知安装
                        mHandler.sendEmptyMessage(DOWN_OVER);
                        break;
                    }
                    fos.write(buf, 0, numread);
                } while (!interceptFlag);// 点击取消就停止下载.
                fos.close();
                is.close();
            } catch (Exception e) {
                AppLog.e(e.getMessage(), e);
                downloadDialog.dismiss();
            } finally {
                // Closes the streams again on every path, including exceptions thrown before the
                // explicit closes above.
                closeQuietly(fos);
                closeQuietly(is);
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    };

    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (Exception e) {
            AppLog.e(e.getMessage(), e);
        }
    }

    // 安装apk
    private void installApk() {
        File apkfile = new File(saveFileName);
        if (!apkfile.exists()) {
            return;
        }
        // A file whose package name or certificates differ from the running app is deleted instead
        // of installed.
        if (!matchesInstalledSignature(apkfile)) {
            AppLog.d("安装包签名与当前应用不一致");
            apkfile.delete();
            return;
        }
        Uri uri = SysIntentUtils.getUriFromFile(mContext, apkfile);
        Intent i = SysIntentUtils.getInstallIntent(uri);
        mContext.startActivity(i);
    }

    // 校验安装包的包名与签名是否与当前应用一致
    private boolean matchesInstalledSignature(File apkfile) {
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkfile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            // getPackageArchiveInfo returns null when the file cannot be parsed as a package.
            if (archive == null || !mContext.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] archiveSigs = archive.signatures;
            Signature[] installedSigs = installed.signatures;
            if (archiveSigs == null || installedSigs == null || archiveSigs.length == 0 || installedSigs.length == 0) {
                return false;
            }
            // Compared as sets, so order does not matter: the same two certificates in swapped
            // order still match, while one extra or missing certificate fails.
            return new HashSet<>(Arrays.asList(archiveSigs)).equals(new HashSet<>(Arrays.asList(installedSigs)));
        } catch (Exception e) {
            AppLog.e(e.getMessage(), e);
            return false;
        }
    }

    /**
     * Built with no Looper, so it binds to the thread that constructs UpdateManager; that must be
     * the UI thread, because DOWN_UPDATE and DOWN_OVER touch views.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A non-null server reply shows the notice only when the server version is newer.
                case UP_OK:
                    int chenum = getAppVersionCode(mContext);
                    Log.e("localVersion", "服务器版本：=" + serverVersion + ", 当前版本：=" + chenum);

                    try {
                        // Example: server "12" against local 11 shows the notice, "11" does
                        // nothing, and a non-numeric value such as "1.2" reaches the catch and is
                        // shown as a toast.
                        if (Integer.parseInt(serverVersion) > chenum) {
                            showNoticeDialog();
                        }
                    } catch (NumberFormatException e2) {
                        e2.printStackTrace();
                        Toast.makeText(mContext, serverVersion,
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                case DOWN_UPDATE:
                    mProgress.setProgress(progress);
                    break;
                case DOWN_OVER:
                    downloadDialog.dismiss();
                    File f = mContext.getFilesDir();
                    f.mkdir();
                    installApk();
                    break;
                default:
                    break;
            }
        }
    };

    public void downloadApk() {
        // Reset so that a download restarted after a cancel is not stopped at once.
        interceptFlag = false;
        downLoadThread = new Thread(mdownApkRunnable);
        downLoadThread.start();
    }

    /**
     * The leading slash makes the path resolve from the host root of the base URL, dropping any
     * path the base URL has.
     */
    interface UpdateApp {

        @FormUrlEncoded
        @POST("/blogmanager/user/check_update")
        Observable<ResultBean<UpdateBean>>checkUpdate(
                @Field("version_type") @NonNull String versionTpye,
                @Field("app_ver") @NonNull String app_ver);
    }

    public void httpPost(){
        // A new Retrofit instance is built on each call. subscribeOn(io) runs the request off the
        // UI thread and observeOn(mainThread) delivers onNext there, so the field writes below
        // happen on the UI thread.
        Client.newRetrofit(Client.BaseURL.URL).create(UpdateApp.class).checkUpdate("AN","1.0.4")
                .flatMap(new ResultParse())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AObserver<UpdateBean>() {
                    @Override
                    public void onFail(String msg) {
                        Log.e("UpdateBeanonNext", msg+"~~~");
                    }

                    @Override
                    public void onCompleted() {
                        Log.e("UpdateBeanonNext","onCompleted");
                    }

                    @Override
                    public void onNext(UpdateBean mUpdateBean) {
                        Log.e("UpdateBeanonNext","ceshi");
                        // A null bean changes no field and posts no UP_OK, so no dialog appears.
                        if (mUpdateBean!=null){
                            serverVersion = mUpdateBean.getVersion_code();
                            apkUrl = mUpdateBean.getDownload_url();
                            updateMsg = mUpdateBean.getUpdate_log();
                            if (mUpdateBean.getForced_flag()==1){
                                forcedUpdate = true;
                            }
                            mHandler.sendEmptyMessage(UP_OK);
                        }
                    }
                });
    }
}
