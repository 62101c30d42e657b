package com.zenrenia.wankai;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrenia.wankai.activity.Main;
import com.zenrenia.wankai.config.Contants;
import com.zenrenia.wankai.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import server.Backend;

import static org.junit.Assert.assertTrue;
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

    /** Brings the backend back after backend.stop() (with fresh data) and signs the shipper in to it. */
    protected void restartBackend() throws Exception {
        backend = Backend.start(Integer.getInteger("wankai.port", 18080));
        signInShipper();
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

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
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

    /** Main, signed in as the seed shipper. */
    protected Main main() {
        signInShipper();
        return start(Main.class);
    }

    /** Main -> mine tab -> the row: the screen that the row opens. */
    protected Activity mine(int row) throws ClassNotFoundException {
        Main main = main();
        click(main, R.id.rbFour);
        click(main, row);
        return start(nextStarted(main));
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

    /** The next started intent with this action (others skipped). */
    protected static Intent started(Activity activity, String action) {
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (action.equals(intent.getAction())) return intent;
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
        idle();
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

    /** The views of a type under the root, in layout order. */
    protected static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(views(((ViewGroup) root).getChildAt(i), type));
        return out;
    }

    /** The rows that a list holds (headers and footers aside); -1 before it has an adapter. */
    protected static int rows(ListView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Row i of a list, as its adapter makes it. */
    protected static View row(ListView list, int i) {
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }

    /** Row i of a RecyclerView, bound as its adapter binds it. */
    @SuppressWarnings("unchecked")
    protected static View row(RecyclerView rv, int i) {
        RecyclerView.Adapter a = rv.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
        a.bindViewHolder(h, i);
        return h.itemView;
    }

    /** The window of the dialog fragment shown under the tag. */
    protected static View dialogView(FragmentActivity a, String tag) {
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    /** The update dialogs (DialogBuilder) showing, oldest first. */
    protected static List<Dialog> updateDialogs() {
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.tv_dialog_builder_title) != null).collect(Collectors.toList());
    }

    /** Types the six digits into the pay password sheet once the screen has opened it. */
    protected static void payPassword(FragmentActivity a, String psw) {
        waitUntil(() -> a.getSupportFragmentManager().findFragmentByTag("DialogBottomPayPsw") != null);
        ((TextView) dialogView(a, "DialogBottomPayPsw").findViewById(R.id.pv_dialog_bottom_pay_paw)).setText(psw);
    }

    /** Taps the view, picks the city named in the city picker that it started, and hands it back. */
    protected static void pickCity(Activity from, int id, String city) throws ClassNotFoundException {
        click(from, id);
        Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
        Activity picker = start(request);
        ListView cities = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        int pos = 0;
        while (!cities.getAdapter().getItem(pos).equals(city)) pos++;
        shadowOf(cities).performItemClick(pos);
        shadowOf(from).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Taps the view, types the words on the map search it started (in the city picked, if any), picks the suggestion named. */
    protected static void pickAddress(Activity from, int id, String city, String words, String name) throws ClassNotFoundException {
        click(from, id);
        Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
        Activity search = start(request);
        ListView found = search.findViewById(R.id.lv_map_addr_search_info);
        waitUntil(() -> found.getAdapter() != null);   // the suggestions for the located city
        if (city != null) pickCity(search, R.id.rl_map_add_city, city);
        type(search, R.id.et_map_addr_search_des, words);
        int[] at = {-1};
        waitUntil(() -> {
            for (int i = 0; i < rows(found); i++) if (text(row(found, i), R.id.tv_lv_map_addr_search_des).equals(name)) at[0] = i;
            return at[0] >= 0;
        });
        shadowOf(found).performItemClick(at[0]);
        assertTrue(search.isFinishing());
        shadowOf(from).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        idle();
    }
}
