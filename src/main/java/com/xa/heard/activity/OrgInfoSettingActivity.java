/*
 * Edits one field of an organisation's profile, chosen by the settingCode extra that initIntent
 * places on the launch Intent together with an OrgInfoBean. initData sets the title, fills in the
 * current value through setOrgInfo, and shows only the matching input: the text field, the area
 * picker row or the icon row. On save, getOrgInfo builds a bean holding the id and the changed
 * field, or null when nothing changed, and onRightClick passes it to the OrgInfoSettingPresenter
 * fragment. The presenter's callbacks show tips, and on success the activity finishes with
 * RESULT_OK. The icon goes from camera or album through a crop and onActivityResult, with cropUri
 * carrying the URI between the steps.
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
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xa.heard.AActivity;
import com.xa.heard.R;
import com.xa.heard.model.bean.OrgInfoBean;
import com.xa.heard.model.bean.databasebean.AreaBean;
import com.xa.heard.presenter.OrgInfoSettingPresenter;
import com.xa.heard.utils.image.ImageLoadUtils;
import com.xa.heard.utils.image.ImageUtils;
import com.xa.heard.view.OrgInfoSettingView;
import com.xa.heard.widget.MenuDialog;
import com.xa.heard.widget.dialog.TitleBarListener;
import com.xa.heard.widget.dialog.city.AreaSelectDialog;
import com.xa.heard.widget.wheelview.WheelAreaSelectDialog;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Description:社团资料设置页面
 */

public class OrgInfoSettingActivity extends AActivity implements OrgInfoSettingView,TitleBarListener,MenuDialog.OnMenuSelectListener {


    /**
     * Setting codes select which field the screen edits; they travel as the settingCode extra and
     * every switch below compares against them. A missing extra reads as 0, which matches no case,
     * so the title is empty and the layout's own visibility is left untouched.
     */
    public static final int SETTING_EMAIL_CODE=3117;
    public static final int SETTING_TELPHONE_CODE=3118;
    public static final int SETTING_ADDRESS_CODE=3119;
    public static final int SETTING_AREA_CODE=3120;
    public static final int SETTING_NAME_CODE=3121;
    public static final int SETTING_ORGICON_CODE=3122;

    /**
     * Request codes reuse setting code values, but they are only compared in onActivityResult and
     * never against settingCode, so the overlap does not mix the two.
     */
    private static final int TAKE_PHOTO = SETTING_NAME_CODE;
    private static final int GET_ALBUM = SETTING_ORGICON_CODE;
    private static final int PICTURE_CROP = SETTING_AREA_CODE;
    /**
     * cropUri holds the camera target file, then the album pick, then the crop output, which
     * becomes imageUri once the crop succeeds. upLoadImageSuccess sets imageUri back to null.
     */
    private Uri imageUri, cropUri;
    private AreaSelectDialog areaDialog;

    public static Intent initIntent(Context context){
        Intent intent=new Intent(context,OrgInfoSettingActivity.class);
        return intent;
    }

    /**
     * orgInfo is put as a Serializable extra; getOrgInfo and setOrgInfo read it back with
     * getSerializableExtra each time they run.
     */
    public static Intent initIntent(Context context,int settingCode,OrgInfoBean org){
        Intent intent=new Intent(context,OrgInfoSettingActivity.class);
        intent.putExtra("settingCode",settingCode);
        intent.putExtra("orgInfo",org);
        return intent;
    }


    @BindView(R.id.et_edit_feild)
    EditText mEtEditFeild;
    @BindView(R.id.til_feild)
    TextInputLayout mTilFeild;
    @BindView(R.id.iv_image_icon)
    ImageView mIvImageIcon;
    @BindView(R.id.ll_image_select)
    LinearLayout mLlImageSelect;
    @BindView(R.id.tv_type_value)
    TextView mTvTypeValue;
    @BindView(R.id.ll_type_select)
    LinearLayout mLlTypeSelect;

