/*
 * Checks that UserManager keeps the signed-in user in the local database. reopened() reinitialises
 * DataCacheManager and builds a second UserManager through its declared no-argument constructor,
 * so the new instance sees only what the database holds. One test logs in, renames, reopens and
 * logs out, checking the stored row at each stage; the other runs UpdateDbOpenHelper's upgrade
 * step and checks that the session survives it.
 */
package com.belrivel.qbxsreader.support.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.lang.reflect.Constructor;

import greendao.DaoMaster;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The signed-in user, kept in the local database as the login and profile screens use it. */
@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    /** The user manager of a new process: the database opened again, nothing in memory. */
    private static UserManager reopened(Application app) throws Exception {
        // Reinitialises the database access, as on a new process start, before the fresh manager
        // reads from it.
        DataCacheManager.getInstance().init(app);
        Constructor<UserManager> constructor = UserManager.class.getDeclaredConstructor();
        // setAccessible lets newInstance call the constructor whatever its access modifier.
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    @Test
    public void logsInKeepsTheUserAcrossAReopeningAndLogsOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserManager users = UserManager.getInstance();
        // Starts logged out, since the singleton may still hold a user from an earlier test.
        users.resetUser();
        users.loginSuccess("session-1", "google-user", "10001", "Nova", "https://example-bucket.example/avatar/1.jpg");
        users.updateNickName("Nova Reader");

        UserManager later = reopened(app);
        assertTrue(later.isLogin());
        assertEquals("session-1", later.getSession());
        assertEquals("10001", later.getUserId());
        assertEquals("Nova Reader", later.getUser().getNickname());
        assertEquals("https://example-bucket.example/avatar/1.jpg", later.getUser().getAvatarId());

        users.resetUser();
        assertFalse(users.isLogin());
        // A rename after logout must not write back a user row; the count below checks this.
        users.updateNickName("ignored once logged out");
        assertFalse(reopened(app).isLogin());
        assertEquals(0, DataCacheManager.getInstance().getDaoSession().getUserDao().count());
    }

    @Test
    public void aSignedInUserStaysSignedInAcrossASchemaUpgrade() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserManager.getInstance().loginSuccess("session-2", "google-user", "10002", "Vega", "");

        UpdateDbOpenHelper helper = new UpdateDbOpenHelper(app, "hyyd.db", null);
        // Upgrades from the current schema version to the next one up.
        helper.onUpgrade(helper.getWritableDb(), DaoMaster.SCHEMA_VERSION, DaoMaster.SCHEMA_VERSION + 1);

        UserManager later = reopened(app);
        assertTrue(later.isLogin());
        assertEquals("session-2", later.getSession());
    }
}
