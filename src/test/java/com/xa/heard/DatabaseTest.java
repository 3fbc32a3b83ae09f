/*
 * Exercises the ORMLite caches behind UserDBUtils and DeviceDBUtils with data read from
 * StandIns.SERVER through the app's own Retrofit client. One test caches a portrait and reads its
 * org's speakers back, then caches a changed portrait over it. The other writes a version-2
 * heard.db by hand and lets DeviceDBUtils open it. setUp and tearDown both reset the ADBHelper
 * singleton so each test opens heard.db afresh, and setUp stores USER and ORG under userId and
 * orgId in SPUtils before any reader runs.
 */
package com.xa.heard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.dao.DaoManager;
import com.xa.heard.model.bean.databasebean.DevicesBean;
import com.xa.heard.model.bean.databasebean.OrgsBean;
import com.xa.heard.model.bean.databasebean.PortraitBean;
import com.xa.heard.model.convert.ResultParse;
import com.xa.heard.model.http.Client;
import com.xa.heard.model.service.UserApi;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.utils.database.ADBHelper;
import com.xa.heard.utils.database.DeviceDBUtils;
import com.xa.heard.utils.database.UserDBUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

/** The local caches: the portrait cache and its readers, and the upgrade of heard.db. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    static {
        // Reading SERVER forces the StandIns class to initialize before the first test fetches a
        // portrait.
        StandIns.SERVER.url();
    }

    private static final long USER = 10001L;
    private static final long ORG = 20001L;

    private Context app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        resetHelper();
        SPUtils.put(app, "userId", USER);
        SPUtils.put(app, "orgId", ORG);
    }

    @After
    public void tearDown() throws Exception {
        resetHelper();
    }

    @Test
    public void portraitFromServerIsCachedForTheCurrentOrg() {
        UserDBUtils users = new UserDBUtils(app);
        users.createOrUpdate(portrait());

        assertEquals("王老师", users.getCurrentPortraitBean().getUsername());
        assertEquals("王老师", users.getNameById(USER));
        List<Long> ids = new ArrayList<>();
        for (DevicesBean d : users.getDevicesCurretnt()) ids.add(d.getId());
        assertEquals(2, ids.size());
        assertTrue(ids.contains(40001L) && ids.contains(40002L));
        assertEquals("二班音箱", users.getDevicesById("A0:B1:C2:D3:E4:02").getDevice_name());
        assertEquals(40001L, (long) users.getFirstUsefulDevice(USER).getId()); // the one online

        // A later portrait replaces what was cached: an unbound speaker disappears.
        PortraitBean later = portrait();
        OrgsBean school = later.getOrgs().get(0);
        // The org edited below must be ORG itself, or dropping its speaker would not reach the
        // current-org readers.
        assertEquals(ORG, (long) school.getOrg_id());
        // After remove(0) the org keeps one of its two speakers; the checks below show that the
        // one with mac ending 01 is gone and that getFirstUsefulDevice finds nothing left.
        school.getDevices().remove(0);
        users.createOrUpdate(later);
        assertEquals(1, users.getDevicesCurretnt().size());
        assertNull(users.getDevicesById("A0:B1:C2:D3:E4:01"));
        assertNull(users.getFirstUsefulDevice(USER));
    }

    @Test
    public void upgradeKeepsSpeakersAndTakesTheCurrentSchema() throws Exception {
        // heard.db as version 2 left it: devicebean without the columns added since.
        File file = app.getDatabasePath("heard.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // The table is built by hand with the older column list; auth_type, read at the end of
        // this test, is not among them.
        old.execSQL("CREATE TABLE `devicebean` (`id` INTEGER PRIMARY KEY, `device_name` VARCHAR, `dept_id` VARCHAR,"
                + " `device_model` VARCHAR, `net_type` VARCHAR, `device_ip` VARCHAR, `mac` VARCHAR, `disk_space` INTEGER,"
                + " `disk_space_used` INTEGER, `run_time` INTEGER, `online_state` INTEGER, `open_flag` INTEGER,"
                + " `word_mod` VARCHAR, `orgsBean_id` BIGINT)");
        old.execSQL("INSERT INTO `devicebean` (`id`, `device_name`, `mac`, `online_state`, `orgsBean_id`) VALUES (?, ?, ?, ?, ?)",
                new Object[]{40009L, "旧音箱", "A0:B1:C2:D3:E4:09", 1, ORG});
        old.execSQL("CREATE TABLE `portraitbean` (`user_id` BIGINT PRIMARY KEY, `username` VARCHAR)");
        old.execSQL("INSERT INTO `portraitbean` (`user_id`, `username`) VALUES (?, ?)", new Object[]{USER, "旧名字"});
        // SQLiteOpenHelper compares this user_version with its own and calls onUpgrade when its
        // own is higher.
        old.setVersion(2);
        old.close();

        List<DevicesBean> kept = new DeviceDBUtils(app).getAll();
        assertNotNull(kept);
        assertEquals(1, kept.size());
        assertEquals("旧音箱", kept.get(0).getDevice_name());
        assertEquals("A0:B1:C2:D3:E4:09", kept.get(0).getMac());
        assertEquals(ORG, (long) kept.get(0).getOrgsBean().getOrg_id());
        UserDBUtils users = new UserDBUtils(app);
        // A portraitbean row for USER was written above, so this null shows that row does not
        // survive the upgrade.
        assertNull(users.getById(USER)); // the other caches start empty

        // The upgraded table takes the speakers of the next portrait, new columns included.
        users.createOrUpdate(portrait());
        assertEquals(2, users.getDevicesCurretnt().size());
        assertEquals("ADMIN", users.getDevicesById("A0:B1:C2:D3:E4:01").getAuth_type());
    }

    /** portrait_get for the user, read by the app's own client as the splash screen does. */
    private static PortraitBean portrait() {
        // subscribeOn moves the request to an io thread, and toBlocking().single() waits for
        // exactly one item, throwing if the call fails or emits none or more than one.
        return Client.newRetrofit(Client.BaseURL.URL).create(UserApi.class).getUserProtrait(USER)
                .flatMap(new ResultParse<PortraitBean>())
                .subscribeOn(Schedulers.io())
                .toBlocking().single();
    }

    /** ADBHelper is a process-wide singleton; each test opens heard.db afresh. */
    private static void resetHelper() throws Exception {
        // mInstance is private, so reflection is used to close any open helper and set the field
        // back to null.
        Field instance = ADBHelper.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        ADBHelper helper = (ADBHelper) instance.get(null);
        if (helper != null) helper.close();
        instance.set(null, null);
        // DaoManager caches DAOs per connection source; clearing it drops those built over the
        // closed helper.
        DaoManager.clearCache();
    }
}
