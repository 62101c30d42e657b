/*
 * Drives the shipper's cargo screens end to end under Robolectric against the backend that
 * AppTestBase starts for each test. It covers the home tab's paged list of the shipper's own
 * cargo, the authentication prompt that follows the stored status, the publish form with its
 * pickers and bottom sheets, and the detail screen's revoke and edit actions. Each test signs in,
 * works views by id and spins the main looper until the backend's answers land, then checks both
 * what the screens show and what the backend holds in its goods list. Helpers find the visible
 * fragment and read rows straight from adapters, so checks do not depend on rows being laid out.
 * Several tests stop and restart the backend partway through to cover failed requests.
 */
package com.zenrenia.wankai;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListAdapter;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkDispatcher;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hhl.library.FlowTagLayout;
import com.zenrenia.wankai.activity.IdentifyOneActivity;
import com.zenrenia.wankai.activity.Main;
import com.zenrenia.wankai.activity.ReleaseSourDetailActivity;
import com.zenrenia.wankai.fragment.HomeFragment;
import com.zenrenia.wankai.fragment.ThFragment;
import com.zenrenia.wankai.view.HintDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tests lean on the backend's seed data as the asserts show it: 23 goods for the seed shipper,
 * served ten to a page, with goods 23 listed first.
 */
public class CargoJobsTest extends AppTestBase {

    /** The view of the shown fragment of that type. */
    private static View shown(FragmentActivity a, Class<? extends Fragment> type) {
        // Only a fragment that is currently visible counts, so this returns null while another tab
        // is on top; the publish test polls it until Main is back on the home tab.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && f.isVisible()) return f.getView();
        return null;
    }

    /**
     * Throws NullPointerException when HomeFragment is not the shown tab, because shown then
     * returns null.
     */
    private static PullToRefreshListView homeList(Main main) {
        return shown(main, HomeFragment.class).findViewById(R.id.lv_home_rele_sour_info);
    }

    /**
     * Unlike the base rows(ListView), which gives -1 without an adapter, this gives 0 both then
     * and while the list is hidden behind the empty view. Waits on 10, 20 or 23 therefore match
     * whole pages.
     */
    private static int rows(Main main) {
        ListAdapter a = homeList(main).getRefreshableView().getAdapter();
        return a == null || !homeList(main).isShown() ? 0 : a.getCount();
    }

    /**
     * Goes through the base row(ListView, int), which adds the header count, so i counts cargo
     * rows from zero.
     */
    private static View row(Main main, int i) {
        return row(homeList(main).getRefreshableView(), i);
    }

    /** Every text under a view that is not attached (a row made by an adapter). */
    private static String texts(View v) {
        // screenText skips views that are not shown, and a row fresh from getView is never
        // attached, so this walk drops the isShown check.
        if (v instanceof ViewGroup) {
            StringBuilder out = new StringBuilder();
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
            return out.toString();
        }
        return v instanceof android.widget.TextView ? ((android.widget.TextView) v).getText() + "\n" : "";
    }


    /** Taps "发布" and confirms in the dialog. */
    private static void publish(Main main) {
        click(main, R.id.tb_right_tv);
        // Confirm dialogs on these screens are fragments shown under the same tag, which is why
        // dialogView is called with it here and in the revoke tests.
        assertEquals("是否确认发布货源", text(dialogView(main, ""), R.id.tv_dialog_release_content));
        dialogView(main, "").findViewById(R.id.btn_dialog_release_confirm).performClick();
        idle();
    }

