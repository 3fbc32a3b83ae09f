/*
 * Collects a screenshot and two text fields and submits them as a task through TaskPresenter.
 * Tapping the image opens a two-item menu. The camera path first asks for permission. Both the
 * camera and gallery paths send their image to the system crop activity, and only a finished crop
 * sets imageUri and shows a round preview. cropUri is the shared state that links these steps, and
 * each step overwrites it before the next result arrives. The title bar's right text submits the
 * task, and the presenter answers through bindDeviceSuccess or bindDeviceFaile; success closes the
 * screen with RESULT_OK.
 */
package com.xa.heard.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.model.bean.Mission;
import com.xa.heard.model.bean.databasebean.DevicesBean;
import com.xa.heard.model.bean.devicesettingbean.DeviceCheckBean;
import com.xa.heard.presenter.TaskPresenter;
import com.xa.heard.utils.PermissionUtil;
import com.xa.heard.utils.image.ImageLoadUtils;
import com.xa.heard.utils.image.ImageUtils;
import com.xa.heard.view.DeviceRenameView;
import com.xa.heard.widget.MenuDialog;
import com.xa.heard.widget.TitleBar;
import com.xa.heard.widget.dialog.TitleBarListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErroListener;

public class TaskSubmitActivity extends AActivity implements TitleBarListener, DeviceRenameView, MenuDialog.OnMenuSelectListener {
    /**
     * Request codes that onActivityResult uses to tell apart the camera, gallery and crop results.
     */
    private static final int PICTURE_CROP = 3120;
    private static final int TAKE_PHOTO = 3121;
    private static final int GET_ALBUM = 3122;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    /**
     * The cache file created most recently, by either the camera step or the crop step; each step
     * replaces it.
     */
    private File mOutputImage;
    /**
     * Set only after a successful crop, and getIconPath prefers it over imageUrL.
     */
    private Uri imageUri;
    /**
     * The working URI passed between steps: first the camera output or the gallery pick, then the
     * crop output.
     */
    private Uri cropUri;
    /**
     * The fallback path that getIconPath returns while imageUri is still null.
     */
    private String imageUrL;
    @BindView(R.id.iv_add_img)
    ImageView mIvAddImg;
    @BindView(R.id.et_game_user_id)
    EditText mEtGameUserId;
    @BindView(R.id.et_game_section)
    EditText mEtGameSection;
    private TaskPresenter taskPresenter;