    /**
     * mOrgInfoPresenter, used by initData and onRightClick, is created here and attached as a
     * fragment under a fixed tag before its context is set.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_org_info_setting);
        ButterKnife.bind(this);
        mOrgInfoPresenter=OrgInfoSettingPresenter.newInstance(this);
        getSupportFragmentManager().beginTransaction().add(mOrgInfoPresenter,"OrgInfoSettingPresenter").commit();
        mOrgInfoPresenter.setmContext(this);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initDefaultTitleBar(getTitleBarName());
        mTitleBar.setRightText(R.string.tv_save);
        mTitleBar.setTitleBarListener(this,true,false,true);
        // Only the area screen asks the presenter to sync areas; its callbacks getAreaSuccess and
        // getAreaFail do nothing in this class.
        if (getIntent().getIntExtra("settingCode",0)==SETTING_AREA_CODE){
            mOrgInfoPresenter.syncArea();
        }
        // setOrgInfo fills the inputs, then setFeildVisiable hides the ones that do not apply to
        // this settingCode.
        setOrgInfo();
        setFeildVisiable();
    }

    private String getTitleBarName(){

        // An unknown settingCode leaves name as the empty string, giving a blank title.
        int settingCode=getIntent().getIntExtra("settingCode",0);
        String name="";
        switch (settingCode) {

            case SETTING_EMAIL_CODE:
                name=getString(R.string.title_change_org_email);
                break;

            case SETTING_ADDRESS_CODE:
                name=getString(R.string.title_change_org_address);
                break;

            case SETTING_TELPHONE_CODE:
                name=getString(R.string.title_change_org_phone);
                break;

            case SETTING_NAME_CODE:
                name=getString(R.string.title_change_org_name);
                break;

            case SETTING_AREA_CODE:
                name=getString(R.string.title_change_org_area);
                break;

            case SETTING_ORGICON_CODE:
                name=getString(R.string.title_change_org_icon);
                break;

        }
        return name;
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {

        // getOrgInfo returns null when the input is empty or equals the original, or when no area
        // or icon was picked, so nothing is sent. Otherwise the switch writes the current input
        // into the returned bean, replacing what getOrgInfo put in that field. Example: phone 123
        // edited to 456 gives a bean with the id and tel 456.
        OrgInfoBean temp=getOrgInfo();
        //未修改时无需保存
        if (temp==null){
            return;
        }
        int settingCode=getIntent().getIntExtra("settingCode",0);

        switch (settingCode) {

            case SETTING_EMAIL_CODE:
                temp.setEmail(mEtEditFeild.getText().toString());
                break;

            case SETTING_ADDRESS_CODE:
                temp.setAddress(mEtEditFeild.getText().toString());
                break;

            case SETTING_TELPHONE_CODE:
                temp.setTel(mEtEditFeild.getText().toString());
                break;

            case SETTING_NAME_CODE:
                temp.setOrg_name(mEtEditFeild.getText().toString());
                break;

            case SETTING_AREA_CODE:
                temp.setArea_name(mTvTypeValue.getText().toString());
                break;

            case SETTING_ORGICON_CODE:
                // A non-empty icon path is guaranteed here, because getOrgInfo already returned
                // null when it was empty.
                if (!TextUtils.isEmpty(getIconPath())){
                    temp.setOrg_logo(getIconPath());
                }
                break;

        }

        mOrgInfoPresenter.saveOrgInfo(temp);
    }

    //<editor-fold desc="网络请求">

    private OrgInfoSettingPresenter mOrgInfoPresenter;

    @Override
    public void showLoadView() {
        showLoadingDialog();
    }

    @Override
    public void hideLoadView() {
        hideLoadingDialog();
    }

    @Override
    public void saveOrgInfoSuccess() {
        showTip("修改成功",true);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void upLoadImageSuccess(String iconUrl) {
        imageUri=null;
        imageUrL=iconUrl;
    }

    @Override
    public void upLoadImageFail(String msg) {
        showTip(msg,false);
    }

    @Override
    public void saveOrgInfoFail(String msg) {
        showTip(msg,false);
    }

    //</editor-fold>

    @Override
    public OrgInfoBean getOrgInfo(){
        int settingCode=getIntent().getIntExtra("settingCode",0);
        OrgInfoBean temp=(OrgInfoBean) getIntent().getSerializableExtra("orgInfo");
        // Without an organisation there is nothing to save.
        if (temp == null) {
            return null;
        }
        OrgInfoBean returnOrg=new OrgInfoBean();
        returnOrg.setId(temp.getId());

        switch (settingCode) {

            case SETTING_EMAIL_CODE:
                if (TextUtils.isEmpty(mEtEditFeild.getText().toString())||mEtEditFeild.getText().toString().equals(temp.getEmail())){
                    returnOrg=null;
                }else {
                    returnOrg.setEmail(temp.getEmail());
                }
                break;

            case SETTING_ADDRESS_CODE:
                if (TextUtils.isEmpty(mEtEditFeild.getText().toString())||mEtEditFeild.getText().toString().equals(temp.getAddress())){
                    returnOrg=null;
                }else {
                    returnOrg.setAddress(temp.getAddress());
                }
                break;

            case SETTING_TELPHONE_CODE:
                if (TextUtils.isEmpty(mEtEditFeild.getText().toString())||mEtEditFeild.getText().toString().equals(temp.getTel())){
                    returnOrg=null;
                }else {
                    returnOrg.setTel(temp.getTel());
                }
                break;

            case SETTING_NAME_CODE:
                if (TextUtils.isEmpty(mEtEditFeild.getText().toString())||mEtEditFeild.getText().toString().equals(temp.getOrg_name())){
                    returnOrg=null;
                }else {
                    returnOrg.setOrg_name(mEtEditFeild.getText().toString());
                }
                break;

            case SETTING_AREA_CODE:
                // The area has no empty check. A label equal to the original, or no area picked,
                // counts as unchanged.
                if (areaSelectDialog == null || mTvTypeValue.getText().toString().equals(temp.getArea_name())){
                    returnOrg=null;
                }else {
                    returnOrg.setArea_name(mTvTypeValue.getText().toString());
                    // getArea reads the selection of the current areaSelectDialog, which the null
                    // check above ensures exists.
                    returnOrg.setArea_id(getArea().getArea_id());
                }
                break;

            case SETTING_ORGICON_CODE:
                // The icon counts as changed once a crop, an uncropped fallback or an upload has
                // produced a path or URL.
                if (TextUtils.isEmpty(getIconPath())){
                    returnOrg=null;
                }else {
                    returnOrg.setOrg_logo(getIconPath());
                }
                break;

        }

        return returnOrg;
    }

    /**
     * Copies the original value into the input this screen shows; empty values leave the input as
     * the layout set it. The icon case always calls the loader, even when org_logo is empty.
     */
    public void setOrgInfo(){
        int settingCode=getIntent().getIntExtra("settingCode",0);
        OrgInfoBean temp=(OrgInfoBean) getIntent().getSerializableExtra("orgInfo");

        switch (settingCode) {

            case SETTING_EMAIL_CODE:
                if (!TextUtils.isEmpty(temp.getEmail()))
                    mEtEditFeild.setText(temp.getEmail());
                break;

            case SETTING_ADDRESS_CODE:
                if (!TextUtils.isEmpty(temp.getAddress()))
                    mEtEditFeild.setText(temp.getAddress());
                break;

            case SETTING_TELPHONE_CODE:
                if (!TextUtils.isEmpty(temp.getTel()))
                    mEtEditFeild.setText(temp.getTel());
                break;

            case SETTING_NAME_CODE:
                if (!TextUtils.isEmpty(temp.getOrg_name()))
                    mEtEditFeild.setText(temp.getOrg_name());
                break;

            case SETTING_AREA_CODE:
                if (!TextUtils.isEmpty(temp.getArea_name()))
                    mTvTypeValue.setText(temp.getArea_name());
                break;

            case SETTING_ORGICON_CODE:
                ImageLoadUtils.loadRoundIcon(mContext,temp.getOrg_logo(),mIvImageIcon,R.drawable.set_icon_zztx1);
                break;

        }
    }

