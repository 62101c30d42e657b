/*
 * Robolectric tests for Main, the tabbed home activity. They start it, wait for the test backend's
 * answers, and check the four tabs, the version check against the installed version name, and the
 * token and authentication checks. They also cover exit on a double back press, the broadcast
 * receiver after destroy, and what happens when the server cannot be reached. Session state is
 * read back through prefs(), which shows what Main stored or cleared.
 */
package com.zenrenia.wankai;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.RadioGroup;

import com.zenrenia.wankai.activity.LoginActivity;
import com.zenrenia.wankai.activity.Main;
import com.zenrenia.wankai.config.Contants;
import com.zenrenia.wankai.utils.Tools;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of Main (issue 8): tabs, version check, token check, authentication sync, double back. */
public class MainJobsTest extends AppTestBase {

    /**
     * Writes the version name into the shadow package manager's package info, so the app reads it
     * as its installed version; the version check compares the server's name with this one.
     */
    private static void setVersionName(String name) {
        android.content.Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = name;
    }

    @Test
    public void startShowsFourTabsAndSwitches() {
        Main main = main();
        View content = main.findViewById(R.id.content);
        // The home tab fills from the backend, so the wait ends only once a seed address appears;
        // the text of each tab starts with its own title.
        waitUntil(() -> screenText(content).contains("天河区"));
        assertTrue(screenText(content).startsWith("首页"));
        click(main, R.id.rbTwo);
        waitUntil(() -> screenText(content).contains("粤A12345"));
        assertTrue(screenText(content).startsWith("找车辆"));
        click(main, R.id.rbThree);
        assertTrue(screenText(content).startsWith("发布货源"));
        click(main, R.id.rbFour);
        waitUntil(() -> screenText(content).startsWith("个人中心\n万开物流") && screenText(content).contains("5000.00"));
        click(main, R.id.rbOne);
        waitUntil(() -> screenText(content).startsWith("首页") && screenText(content).contains("天河区"));
        assertFalse(screenText(content).contains("个人中心"));
    }

    @Test
    public void versionCheckAtStartOffersNewerVersionOnly() {
        main();
        waitUntil(() -> !updateDialogs().isEmpty());
        Dialog dialog = updateDialogs().get(0);
        assertEquals("检测到新版本1.1", text(dialog.getWindow().getDecorView(), R.id.tv_dialog_builder_title));
        assertEquals("是否下载更新？", text(dialog.getWindow().getDecorView(), R.id.tv_dialog_builder_message));

        // Clearing the recorded dialogs means updateDialogs sees only what the second Main shows;
        // with the installed version now equal to the offered one, none should appear.
        ShadowDialog.reset();
        setVersionName("1.1");
        Main newest = start(Main.class);
        waitUntil(() -> screenText(newest.findViewById(R.id.content)).contains("天河区"));
        // Half a second more lets a late version reply arrive before its absence is asserted.
        settle(500);
        assertTrue(updateDialogs().isEmpty());
    }

    @Test
    public void tokenCheckOnResumeLogsOutEndedToken() throws Exception {
        signInShipper();
        // The controller is kept so that the test can pause and resume this same Main later.
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
        Main main = controller.get();
        settle(1500);
        assertNull(nextStarted(main));
        assertFalse(main.isFinishing());
        assertEquals("138****8000", prefs().getStringValue("username", ""));

        // A token the backend does not accept makes the check on resume log out: Main finishes,
        // opens login, and clears the token, the username and the authentication status.
        prefs().setStringValue("token", "ended-token");
        controller.pause().resume();
        waitUntil(main::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertEquals("", prefs().getStringValue("token", ""));
        assertEquals("", prefs().getStringValue("username", ""));
        assertEquals(0, prefs().getIntValue("authenticate", 0));
    }

    @Test
    public void authenticationStatusFollowsServer() {
        signInShipper();
        backend.user(SHIPPER).put("authenticate", 2);
        backend.user(SHIPPER).getJSONObject("owner").put("feedback", "身份证照片不清晰");
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
        // Status 2 is a rejection; the wait ends once Main has synced it from the server.
        waitUntil(() -> Tools.isAuthenticate(controller.get()) == 2);
        // a rejected status also stores the submission and the reason
        assertEquals("身份证照片不清晰", prefs().getStringValue("feedback", ""));
        // Joining the four stored fields compares the whole submission in one assertion.
        assertEquals("王开|440106198001011234|广州万开物流有限公司|广东省 广州市 天河区天河路1号", String.join("|",
                prefs().getStringValue("fullName", ""), prefs().getStringValue("idCard", ""),
                prefs().getStringValue("corpName", ""), prefs().getStringValue("corpAddress", "")));
        // a later reply with a new reason: the mine tab gives that reason
        backend.user(SHIPPER).getJSONObject("owner").put("feedback", "营业执照已过期");
        click(controller.get(), R.id.rbFour);
        waitUntil(() -> "审核失败：营业执照已过期".equals(text(controller.get().getWindow().getDecorView(), R.id.tv_mine_hint_title)));
        backend.user(SHIPPER).put("authenticate", 3);
        // Resuming again must sync the new status 3 from the server.
        controller.pause().resume();
        waitUntil(() -> Tools.isAuthenticate(controller.get()) == 3);
    }

    @Test
    public void backTwiceWithinASecondFinishes() throws Exception {
        Main main = main();
        main.onBackPressed();
        assertEquals("请连续按两下结束", toast());
        assertFalse(main.isFinishing());
        // Sleeping 1.1 s passes the one-second window, so the next press counts as a first press
        // again; only the third press, right after it, finishes.
        Thread.sleep(1100);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aClosedMainNoLongerHearsTheTabBroadcast() {
        signInShipper();
        ActivityController<Main> closed = Robolectric.buildActivity(Main.class).setup();
        waitUntil(() -> screenText(closed.get().findViewById(R.id.content)).contains("天河区"));
        settle(300);   // its other answers too
        closed.pause().stop().destroy();
        Main main = start(Main.class);
        // Only the live Main should switch to the third tab; the destroyed one keeping the first
        // tab shows that it unregistered its receiver.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent(Contants.MAIN_BROADCAST));
        idle();
        assertEquals(R.id.rbThree, ((RadioGroup) main.findViewById(R.id.rgTools)).getCheckedRadioButtonId());
        assertEquals(R.id.rbOne, ((RadioGroup) closed.get().findViewById(R.id.rgTools)).getCheckedRadioButtonId());
    }

    @Test
    public void unreachableServerKeepsSessionAndToasts() {
        signInShipper();
        String token = prefs().getStringValue("token", "");
        // With the backend stopped, Main must toast but keep the stored token and status 3,
        // neither logging out nor offering an update.
        backend.stop();
        Main main = start(Main.class);
        waitUntil(() -> RuntimeEnvironment.getApplication().getString(R.string.net_info).equals(toast()));
        settle(500);
        assertNull(nextStarted(main));
        assertFalse(main.isFinishing());
        assertTrue(updateDialogs().isEmpty());
        assertEquals(token, prefs().getStringValue("token", ""));
        assertEquals(3, prefs().getIntValue("authenticate", 0));
    }
}
