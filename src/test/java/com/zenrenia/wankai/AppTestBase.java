package com.zenrenia.wankai;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrenia.wankai.config.Contants;
import com.zenrenia.wankai.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import server.Backend;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh backend stand-in on 127.0.0.1 (port from the setting wankai.port,
 * which surefire also hands to the app as wankai.api.url).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String SHIPPER = "13800138000";
    protected static final String PASSWORD = "123456";

    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(Integer.getInteger("wankai.port", 18080));
        Contants.isTabFg = false;
        Contants.isEditReleaSour = false;
        Contants.isAuthentication = false;
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper until the condition holds, as answers arrive from the backend. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs the main looper for a while, for answers that should change nothing. */
    protected static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static SharedPreferencesUtil prefs() {
        return SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Signs the seed shipper in, as a log in would leave the prefs. */
    protected void signInShipper() {
        prefs().setStringValue("token", backend.issueToken(SHIPPER));
        prefs().setIntValue("authenticate", 3);
        prefs().setStringValue("username", "138****8000");
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Starts the activity of an intent that a screen sent, as Android would. */
    protected static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity that the screen started, skipping intents with no component (permission requests). */
    protected static Intent nextStarted(Activity activity) {
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null) {
                return intent;
            }
        }
        return null;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Every text shown under the view, one per line. */
    protected static String screenText(View view) {
        StringBuilder out = new StringBuilder();
        if (view.isShown()) {
            if (view instanceof TextView) {
                out.append(((TextView) view).getText()).append('\n');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.append(screenText(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out.toString();
    }
}