    /**
     * The task id travels as the "taskid" extra and is read back in onRightClick, where it
     * defaults to 0 if missing.
     */
    public static Intent initIntent(Context context, int taskId) {
        Intent intent = new Intent(context, TaskSubmitActivity.class);
        intent.putExtra("taskid", taskId);
        return intent;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_submit_task);
        ButterKnife.bind(this);
        taskPresenter = TaskPresenter.newInstance(this);
        // TaskPresenter is added as a tagged fragment, so it is attached to this activity and not
        // only held in the field.
        getSupportFragmentManager().beginTransaction().add(taskPresenter, "MsgNotifyPresenter").commit();
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initDefaultTitleBar("提交任务");
        mTitleBar.setRightText("提交");
        mTitleBar.setTitleBarListener(this, true, false, true);
        mTitleBar.setRightTextC(R.color.white);
    }

    private void fillData() {
    }


    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void userInforError() {

    }

    /**
     * Hides the keyboard and refuses to submit without an image. Otherwise it passes the task id,
     * the section text, the user id text and the image path to the presenter, and the result
     * arrives later in bindDeviceSuccess or bindDeviceFaile.
     */
    @Override
    public void onRightClick(View view) {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getWindow().getDecorView()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        if (TextUtils.isEmpty(getIconPath())) {
            showTip("请先添加截图", true);
            return;
        }
        taskPresenter.uploadimg(getIntent().getIntExtra("taskid", 0), mEtGameSection.getText().toString(), mEtGameUserId.getText().toString(),getIconPath());
    }

    public String getIconPath() {
        String path = null;
        try {
            if (imageUri == null) {
                path = imageUrL;
            } else {
                path = imageUri.getPath();
            }
        } catch (Exception e) {
        }

        return path;
    }

    @Override
    public void deviceRenameFail(String tips) {

    }

    @Override
    public void deviceRenameSuccess(String tips) {

    }

    /**
     * Sends RESULT_OK back to the launching activity and closes this screen.
     */
    @Override
    public void bindDeviceSuccess(Mission tip) {
        showTip("任务提交成功", true);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Failure keeps the screen open so the user can submit again, and the presenter's message is
     * appended to the tip.
     */
    @Override
    public void bindDeviceFaile(String tip) {
        showTip("任务提交失败" + tip, false);
    }

    /**
     * The DeviceRenameView getters have no device to report here and return null; the rename
     * callbacks above do nothing.
     */
    @Override
    public String getDeviceMac() {
        return null;
    }

    @Override
    public String getDeviceName() {
        return null;
    }

    @Override
    public DeviceCheckBean getDevice() {
        return null;
    }

    @Override
    public DevicesBean getOnlineDevice() {
        return null;
    }


    private void takePictureFromCamera() {
        String pathName = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault()).format(new Date());
        // The name joins a seconds-level timestamp with the current milliseconds, so two captures
        // within the same second still get different files.
        String fileName = pathName + "-" + System.currentTimeMillis() + ".jpg";
        mOutputImage = new File(getExternalCacheDir(), fileName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cropUri = FileProvider.getUriForFile(this,
                    "com.xa.youyu.fileprovider", mOutputImage);
        } else {
            cropUri = Uri.fromFile(mOutputImage);
        }
        // 启动相机程序
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        // If no app can handle the capture intent, nothing is started and no result will arrive.
        ComponentName componentName = intent.resolveActivity(getPackageManager());
        if (componentName != null) {
            startActivityForResult(intent, TAKE_PHOTO);
        }
    }

    /**
     * Any app that offers image content can answer, and the picked URI comes back in
     * data.getData() under GET_ALBUM.
     */
    private void takePictureFromAlum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        ComponentName componentName = intent.resolveActivity(getPackageManager());
        if (componentName != null) {
            startActivityForResult(intent, GET_ALBUM);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored, which leaves the earlier preview and imageUri
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TAKE_PHOTO:
                    // cropUri still holds the camera output URI that takePictureFromCamera set.
                    cropPicture(cropUri);
                    break;
                case GET_ALBUM:
                    // The picked content URI becomes the source for the crop.
                    cropUri = data.getData();
                    cropPicture(cropUri);
                    break;
                case PICTURE_CROP:
                    // The crop output set in cropPicture becomes imageUri only once the crop succeeds.
                    imageUri = cropUri;
                    ImageLoadUtils.loadRoundIcon(mContext, ImageUtils.parsePicturePath(this, imageUri), mIvAddImg);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Asks the system crop activity to read uri and write a JPEG to a new cache file. That file's
     * URI replaces cropUri, so the PICTURE_CROP branch can adopt it. The read grant lets the
     * cropper open content URIs that come from the FileProvider or the gallery.
     */
    private void cropPicture(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        String pathName = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault()).format(new Date());
        String fileName = pathName + "-" + System.currentTimeMillis() + ".jpg";
        mOutputImage = new File(getExternalCacheDir(), fileName);
        //设置源图片路径为uri
        intent.setDataAndType(uri, "image/*");
        //设置输出的uri
        cropUri = Uri.fromFile(mOutputImage);

        //是否裁切
        intent.putExtra("crop", "true");
        //X方向裁切比例
        intent.putExtra("aspectX", 0);
        //Y方向裁切比例
        intent.putExtra("aspectY", 0);
        intent.putExtra("scale", true);
        //是否返回裁切数据
        intent.putExtra("return-data", false);
        //裁切图片保存路径
        intent.putExtra("output", cropUri);
        //格式
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, PICTURE_CROP);

    }

    @OnClick(R.id.iv_add_img)
    public void onViewClicked() {
        showDialogMenu();
    }

    /**
     * Shows a two-item menu, camera first and album second; the choice comes back through the
     * OnMenuSelectListener methods below.
     */
    public void showDialogMenu() {
        MenuDialog menuDialog = new MenuDialog(mContext);
        menuDialog.setMenuSelectListener(this);
        menuDialog.setStyleType(1);
        String[] temp = new String[]{"拍照", "相册选取"};
        menuDialog.setItem(temp);
        menuDialog.show();
        menuDialog.setTitle("上传图片");
        menuDialog.getWindow().setBackgroundDrawable(null);
    }

    /**
     * The camera starts only after PermissionUtil reports the permission as granted, and it is
     * launched on the UI thread. A refusal does nothing, and any exception from the request is
     * printed and swallowed.
     */
    @Override
    public void onMenu1Select() {
        try {

            PermissionUtil.launchCamera(new PermissionUtil.RequestPermission() {
                @Override
                public void onRequestPermissionSuccess() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            takePictureFromCamera();
                        }
                    });
                }

                @Override
                public void onRequestPermissionFailure() {

                }
            }, RxPermissions.getInstance(mContext), PermissionUtil.proRxErrorHandler(ResponseErroListener.EMPTY));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onMenu2Select() {

        // Picking from the gallery goes straight to the picker, with no permission request.
        takePictureFromAlum();
    }

    @Override
    public void onMenu3Select() {

    }

    @Override
    public void onMenuCancelSelect() {

    }
}
