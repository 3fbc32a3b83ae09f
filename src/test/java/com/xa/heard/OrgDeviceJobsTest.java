/*
 * Runs the organisation and speaker screens end to end under Robolectric, each opened from its own
 * intent, as seed user 10001 signed in against the StandIns server. Before each test the server's
 * live data is replaced with the seed file and the user's portrait is fetched and stored locally,
 * so the screens find their organisations, departments and devices. Tests then tap views, answer
 * dialogs and fake Wi-Fi state, poll with wait until the screen or the server data changes, and
 * check both the UI and the server's JSON tables through find. The data held before the test is
 * put back afterwards, since the server object is shared.
 */
package com.xa.heard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.zxing.qrcode.QRCodeReader;
import com.xa.heard.activity.AllDeviceListActivity;
import com.xa.heard.activity.ApplyQRActivity;
import com.xa.heard.activity.CreateOrgActivity;
import com.xa.heard.activity.DeviceManagerActivity;
import com.xa.heard.activity.DeviceRecomActivity;
import com.xa.heard.activity.DeviceSettingActivity;
import com.xa.heard.activity.DeviceWifiActivity;
import com.xa.heard.activity.MainActivity;
import com.xa.heard.activity.OrgInfoActivity;
import com.xa.heard.activity.OrgInfoSettingActivity;
import com.xa.heard.activity.OrgListActivity;
import com.xa.heard.activity.OrgManageActivity;
import com.xa.heard.activity.PublisherAuthorActivity;
import com.xa.heard.model.bean.OrgInfoBean;
import com.xa.heard.model.bean.databasebean.AreaBean;
import com.xa.heard.model.bean.databasebean.DevicesBean;
import com.xa.heard.model.bean.databasebean.PortraitBean;
import com.xa.heard.model.convert.ResultParse;
import com.xa.heard.model.http.Client;
import com.xa.heard.model.service.UserApi;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.utils.database.AreaDBUtils;
import com.xa.heard.utils.database.UserDBUtils;
import com.xa.heard.widget.TitleBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import rx.schedulers.Schedulers;

/**
 * The jobs of the organisation and speaker screens, from each screen's own intent, as the
 * logged-in seed user 10001 (admin of organisation 20001).
 */
@RunWith(RobolectricTestRunner.class)
public class OrgDeviceJobsTest {
    static {
        // Asks for the StandIns server URL when the class loads, before any setup or request.
        StandIns.SERVER.url();
    }

    /**
     * Application context used for intents, preferences, local databases and system services.
     */
    private Context app;
    /** The stand-in's data before the test, given back after it: other tests go on from there. */
    private JsonObject before;