    /**
     * Shows exactly one input: the text field for email, phone, address and name, the area row for
     * area, and the image row for the icon.
     */
    public void setFeildVisiable(){
        int settingCode=getIntent().getIntExtra("settingCode",0);
        switch (settingCode) {

            case SETTING_EMAIL_CODE:
                mLlImageSelect.setVisibility(View.GONE);
                mLlTypeSelect.setVisibility(View.GONE);
                mTilFeild.setVisibility(View.VISIBLE);
                break;


            case SETTING_TELPHONE_CODE:
                mLlImageSelect.setVisibility(View.GONE);
                mLlTypeSelect.setVisibility(View.GONE);
                mTilFeild.setVisibility(View.VISIBLE);
                break;

            case SETTING_ADDRESS_CODE:
                mLlImageSelect.setVisibility(View.GONE);
                mLlTypeSelect.setVisibility(View.GONE);
                mTilFeild.setVisibility(View.VISIBLE);
                break;

            case SETTING_NAME_CODE:
                mLlImageSelect.setVisibility(View.GONE);
                mLlTypeSelect.setVisibility(View.GONE);
                mTilFeild.setVisibility(View.VISIBLE);
                break;

            case SETTING_AREA_CODE:
                mLlImageSelect.setVisibility(View.GONE);
                mLlTypeSelect.setVisibility(View.VISIBLE);
                mTilFeild.setVisibility(View.GONE);
                break;

            case SETTING_ORGICON_CODE:
                mLlImageSelect.setVisibility(View.VISIBLE);
                mLlTypeSelect.setVisibility(View.GONE);
                mTilFeild.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Stays null until the area row is tapped; getOrgInfo reads null as no area chosen.
     */
    private WheelAreaSelectDialog areaSelectDialog;
    @OnClick({R.id.ll_image_select, R.id.ll_type_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_image_select:
                showDialogMenu();
                break;

            case R.id.ll_type_select:
                showAreaDialog(view);
                break;
        }
    }

    /**
     * Any exception while hiding the keyboard is printed and ignored, so the picker still opens.
     */
    private void showAreaDialog(View view){
        //隐藏软键盘
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each tap builds a new dialog that replaces the previous one, so getArea reflects the
        // latest dialog. The confirmed province, city and district names, joined by spaces, become
        // the label that getOrgInfo compares with the original area_name.
        areaSelectDialog = new WheelAreaSelectDialog(this)
                .setFirstAndData(0, 0);
        areaSelectDialog.setOnSelectListener(new WheelAreaSelectDialog.OnAreaSelectListener() {
            @Override
            public void onEnter(AreaBean province, AreaBean city, AreaBean dis) {
                mTvTypeValue.setText(province.getArea_name() + " " + city.getArea_name() + " " + dis.getArea_name());
            }
        });
        areaSelectDialog.getWindow().setBackgroundDrawable(null);
        areaSelectDialog.show();
    }




    public void showDialogMenu() {
        // The selection comes back through onMenu1Select (camera) and onMenu2Select (album) on
        // this activity.
        MenuDialog menuDialog=new MenuDialog(mContext);
        menuDialog.setMenuSelectListener(OrgInfoSettingActivity.this);
        String[] temp={"拍照","相册选取"};
        menuDialog.setItem(temp);
        menuDialog.getWindow().setBackgroundDrawable(null);
        menuDialog.show();
        menuDialog.setTitle("上传头像");
    }

    /**
     * URL from the last successful upload; getIconPath returns it only while imageUri is null.
     */
    private String imageUrL;
    private void takePictureFromAlum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);   //调用Android系统的相册
        intent.setType("image/*");  //相片类型
        // If no app handles ACTION_GET_CONTENT for images, nothing starts and no result arrives.
        ComponentName componentName = intent.resolveActivity(getPackageManager());
        if (componentName != null) {
            startActivityForResult(intent, GET_ALBUM);
        }
    }

