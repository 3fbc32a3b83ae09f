/*
 * Collects the details for a new organization (name, region, address, industry and an icon), then
 * asks OrgCreatePresenter to create it. The icon passes through several steps. The image comes
 * from the camera or the gallery, goes through a system crop, and ends up in imageUri. cropUri
 * carries the image from step to step as onActivityResult handles each request code. The presenter
 * loads industries, areas, topics and tags, and the callbacks below store what comes back. After
 * creation, the topic popup is shown once, or MainActivity starts in a cleared task.
 */
package com.xa.heard.activity;

import android.content.ActivityNotFoundException;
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
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.model.bean.DictsBean;
import com.xa.heard.model.bean.ResTopicBean;
import com.xa.heard.model.bean.databasebean.AreaBean;
import com.xa.heard.presenter.OrgCreatePresenter;
import com.xa.heard.utils.DensityUtils;
import com.xa.heard.utils.PermissionUtil;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.utils.image.ImageLoadUtils;
import com.xa.heard.utils.image.ImageUtils;
import com.xa.heard.view.OrgCreateView;
import com.xa.heard.widget.MenuDialog;
import com.xa.heard.widget.StepView;
import com.xa.heard.widget.dialog.TitleBarListener;
import com.xa.heard.widget.dialog.city.AreaSelectDialog;
import com.xa.heard.widget.filterpopup.UserFilterPopupWindow;
import com.xa.heard.widget.wheelview.WheelAreaSelectDialog;
import com.xa.heard.widget.wheelview.WheelSelectDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErroListener;

public class CreateOrgActivity extends AActivity implements OrgCreateView, MenuDialog.OnMenuSelectListener, TitleBarListener, UserFilterPopupWindow.UserFilterPopupWindowListener {

    /**
     * Request codes that onActivityResult uses to tell apart the three activities it launches;
     * they only need to differ from each other.
     */
    private static final int PICTURE_CROP = 3120;
    private static final int TAKE_PHOTO = 3121;
    private static final int GET_ALBUM = 3122;
    @BindView(R.id.sv_org_step)
    StepView mSvOrgStep;
    @BindView(R.id.iv_org_icon)
    ImageView mIvOrgIcon;
    @BindView(R.id.et_org_name)
    EditText mEtOrgName;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    private MenuDialog menuDialog;
    private WheelSelectDialog industryDialog;
    private WheelAreaSelectDialog areaSelectDialog;
    private AreaSelectDialog areaDialog;
    private OrgCreatePresenter mOrgCreatePresenter;
    private List<DictsBean> industryList;
    /**
     * Index into industryList picked in the wheel; it stays 0 until a pick is made, so getIndustry
     * falls back to the first entry.
     */
    private int industryPosition;
    /**
     * Local image to use as the icon. It is set when a crop succeeds, or to the uncropped source
     * when no crop activity exists, and it is cleared once the upload succeeds.
     */
    private Uri imageUri;
    /**
     * Carries the image between steps: first the camera target or the picked gallery URI, then the
     * crop output that cropPicture assigns.
     */
    private Uri cropUri;
    private File mOutputImage;
    /**
     * URL returned by a successful icon upload; getIconPath uses it only while imageUri is null.
     */
    private String imageUrL;
    private List<ResTopicBean> mResTopicBean;
    private List<String> topicList;
    private UserFilterPopupWindow pw;
    /**
     * Read from the showTopic preference when topics arrive; it becomes true once the popup has
     * been shown after an earlier creation.
     */
    private boolean isShowTopic;