    @Before
    public void logIn() throws Exception {
        // A deep copy, so the edits the test makes to the live data do not reach it.
        before = StandIns.SERVER.data().deepCopy();
        // Reads the seed JSON, replaces {base} with the server URL and {port} with that URL's
        // port, and makes the result the server's data.
        put(new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")),
                StandardCharsets.UTF_8).replace("{base}", StandIns.SERVER.url())
                .replace("{port}", String.valueOf(java.net.URI.create(StandIns.SERVER.url()).getPort()))).getAsJsonObject());
        app = RuntimeEnvironment.getApplication();
        // Signs the app in as the seed user through StandIns.
        StandIns.signIn(app);
        // Must follow signIn, since it needs a stored token.
        storePortrait();
    }

    @After
    public void giveBackTheStandInsData() {
        // Puts back the data from before the test, whatever the test changed.
        put(before);
    }

    /** The stand-in's data becomes this (here: the seed, as each job starts from it). */
    private static void put(JsonObject data) {
        // The object data() returns is changed in place rather than swapped, because the server
        // reads that same object.
        JsonObject live = StandIns.SERVER.data();
        // Iterates over a copy of the key set, so removing keys does not disturb the iteration.
        for (String key : new ArrayList<>(live.keySet())) live.remove(key);
        // Entries are added as they are, not copied, so the given object and the live data share
        // their elements from here on.
        for (Map.Entry<String, JsonElement> e : data.entrySet()) live.add(e.getKey(), e.getValue());
    }

    /** As after login: the user's portrait (orgs, departments, devices) stored locally. */
    private void storePortrait() {
        // Blocking fetch of user 10001's portrait through the token client, saved by
        // createOrUpdate; first() throws if the call yields nothing.
        new UserDBUtils(app).createOrUpdate(Client.newRetrofit(Client.BaseURL.URL).create(UserApi.class)
                .getUserProtrait(10001L).flatMap(new ResultParse<PortraitBean>())
                .subscribeOn(Schedulers.io()).toBlocking().first());
    }

    @Test
    public void searchAnOrganisationAndApplyToJoinIt() {
        // Opens the organisation search with the "school" type.
        OrgListActivity list = open(OrgListActivity.class, OrgListActivity.initIntent(app, "school"));
        type(list, R.id.et_serach, "向日葵");
        tap(list, R.id.iv_search_org);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rc_join_org);
        // The result list fills in after the search reply, so the first row is polled for.
        wait(() -> row(rows, 0, R.id.tv_org_name) != null);
        assertEquals("向日葵之家", text(row(rows, 0, R.id.tv_org_name)));

        tap(row(rows, 0, R.id.tv_apply));
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.et_apply_msg)).setText("我是李同学的家长");
        send(ask);
        // The apply is checked on the server's applies table, matched by organisation and user.
        wait(() -> find("applies", "org_id", "20002", "user_id", "10001") != null);
        JsonObject apply = find("applies", "org_id", "20002", "user_id", "10001");
        assertEquals("我是李同学的家长", apply.get("apply_note").getAsString());
        assertEquals("search", apply.get("apply_type").getAsString());
        // The success message comes in a new dialog, so the test waits until the latest dialog is
        // no longer the apply dialog.
        wait(() -> ShadowDialog.getLatestDialog() != ask);
        assertEquals("申请成功，请等待审核！", text(ShadowDialog.getLatestDialog().findViewById(android.R.id.message)));
    }

    @Test
    public void aScannedOrganisationCodeShowsTheOrganisation() {
        // The scanned text is a URL whose last segment is the Base64 of "ORG.20002"; the screen
        // loads that organisation's name and address.
        Activity apply = open(ApplyQRActivity.class, new Intent(app, ApplyQRActivity.class).putExtra("org_info",
                "http://www.app.example/qrcode/" + Base64.encodeToString("ORG.20002".getBytes(), Base64.NO_WRAP)));
        wait(() -> "向日葵之家".equals(text(apply.findViewById(R.id.tv_name))));
        assertEquals("示例街8号", text(apply.findViewById(R.id.tv_address)));
    }

    @Test
    public void aMalformedAppCodeShowsItsText() {
        // One payload with the wrong prefix and one with a non-numeric id; neither is looked up,
        // and each is shown as the raw scanned text.
        for (String payload : new String[]{"ORG_JOIN.1", "ORG.abc"}) {
            String scanned = "http://www.app.example/qrcode/" + Base64.encodeToString(payload.getBytes(), Base64.NO_WRAP);
            Activity apply = open(ApplyQRActivity.class, new Intent(app, ApplyQRActivity.class).putExtra("org_info", scanned));
            assertEquals(View.VISIBLE, apply.findViewById(R.id.tv_result).getVisibility());
            assertEquals(scanned, text(apply.findViewById(R.id.tv_result)));
        }
    }

    @Test
    public void createAnOrganisationAndItReadsBack() {
        CreateOrgActivity create = open(CreateOrgActivity.class, CreateOrgActivity.initIntent(app));
        // Waits until the stored area version reads "3", so the local area list is there before
        // the picker opens.
        wait(() -> "3".equals(SPUtils.get(app, "areaVer", null)));
        type(create, R.id.et_org_name, "小明的家");
        type(create, R.id.et_address, "示例路2号");
        tap(create, R.id.ll_area);
        // Saving the picker without moving a wheel takes its default selection, 陕西省 西安市 雁塔区.
        tap(ShadowDialog.getLatestDialog(), R.id.tv_save);
        assertEquals("陕西省 西安市 雁塔区", text(create.findViewById(R.id.tv_area)));

        tap(create, R.id.btn_next);
        wait(() -> shadowOf(create).peekNextStartedActivity() != null);
        // A successful create goes on to the main screen.
        assertEquals(MainActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());
        JsonObject org = find("orgs", "org_name", "小明的家");
        // The new organisation becomes the current one in preferences.
        assertEquals(org.get("id").getAsLong(), (long) SPUtils.getOrgId(app));
        // 610113 is the area id the default pick stores.
        assertEquals("610113", org.get("area_id").getAsString());
        assertEquals("示例路2号", org.get("address").getAsString());
        // The creator is added as ADMIN of the new organisation.
        assertNotNull(find("members", "org_id", org.get("id").getAsString(), "user_id", "10001", "role_id", "ADMIN"));
        // The main screen that follows keeps the new organisation current.
        StandIns.open(MainActivity.initIntent(app));
        // The main screen refreshes the local portrait; two organisations, 20001 and the new one,
        // show it has run.
        wait(() -> new UserDBUtils(app).getById(10001L).getOrglist().size() == 2);
        // The refresh leaves the newly created organisation current.
        assertEquals(org.get("id").getAsLong(), (long) SPUtils.getOrgId(app));
    }

    @Test
    public void createAnOrganisationWhenTheTopicsFailed() {
        // The tags value "broken" makes the server answer 500 to tag/v1/user_tags; creation must
        // still go through.
        find("users", "user_id", "10001").addProperty("tags", "broken"); // tag/v1/user_tags answers 500
        CreateOrgActivity create = open(CreateOrgActivity.class, CreateOrgActivity.initIntent(app));
        wait(() -> "3".equals(SPUtils.get(app, "areaVer", null)));
        type(create, R.id.et_org_name, "小刚的家");
        tap(create, R.id.ll_area);
        tap(ShadowDialog.getLatestDialog(), R.id.tv_save);

        tap(create, R.id.btn_next);
        wait(() -> shadowOf(create).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(find("orgs", "org_name", "小刚的家"));
    }

    @Test
    public void pickAProvinceWithNoCities() {
        CreateOrgActivity create = open(CreateOrgActivity.class, CreateOrgActivity.initIntent(app));
        wait(() -> "3".equals(SPUtils.get(app, "areaVer", null)));
        // The local areas (kept across tests) get a province with no cities, last of the provinces.
        AreaBean taiwan = new Gson().fromJson("{area_id:'710000',parent_code:'0',area_name:'台湾省',area_code:'710000',area_level:1}", AreaBean.class);
        // Local areas persist across tests, so the added row is deleted in finally.
        new AreaDBUtils(app).createOrUpdate(taiwan);
        try {
            tap(create, R.id.ll_area);
            Dialog areas = ShadowDialog.getLatestDialog();
            // The user drags the province wheel down one row: the cycling wheel shows the last
            // province, 台湾省, before 陕西省.
            StandIns.drag(areas.findViewById(R.id.cwv_provience), 1);
            tap(areas, R.id.tv_save);
            // With no cities, the province name fills all three parts of the area text.
            assertEquals("台湾省 台湾省 台湾省", text(create.findViewById(R.id.tv_area)));
        } finally {
            // Runs even when an assertion fails, so later tests see no extra province.
            new AreaDBUtils(app).delete(taiwan);
        }
    }

    @Test
    public void pickADistrictThenAnotherProvince() {
        CreateOrgActivity create = open(CreateOrgActivity.class, CreateOrgActivity.initIntent(app));
        wait(() -> "3".equals(SPUtils.get(app, "areaVer", null)));
        tap(create, R.id.ll_area);
        Dialog areas = ShadowDialog.getLatestDialog();
        // 莲湖区, the district before 雁塔区 on its cycling wheel, then the other province, 北京市.
        StandIns.drag(areas.findViewById(R.id.cwv_district), 1);
        StandIns.drag(areas.findViewById(R.id.cwv_provience), 1);
        tap(areas, R.id.tv_save);
        // The expected text is 北京市's own city and default district.
        assertEquals("北京市 北京市 海淀区", text(create.findViewById(R.id.tv_area)));
    }

    @Test
    public void createAnOrganisationWithAPickedIcon() throws Exception {
        CreateOrgActivity create = open(CreateOrgActivity.class, CreateOrgActivity.initIntent(app));
        wait(() -> "3".equals(SPUtils.get(app, "areaVer", null)));
        type(create, R.id.et_org_name, "小红的家");
        tap(create, R.id.ll_area);
        tap(ShadowDialog.getLatestDialog(), R.id.tv_save);
        // Plain bytes, not an image; the check compares stored bytes, so no decoding is needed.
        byte[] icon = "a picked icon".getBytes(StandardCharsets.UTF_8);
        // StandIns stands in for the system picker and hands these bytes to the screen as the
        // chosen picture.
        StandIns.pickPicture(create, create.findViewById(R.id.ll_org_icon), icon);

        tap(create, R.id.btn_next);
        wait(() -> find("orgs", "org_name", "小红的家") != null);
        assertArrayEquals(icon, StandIns.get("http://" + find("orgs", "org_name", "小红的家").get("org_logo").getAsString()));
        ImageView shown = (ImageView) open(OrgInfoActivity.class, OrgInfoActivity.initIntent(app)).findViewById(R.id.iv_org_icon);
        // Glide has loaded the uploaded logo once the ImageView holds a GlideDrawable.
        wait(() -> shown.getDrawable() instanceof GlideDrawable);
    }

    @Test
    public void changeTheOrganisationsLogo() throws Exception {
        Activity unpicked = open(OrgInfoSettingActivity.class, OrgInfoSettingActivity.initIntent(app,
                OrgInfoSettingActivity.SETTING_ORGICON_CODE, new Gson().fromJson(find("orgs", "id", "20001"), OrgInfoBean.class)));
        tapRight(unpicked); // no picture picked: nothing to save
        assertFalse(unpicked.isFinishing());
        // Opened with no organisation and no setting code; saving likewise does nothing.
        Activity noOrg = open(OrgInfoSettingActivity.class, OrgInfoSettingActivity.initIntent(app));
        tapRight(noOrg); // no organisation given: nothing to save
        assertFalse(noOrg.isFinishing());
        byte[] logo = "a picked logo".getBytes(StandardCharsets.UTF_8);
        Activity edit = pickLogo(logo);
        // The screen closes once the upload and the save have both succeeded.
        wait(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The server's org_logo now points at exactly the picked bytes.
        assertArrayEquals(logo, StandIns.get(find("orgs", "id", "20001").get("org_logo").getAsString()));
    }

    @Test
    public void aRefusedUploadShowsItsTipAndKeepsTheLogo() throws Exception {
        String before = find("orgs", "id", "20001").get("org_logo").getAsString();
        // The upload signature is made for this bucket name, so the storage put is refused.
        find("buckets", "type", "img").addProperty("bucket_name", "img-bukect"); // so the put is signed for another bucket
        Activity edit = pickLogo("a picked logo".getBytes(StandardCharsets.UTF_8));
        // The refused upload shows this toast.
        wait(() -> "加载失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // Neither the save nor the stored logo changes after a failed upload.
        assertEquals(before, find("orgs", "id", "20001").get("org_logo").getAsString());
        assertFalse(edit.isFinishing());
    }

    /** From the organisation's info, its logo row: a picked picture, saved. */
    private Activity pickLogo(byte[] picture) throws Exception {
        OrgInfoActivity info = open(OrgInfoActivity.class, OrgInfoActivity.initIntent(app));
        // Rows only act after the info request is back, which is marked by the loading dialog
        // closing.
        loaded(info);
        tap(info, R.id.ll_org_icon);
        // The logo editor is started for a result, so it is built from the recorded intent.
        Activity edit = nextForResult(info);
        StandIns.pickPicture(edit, edit.findViewById(R.id.ll_image_select), picture);
        tapRight(edit);
        return edit;
    }

    @Test
    public void editTheOrganisationsInfoAndTheChangeReadsBack() {
        OrgInfoActivity info = open(OrgInfoActivity.class, OrgInfoActivity.initIntent(app));
        loaded(info);
        // The seeded email is shown before editing.
        assertEquals("school@example.com", text(info.findViewById(R.id.tv_email)));
        tap(info, R.id.ll_edit_email);
        Activity edit = nextForResult(info);
        // The editor opens holding the current value.
        assertEquals("school@example.com", text(edit.findViewById(R.id.et_edit_feild)));
        type(edit, R.id.et_edit_feild, "office@example.com");
        tapRight(edit);
        wait(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("office@example.com", find("orgs", "id", "20001").get("email").getAsString());

        // The info screen only reloads when the editor's result is passed back to it.
        answer(info, edit);
        loaded(info);
        tap(info, R.id.ll_edit_email);
        // The reloaded info passes the new email to a freshly opened editor.
        assertEquals("office@example.com", text(nextForResult(info).findViewById(R.id.et_edit_feild)));
    }

    @Test
    public void editTheOrganisationsAreaAndName() {
        OrgInfoBean noArea = new Gson().fromJson(find("orgs", "id", "20001"), OrgInfoBean.class);
        // With no area name, the area setting screen has nothing picked.
        noArea.setArea_name(null);
        Activity unpicked = open(OrgInfoSettingActivity.class, OrgInfoSettingActivity.initIntent(app,
                OrgInfoSettingActivity.SETTING_AREA_CODE, noArea));
        tapRight(unpicked); // no area picked: nothing to save
        assertFalse(unpicked.isFinishing());
        // A different seeded area, so picking the default 610113 below is a real change.
        find("orgs", "id", "20001").addProperty("area_id", "110108");
        OrgInfoActivity info = open(OrgInfoActivity.class, OrgInfoActivity.initIntent(app));
        loaded(info);
        tap(info, R.id.ll_org_area);
        Activity area = nextForResult(info);
        wait(() -> "3".equals(SPUtils.get(app, "areaVer", null)));
        tap(area, R.id.ll_type_select);
        // Confirms the picker dialog by its 确定 label.
        StandIns.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        tapRight(area);
        wait(area::isFinishing);
        assertEquals("610113", find("orgs", "id", "20001").get("area_id").getAsString());

        // A name equal to the area's name is still a new name.
        String areaName = find("orgs", "id", "20001").get("area_name").getAsString();
        Activity name = open(OrgInfoSettingActivity.class, OrgInfoSettingActivity.initIntent(app,
                OrgInfoSettingActivity.SETTING_NAME_CODE, new Gson().fromJson(find("orgs", "id", "20001"), OrgInfoBean.class)));
        type(name, R.id.et_edit_feild, areaName);
        tapRight(name);
        wait(name::isFinishing);
        assertEquals(areaName, find("orgs", "id", "20001").get("org_name").getAsString());
    }

    @Test
    public void leaveTheCurrentOrganisation() {
        // Adds membership of organisation 20002 on the server, then reloads the local portrait so
        // the user is in two organisations.
        JsonObject member = new JsonObject();
        member.addProperty("id", 4);
        member.addProperty("org_id", 20002);
        member.addProperty("user_id", 10001);
        StandIns.SERVER.data().getAsJsonArray("members").add(member);
        storePortrait();
        // 20002 is made current, so leaving it must fall back to another organisation.
        SPUtils.put(app, "orgId", 20002L);
        OrgInfoActivity info = open(OrgInfoActivity.class, OrgInfoActivity.initIntent(app));
        loaded(info);
        tap(info, R.id.tv_exit_org);
        // The leave confirmation is a support AlertDialog; its positive button confirms.
        tap(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        wait(info::isFinishing);
        // Only the 20002 membership is removed; the one for 20001 remains.
        assertEquals(null, find("members", "org_id", "20002", "user_id", "10001"));
        assertNotNull(find("members", "org_id", "20001", "user_id", "10001"));
        assertEquals(1, new UserDBUtils(app).getById(10001L).getOrglist().size());
        // After leaving, 20001, the remaining organisation, becomes current.
        assertEquals(20001L, (long) SPUtils.getOrgId(app));
    }

    @Test
    public void manageDepartmentsCreateMoveMembersDelete() {
        OrgManageActivity manage = open(OrgManageActivity.class, OrgManageActivity.initIntent(app));
        RecyclerView depts = (RecyclerView) manage.findViewById(R.id.rc_org_list);
        // Rows 0 to 2 hold the two seeded departments and the ungrouped row, so row 2 appearing
        // means the list is loaded.
        wait(() -> row(depts, 2, R.id.tv_org_name) != null);
        // The seed gives organisation 20001 two members in all.
        assertEquals("共2人", text(manage.findViewById(R.id.tv_total_member)));
        tap(manage, R.id.tv_total_member);
        // The total row opens a list of every member; both of them must load.
        RecyclerView everyone = (RecyclerView) StandIns.next(manage).findViewById(R.id.rc_member);
        wait(() -> row(everyone, 1, R.id.tv_member_name) != null);

        tap(manage, R.id.tv_add_org);
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.et_apply_msg)).setText("二年级一班");
        send(ask);
        // A fourth row appears once the new department is added.
        wait(() -> row(depts, 3, R.id.tv_org_name) != null);
        // New departments go in at position 2, before the ungrouped row.
        assertEquals("二年级一班", text(row(depts, 2, R.id.tv_org_name)));
        // The server id of the new department, used in the dept_users and delete checks.
        String created = find("depts", "group_name", "二年级一班").get("id").getAsString();

        // 李同学 moves from 一年级一班 to the new department.
        tap(row(depts, 0, R.id.ll_content));
        Activity members = StandIns.next(manage);
        RecyclerView people = (RecyclerView) members.findViewById(R.id.rc_member);
        wait(() -> row(people, 1, R.id.tv_member_name) != null);
        // Member order is not fixed, so 李同学's row index is worked out.
        int li = "李同学".equals(text(row(people, 0, R.id.tv_member_name))) ? 0 : 1;
        // The first right-hand tap turns ticking on; a tapped row then shows its tick at once.
        tapRight(members); // while ticking, a tapped row shows its tick at once
        tap(row(people, li, 0));
        assertTrue(row(people, li, R.id.iv_select_icon).isSelected());
        // The second tap turns ticking off before the row's menu is used.
        tapRight(members);
        tap(row(people, li, R.id.iv_more));
        // The first menu entry moves the member and opens the department picker for a result.
        tap(ShadowDialog.getLatestDialog(), R.id.tv_menu1);
        Activity pick = nextForResult(members);
        RecyclerView groups = (RecyclerView) pick.findViewById(R.id.rc_set_group);
        // Scans the picker's rows until row() returns null, keeping the index of 二年级一班; -1 if
        // absent.
        int target = -1;
        for (int i = 0; row(groups, i, R.id.tv_org_name) != null; i++) {
            if ("二年级一班".equals(text(row(groups, i, R.id.tv_org_name)))) target = i;
        }
        tap(row(groups, target, R.id.ll_content));
        tapRight(pick);
        // The picker's result goes back to the member list, which then sends the move and closes.
        answer(members, pick);
        wait(members::isFinishing);
        assertEquals("移动成员成功", ShadowToast.getTextOfLatestToast());
        // 李同学, user 10002, is now in the new department on the server.
        assertNotNull(find("dept_users", "group_id", created, "user_id", "10002"));

        // Deleting the department leaves 李同学 ungrouped.
        tap(row(depts, 2, R.id.tv_delete));
        // The row count drops back to three once the delete is done.
        wait(() -> row(depts, 3, R.id.tv_org_name) == null);
        assertEquals(null, find("depts", "id", created));
        assertEquals("未分组的人员", text(row(depts, 2, R.id.tv_org_name)));
        // 李同学 moves into the ungrouped row.
        assertEquals("共1人", text(row(depts, 2, R.id.tv_member_num)));
        // The organisation total is unchanged, since no member was removed.
        assertEquals("共2人", text(manage.findViewById(R.id.tv_total_member)));

        // 王老师 is left in 一年级一班: the deleted department is no longer offered, and removing him
        // from 一年级一班 empties its list.
        tap(row(depts, 0, R.id.ll_content));
        Activity first = StandIns.next(manage);
        RecyclerView left = (RecyclerView) first.findViewById(R.id.rc_member);
        wait(() -> row(left, 0, R.id.tv_member_name) != null);
        tap(row(left, 0, R.id.iv_more));
        tap(ShadowDialog.getLatestDialog(), R.id.tv_menu1);
        RecyclerView offered = (RecyclerView) nextForResult(first).findViewById(R.id.rc_set_group);
        // The picker offers only the other seeded department, 一年级二班, at index 1; the deleted one
        // is gone.
        assertEquals("一年级二班", text(row(offered, 1, R.id.tv_org_name)));
        assertEquals(null, row(offered, 2, R.id.tv_org_name));
        tap(row(left, 0, R.id.iv_more));
        // The second menu entry removes the member from this department.
        tap(ShadowDialog.getLatestDialog(), R.id.tv_menu2);
        wait(() -> row(left, 0, R.id.tv_member_name) == null);
    }

    @Test
    public void showTheOrganisationsQrCode() throws Exception {
        OrgInfoActivity info = open(OrgInfoActivity.class, OrgInfoActivity.initIntent(app));
        loaded(info);
        tap(info, R.id.ll_org_qcr);
        Activity qcr = StandIns.next(info);
        // The QR screen's image is a BitmapDrawable; its pixels are read back.
        Bitmap code = ((BitmapDrawable) ((ImageView) qcr.findViewById(R.id.iv_qcr)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // ZXing reads the code from the ARGB pixels; the text must be the organisation's URL.
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertEquals("http://www.app.example/qrcode/" + Base64.encodeToString("ORG.20001".getBytes(), Base64.NO_WRAP), read);
        // Name and address come from a separate request, so they are polled for.
        wait(() -> "阳光小学".equals(text(qcr.findViewById(R.id.tv_org_name))));
        assertEquals("示例路100号", text(qcr.findViewById(R.id.tv_org_address)));
    }

    @Test
    public void grantAMemberRightsOnASpeaker() {
        // Speaker 40002: no member of the first department holds a grant on it yet.
        Activity author = open(PublisherAuthorActivity.class, PublisherAuthorActivity.initIntent(app, 40002L));
        RecyclerView people = (RecyclerView) author.findViewById(R.id.rc_author);
        wait(() -> row(people, 0, R.id.tv_section_name) != null);
        assertEquals("一年级一班", text(row(people, 0, R.id.tv_section_name)));
        // Expanding the first department puts its member rows under the section header.
        tap(row(people, 0, R.id.iv_expanded_section));
        // The right-hand tap turns on picking, which shows the select icons.
        tapRight(author);
        // li ends at 李同学's row and i at the first index without a member name, which must be the
        // next department's header.
        int li = -1, i = 1;
        for (; row(people, i, R.id.tv_author_name) != null; i++) {
            if ("李同学".equals(text(row(people, i, R.id.tv_author_name)))) li = i;
        }
        View next = row(people, i, R.id.tv_section_name); // the second department, after the first's members
        assertEquals("一年级二班", next == null ? null : text(next));
        assertEquals(View.VISIBLE, row(people, li, R.id.iv_author_selected).getVisibility());
        tap(row(people, li, 0));
        // The picked member is listed in the selected strip.
        assertEquals("李同学", text(row((RecyclerView) author.findViewById(R.id.rc_author_selected), 0, R.id.tv_author_name)));

        // The second right-hand tap saves the pick as a grant.
        tapRight(author);
        wait(() -> find("grants", "device_id", "40002", "user_id", "10002") != null);
        // The grant type recorded for the member is TASK.
        assertEquals("TASK", find("grants", "device_id", "40002", "user_id", "10002").get("grant_type").getAsString());
        loaded(author);
        // After reloading, the granted member's select icon is hidden.
        assertEquals(View.GONE, row(people, li, R.id.iv_author_selected).getVisibility());
    }

    @Test
    public void aGrantedMemberIsShownGranted() {
        Activity author = open(PublisherAuthorActivity.class, PublisherAuthorActivity.initIntent(app, 40001L));
        RecyclerView people = (RecyclerView) author.findViewById(R.id.rc_author);
        wait(() -> row(people, 0, R.id.tv_section_name) != null);
        tap(row(people, 0, R.id.iv_expanded_section));
        tapRight(author);
        // For speaker 40001 the seed already holds a grant for 李同学, whose row index (1 or 2)
        // depends on member order.
        int li = "李同学".equals(text(row(people, 1, R.id.tv_author_name))) ? 1 : 2;
        assertTrue(row(people, li, R.id.iv_author_selected).isSelected());
    }

    @Test
    public void addASpeakerAndItAppearsInTheDeviceList() {
        // The phone starts on its home network, which the app must offer for the speaker later.
        joinWifi("HomeWiFi");
        nearby();
        // The device list is kept as a controller so it can be paused and resumed around the
        // setup.
        ActivityController<AllDeviceListActivity> devices = Robolectric.buildActivity(AllDeviceListActivity.class,
                AllDeviceListActivity.initIntent(app)).setup();
        tapRight(devices.get());
        // Paused now and resumed at the end, so the list shows the new speaker on resume.
        devices.pause();
        Activity hotspots = StandIns.next(devices.get());
        RecyclerView found = (RecyclerView) hotspots.findViewById(R.id.rc_device_list);
        wait(() -> row(found, 0, R.id.tv_wifi_SSID) != null);
        // Only the speaker's hotspot is listed; HomeWiFi is not.
        assertEquals("HeardLearn-12345678", text(row(found, 0, R.id.tv_wifi_SSID)));
        tap(row(found, 0, R.id.ll_content));
        // The key after "-" in the hotspot name becomes the network's quoted pre-shared key.
        assertEquals("\"12345678\"", shadowOf(wifi()).getWifiConfiguration(shadowOf(wifi()).getLastEnabledNetwork().first).preSharedKey);
        // Once the system reports the hotspot as joined, the hotspot screen closes.
        joinWifi("HeardLearn-12345678"); // the phone joins the speaker's hotspot
        wait(hotspots::isFinishing);

        Activity net = StandIns.next(hotspots);
        // A fresh scan list for the network screen.
        nearby();
        tap(net, R.id.ll_wifi);
        RecyclerView networks = (RecyclerView) net.findViewById(R.id.rc_wifi_list);
        wait(() -> row(networks, 0, R.id.tv_wifi_name) != null);
        assertEquals("HomeWiFi", text(row(networks, 0, R.id.tv_wifi_name)));
        // The speaker's own hotspot is not offered as a home network.
        assertEquals(null, row(networks, 1, R.id.tv_wifi_name));
        tap(row(networks, 0, 0));
        type(net, R.id.et_pw, "home-pass");
        tapRight(net);
        wait(net::isFinishing);
        // The chosen SSID and password reach the server's device_local network entry.
        JsonObject set = StandIns.SERVER.data().getAsJsonObject("device_local").getAsJsonObject("network");
        assertEquals("HomeWiFi", set.get("ssid").getAsString());
        assertEquals("home-pass", set.get("password").getAsString());

        Activity rename = StandIns.next(net);
        // The app re-enables the home network, found by the same id joinWifi gives it.
        assertEquals(networkId("HomeWiFi"), (int) shadowOf(wifi()).getLastEnabledNetwork().first);
        joinWifi("HomeWiFi"); // the phone is back on its own network
        type(rename, R.id.editText, "三班音箱");
        tap(rename, R.id.button);
        wait(() -> shadowOf(rename).peekNextStartedActivity() != null);
        assertEquals("重命名成功", ShadowToast.getTextOfLatestToast());
        // The speaker is bound by MAC address to the current organisation under the new name.
        JsonObject bound = find("devices", "mac", "A0:B1:C2:D3:E4:09");
        assertEquals("三班音箱", bound.get("device_name").getAsString());
        assertEquals(20001L, bound.get("org_id").getAsLong());

        devices.resume();
        RecyclerView list = (RecyclerView) devices.get().findViewById(R.id.rc_device_list);
        // The new speaker is the list's third row, after the two seeded ones.
        wait(() -> row(list, 2, R.id.tv_device_name) != null);
        assertEquals("三班音箱", text(row(list, 2, R.id.tv_device_name)));
    }

    @Test
    public void aSpeakerHotspotWithNoKeyInItsNameTipsAndStays() {
        joinWifi("HomeWiFi");
        // A hotspot named with no "-" has no key to connect with.
        ScanResult hotspot = new ScanResult();
        hotspot.SSID = "HeardLearn"; // no "-" before a key
        hotspot.capabilities = "[WPA2-PSK-CCMP][ESS]";
        shadowOf(wifi()).setScanResults(Collections.singletonList(hotspot));
        Activity hotspots = open(DeviceWifiActivity.class, DeviceWifiActivity.initIntent(app, null));
        RecyclerView found = (RecyclerView) hotspots.findViewById(R.id.rc_device_list);
        wait(() -> row(found, 0, R.id.tv_wifi_SSID) != null);
        assertEquals("HeardLearn", text(row(found, 0, R.id.tv_wifi_SSID)));
        tap(row(found, 0, R.id.ll_content));
        // A tip is shown and the screen stays open.
        assertEquals("连接WIFI失败", ShadowToast.getTextOfLatestToast());
        assertFalse(hotspots.isFinishing());
    }

    @Test
    public void renameASpeaker() {
        // The seeded speaker 40001, converted to the bean the settings screen takes.
        DevicesBean speaker = new Gson().fromJson(find("devices", "id", "40001"), DevicesBean.class);
        Activity settings = open(DeviceSettingActivity.class, DeviceSettingActivity.initIntent(app, speaker));
        assertEquals("一班音箱", text(settings.findViewById(R.id.tv_device_name)));
        tap(settings, R.id.ll_device_rename);
        Activity rename = StandIns.next(settings);
        assertEquals("一班音箱", text(rename.findViewById(R.id.editText)));
        type(rename, R.id.editText, "一班讲台音箱");
        tap(rename, R.id.button);
        wait(() -> shadowOf(rename).peekNextStartedActivity() != null);
        assertEquals("重命名成功", ShadowToast.getTextOfLatestToast());
        // The rename is saved on the server.
        assertEquals("一班讲台音箱", find("devices", "id", "40001").get("device_name").getAsString());
    }

    @Test
    public void unbindASpeaker() {
        // The organisation's only speaker, listed by its manager screen, which is left open.
        StandIns.SERVER.data().getAsJsonArray("devices").remove(find("devices", "id", "40002"));
        ActivityController<DeviceManagerActivity> manager = Robolectric.buildActivity(DeviceManagerActivity.class,
                DeviceManagerActivity.initIntent(app)).setup();
        RecyclerView listed = (RecyclerView) manager.get().findViewById(R.id.rc_device_list);
        wait(() -> row(listed, 0, R.id.tv_device_name) != null);
        // Paused while the unbind happens, then resumed to refresh.
        manager.pause();

        DevicesBean speaker = new Gson().fromJson(find("devices", "id", "40001"), DevicesBean.class);
        Activity settings = open(DeviceSettingActivity.class, DeviceSettingActivity.initIntent(app, speaker));
        tap(settings, R.id.ll_unbind_device);
        // The unbind confirmation is answered by its 继续 label.
        StandIns.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续");
        wait(() -> find("devices", "id", "40001") == null);
        // The unbind body carries the user id under its -LONG key.
        assertTrue(StandIns.SERVER.lastRequest("device/v1/unbinding").get("body").getAsString().contains("user_id-LONG=10001"));

        // Back on the manager: no speaker is listed, the add panel is shown.
        manager.resume();
        // With no speaker left, the manager shows its add panel.
        wait(() -> manager.get().findViewById(R.id.rl_device_add).getVisibility() == View.VISIBLE);
        assertEquals(0, StandIns.rows(listed));
    }

    @Test
    public void aSpeakersPlayRecordsPageByPageAndBySpeaker() {
        // Twenty-three copies of play 72001, ids 73000 to 73022, for 25 records in all.
        for (int i = 0; i < 23; i++) {
            JsonObject play = find("device_plays", "id", "72001").deepCopy();
            play.addProperty("id", 73000 + i);
            StandIns.SERVER.data().getAsJsonArray("device_plays").add(play);
        }
        Activity records = open(DeviceRecomActivity.class, DeviceRecomActivity.initIntent(app));
        RecyclerView plays = (RecyclerView) records.findViewById(R.id.rc_recom_list);
        // Pages of 10: 10 rows, then 20, then all 25 after each drag to the end.
        for (int shown : new int[]{10, 20, 25}) {
            wait(() -> StandIns.rows(plays) == shown);
            dragToTheEnd(plays);
        }
        ((TitleBar) records.findViewById(R.id.title_bar)).getMiddleSpinner().setSelection(1, false);
        wait(() -> StandIns.rows(plays) == 1);
    }

    // ------------------------------------------------------------------ helpers

    private WifiManager wifi() {
        return (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    }

    /** The networks the phone's latest scan found (a new list each scan, as on a device). */
    private void nearby() {
        // A new list on every call, so a screen that scans again sees fresh results.
        List<ScanResult> found = new ArrayList<>();
        for (String ssid : new String[]{"HomeWiFi", "HeardLearn-12345678"}) {
            ScanResult r = new ScanResult();
            r.SSID = ssid;
            r.capabilities = "[WPA2-PSK-CCMP][ESS]";
            found.add(r);
        }
        shadowOf(wifi()).setScanResults(found);
    }

    /** The phone is on this Wi-Fi network, as the system reports it to the app. */
    private void joinWifi(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The SSID is set as given; the id is derived from it by networkId.
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setNetworkId(networkId(ssid));
        shadowOf(wifi()).setConnectionInfo(info);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Also reports Wi-Fi as connected, for code that asks ConnectivityManager.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The broadcast and the idle let the screens' connectivity receivers run before the method
        // returns.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int networkId(String ssid) {
        // The same SSID always maps to the same id, so joinWifi and the enabled-network check
        // agree.
        return Math.abs(ssid.hashCode()) % 100 + 1;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() creates, starts, resumes and shows the screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void wait(BooleanSupplier done) {
        // until may return when the 8000 ms run out; the assert then fails the test as "timed
        // out".
        StandIns.until(done, 8000);
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The screen's requests have come back: its loading dialog is gone. */
    private static void loaded(Activity a) {
        // Needs an AActivity; requests are done once its mLoadingDialog is no longer showing.
        wait(() -> !((AActivity) a).mLoadingDialog.isShowing());
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** A user's tap: the frame before it has passed (ButterKnife ignores a second click in one frame). */
    private static void tap(View v) {
        // Running the queued main-looper work first lets a frame pass, so consecutive taps are not
        // dropped.
        shadowOf(Looper.getMainLooper()).idle();
        // performClick returns false when the view has no click listener, so a tap that does
        // nothing fails.
        assertTrue(v.performClick());
    }

    private static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    private static void tap(Dialog d, int id) {
        tap(d.findViewById(id));
    }

    /** The user drags the list to its end and lets go without a fling. */
    private static void dragToTheEnd(RecyclerView list) {
        // Brings the last row into view and lays the list out before the touch events.
        row(list, StandIns.rows(list) - 1, 0);
        long t = SystemClock.uptimeMillis();
        // Drags from y 700 up to y 100 over a full second; the low speed means no fling when the
        // finger lifts.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 700, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    /** The right-hand button of the screen's title bar. */
    private static void tapRight(Activity a) {
        ViewGroup bar = (ViewGroup) a.findViewById(R.id.title_bar);
        // The title bar's last child is its right-hand button.
        tap(bar.getChildAt(bar.getChildCount() - 1));
    }

    /** The Send button of the dialog (the negative one). */
    private static void send(Dialog d) {
        tap(((android.support.v7.app.AlertDialog) d).getButton(DialogInterface.BUTTON_NEGATIVE));
    }

    /** The screen the activity started last for a result, built and resumed. */
    private static Activity nextForResult(Activity from) {
        // The latest intent recorded by startActivityForResult; the class named in its component
        // is built from it.
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return open(c, intent);
        } catch (ClassNotFoundException e) {
            // Only a component naming a class that cannot be loaded gets here.
            throw new IllegalStateException(e);
        }
    }

    /** The finished screen's result goes back to the screen that asked for it. */
    private static void answer(Activity asker, Activity answered) {
        // Delivers the finished screen's result code and data to the asker's onActivityResult.
        shadowOf(asker).receiveResult(answered.getIntent(), shadowOf(answered).getResultCode(), shadowOf(answered).getResultIntent());
    }

    private static String text(View v) {
        // Only for TextView and its subclasses, such as EditText.
        return ((TextView) v).getText().toString();
    }

    /**
     * The view with the id (0: the row itself) in the list's row at position, scrolled into view;
     * null while there is no such row.
     */
    private static View row(RecyclerView list, int position, int id) {
        // No adapter yet, or a position past its count, counts as no row, which lets callers poll
        // or end a scan.
        if (list.getAdapter() == null || position >= list.getAdapter().getItemCount()) return null;
        list.scrollToPosition(position);
        // A fixed 480x800 measure and layout make the list bind the scrolled-to row; the holder
        // can still be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        // With id 0 the row's own view is returned; otherwise that child, or null if the row has
        // none.
        return h == null ? null : id == 0 ? h.itemView : h.itemView.findViewById(id);
    }

    /**
     * keyValues are key, value pairs. A row matches when every key is present, non-null and equal
     * in string form to its value, so 20001 stored as a number matches "20001". Returns the first
     * matching row, or null.
     */
    private static JsonObject find(String table, String... keyValues) {
        for (JsonElement e : StandIns.SERVER.data().getAsJsonArray(table)) {
            JsonObject o = e.getAsJsonObject();
            boolean all = true;
            for (int i = 0; i < keyValues.length; i += 2) {
                all &= o.has(keyValues[i]) && !o.get(keyValues[i]).isJsonNull()
                        && keyValues[i + 1].equals(o.get(keyValues[i]).getAsString());
            }
            if (all) return o;
        }
        return null;
    }

}
