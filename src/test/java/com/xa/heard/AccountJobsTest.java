/*
 * Robolectric tests that drive the account screens end to end. Each test opens activities, types
 * into fields and taps buttons, then checks toasts, shared preferences and the JSON data served by
 * StandIns.SERVER. A test either logs in through LoginActivity or writes the preferences a login
 * leaves by calling signIn, so a screen starts as a logged-in user. Results are checked both on
 * screen and in the server's users array, which the helpers read and edit directly. Asynchronous
 * work is awaited with StandIns.until before each assertion.
 */
package com.xa.heard;

import static com.xa.heard.StandIns.*;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.xa.heard.activity.ChangePasswordActivity;
import com.xa.heard.activity.ForgatePWActivity;
import com.xa.heard.activity.InitNameActivity;
import com.xa.heard.activity.LoginActivity;
import com.xa.heard.activity.MainActivity;
import com.xa.heard.activity.RegistActivity;
import com.xa.heard.activity.UserInfoActivity;
import com.xa.heard.activity.UserSetingActivity;
import com.xa.heard.utils.GolableService;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.utils.SecurityUtils;
import com.xa.heard.utils.database.UserDBUtils;
import com.xa.heard.utils.player.MediaPlayService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

/**
 * The account jobs from their screens against the backend stand-in: log in, register, reset a
 * forgotten password, change the password, edit the profile (name, payout details) and log out.
 * Jobs that change an account work on a new one, so the seed users stay as they are.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    static {
        // This runs once when the class loads, before setUp and before any test.
        StandIns.SERVER.url();
    }

    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // isCreated is a static field, so it is reset here to keep a value set by an earlier test
        // in the same JVM from carrying over.
        LoginActivity.isCreated = false;
        // These permissions are granted up front, so screens that check them find them already
        // granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void logInFromTheSettingsPageShowsTheUser() {
        ActivityController<MainActivity> main = main();
        TextView name = tv(main.get(), R.id.tv_name);
        // Before any login, the name slot shows the login prompt.
        assertEquals("点击头像进行登陆", name.getText().toString());
        tap(main.get().findViewById(R.id.iv_user_icon));

        // The seed account 13800000001 with password 123456 has user id 10001 and the name 王老师.
        logIn((LoginActivity) StandIns.next(main.get()), "13800000001", "123456");
        assertEquals(10001L, (long) SPUtils.getUserId(app));
        // The password is stored in its SecurityUtils.toConvertPW form, not as it was typed.
        assertEquals(SecurityUtils.toConvertPW("123456"), SPUtils.get(app, "userPW", ""));
        // The main screen existed before the login, so it is taken through pause and resume before
        // its name is checked.
        main.pause().resume();
        // The assertion after until repeats its condition, so a failure shows the text that was
        // actually displayed.
        StandIns.until(() -> "王老师".equals(name.getText().toString()), 5000);
        assertEquals("王老师", name.getText().toString());
        assertEquals("13800000001", tv(main.get(), R.id.tv_org_name).getText().toString());
    }

    @Test
    public void registerWithTheTextedCodeMakesAnAccountThatLogsIn() {
        ActivityController<RegistActivity> screen = Robolectric.buildActivity(RegistActivity.class, RegistActivity.initIntent(app)).setup();
        RegistActivity regist = screen.get();
        // Registration is expected to succeed with 123456 typed as the texted code.
        askForCode(regist, "13912345678");
        type(regist, R.id.et_vilidate_code, "123456");
        type(regist, R.id.et_password, "abc123");
        tap(regist.findViewById(R.id.btn_regist));
        closes(regist);
        screen.pause().stop().destroy(); // the closed screen goes, as on a phone, and its code countdown stops
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        // The new account is proven by an ordinary login with the password that was chosen.
        logIn(open(LoginActivity.initIntent(app)), "13912345678", "abc123");
        assertEquals(user("13912345678").get("user_id").getAsLong(), (long) SPUtils.getUserId(app));
        main(); // the main screen fetches the user's portrait
        // This polls the local user database until the main screen has stored the new user.
        StandIns.until(() -> new UserDBUtils(app).getById(SPUtils.getUserId(app)) != null, 5000);
        assertNotNull("a user in no organisation is kept too", new UserDBUtils(app).getById(SPUtils.getUserId(app)));
    }

    @Test
    public void forgottenPasswordIsResetWithTheTextedCode() {
        // newUser's account starts with the password 123456; the reset replaces it with reset99,
        // which the login below must accept.
        String phone = newUser();
        ActivityController<ForgatePWActivity> screen = Robolectric.buildActivity(ForgatePWActivity.class, ForgatePWActivity.initIntent(app)).setup();
        ForgatePWActivity forgot = screen.get();
        askForCode(forgot, phone);
        type(forgot, R.id.et_vilidate_code, "123456");
        type(forgot, R.id.et_password, "reset99");
        tap(forgot.findViewById(R.id.btn_reset_pw));
        closes(forgot);
        screen.pause().stop().destroy();
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());

        logIn(open(LoginActivity.initIntent(app)), phone, "reset99");
        assertEquals(user(phone).get("user_id").getAsLong(), (long) SPUtils.getUserId(app));
    }

    @Test
    public void changedPasswordIsTheOneThatLogsIn() {
        // signIn writes the logged-in preferences directly, so the change screen opens as that
        // user.
        String phone = signIn(newUser());
        ChangePasswordActivity change = open(ChangePasswordActivity.initIntent(app));
        // The old password is newUser's 123456; 完成 is the text on the submit control.
        type(change, R.id.et_old_password, "123456");
        type(change, R.id.et_new_password, "abc789");
        type(change, R.id.et_confirm_password, "abc789");
        tapText(change.getWindow().getDecorView(), "完成");
        closes(change);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        // Only the new password is tried, and logIn fails the test if the login screen does not
        // close.
        logIn(open(LoginActivity.initIntent(app)), phone, "abc789");
    }

    @Test
    public void initialNameIsSaved() {
        String phone = signIn(newUser());
        InitNameActivity init = open(InitNameActivity.initIntent(app));
        type(init, R.id.et_name, "小明");
        tap(init.findViewById(R.id.btn_regist));
        closes(init);
        // The name is read back from the server's record for the phone, not from the screen.
        assertEquals("小明", user(phone).get("username").getAsString());
    }

    @Test
    public void profileNameIsSavedAndReadsBack() {
        signIn(newUser());
        UserInfoActivity info = open(UserInfoActivity.initIntent(app));
        TextView name = tv(info, R.id.et_user_name);
        // The name field fills once the profile has been fetched; new accounts start as 新用户.
        StandIns.until(() -> name.length() > 0, 5000);
        assertEquals("新用户", name.getText().toString());
        type(info, R.id.et_user_name, "小红");
        tapText(info.getWindow().getDecorView(), "保存资料");
        StandIns.until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        UserInfoActivity again = open(UserInfoActivity.initIntent(app));
        TextView shown = tv(again, R.id.et_user_name);
        StandIns.until(() -> shown.length() > 0, 5000);
        assertEquals("小红", shown.getText().toString());
        // newUser's sex 'F' is shown as 女 when the profile is reopened.
        assertEquals("女", tv(again, R.id.tv_user_gender).getText().toString());
        tap(again.findViewById(R.id.ll_brithday));
        // Tapping the birthday row opens a dialog whose confirm button reads 确定.
        assertEquals("确定", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_save));
    }

    @Test
    public void aProfileSavedWithNoFieldFocusedKeepsAFebruaryBirthdayValid() {
        String phone = signIn(newUser());
        UserInfoActivity info = open(UserInfoActivity.initIntent(app));
        TextView name = tv(info, R.id.et_user_name);
        StandIns.until(() -> name.length() > 0, 5000);
        // The date wheels are dragged, and the form is saved, without typing into any field first.
        tap(info.findViewById(R.id.ll_brithday));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        StandIns.drag(dialog.findViewById(R.id.cwv_day), 1); // from day 1 back round to 31
        StandIns.drag(dialog.findViewById(R.id.cwv_month), -1); // from January on to February
        tapText(dialog, "确定");
        // The 31st picked first does not survive the change to February; the shown date ends on
        // the 1st.
        assertEquals("1997年02月01日", tv(info, R.id.tv_user_brithday).getText().toString());
        tapText(info.getWindow().getDecorView(), "保存资料");
        StandIns.until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The server record holds the same date in ISO form.
        assertEquals("1997-02-01", user(phone).get("birthday").getAsString());
    }

    @Test
    public void aPickedAvatarIsUploadedAndSavedToTheProfile() throws Exception {
        String phone = signIn(newUser());
        UserInfoActivity info = open(UserInfoActivity.initIntent(app));
        TextView name = tv(info, R.id.et_user_name);
        StandIns.until(() -> name.length() > 0, 5000);
        // Any bytes will do here, because the test only checks that the upload gives back the same
        // bytes.
        byte[] picture = "a picked picture".getBytes(StandardCharsets.UTF_8);
        pickPicture(info, info.findViewById(R.id.iv_user_iv_user_icon), picture);
        // Typing the name gives a field the focus before saving.
        type(info, R.id.et_user_name, "新用户");
        tapText(info.getWindow().getDecorView(), "保存资料");
        StandIns.until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()), 8000);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(picture, get("http://" + user(phone).get("head_pic").getAsString()));
        // A new main screen has to load the uploaded avatar into its header.
        ImageView header = (ImageView) main().get().findViewById(R.id.iv_user_icon);
        StandIns.until(() -> header.getDrawable() instanceof TransitionDrawable, 8000);
        assertTrue("the settings header fades the avatar in", header.getDrawable() instanceof TransitionDrawable);
    }

    @Test
    public void payoutDetailsFromTheSettingsAvatarRenameTheUser() {
        signIn(newUser());
        ActivityController<MainActivity> main = main();
        TextView name = tv(main.get(), R.id.tv_name);
        StandIns.until(() -> "新用户".equals(name.getText().toString()), 5000);
        tap(main.get().findViewById(R.id.iv_user_icon));

        UserSetingActivity form = (UserSetingActivity) StandIns.next(main.get());
        // These are every payout and contact field of the form, each filled with x followed by its
        // view id.
        int[] fields = {R.id.et_ali_acount, R.id.et_ali_name, R.id.et_wei_qq, R.id.et_email, R.id.et_city,
                R.id.et_bank_name, R.id.et_bank_acount, R.id.et_bank_init};
        for (int id : fields) type(form, id, "x" + id);
        type(form, R.id.et_name, "小华");
        tapText(form.getWindow().getDecorView(), "保存资料");
        closes(form);

        // The main screen is resumed so that it shows the name saved from the form.
        main.pause().resume();
        StandIns.until(() -> "小华".equals(name.getText().toString()), 5000);
        assertEquals("小华", name.getText().toString());

        // Opened before the user's details have come: the filled form is not sent for no one.
        UserSetingActivity early = StandIns.open(UserSetingActivity.initIntent(app, null));
        for (int id : fields) type(early, id, "x" + id);
        type(early, R.id.et_name, "小华");
        tapText(early.getWindow().getDecorView(), "保存资料");
        // Saving with no user details loaded shows the user_error string and leaves the form open.
        assertEquals(app.getString(R.string.user_error), ShadowToast.getTextOfLatestToast());
        assertFalse(early.isFinishing());
    }

    @Test
    public void storedPayoutDetailsSaveWithNoFieldFocused() {
        // me is the same object that sits inside the server's users array, so the properties added
        // below are what the server returns for this user.
        JsonObject me = user(signIn(newUser()));
        for (String k : new String[]{"alipayacount", "alipayname", "qq", "email", "address", "bankcardname", "bankcardno", "bankinit"}) {
            me.addProperty(k, "x" + k);
        }
        ActivityController<MainActivity> main = main();
        TextView name = tv(main.get(), R.id.tv_name);
        StandIns.until(() -> "新用户".equals(name.getText().toString()), 5000);
        tap(main.get().findViewById(R.id.iv_user_icon));

        UserSetingActivity form = (UserSetingActivity) StandIns.next(main.get());
        // The last field being pre-filled shows that the stored details reached the form.
        assertEquals("xbankinit", tv(form, R.id.et_bank_init).getText().toString());
        // The form is saved straight away, with no field typed into or focused.
        tapText(form.getWindow().getDecorView(), "保存资料");
        closes(form);
        // 用信息提交成功 is the exact toast text the form shows.
        assertEquals("用信息提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logOutFromTheSettingsPageKeepsOnlyThePhone() {
        signIn("13800000001");
        MainActivity main = main().get();
        TextView name = tv(main, R.id.tv_name);
        StandIns.until(() -> "王老师".equals(name.getText().toString()), 5000);
        // tv_quit asks for confirmation in a dialog, and 确定 confirms the logout.
        tap(main.findViewById(R.id.tv_quit));
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Logout sets the user id to 0 and the stored password to an empty string.
        assertEquals(0L, (long) SPUtils.getUserId(app));
        assertEquals("", SPUtils.get(app, "userPW", ""));
        ShadowApplication shadow = shadowOf(RuntimeEnvironment.getApplication());
        // The two services are expected to stop in this order: GolableService first, then
        // MediaPlayService.
        assertEquals(GolableService.class.getName(), shadow.getNextStoppedService().getComponent().getClassName());
        assertEquals(MediaPlayService.class.getName(), shadow.getNextStoppedService().getComponent().getClassName());
        LoginActivity login = open(next);
        // The phone is kept and pre-filled on the login screen.
        assertEquals("13800000001", tv(login, R.id.et_phone).getText().toString());
        // Logging in again goes on to the main screen, as no screen is left under this one.
        logIn(login, "13800000001", "123456");
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    // ------------------------------------------------------------------ helpers

    /** A new stand-in account (password 123456, member of the seed school); returns its phone. */
    private static String newUser() {
        JsonObject data = StandIns.SERVER.data();
        long id = 0;
        // The new id is one more than the largest user_id present; for example, with 10004 as the
        // largest, id 10005 gives the phone 13900010005.
        for (JsonElement u : data.getAsJsonArray("users")) id = Math.max(id, u.getAsJsonObject().get("user_id").getAsLong());
        id++;
        String phone = String.format("139%08d", id);
        // Gson's fromJson reads leniently, so the unquoted keys and single-quoted strings here
        // parse.
        data.getAsJsonArray("users").add(new Gson().fromJson("{user_id:" + id + ",id:" + id + ",phone:'" + phone
                + "',password:'123456',username:'新用户',sex:'F',birthday:'1990-01-01',coin:0,vitality:0,createtime:0,tags:[]}", JsonObject.class));
        // The membership ties the account to org 20001, the same orgId that signIn writes.
        data.getAsJsonArray("members").add(new Gson().fromJson("{id:" + id + ",org_id:20001,user_id:" + id
                + ",role_id:'MEMBER',admin_flag:0}", JsonObject.class));
        return phone;
    }

    private static JsonObject user(String phone) {
        for (JsonElement u : StandIns.SERVER.data().getAsJsonArray("users")) {
            if (phone.equals(u.getAsJsonObject().get("phone").getAsString())) return u.getAsJsonObject();
        }
        // An unknown phone fails the test with that phone in the message.
        throw new AssertionError("no account " + phone);
    }

    /** The preferences a login leaves: the account of the phone (password 123456) in the seed school. */
    private String signIn(String phone) {
        // userId, userPW, userPhone and orgId are set here; the password is stored in converted
        // form, matching what the login in the first test writes.
        SPUtils.put(app, "userId", user(phone).get("user_id").getAsLong());
        SPUtils.put(app, "userPW", SecurityUtils.toConvertPW("123456"));
        SPUtils.put(app, "userPhone", phone);
        SPUtils.put(app, "orgId", 20001L);
        return phone;
    }

    private static void logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        tap(login.findViewById(R.id.btn_login));
        // This waits for the login screen to finish before returning.
        closes(login);
    }

    private ActivityController<MainActivity> main() {
        // setup takes the screen through create, start and resume, ready for taps.
        return Robolectric.buildActivity(MainActivity.class, MainActivity.initIntent(app)).setup();
    }

    /** Asks for the texted code; the resend label then counts down. */
    private static void askForCode(Activity a, String phone) {
        type(a, R.id.et_phone, phone);
        tap(a.findViewById(R.id.tv_resend_message));
        // The label reading 60s shows that the code request was sent and the countdown began.
        StandIns.until(() -> "60s".equals(tv(a, R.id.tv_resend_message).getText().toString()), 5000);
        assertEquals("60s", tv(a, R.id.tv_resend_message).getText().toString());
    }

    private static void closes(Activity a) {
        // The finishing state is polled first, then asserted with the activity named in the
        // message.
        StandIns.until(a::isFinishing, 5000);
        assertTrue(a + " closes", a.isFinishing());
    }

    private static TextView tv(Activity a, int id) {
        // The cast is unchecked; each id passed here names a TextView or a subclass such as
        // EditText.
        return (TextView) a.findViewById(id);
    }

    /** Types into a field the way a user does: the field takes the focus, then the text. */
    private static void type(Activity a, int id, String text) {
        TextView field = tv(a, id);
        field.requestFocus();
        shadowOf(a).setCurrentFocus(field); // the shadow keeps the activity's focus apart from the views'
        field.setText(text);
    }

}