    private File mOutputImage;
    private void takePictureFromCamera() {

        // 创建File对象，用于存储拍照后的照片
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
        // A timestamp plus milliseconds gives each capture its own file in the external cache
        // directory.
        String fileName = format.format(new Date()) + "-" + System.currentTimeMillis() + ".jpg";
        mOutputImage = new File(getExternalCacheDir(),fileName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){    //判断安卓的版本是否是7.0或7.0以上
            cropUri = FileProvider.getUriForFile(this, "com.xa.youyu.fileprovider",mOutputImage);  // 如果在Android7.0以上,使用FileProvider获取Uri
        }else {
            cropUri = Uri.fromFile(mOutputImage); // 否则,使用Uri.fromFile(file)方法获取Uri
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //附带参数MediaStore.EXTRA_OUTPUT表示拍摄出的相片存在参数指向的文件中。
        intent.putExtra(MediaStore.EXTRA_OUTPUT,cropUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        //加载含有给相机应用的activity
        ComponentName componentName = intent.resolveActivity(getPackageManager());
        if (componentName != null) {
            startActivityForResult(intent,TAKE_PHOTO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, cancel included, are ignored, so imageUri and getIconPath
        // keep their earlier values.
        super.onActivityResult(requestCode, resultCode, data);
        //仅处理成功的结果
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TAKE_PHOTO:
                    // With EXTRA_OUTPUT set, the photo is written to cropUri, which was assigned
                    // before launch. The data Intent is not read here.
                    cropPicture(cropUri);
                    break;
                case PICTURE_CROP:
                    // cropUri is the crop output file, set by cropPicture before starting the crop.
                    imageUri = cropUri;
                    ImageLoadUtils.loadRoundIcon(mContext,ImageUtils.parsePicturePath(this,imageUri),mIvImageIcon);
                    break;
                case GET_ALBUM:
                    // The album returns the picked image's URI in data, and that URI becomes the
                    // crop source.
                    cropUri =  data.getData();
                    cropPicture(cropUri);
                    break;
            }
        }
    }

    /**
     * The parameter shadows the field. The source URI goes into setDataAndType, and cropUri is set
     * to the crop target.
     */
    private void cropPicture(Uri imageUri) {
        // The system crop action receives read permission so it can open a FileProvider or album
        // content URI.
        Intent intentCrop = new Intent("com.android.camera.action.CROP");
        intentCrop.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
        String fileName = format.format(new Date()) + "-" + System.currentTimeMillis() + ".jpg";
        mOutputImage= new File(getExternalCacheDir(), fileName);

        intentCrop.setDataAndType(imageUri, "image/*");
        // cropUri now points at the crop output, which the PICTURE_CROP branch loads.
        cropUri = Uri.fromFile(mOutputImage);
        //裁剪的宽高比
        intentCrop.putExtra("crop", "true");
        intentCrop.putExtra("aspectX", 0);
        intentCrop.putExtra("aspectY", 0);
        //这两项为裁剪的框大小
        intentCrop.putExtra("outputX", 200);
        intentCrop.putExtra("outputY", 200);
        intentCrop.putExtra("scale", true);
        intentCrop.putExtra("return-data", false);
        //设定输出文件的路径
        intentCrop.putExtra(MediaStore.EXTRA_OUTPUT,cropUri);
        //设定输出格式为 JPEG
        intentCrop.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // If no app handles the crop action, the uncropped source URI goes into the imageUri
        // field, so getIconPath returns its path.
        try {
            startActivityForResult(intentCrop, PICTURE_CROP);
        } catch (ActivityNotFoundException e) {
            this.imageUri = imageUri;
        }
    }

    @Override
    public String getIconPath() {
        //(imageUri=null)&&(imageUrL!=null)==>上传成功
        if ((imageUri==null)&&(imageUrL!=null)){
            return imageUrL;
        }else {
            return imageUri==null?null:imageUri.getPath();
        }
    }

    @Override
    public void getAreaSuccess(List<AreaBean> areaList) {

    }

    @Override
    public void getAreaFail(String failMsg) {

    }

    @Override
    public AreaBean getArea() {
        return areaSelectDialog.getArea();
    }


    @Override
    public void onMenu1Select() {
        takePictureFromCamera();
    }

    @Override
    public void onMenu2Select() {
        takePictureFromAlum();
    }

    /**
     * showDialogMenu sets only two items, so this callback and the cancel callback do nothing.
     */
    @Override
    public void onMenu3Select() {

    }

    @Override
    public void onMenuCancelSelect() {

    }
}