    public static Intent initIntent(Context context) {
        Intent intent = new Intent(context, CreateOrgActivity.class);
        return intent;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_create_org);
        ButterKnife.bind(this);
        mOrgCreatePresenter = OrgCreatePresenter.newInstance(this);
        mOrgCreatePresenter.setmContext(mContext);
        // Created here so the tag and topic callbacks can fill it before createOrgSuccess shows
        // it.
        pw = new UserFilterPopupWindow(this);
        // add(Fragment, String) means the presenter is a headless fragment found by this tag;
        // commit only schedules the transaction, so it is not yet attached when initView returns.
        getSupportFragmentManager().beginTransaction().add(mOrgCreatePresenter,"OrgCreatePresenter").commit();
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initDefaultTitleBar(R.string.title_create_family);
        List<String> titles = new ArrayList<>();
        titles.add("填写信息");
        titles.add("绑定音箱");
        mSvOrgStep.setStepTitles(titles);
        // Until the matching success callbacks run, industryList and mResTopicBean stay null. In
        // that state toChoseIndustry shows a failure tip and createOrgSuccess goes straight to
        // MainActivity.
        mOrgCreatePresenter.getIndustry();
        mOrgCreatePresenter.syncArea();
        mTitleBar.setTitleBarListener(this, true, false, false);
        mOrgCreatePresenter.getTopics();
        mOrgCreatePresenter.getUserAllTags();
    }

    /**
     * Hides the keyboard (any failure is only logged) and then shows the industry wheel. The
     * dialog is built once, so it keeps the list from the first call, and later calls only show it
     * again. Confirming stores the wheel index in industryPosition.
     */
    private void showDialog(View view, List<String> list) {
        try {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (industryDialog == null) {
            industryDialog = new WheelSelectDialog(this).setFirstAndData(1, list);
            industryDialog.setOnSelectListener(new WheelSelectDialog.OnSelectListener() {
                @Override
                public void onEnter(int position) {
                    industryPosition = position;
                }
            });
            industryDialog.getWindow().setBackgroundDrawable(null);
        }
        industryDialog.show();
    }

    private void showPicDialog() {
        menuDialog = new MenuDialog(mContext);
        menuDialog.setMenuSelectListener(this);
        String[] temp = {"拍照", "相册选取"};
        menuDialog.setItem(temp);
        menuDialog.getWindow().setBackgroundDrawable(null);
        menuDialog.show();
        menuDialog.setTitle("上传头像");
    }

    /**
     * The wheel picker is built once and reused. Confirming joins province, city and district with
     * single spaces into mTvArea, which is the text btn_next checks for emptiness.
     */
    private void showAreaDialog(View view) {
        try {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (areaSelectDialog == null) {
            areaSelectDialog = new WheelAreaSelectDialog(this).setFirstAndData(0, 0);
            areaSelectDialog.setOnSelectListener(new WheelAreaSelectDialog.OnAreaSelectListener() {
                @Override
                public void onEnter(AreaBean province, AreaBean city, AreaBean district) {
                    mTvArea.setText(province.getArea_name() + " " + city.getArea_name() + " " + district.getArea_name());
                }
            });
            areaSelectDialog.getWindow().setBackgroundDrawable(null);
        }
        areaSelectDialog.show();
    }

    /**
     * Builds a fresh two-level picker on each call and asks the presenter for the top level with a
     * null code, which getAreaSuccess puts into this dialog. Selecting a level-1 entry requests
     * its children by area code, and confirming writes "province city" into mTvArea.
     */
    private void showAreaDialogNew(View view) {
        try {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        areaDialog = new AreaSelectDialog(this);
        areaDialog.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                AreaBean bean = (AreaBean) adapterView.getSelectedItem();
                if (bean.getArea_level() == 1) {
                    mOrgCreatePresenter.getArea(bean.getArea_code());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        areaDialog.setOnAreaSelectListener(new AreaSelectDialog.OnAreaSelectListener() {
            @Override
            public void onEnter(AreaBean province, AreaBean city) {
                mTvArea.setText(province.getArea_name() + " " + city.getArea_name());
            }
        });
        areaDialog.getWindow().setBackgroundDrawable(null);
        areaDialog.show();
        mOrgCreatePresenter.getArea(null);
    }

    /**
     * Names are copied in list order, so a wheel index maps straight back to the same entry in
     * industryList.
     */
    public void toChoseIndustry(View view) {
        if (industryList == null) {
            showTip(getString(R.string.tv_get_area_fail), false);
        } else {
            List<String> industry = new ArrayList<>();
            for (DictsBean dictsBean : industryList) {
                industry.add(dictsBean.getName());
            }
            showDialog(view, industry);
        }
    }

    @OnClick({R.id.ll_org_icon, R.id.btn_next, R.id.ll_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_org_icon:
                showPicDialog();
                break;
            case R.id.btn_next:
                // Names shorter than three characters are rejected, so "ab" fails and "abc"
                // passes. The area text must also be non-empty before createOrg is requested.
                if (TextUtils.isEmpty(mEtOrgName.getText().toString()) || mEtOrgName.getText().toString().length() < 3) {
                    showTip("请填写家庭或学校名称,名称长度大于3个字", false);
                } else if (TextUtils.isEmpty(mTvArea.getText().toString())) {
                    showTip("请选择区域", false);
                } else {
                    mOrgCreatePresenter.createOrg();
                }
                break;
            case R.id.ll_area:
                showAreaDialog(view);
                break;
        }
    }

    @Override
    public void onMenu1Select() {
        try {
            // The camera starts only after the permission request succeeds, and only then does the
            // menu close; on refusal nothing happens and the menu stays open.
            PermissionUtil.launchCamera(new PermissionUtil.RequestPermission() {
                @Override
                public void onRequestPermissionSuccess() {
                    takePictureFromCamera();
                    menuDialog.dismiss();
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
        // No permission request is made for the gallery, so the menu closes right after the picker
        // is launched.
        takePictureFromAlum();
        menuDialog.dismiss();
    }

    @Override
    public void onMenu3Select() {

    }

    @Override
    public void onMenuCancelSelect() {

    }

    private void takePictureFromAlum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        ComponentName componentName = intent.resolveActivity(getPackageManager());
        if (componentName != null) {
            startActivityForResult(intent, GET_ALBUM);
        }
    }

    private void takePictureFromCamera() {
        // The name is the local date-time followed by the epoch milliseconds, so two shots in the
        // same second still get distinct files.
        String pictureName = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault()).format(new Date()) + "-" + System.currentTimeMillis() + ".jpg";
        mOutputImage = new File(getExternalCacheDir(), pictureName);
        if (Build.VERSION.SDK_INT >= 24) {
            cropUri = FileProvider.getUriForFile(this, "com.xa.youyu.fileprovider", mOutputImage);
        } else {
            cropUri = Uri.fromFile(mOutputImage);
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full image to cropUri, and onActivityResult reads it from there
        // rather than from the returned data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);

        ComponentName componentName = intent.resolveActivity(getPackageManager());
        if (componentName != null) {
            startActivityForResult(intent, TAKE_PHOTO);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, which leaves the earlier icon and URIs unchanged.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case TAKE_PHOTO:
                    // cropUri was set to the capture target before the camera was launched.
                    cropPicture(cropUri);
                    break;
                case GET_ALBUM:
                    // The picked URI becomes the crop input; cropPicture then replaces cropUri
                    // with its own output.
                    cropUri = data.getData();
                    cropPicture(cropUri);
                    break;
                case PICTURE_CROP:
                    // The crop output that cropPicture set becomes imageUri only once the crop
                    // succeeds.
                    imageUri = cropUri;
                    ImageLoadUtils.loadRoundIcon(mContext, ImageUtils.parsePicturePath(this, imageUri), mIvOrgIcon);
                    break;
            }
        }
    }

    /**
     * The crop reads the parameter and writes its output to cropUri.
     */
    private void cropPicture(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The read grant lets the crop activity open content URIs coming from the FileProvider or
        // the gallery.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        String pictureName = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault()).format(new Date()) + "-" + System.currentTimeMillis() + ".jpg";
        // Each crop writes to a new file in the external cache, named the same way as camera
        // shots.
        mOutputImage = new File(getExternalCacheDir(), pictureName);
        intent.setDataAndType(uri, "image/*");
        cropUri = Uri.fromFile(mOutputImage);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 0);
        intent.putExtra("aspectY", 0);
        // The output is requested as a 200 by 200 JPEG written to cropUri rather than returned in
        // the result data.
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("output", cropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        try {
            startActivityForResult(intent, PICTURE_CROP);
        } catch (ActivityNotFoundException e) {
            imageUri = uri;
        }
    }

    @Override
    public void showLoadView() {
        showLoadingDialog();
    }

    @Override
    public void hideLoadView() {
        hideLoadingDialog();
    }

    @Override
    public void createOrgSuccess(Long orgId) {
        showTip("创建成功", true);
        // The popup appears only when topics loaded as an empty list and the saved flag was still
        // false; the flag is then stored so this happens once. In every other case, including when
        // topics never loaded, MainActivity starts in a new task with the old one cleared.
        if (mResTopicBean != null && mResTopicBean.size() == 0 && !isShowTopic) {
            pw.setmUserFilterPopupWindowListener(this);
            pw.showAtLocation(mTitleBar, Gravity.NO_GRAVITY, 0, DensityUtils.getStatusBarHeight(this));
            SPUtils.put(mContext, "showTopic", true);
        } else {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setClass(this, MainActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void createOrgFail(String tip) {
        showTip(tip, false);
    }

    @Override
    public void upLoadIconSuccess(String iconUrl) {
        // Clearing imageUri makes getIconPath return the uploaded URL from now on.
        imageUri = null;
        imageUrL = iconUrl;
    }

    @Override
    public void upLoadIconFail(String tip) {
        showTip(tip, false);
    }

    @Override
    public void getIndustrySuccess(List<DictsBean> dictsList) {
        industryList = dictsList;
    }

    @Override
    public void getIndustryFail(String tip) {

    }

    @Override
    public void getAreaSuccess(List<AreaBean> areaList) {
        // Fills the picker from showAreaDialogNew, both with the top level and with a selected
        // province's children.
        areaDialog.setAreaList(areaList);
    }

    @Override
    public void getAreaFail(String tip) {

    }

    @Override
    public String getIconPath() {
        String s = null;
        try {
            // A local image takes priority over an uploaded URL. If both are null, getPath throws,
            // the exception is swallowed and null is returned.
            s = (imageUri == null && imageUrL != null) ? imageUrL : imageUri.getPath();
        } catch (Exception e) {

        }
        return s;
    }

    @Override
    public DictsBean getIndustry() {
        // This returns the entry picked in the wheel, or the first one if none was picked. An
        // empty list throws IndexOutOfBoundsException.
        return industryList == null ? null : industryList.get(industryPosition);
    }

    @Override
    public String getAddress() {
        return mEtAddress.getText().toString();
    }

    @Override
    public AreaBean getArea() {
        // The area comes from the wheel picker opened by ll_area, not from the text in mTvArea.
        return areaSelectDialog.getArea();
    }

    @Override
    public String getOrgName() {
        return mEtOrgName.getText().toString();
    }

    @Override
    public void getUserTagsListSuccess(List<ResTopicBean> resTopicBeanList) {
        // User tags go straight to the popup and do not depend on the topic list.
        pw.setResTopicList(resTopicBeanList);
    }

    @Override
    public void getTagsListFaile(String tip) {

    }

    @Override
    public void getTagsListSuccess(List<ResTopicBean> resTopicBeanList) {
        // The flag is read again on each load, so createOrgSuccess sees whether the popup was
        // already shown.
        isShowTopic = (Boolean) SPUtils.get(this, "showTopic", false);
        mResTopicBean = resTopicBeanList;
        topicList = new ArrayList<>();
        // Collects distinct topic names in first-seen order; for example, topics named A, B, A
        // give the list A, B.
        for (int i = 0; i < resTopicBeanList.size(); i++) {
            if (!topicList.contains(resTopicBeanList.get(i).getTopic_name())) {
                topicList.add(resTopicBeanList.get(i).getTopic_name());
            }
        }
        pw.setTopicList(topicList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onFilterSelect(List<String> filterKey) {

    }

    @Override
    public void getUserTagsListFaile(String tip) {

    }

    @Override
    public void upDateUserTagsListSuccess(List<ResTopicBean> resTopicBeanList) {

    }

    @Override
    public void upDateUserTagsListFaile(String tip) {

    }
}
