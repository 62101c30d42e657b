package com.zenrenia.wankai;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.zenrenia.wankai.activity.LoginActivity;
import com.zenrenia.wankai.activity.Main;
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

    /** The shown update dialog (DialogBuilder), or null. */
    private static Dialog updateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tv_dialog_builder_title) != null) {
                return d;
            }
        }
        return null;
    }

    private static void setVersionName(String name) {
        android.content.Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = name;
    }

    @Test
    public void startShowsFourTabsAndSwitches() {
        signInShipper();
        Main main = start(Main.class);
        View content = main.findViewById(R.id.content);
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
        signInShipper();
        Main main = start(Main.class);
        waitUntil(() -> updateDialog() != null);
        Dialog dialog = updateDialog();
        assertEquals("检测到新版本1.1", text(dialog.getWindow().getDecorView(), R.id.tv_dialog_builder_title));
        assertEquals("是否下载更新？", text(dialog.getWindow().getDecorView(), R.id.tv_dialog_builder_message));
        dialog.findViewById(R.id.btn_dialog_builder_positive).performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        while (!Intent.ACTION_VIEW.equals(view.getAction())) {
            view = shadowOf(main).getNextStartedActivity();
        }
        assertEquals("https://download.freight.example/wankai-1.1.apk", view.getDataString());
        assertFalse(dialog.isShowing());

        ShadowDialog.reset();
        setVersionName("1.1");
        Main newest = start(Main.class);
        waitUntil(() -> screenText(newest.findViewById(R.id.content)).contains("天河区"));
        settle(500);
        assertNull(updateDialog());
    }

    @Test
    public void tokenCheckOnResumeLogsOutEndedToken() throws Exception {
        signInShipper();
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
        Main main = controller.get();
        settle(1500);
        assertNull(nextStarted(main));
        assertFalse(main.isFinishing());
        assertEquals("138****8000", prefs().getStringValue("username", ""));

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
        backend.user(SHIPPER).put("authenticate", 1);
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
        waitUntil(() -> Tools.isAuthenticate(controller.get()) == 1);
        backend.user(SHIPPER).put("authenticate", 3);
        controller.pause().resume();
        waitUntil(() -> Tools.isAuthenticate(controller.get()) == 3);
    }

    @Test
    public void backTwiceWithinASecondFinishes() throws Exception {
        signInShipper();
        Main main = start(Main.class);
        main.onBackPressed();
        assertEquals("请连续按两下结束", toast());
        assertFalse(main.isFinishing());
        Thread.sleep(1100);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void authenticateServerStoresEachStatusAndRejectedOwner() {
        signInShipper();
        android.content.Context app = RuntimeEnvironment.getApplication();
        JSONObject owner = backend.user(SHIPPER).getJSONObject("owner");
        owner.put("feedback", "身份证照片不清晰");
        owner.put("corpLicense", "http://127.0.0.1/files/lic.jpg");
        for (int status : new int[]{2, 0, 1, 3}) {
            backend.user(SHIPPER).put("authenticate", status);
            Tools.requestAuthenticateServer(app);
            waitUntil(() -> Tools.isAuthenticate(app) == status);
        }
        assertEquals("身份证照片不清晰", prefs().getStringValue("feedback", ""));
        assertEquals("王开", prefs().getStringValue("fullName", ""));
        assertEquals("440106198001011234", prefs().getStringValue("idCard", ""));
        assertEquals("广州万开物流有限公司", prefs().getStringValue("corpName", ""));
        assertEquals("广东省 广州市 天河区天河路1号", prefs().getStringValue("corpAddress", ""));
        assertEquals("http://127.0.0.1/files/lic.jpg", prefs().getStringValue("corpLicense", ""));
    }

    @Test
    public void checkUpdateWhenNewestToastsOnlyOnRequest() {
        setVersionName("1.1");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Tools.checkUpdate(activity, 1);
        waitUntil(() -> "已是最新版本".equals(toast()));
        assertNull(updateDialog());
    }

    @Test
    public void unreachableServerKeepsSessionAndToasts() {
        signInShipper();
        String token = prefs().getStringValue("token", "");
        backend.stop();
        Main main = start(Main.class);
        waitUntil(() -> RuntimeEnvironment.getApplication().getString(R.string.net_info).equals(toast()));
        settle(500);
        assertNull(nextStarted(main));
        assertFalse(main.isFinishing());
        assertNull(updateDialog());
        assertEquals(token, prefs().getStringValue("token", ""));
        assertEquals(3, prefs().getIntValue("authenticate", 0));
    }
}