    @Test
    public void homeListsMyCargoNewestFirstPagedAndRefreshed() throws Exception {
        Main main = main();
        // The first load brings one page of ten rows.
        waitUntil(() -> rows(main) == 10);
        // goods 23 (published today) first: route, truck/model/goods, date and freight
        String first = texts(row(main, 0));
        assertTrue(first, first.startsWith("南山区  -\n锦江区\n" + goods(23).getString("createTime") + "\n9.6/厢式/日用百货\n")
                && first.contains("￥3000"));
        // message count from messages/count, no authentication prompt for status 3
        View home = shown(main, HomeFragment.class);
        assertEquals("3", text(home, R.id.tb_right_tv_info));
        assertTrue(main.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof HintDialog));
        // A pull from the end asks for the next page, taking the list to 20.
        homeList(main).pull(PullToRefreshBase.Mode.PULL_FROM_END);
        waitUntil(() -> rows(main) == 20 && !homeList(main).isRefreshing());
        // a pull-up that fails leaves the next one the page that failed
        backend.stop();
        homeList(main).pull(PullToRefreshBase.Mode.PULL_FROM_END);
        waitUntil(() -> !homeList(main).isRefreshing());
        // restartBackend also signs in again, because the new backend issues a fresh token.
        restartBackend();
        homeList(main).pull(PullToRefreshBase.Mode.PULL_FROM_END);
        // 23 rows prove the retry fetched page three, the one that failed, and not a page past it.
        waitUntil(() -> rows(main) == 23 && !homeList(main).isRefreshing());
        // A pull from the start reloads from page one, so the list drops back to ten rows.
        homeList(main).pull(PullToRefreshBase.Mode.PULL_FROM_START);
        waitUntil(() -> rows(main) == 10);
    }

    @Test
    public void homePullUpAfterAFailedFirstLoadListsCargo() throws Exception {
        // The token goes into prefs first, and only then is the backend stopped, so Main's first
        // load fails on the network rather than for lack of a sign-in.
        signInShipper();
        backend.stop();
        Main main = start(Main.class);
        settle(500);
        restartBackend();
        // After a failed first load, a pull-up must fetch page one, which gives ten rows, and not
        // page two.
        homeList(main).pull(PullToRefreshBase.Mode.PULL_FROM_END);
        waitUntil(() -> rows(main) == 10);
    }

    @Test
    public void homeAuthenticationPromptFollowsStoredStatus() {
        // main() writes status 3 into prefs, yet the prompt still appears for the 0 stored here,
        // so Main takes the status from the backend's answer; the check on prefs below shows it
        // written back as 0.
        backend.user(SHIPPER).put("authenticate", 0);
        Main main = main();
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("") != null);
        View dialog = dialogView(main, "");
        assertEquals("未认证，\n请先填写认证信息。", text(dialog, R.id.tv_hint_dialog_content));
        dialog.findViewById(R.id.btn_hint_dialog_confirm).performClick();
        idle();
        assertEquals(IdentifyOneActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertEquals(0, prefs().getIntValue("authenticate", -1));

        // Status 1 leads to the same dialog with the waiting-for-review text in place of the
        // fill-in prompt.
        backend.user(SHIPPER).put("authenticate", 1);
        Main again = main();
        waitUntil(() -> again.getSupportFragmentManager().findFragmentByTag("") != null);
        assertEquals("认证提交成功,\n请耐心等待审核!", text(dialogView(again, ""), R.id.tv_hint_dialog_content));
    }

    @Test
    public void authenticationPromptComesBackWhenMainIsRecreated() {
        backend.user(SHIPPER).put("authenticate", 0);
        signInShipper();
        // Kept as a controller so the activity can be recreated once the prompt is up.
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
        waitUntil(() -> controller.get().getSupportFragmentManager().findFragmentByTag("") != null);
        // After recreation the HintDialog is looked up by type among the restored fragments, and
        // it must still carry its text.
        controller.recreate();
        HintDialog hint = (HintDialog) controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HintDialog).findFirst().get();
        assertEquals("未认证，\n请先填写认证信息。", text(hint.getDialog().getWindow().getDecorView(), R.id.tv_hint_dialog_content));
    }

    @Test
    public void accountWithoutCargoShowsEmptyView() {
        // Giving every record another uid leaves the shipper with no cargo, so home shows
        // rl_home_rele_sour instead of the list.
        for (JSONObject g : backend.goods()) g.put("uid", "9999");
        Main main = main();
        View home = shown(main, HomeFragment.class);
        waitUntil(() -> home.findViewById(R.id.rl_home_rele_sour).isShown());
        assertFalse(homeList(main).isShown());
    }

    @Test
    public void publishThroughTheWholeFormIsStoredAndListed() throws Exception {
        Main main = main();
        waitUntil(() -> rows(main) == 10);
        click(main, R.id.rbThree);
        View form = shown(main, ThFragment.class);
        // A null city keeps the city the map search located, which the next assertion expects to
        // be 广州; the end address picks 深圳 in the city picker first.
        pickAddress(main, R.id.rl_release_sour_start, null, "天河体育中心", "天河体育中心");
        pickAddress(main, R.id.rl_release_sour_end, "深圳", "南山科技园", "南山科技园");
        assertEquals("广州", text(form, R.id.tv_release_sour_start_left));
        assertEquals("深圳", text(form, R.id.tv_release_sour_end_left));

        // loading date: three days from today
        click(main, R.id.tv_release_sour_start_time);
        // The date picker is a plain AlertDialog rather than a fragment, so it is fetched as the
        // latest shown dialog.
        AlertDialog dateDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        views(dateDialog.getWindow().getDecorView(), DatePicker.class).get(0).updateDate(
                day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dateDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // %tF formats the day as year-month-day, e.g. 2024-05-07, the form the screen shows; the
        // backend later stores it with " 00:00:00" added.
        String date = String.format("%tF", day);
        assertEquals(date, text(form, R.id.tv_release_sour_start_time).trim());

        click(main, R.id.tv_release_sour_car_cagetory);
        View car = dialogView(main, "BottomDialogCar");
        FlowTagLayout lengths = car.findViewById(R.id.flow_layout_bottom_dialog_car_length);
        FlowTagLayout models = car.findViewById(R.id.flow_layout_bottom_dialog_car_models);
        // Both tag lists fill from a backend answer, seven lengths and five models; picking index
        // 4 and index 2 yields the "9.6米/厢式" asserted below.
        waitUntil(() -> lengths.getChildCount() == 7 && models.getChildCount() == 5);
        lengths.getChildAt(4).performClick();
        models.getChildAt(2).performClick();
        car.findViewById(R.id.btn_bottom_dialog_car_confirm).performClick();
        idle();
        assertEquals("9.6米/厢式", text(form, R.id.tv_release_sour_car_cagetory));

        click(main, R.id.ll_release_sour_payment_way);
        View com = dialogView(main, "BottomDialogCom");
        FlowTagLayout ways = com.findViewById(R.id.flow_bottom_dialog_com);
        // Four payment ways arrive from the backend, and index 1 is the one the form then shows as
        // 到付.
        waitUntil(() -> ways.getChildCount() == 4);
        ways.getChildAt(1).performClick();
        com.findViewById(R.id.btn_bottom_dialog_com).performClick();
        idle();
        assertEquals("到付", text(form, R.id.tv_release_sour_payment_way));

        type(main, R.id.tv_release_sour_weight, "8");
        type(main, R.id.et_release_sour_goodsname, "家具");
        type(main, R.id.et_release_sour_ways, "两装一卸");
        type(main, R.id.et_release_sour_money, "2600");
        type(main, R.id.et_release_sour_remark, "小心");
        // Only a weight is typed, which meets the weight-or-volume rule, so goodsBulk is stored
        // empty, as the joined string's empty slot shows.
        publish(main);
        waitUntil(() -> "发布成功".equals(toast()));
        assertEquals(24, backend.goods().size());
        // The new record is appended after the 23 seeded ones, so it sits at index 23.
        JSONObject g = backend.goods().get(23);
        assertEquals(101, g.getIntValue("startAreaId"));
        assertEquals(102, g.getIntValue("endAreaId"));
        assertEquals("天河体育中心", g.getString("startLocation"));
        assertEquals("113.325,23.137", g.getString("startMarker"));
        assertEquals("南山科技园", g.getString("endLocation"));
        assertEquals(date + " 00:00:00", g.getString("startTime"));
        assertEquals("9.6", g.getString("truckLength"));
        assertEquals(3, g.getIntValue("truckModelId"));
        // The auto refresh option is never touched, so the record carries 0.
        assertEquals(0, g.getIntValue("refresh"));   // 自动刷新 left unticked
        assertEquals("到付|8||家具|两装一卸|2600|小心", String.join("|", g.getString("payment"), g.getString("goodsWeight"),
                g.getString("goodsBulk"), g.getString("goodsName"), g.getString("loadMethod"), g.getString("freight"), g.getString("remarks")));
        // Main goes back to the home tab, which lists it first
        waitUntil(() -> shown(main, HomeFragment.class) != null && rows(main) == 10
                && texts(row(main, 0)).contains("家具"));
        assertTrue(texts(row(main, 0)).contains("广州  -\n深圳"));
    }

    @Test
    public void categorySheetsShareOneRequestQueue() {
        Main main = main();
        click(main, R.id.rbThree);
        click(main, R.id.tv_release_sour_car_cagetory);
        FlowTagLayout lengths = dialogView(main, "BottomDialogCar").findViewById(R.id.flow_layout_bottom_dialog_car_length);
        waitUntil(() -> lengths.getChildCount() == 7);
        // Counts Volley's NetworkDispatcher threads once the first sheet has loaded; opening the
        // second sheet must not add any, which a second request queue would.
        long dispatchers = Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
        click(main, R.id.ll_release_sour_payment_way);
        FlowTagLayout ways = dialogView(main, "BottomDialogCom").findViewById(R.id.flow_bottom_dialog_com);
        waitUntil(() -> ways.getChildCount() == 4);
        assertEquals(dispatchers, Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count());
    }

    @Test
    public void publishRulesWeightOrVolumeAndAuthentication() throws Exception {
        Main main = main();
        waitUntil(() -> rows(main) == 10);
        click(main, R.id.rbThree);
        type(main, R.id.et_release_sour_goodsname, "家具");
        type(main, R.id.et_release_sour_money, "100");
        // With neither weight nor volume typed, publish is refused with a toast before any
        // request, and settle gives a stray answer time to show up in the count.
        publish(main);
        assertEquals("请填写吨数或体积", toast());
        settle(300);
        assertEquals(23, backend.goods().size());

        // an account not yet verified gets the authentication dialog, for publishing and for routes
        backend.user(SHIPPER).put("authenticate", 0);
        prefs().setIntValue("authenticate", 0);
        // Both the publish button and the common route button must give the prompt and open
        // IdentifyOneActivity.
        for (int id : new int[]{R.id.tb_right_tv, R.id.tv_release_sour_routeline}) {
            click(main, id);
            View hint = dialogView(main, "");
            assertEquals("未认证，\n请先填写认证信息。", text(hint, R.id.tv_hint_dialog_content));
            hint.findViewById(R.id.btn_hint_dialog_confirm).performClick();
            idle();
            assertEquals(IdentifyOneActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        }
        // No route sheet is opened for the unverified account, and no cargo is added.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("BottomDialogRouteline"));
        assertEquals(23, backend.goods().size());
    }

    @Test
    public void commonRoutePrefillsTheForm() {
        Main main = main();
        click(main, R.id.rbThree);
        click(main, R.id.tv_release_sour_routeline);
        RecyclerView rv = dialogView(main, "BottomDialogRouteline").findViewById(R.id.rv_bottom_dialog_routeline);
        // The backend holds one common route, and the sheet's adapter is set only when its answer
        // arrives.
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        View line = row(rv, 0);
        assertEquals("天河区\n→\n玄武区\n", texts(line));
        line.findViewById(R.id.rl_rv_bottom_dialog_routeline_item).performClick();
        idle();
        View form = shown(main, ThFragment.class);
        int[] ids = {R.id.tv_release_sour_start_left, R.id.tv_release_sour_end_left, R.id.tv_release_sour_car_cagetory,
                R.id.tv_release_sour_weight, R.id.tv_release_sour_volume, R.id.et_release_sour_goodsname,
                R.id.et_release_sour_ways, R.id.tv_release_sour_payment_way, R.id.et_release_sour_money};
        StringBuilder shown = new StringBuilder();
        for (int id : ids) shown.append(text(form, id)).append('|');
        // The trailing bar comes from the loop appending one after every field, the last included.
        assertEquals("天河区|玄武区|9.6/高栏|10|30|电子产品|一装一卸|现付|4000|", shown.toString());
    }

    @Test
    public void routeSheetClosedBeforeItsFailedAnswer() {
        Main main = main();
        click(main, R.id.rbThree);
        // The backend is stopped before the sheet opens, so its route request fails.
        backend.stop();
        main.findViewById(R.id.tv_release_sour_routeline).performClick();
        // Pending transactions are run so the sheet fragment exists under its tag before it is
        // dismissed.
        main.getSupportFragmentManager().executePendingTransactions();
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("BottomDialogRouteline")).dismiss();
        main.getSupportFragmentManager().executePendingTransactions();
        // The failed answer reaches a sheet that is already closed; the test needs it to pass
        // without a crash and without the sheet coming back.
        settle(500);   // the refused request's answer comes to the closed sheet
        assertNull(main.getSupportFragmentManager().findFragmentByTag("BottomDialogRouteline"));
    }

    /** Opens the detail of the home list's first row; returns it with its stored record. */
    private ReleaseSourDetailActivity detail(Main main) throws Exception {
        // Tapping the first row's detail area starts the detail screen with the record id as the
        // extra releaseSourDetailId.
        waitUntil(() -> rows(main) == 10);
        row(main, 0).findViewById(R.id.ll_home_release_sour_detail).performClick();
        Intent intent = nextStarted(main);
        ReleaseSourDetailActivity d = (ReleaseSourDetailActivity) start(intent);
        // The name stays empty until the detail request answers, so a filled name means the screen
        // is loaded.
        waitUntil(() -> !text(d.getWindow().getDecorView(), R.id.tv_release_sour_detail_name).isEmpty());
        return d;
    }

    private JSONObject goods(int id) {
        // Returns null once the record has been deleted, which the revoke test checks.
        return backend.goods().stream().filter(g -> g.getIntValue("id") == id).findFirst().orElse(null);
    }

    @Test
    public void cargoDetailShowsEveryFieldOfTheRecord() throws Exception {
        Main main = main();
        ReleaseSourDetailActivity d = detail(main);
        // The record is found by the id that the home row put in the intent, so the checks hold
        // whichever goods is listed first.
        JSONObject g = goods(d.getIntent().getIntExtra("releaseSourDetailId", 0));
        View v = d.getWindow().getDecorView();
        assertEquals("南山区|锦江区", text(v, R.id.tv_release_sour_detail_start) + "|" + text(v, R.id.tv_release_sour_detail_end));
        // The screen shows the loading date without its time, so the expected value strips
        // "00:00:00".
        assertEquals(String.join("|", g.getString("goodsName"), g.getString("goodsWeight") + "/" + g.getString("goodsBulk"),
                g.getString("loadMethod"), "厢式", g.getString("freight"), g.getString("payment"),
                g.getString("startTime").replace("00:00:00", "").trim(), g.getString("remarks")),
                String.join("|", text(v, R.id.tv_release_sour_detail_name), text(v, R.id.tv_release_sour_detail_weightVolume),
                        text(v, R.id.tv_release_sour_detail_ways), text(v, R.id.tv_release_sour_detail_model),
                        text(v, R.id.tv_release_sour_detail_payment), text(v, R.id.tv_release_sour_detail_payment_ways),
                        text(v, R.id.tv_release_sour_detail_time), text(v, R.id.tv_release_sour_detail_remark)));
    }

    @Test
    public void revokeDeletesTheCargoAndHomeNoLongerListsIt() throws Exception {
        signInShipper();
        // A controller lets Main be paused and resumed later, and the home list reloads on resume.
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
        Main main = controller.get();
        ReleaseSourDetailActivity d = detail(main);
        int id = d.getIntent().getIntExtra("releaseSourDetailId", 0);
        // The second row is taken before the revoke; once the list reloads it should be first.
        String second = texts(row(main, 1));
        click(d, R.id.tv_release_sour_detail_detele);
        assertEquals("是否确认撤销货源", text(dialogView(d, ""), R.id.tv_dialog_release_content));
        dialogView(d, "").findViewById(R.id.btn_dialog_release_confirm).performClick();
        waitUntil(d::isFinishing);
        assertEquals("撤销成功", toast());
        assertNull(goods(id));
        controller.pause().resume();
        // Advances the main looper's clock so tasks posted with a delay on resume get to run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        // 22 records are left, so the first page is still full at ten rows.
        waitUntil(() -> texts(row(main, 0)).equals(second) && rows(main) == 10 && !homeList(main).isRefreshing());
    }

    @Test
    public void revokeOfflineClosesTheHudAndKeepsTheScreen() throws Exception {
        signInShipper();
        ReleaseSourDetailActivity d = detail(start(Main.class));
        backend.stop();
        click(d, R.id.tv_release_sour_detail_detele);
        dialogView(d, "").findViewById(R.id.btn_dialog_release_confirm).performClick();
        // Offline, the confirm must end with the network message and the progress HUD, the latest
        // dialog, closed, while the detail stays open.
        waitUntil(() -> d.getString(R.string.net_info).equals(toast()) && !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(d.isFinishing());
    }

    @Test
    public void revokeDialogKeepsItsTextsWhenTheDetailIsRecreated() {
        signInShipper();
        // Opens the detail directly for record 23, with no home list involved.
        ActivityController<ReleaseSourDetailActivity> controller = Robolectric.buildActivity(ReleaseSourDetailActivity.class,
                new Intent().putExtra("releaseSourDetailId", 23)).setup();
        waitUntil(() -> !text(controller.get().getWindow().getDecorView(), R.id.tv_release_sour_detail_name).isEmpty());
        click(controller.get(), R.id.tv_release_sour_detail_detele);
        // Recreating with the revoke dialog up checks that the restored dialog keeps both its
        // title and its content.
        controller.recreate();
        View dialog = dialogView(controller.get(), "");
        assertEquals("撤销货源|是否确认撤销货源", text(dialog, R.id.tv_dialog_release_title) + "|" + text(dialog, R.id.tv_dialog_release_content));
    }

    @Test
    public void editReopensThePublishTabFilledAndUpdatesTheSameRecord() throws Exception {
        Main main = main();
        ReleaseSourDetailActivity d = detail(main);
        int id = d.getIntent().getIntExtra("releaseSourDetailId", 0);
        click(d, R.id.tv_release_sour_detail_edit);
        // Edit starts Main, which has to open straight on the publish tab with the record's values
        // filled in.
        Main edit = (Main) start(nextStarted(d));
        View form = shown(edit, ThFragment.class);
        assertNotNull(form);
        assertEquals("南山区|南山区仓库|锦江区|锦江区仓库|9.6/厢式|日用百货|3000", String.join("|",
                text(form, R.id.tv_release_sour_start_left), text(form, R.id.tv_release_sour_start_rgiht),
                text(form, R.id.tv_release_sour_end_left), text(form, R.id.tv_release_sour_end_rgiht),
                text(form, R.id.tv_release_sour_car_cagetory), text(form, R.id.et_release_sour_goodsname),
                text(form, R.id.et_release_sour_money)));
        type(edit, R.id.et_release_sour_money, "3500");
        publish(edit);
        waitUntil(() -> "修改成功".equals(toast()));
        JSONObject g = goods(id);
        assertEquals("3500", g.getString("freight"));
        // The count stays at 23, so the edit changed the existing record rather than adding one.
        assertEquals(23, backend.goods().size());
        // The area ids, model, length and start marker must come through the edit unchanged from
        // the record.
        assertEquals("1021|4011|3|9.6|113.930,22.533", String.join("|", g.getString("startAreaId"), g.getString("endAreaId"),
                g.getString("truckModelId"), g.getString("truckLength"), g.getString("startMarker")));
    }
}
