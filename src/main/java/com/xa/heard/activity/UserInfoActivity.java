/*
 * Shows and edits the current user's profile: name, gender, birthday, avatar and the name of the
 * current organisation. initView binds the views and attaches two presenter fragments, and
 * initData asks UserInfoPresenter for the user info. getUserInfoSuccess then fills the views from
 * the local database record whose id is the "userId" stored through SPUtils. The avatar is taken
 * by camera or picked from the album, then passed to a crop activity that writes a file in the
 * external cache; the Uri of that file becomes imageUri. The UserInfoView getters return the
 * current field text and icon path, and the save button calls submitInfo.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.model.bean.User;
import com.xa.heard.model.bean.databasebean.OrgsBean;
import com.xa.heard.model.bean.databasebean.PortraitBean;
import com.xa.heard.presenter.OrgInfoPresenter;
import com.xa.heard.presenter.UserInfoPresenter;
import com.xa.heard.utils.PermissionUtil;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.utils.TimeUtils;
import com.xa.heard.utils.database.UserDBUtils;
import com.xa.heard.utils.image.ImageLoadUtils;
import com.xa.heard.utils.image.ImageUtils;
import com.xa.heard.view.OrgInfoView;
import com.xa.heard.view.UserInfoView;
import com.xa.heard.widget.MenuDialog;
import com.xa.heard.widget.dialog.TitleBarListener;
import com.xa.heard.widget.wheelview.WheelDateSelectDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErroListener;

public class UserInfoActivity extends AActivity implements UserInfoView, OrgInfoView, MenuDialog.OnMenuSelectListener, TitleBarListener {
    /**
     * 拍照
     */
    private static final int TAKE_PHOTO = 3121;
    /**
     * 从相册获取
     */
    private static final int GET_ALBUM = 3122;
    /**
     * Request codes for the three steps of the avatar flow; they are distinct so onActivityResult
     * can tell which step returned.
     */
    private static final int PICTURE_CROP = 3120;
    /**
     * The crop output, once a crop succeeds; cropUri holds the camera target, the picked image
     * and the crop output before that. getIconPath returns its path until an upload succeeds and
     * clears it.
     */
    private Uri imageUri;
    /**
     * The cache file most recently created by takePictureFromCamera or cropPicture; each call
     * replaces it with a new timestamped file.
     */
    private File mOutputImage;
    /**
     * Overwritten at each step of the avatar flow, so onActivityResult always reads the value set
     * by the step that has just returned.
     */
    private Uri cropUri;

    @BindView(R.id.org_info)
    TextView mOrgInfo;
    @BindView(R.id.tv_org_name)
    TextView mTvOrgName;
    @BindView(R.id.tv_dept_name)
    TextView mTvDeptName;
    @BindView(R.id.tv_user_gender)
    TextView mTvUserGender;
    @BindView(R.id.et_user_name)
    EditText mEtUserName;
    @BindView(R.id.iv_user_iv_user_icon)
    ImageView mIvUserIvUserIcon;
    @BindView(R.id.tv_user_brithday)
    TextView mTvUserBrithday;
    private WheelDateSelectDialog dateDialog;
    private UserInfoPresenter mUserInfoPresenter;
    private OrgInfoPresenter mOrgInfoPresenter;
    /**
     * Server URL of the last uploaded icon, set by upLoadUserIconSuccess; null until an upload
     * succeeds, and getIconPath falls back to it when imageUri is null.
     */
    private String imageUrL;

    /**
     * Carries no extras; the screen loads its own data through UserInfoPresenter.
     */
    public static Intent initIntent(Context context) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        return intent;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        // Each presenter is a fragment added without a container under a tag, so it is tied to
        // this activity's lifecycle.
        mUserInfoPresenter = UserInfoPresenter.newInstance(this);
        mUserInfoPresenter.setmContext(mContext);
        getSupportFragmentManager().beginTransaction().add(mUserInfoPresenter, "UserInfoPresenter").commit();

        mOrgInfoPresenter = OrgInfoPresenter.newInstance(this);
        getSupportFragmentManager().beginTransaction().add(mOrgInfoPresenter, "OrgInfoPresenter").commit();
        mOrgInfoPresenter.setmContext(mContext);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initDefaultTitleBar(R.string.user_info);
        mTitleBar.setRightText(R.string.tv_save_userinfo);
        mTitleBar.setTitleBarListener(this, true, false, true);
        // The result comes back through getUserInfoSuccess or getUserInfoFail.
        mUserInfoPresenter.getUserInfo();

    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {
        // Submits first, then hides the soft keyboard using the decor view's window token, so it
        // works whichever field has focus.
        mUserInfoPresenter.submitInfo();
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Avatar menu; this activity is the listener, so onMenu1Select starts the camera path and
     * onMenu2Select starts the album path.
     */
    public void showDialogMenu() {
        MenuDialog menuDialog = new MenuDialog(mContext);
        menuDialog.setMenuSelectListener(this);
        menuDialog.setStyleType(1);
        String[] temp = {"拍照", "相册选取"};
        menuDialog.setItem(temp);
        menuDialog.show();
        menuDialog.setTitle("上传头像");
        // Clears the window's default background drawable so only the dialog's own layout is
        // drawn; this runs after show().
        menuDialog.getWindow().setBackgroundDrawable(null);
    }

    /**
     * Uses its own anonymous listener so that the first two items set the gender text instead of
     * starting the photo flow handled by this activity's onMenu1Select and onMenu2Select.
     */
    public void showSexDialogMenu() {
        MenuDialog menuDialog = new MenuDialog(mContext);
        menuDialog.setStyleType(3);
        menuDialog.setMenuSelectListener(new MenuDialog.OnMenuSelectListener() {
            @Override
            public void onMenu1Select() {
                mTvUserGender.setText("男");
            }

            @Override
            public void onMenu2Select() {
                mTvUserGender.setText("女");
            }

            @Override
            public void onMenu3Select() {

            }

            @Override
            public void onMenuCancelSelect() {

            }
        });
        String[] temp = {"男", "女"};
        menuDialog.setItem(temp);
        menuDialog.show();
        menuDialog.setTitle("选择性别");
        menuDialog.getWindow().setBackgroundDrawable(null);
    }

    /**
     * The wheel dialog is built on first use and kept in dateDialog, so later opens reuse the same
     * instance and its listener.
     */
    public void showDateDialog(View view) {

        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Any failure while hiding the keyboard is printed and ignored, so the dialog still
            // opens.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
        }catch (Exception e){
            e.printStackTrace();
        }
        if (dateDialog == null) {
            ArrayList<String> years = new ArrayList<>();
            ArrayList<String> months = new ArrayList<>();
            ArrayList<String> days = new ArrayList<>();
            // The year list covers 1917 to 2016, one entry per i from 0 to 99. Months run 1 to 12,
            // and every month offers days 1 to 31.
            for (int i = 0; i < 100; i++) {
                years.add("" + (i + 1917));
                if (i < 12) {
                    months.add("" + (i + 1));
                }
                if (i < 31) {
                    days.add("" + (i + 1));
                }
            }
            dateDialog = new WheelDateSelectDialog(this).setFirstAndData(80, 0, 0, years, months, days);
            dateDialog.setOnSelectListener(new WheelDateSelectDialog.OnDateSelectListener() {
                @Override
                public void onEnter(int yearPosition, int monthPosition, int dayPosition) {

                    // Wheel indexes map back through the same offsets used to build the lists. For
                    // example, yearPosition 80, monthPosition 2 and dayPosition 4 give year 1997,
                    // month 3 and day 5; the month and day values pass through
                    // TimeUtils.conver2Even before the 年/月/日 text is built.
                    mTvUserBrithday.setText((yearPosition + 1917 + "年" + TimeUtils.conver2Even(monthPosition + 1) + "月"
                            +TimeUtils.conver2Even(dayPosition+1)) + "日");
                }
            });
            dateDialog.getWindow().setBackgroundDrawable(null);
        }
        dateDialog.show();
    }

    @Override
    public void onMenu1Select() {
        try {
            // Camera permission is requested through RxPermissions first. On success,
            // runOnUiThread puts startActivityForResult on the main thread whichever thread the
            // callback uses. A denial does nothing, and exceptions are printed and swallowed.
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
        // The album path makes no permission request here.
        takePictureFromAlum();
    }

    @Override
    public void onMenu3Select() {

    }

    @Override
    public void onMenuCancelSelect() {

    }

    /**
     * ButterKnife routes clicks on the birthday row, the gender row and the avatar to their
     * dialogs.
     */
    @OnClick({R.id.ll_brithday, R.id.ll_gender, R.id.iv_user_iv_user_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_brithday:
                showDateDialog(view);
                break;
            case R.id.ll_gender:
                showSexDialogMenu();
                break;
            case R.id.iv_user_iv_user_icon:
                showDialogMenu();
                break;
        }
    }

    private void takePictureFromCamera() {

        //将输出的图片存储到手机内存卡的应用关联缓存目录中
        String pictureName = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault()).format(new Date()) + "-" + System.currentTimeMillis() + ".jpg";
        // The name joins a formatted timestamp with the current milliseconds, so two shots in the
        // same second still get different files.
        mOutputImage = new File(getExternalCacheDir(), pictureName);
        //将File转化为Uri
        //从Android 7开始应用私有文件须以FileProvider的方式共享给别的应用

        if (Build.VERSION.SDK_INT >= 24) {
            // The authority string must match a FileProvider declared for this app; otherwise
            // getUriForFile throws IllegalArgumentException.
            cropUri = FileProvider.getUriForFile(UserInfoActivity.this, "com.xa.youyu.fileprovider", mOutputImage);
        } else {
            cropUri = Uri.fromFile(mOutputImage);
        }


        //启动相机应用
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //指定图片输出地址
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        ComponentName componentName = intent.resolveActivity(getPackageManager());
        // resolveActivity returns null when no app can handle the intent; the request is then
        // skipped silently.
        if (componentName != null) {
            startActivityForResult(intent, TAKE_PHOTO);
        }
    }

    private void takePictureFromAlum() {
        //选择图片
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT); //选取图片
        intent.setType("image/*"); //图片
        ComponentName componentName = intent.resolveActivity(getPackageManager());
        // As with the camera, nothing happens when no app handles ACTION_GET_CONTENT.
        if (componentName != null) {
            startActivityForResult(intent, GET_ALBUM);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored and leave imageUri unchanged. The crop output
        // that cropPicture set becomes imageUri only once the crop succeeds.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TAKE_PHOTO:
                    // The camera wrote its image to cropUri, which becomes the crop input.
                    cropPicture(cropUri);
                    break;
                case GET_ALBUM:
                    // The picked image's content Uri comes from the result intent and is the crop
                    // input.
                    cropUri = data.getData();
                    cropPicture(cropUri);
                    break;
                case PICTURE_CROP:
                    // cropPicture had already replaced cropUri with the crop output file, so
                    // imageUri now points at the cropped image, which is shown at once as a round
                    // icon.
                    imageUri = cropUri;
                    ImageLoadUtils.loadRoundIcon(mContext, ImageUtils.parsePicturePath(UserInfoActivity.this, imageUri), mIvUserIvUserIcon);
                    break;
            }
        }
    }

    /**
     * The crop input is the argument; the output file's Uri goes to cropUri. The read grant lets
     * the crop app open a FileProvider or content Uri.
     */
    private void cropPicture(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        String pictureName = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault()).format(new Date()) + "-" + System.currentTimeMillis() + ".jpg";
        mOutputImage = new File(getExternalCacheDir(), pictureName);
        intent.setDataAndType(uri, "image/*");
        // Replacing cropUri here is what lets the PICTURE_CROP result read the output location
        // rather than the input.
        cropUri = Uri.fromFile(mOutputImage);
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 0);
        intent.putExtra("aspectY", 0);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // The crop app writes its result to cropUri, so the result intent's data is not read.
        startActivityForResult(intent, PICTURE_CROP);
    }

    @Override
    public void showLoadView() {
        showLoadingDialog();
    }

    @Override
    public String getUsername() {
        return mEtUserName.getText().toString();
    }

    @Override
    public void hideLoadView() {
        hideLoadingDialog();
    }

    @Override
    public String getGander() {
        return mTvUserGender.getText().toString();
    }

    @Override
    public String getBirthday() {
        // Returns the text as shown, in the 年/月/日 form written by the date dialog or by
        // getUserInfoSuccess.
        return mTvUserBrithday.getText().toString();
    }

    @Override
    public String getIconPath() {
        // Returns the local path of a cropped image not yet uploaded, or else the last uploaded
        // URL, or null if there is neither; any exception is swallowed and also yields null.
        String s = null;
        try {
            s = imageUri == null ? imageUrL : imageUri.getPath();
        } catch (Exception e) {
        }
        return s;
    }

    @Override
    public void submitUserInfoSuccess(String tips) {
        // Shows a fixed success tip and ignores the tips argument, then reloads the user info so
        // the views reflect the saved record.
        showTip("修改成功", true);
        mUserInfoPresenter.getUserInfo();
    }

    @Override
    public void submitUserInfoFail(String tips) {
        showTip(tips, false);
    }

    @Override
    public void getDetailSuccess(User infoBean) {

    }

    @Override
    public void getDetailFail(String tip) {

    }

    @Override
    public void exitOrgSuccess() {

    }

    @Override
    public void exitOrgFail(String tip) {

    }

    @Override
    public void toJoinOrg() {

    }

    @Override
    public void activewSuccess() {

    }

    @Override
    public void activeFail(String tip) {

    }

    @Override
    public void showErrorTips(String tips) {
        showTip(tips, false);
    }

    @Override
    public void upLoadUserIconSuccess(String iconUrl) {
        // Clearing imageUri makes getIconPath return the server URL from now on instead of the
        // local crop file.
        imageUri = null;
        this.imageUrL = iconUrl;
    }

    @Override
    public void getUserInfoSuccess(String tips) {
        UserDBUtils userDBUtils = new UserDBUtils(mContext);
        // The id comes from SPUtils with a default of 0L and is cast to Long.
        PortraitBean portraitBean = userDBUtils.getById((Long) SPUtils.get(mContext, "userId", 0L));
        // An empty sex leaves the gender text untouched; "M" shows 男, and any other non-empty
        // value shows 女.
        if (!TextUtils.isEmpty(portraitBean.getSex())) {
            String s = "M".equals((portraitBean.getSex())) ? "男" : "女";
            mTvUserGender.setText(s);
        }
        if (!TextUtils.isEmpty(portraitBean.getUsername())) {
            mEtUserName.setText(portraitBean.getUsername());
        }
        if (!TextUtils.isEmpty(portraitBean.getHead_pic())) {
            if (portraitBean.getHead_pic().startsWith("http://") || portraitBean.getHead_pic().startsWith("https://")) {
                ImageLoadUtils.loadRoundIcon(mContext, portraitBean.getHead_pic(), mIvUserIvUserIcon, R.drawable.set_pic_user);

            } else {
                ImageLoadUtils.loadRoundIcon(mContext, "http://" + portraitBean.getHead_pic(), mIvUserIvUserIcon, R.drawable.set_pic_user);
            }
        }
        if (portraitBean.getOrglist().size() > 0) {
            // Every org whose id equals SPUtils.getOrgId writes its name, so with duplicates the
            // last match wins; with no match the org name text stays as it was.
            for (OrgsBean orgsBean : portraitBean.getOrglist()) {
                if (orgsBean.getOrg_id().equals(SPUtils.getOrgId(mContext))) {
                    mTvOrgName.setText(orgsBean.getOrg_name());
                }
            }
        }

        if (!TextUtils.isEmpty(portraitBean.getBirthday())) {
            // Expects at least ten characters, with the year at 0–3, the month at 5–6 and the day
            // at 8–9; for example "1990-05-07" becomes "1990年05月07日".
            mTvUserBrithday.setText(portraitBean.getBirthday().substring(0, 4) + "年" + portraitBean.getBirthday().substring(5, 7) + "月" + portraitBean.getBirthday().substring(8, 10) + "日");
        }
    }

    @Override
    public void getUserInfoFail(String tips) {
        showTip(tips, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Glide requests are paused only when called on the main thread and when the activity is
        // not finishing.
        if (Util.isOnMainThread() && !isFinishing()) {
            Glide.with(this).pauseRequests();
        }
    }
}
