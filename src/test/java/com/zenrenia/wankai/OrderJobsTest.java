/*
 * Robolectric tests for order management, opened from the mine tab with the seed shipper signed
 * in. Its four tabs are pager fragments whose lists load pages from the test backend. The helpers
 * find a tab's list through the fragment tag that the pager adapter assigns, count and fetch its
 * rows, and switch tabs while checking the pager position. Tests move orders between tabs by
 * changing their status in the backend or through the detail screens. They check paging after
 * failed loads, the detail, route and evaluation screens, server refusals and the star bands taken
 * from trust values.
 */
package com.zenrenia.wankai;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenrenia.wankai.activity.EvaluateActivity;
import com.zenrenia.wankai.activity.Main;
import com.zenrenia.wankai.activity.OrderManageActivity;
import com.zenrenia.wankai.activity.OrderManageEvalDetailActivity;
import com.zenrenia.wankai.activity.RouteDetailsActivity;
import com.zenrenia.wankai.utils.Tools;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderJobsTest extends AppTestBase {

    /** Main -> mine -> 订单管理, signed in as the seed shipper. */
    private OrderManageActivity openOrders() throws Exception {
        return (OrderManageActivity) mine(R.id.rl_mine_order_manage);
    }

    /** The list of tab 0..3 (tabs 3 and 4 share one layout). */
    private static PullToRefreshListView list(OrderManageActivity act, int tab) {
        // FragmentPagerAdapter tags each fragment as android:switcher:<pager id>:<position>; for a
        // tab whose fragment was never created this lookup gives null and getView throws, and an
        // index above 3 is out of range.
        Fragment f = act.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_order_content + ":" + tab);
        int[] ids = {R.id.lv_order_manage_info, R.id.lv_order_manage_two, R.id.lv_order_manage_three, R.id.lv_order_manage_three};
        return f.getView().findViewById(ids[tab]);
    }

    private static int rows(OrderManageActivity act, int tab) {
        return rows(list(act, tab).getRefreshableView());
    }

    private static View row(OrderManageActivity act, int tab, int pos) {
        return row(list(act, tab).getRefreshableView(), pos);
    }

    private static void tab(OrderManageActivity act, int id, int expected) {
        click(act, id);
        // The click must also move the pager to the expected page.
        assertEquals(expected, ((ViewPager) act.findViewById(R.id.vp_order_content)).getCurrentItem());
    }

    private static final int[] TABS = {R.id.ll_order_tab_one, R.id.ll_order_tab_two, R.id.ll_order_tab_three, R.id.ll_order_tab_four};

    /** Every order takes the status (a backend that comes back has its seed again). */
    private void allOrders(int status) {
        // Ids 1 to 21 cover every seed order, so a single status puts all of them in one tab;
        // statuses 2 to 5 map onto tabs 0 to 3 in the tests below.
        for (int id = 1; id <= 21; id++) backend.order(id).put("status", status);
    }

    @Test
    public void orderManageListsFourTabsPagesAndDials() throws Exception {
        OrderManageActivity act = openOrders();
        // The first tab starts with three orders; the phone icon on its third row dials that
        // driver's number.
        waitUntil(() -> rows(act, 0) == 3);
        assertEquals("订单管理", text(act.getWindow().getDecorView(), R.id.tb_center_tv));
        assertEquals("徐明", text(row(act, 0, 2), R.id.tv_lv_order_driver_name));
        row(act, 0, 2).findViewById(R.id.iv_order_manage_right).performClick();
        assertEquals("tel:13910000011", started(act, Intent.ACTION_DIAL).getDataString());

        // a swipe to the left moves to the next tab
        ViewPager vp = act.findViewById(R.id.vp_order_content);
        // Six 40-pixel steps to the left, with 40 ms of main-looper time between them, make a
        // 240-pixel drag that must settle on page 1.
        vp.beginFakeDrag();
        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            vp.fakeDragBy(-40);
        }
        vp.endFakeDrag();
        assertEquals(1, vp.getCurrentItem());
        // The selected tab title turns #34cc67 and the others fall back to 0xAA666666.
        assertEquals(Color.parseColor("#34cc67"), ((TextView) act.findViewById(R.id.tv_order_tab_two)).getCurrentTextColor());
        assertEquals(0xAA666666, ((TextView) act.findViewById(R.id.tv_order_tab_one)).getCurrentTextColor());
        waitUntil(() -> rows(act, 1) == 3);
        tab(act, R.id.ll_order_tab_three, 2);
        waitUntil(() -> rows(act, 2) == 3);

        tab(act, R.id.ll_order_tab_four, 3);
        waitUntil(() -> rows(act, 3) == 10);
        // Tab 3 first shows ten orders, one page; a pull from the end loads the next page, which
        // holds the last two, up to order 21.
        list(act, 3).pull(PullToRefreshBase.Mode.PULL_FROM_END);
        waitUntil(() -> rows(act, 3) == 12);
        assertTrue(text(row(act, 3, 11), R.id.tv_lv_order_sn).contains("WK2024000021"));
        // a row of tab 4 opens the order detail, as tab 1's rows do
        row(act, 3, 0).findViewById(R.id.ll_order_manage_left).performClick();
        Intent detail = nextStarted(act);
        assertEquals(OrderManageEvalDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first completed row passes order id 10 to the evaluation detail.
        assertEquals(10, detail.getIntExtra("evalDetailId", 0));
    }

    @Test
    public void tabsPullUpAfterTheirFirstLoadFailed() throws Exception {
        backend.stop();
        OrderManageActivity act = openOrders();
        tab(act, R.id.ll_order_tab_four, 3);   // the four tabs have each sent their first request
        settle(500);
        // The backend comes back only after every tab's first load has failed.
        restartBackend();
        int[] firstPage = {3, 3, 3, 10};
        for (int t = 0; t < 4; t++) {
            int i = t;
            tab(act, TABS[t], t);
            // A pull from the end on a tab whose first page never arrived must end its refresh;
            // the pull from the start that follows must be accepted and load the first page, 3
            // rows, or 10 on the last tab.
            list(act, t).pull(PullToRefreshBase.Mode.PULL_FROM_END);
            waitUntil(() -> rows(act, i) >= 0 && !list(act, i).isRefreshing());
            assertTrue(list(act, t).pull(PullToRefreshBase.Mode.PULL_FROM_START));
            waitUntil(() -> rows(act, i) == firstPage[i]);
        }
    }

    @Test
    public void tabsPullUpAfterAFailedPullUpGetThePageThatFailed() throws Exception {
        OrderManageActivity act = openOrders();
        waitUntil(() -> rows(act, 0) == 3);
        for (int t = 0; t < 4; t++) {
            int i = t;
            // Status t+2 puts all 21 orders in tab t, so a refresh gives a first page of 10 rows
            // and a second page brings the total to 20.
            allOrders(t + 2);
            tab(act, TABS[t], t);
            waitUntil(() -> !list(act, i).isRefreshing());
            assertTrue(list(act, t).pull(PullToRefreshBase.Mode.PULL_FROM_START));
            waitUntil(() -> rows(act, i) == 10 && !list(act, i).isRefreshing());
            // Stopping the backend makes the next pull from the end fail; the pull after the
            // restart must ask for page 2 again. Had the failed page still been counted, page 3
            // would add only order 21 and give 11 rows.
            backend.stop();
            list(act, t).pull(PullToRefreshBase.Mode.PULL_FROM_END);
            waitUntil(() -> !list(act, i).isRefreshing());
            restartBackend();
            // The restart brought back the seed statuses, so they are set again before the retry.
            allOrders(t + 2);
            list(act, t).pull(PullToRefreshBase.Mode.PULL_FROM_END);
            waitUntil(() -> rows(act, i) == 20);
        }
    }

    @Test
    public void orderDetailShowsDriverStarsFeesAndCalls() throws Exception {
        OrderManageActivity act = openOrders();
        waitUntil(() -> rows(act, 0) == 3);
        row(act, 0, 0).findViewById(R.id.ll_order_manage_left).performClick();
        Activity d = start(nextStarted(act));
        View v = d.getWindow().getDecorView();
        // The detail loads from the backend; the order number filling in marks the answer's
        // arrival, and the stars, freight and fee come from that same answer.
        waitUntil(() -> text(v, R.id.tv_com_details_sn).equals("WK2024000001"));
        assertEquals("姓名：张伟", text(v, R.id.tv_order_eval_details_name));
        assertEquals(5, (int) ((RatingBar) d.findViewById(R.id.ratingbar_goods_detail_attitude)).getRating());
        assertEquals("1500", text(v, R.id.tv_com_details_money));
        assertEquals("50", text(v, R.id.tv_com_details_fee));
        click(d, R.id.iv_order_manage_eval_detail_call);
        assertEquals("tel:13910000001", started(d, Intent.ACTION_DIAL).getDataString());
    }

    /** Tab 2's first row (order 4) -> 确认发货. */
    private void confirmShipment(OrderManageActivity act) throws Exception {
        tab(act, R.id.ll_order_tab_two, 1);
        waitUntil(() -> rows(act, 1) == 3 && rows(act, 2) == 3);
        row(act, 1, 0).findViewById(R.id.ll_order_manage_left).performClick();
        Intent intent = nextStarted(act);
        // The row opens the release detail for order 4; confirming sets its status to 4 and
        // finishes that screen.
        assertEquals(4, intent.getIntExtra("releaseTransitId", 0));
        Activity p = start(intent);
        waitUntil(() -> text(p.getWindow().getDecorView(), R.id.tv_order_details_goods_name).length() > 0);
        click(p, R.id.tv_order_manage_pay_detial_release);
        waitUntil(p::isFinishing);
        assertEquals("已确认发货", toast());
        assertEquals(4, backend.order(4).getIntValue("status"));
        // Tab 1 drops the order by itself, while tab 2 needs a pull from the start to show it:
        // four rows, with the moved order first.
        waitUntil(() -> rows(act, 1) == 2);
        assertTrue(list(act, 2).pull(PullToRefreshBase.Mode.PULL_FROM_START));
        waitUntil(() -> rows(act, 2) == 4);
        assertEquals("刘洋", text(row(act, 2, 0), R.id.tv_lv_order_driver_name));
    }

    @Test
    public void confirmShipmentMovesOrderFromTabTwoToTabThree() throws Exception {
        confirmShipment(openOrders());
    }

    @Test
    public void confirmShipmentAfterAPullUpReplacesTabTwo() throws Exception {
        OrderManageActivity act = openOrders();
        tab(act, R.id.ll_order_tab_two, 1);
        waitUntil(() -> rows(act, 1) == 3);
        list(act, 1).pull(PullToRefreshBase.Mode.PULL_FROM_END);   // an empty second page
        waitUntil(() -> !list(act, 1).isRefreshing());
        // The shipment flow must still work after a load-more that found no rows.
        confirmShipment(act);
    }

    @Test
    public void confirmShipmentAfterLeavingAndReopeningOrders() throws Exception {
        Main main = main();
        click(main, R.id.rbFour);
        click(main, R.id.rl_mine_order_manage);
        // The first order screen is fully destroyed before the second opens, so the confirmation
        // must refresh the lists of the live instance.
        ActivityController<OrderManageActivity> first = Robolectric.buildActivity(OrderManageActivity.class, nextStarted(main)).setup();
        waitUntil(() -> rows(first.get(), 1) == 3);
        first.pause().stop().destroy();
        click(main, R.id.rl_mine_order_manage);
        confirmShipment((OrderManageActivity) start(nextStarted(main)));
    }

    @Test
    public void transportDetailShowsDriverCityAndRoute() throws Exception {
        OrderManageActivity act = openOrders();
        tab(act, R.id.ll_order_tab_three, 2);
        waitUntil(() -> rows(act, 2) == 3);
        row(act, 2, 0).findViewById(R.id.ll_order_manage_left).performClick();
        Intent intent = nextStarted(act);
        // Tab 2's first row is order 7, which opens the route detail.
        assertEquals(7, intent.getIntExtra("orderDetailId", 0));
        RouteDetailsActivity r = (RouteDetailsActivity) start(intent);
        View v = r.getWindow().getDecorView();
        waitUntil(() -> text(v, R.id.tv_route_detail_city).length() > 0);
        assertEquals("四川省成都市锦江区", text(v, R.id.tv_route_detail_city));
        assertEquals("姓名：赵军", text(v, R.id.tv_route_details_name));
        assertEquals("WK2024000007", text(v, R.id.tv_com_details_sn));
        click(r, R.id.rl_route_detail_map);
        View line = dialogView(r, "");
        // The distance fills in asynchronously after the map row opens the bottom dialog; the
        // route's overlays must also be on the map.
        waitUntil(() -> text(line, R.id.tv_bottom_dialog_line_distance).startsWith("距离目的地："));
        // the driver at 锦江区 (30.657,104.083), the goods going to 武侯区 (30.642,104.043)
        assertEquals("距离目的地：4.17km", text(line, R.id.tv_bottom_dialog_line_distance));
        MapView map = line.findViewById(R.id.map_view_bottom_dialog_line);
        assertFalse(map.getMap().getOverlays().isEmpty());
    }

    @Test
    public void routeMapComesBackWhenTheDetailIsRecreated() {
        signInShipper();
        ActivityController<RouteDetailsActivity> controller = Robolectric.buildActivity(RouteDetailsActivity.class,
                new Intent().putExtra("orderDetailId", 7)).setup();
        waitUntil(() -> text(controller.get().getWindow().getDecorView(), R.id.tv_route_detail_city).length() > 0);
        click(controller.get(), R.id.rl_route_detail_map);
        // Recreating the activity after the map dialog opened must bring the dialog back with the
        // same distance.
        controller.recreate();
        View line = dialogView(controller.get(), "");
        waitUntil(() -> "距离目的地：4.17km".equals(text(line, R.id.tv_bottom_dialog_line_distance)));
    }

    private void openEvaluate(OrderManageActivity act) {
        tab(act, R.id.ll_order_tab_four, 3);
        waitUntil(() -> rows(act, 3) == 10);
        // Row 0 is already evaluated and row 1 is not, so row 1's button leads to the evaluation
        // of order 11.
        assertEquals("已评价", text(row(act, 3, 0), R.id.tv_order_manage_eval));
        assertEquals("评价", text(row(act, 3, 1), R.id.tv_order_manage_eval));
        row(act, 3, 1).findViewById(R.id.tv_order_manage_eval).performClick();
    }

    @Test
    public void evaluateDriverStoresCommentAndRowReadsEvaluated() throws Exception {
        OrderManageActivity act = openOrders();
        openEvaluate(act);
        Intent intent = nextStarted(act);
        assertEquals(11, intent.getIntExtra("evalId", 0));
        EvaluateActivity e = (EvaluateActivity) start(intent);
        // The evaluation screen fills asynchronously; the driver's name appearing marks it ready.
        waitUntil(() -> text(e.getWindow().getDecorView(), R.id.tv_eval_name).contains("王磊"));
        ((RatingBar) e.findViewById(R.id.rb_eval_star)).setRating(4);
        click(e, R.id.cb_eval_two);
        type(e, R.id.et_eval_content, "准时");
        click(e, R.id.btn_eval_confirm);
        waitUntil(e::isFinishing);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); // the list refreshes 0.2 s after the news
        assertEquals("评价成功", toast());
        String tag = text(e.getWindow().getDecorView(), R.id.tv_eval_two);
        assertEquals(4, backend.order(11).getIntValue("stars"));
        // The stored content joins the typed text, the checked tag's label and two empty fields
        // with commas, and the stars follow the rating bar.
        assertEquals("准时," + tag + ",,", backend.order(11).getString("content"));
        waitUntil(() -> "已评价".equals(text(row(act, 3, 1), R.id.tv_order_manage_eval)));
    }

    @Test
    public void tabKeepsItsPagesAndNewsAfterThePagerDropsItsView() throws Exception {
        OrderManageActivity act = openOrders();
        tab(act, R.id.ll_order_tab_four, 3);
        waitUntil(() -> rows(act, 3) == 10);
        list(act, 3).pull(PullToRefreshBase.Mode.PULL_FROM_END);
        waitUntil(() -> rows(act, 3) == 12 && !list(act, 3).isRefreshing());
        // 已接单 is two tabs away: the pager drops the view of 已完成, and the return shows its rows
        tab(act, R.id.ll_order_tab_one, 0);
        tab(act, R.id.ll_order_tab_four, 3);
        // The pause gives the tab's rebuilt view time to fill before its rows are counted.
        settle(300);
        assertEquals(12, rows(act, 3));
        // an evaluation made after the switches still refreshes the tab
        row(act, 3, 1).findViewById(R.id.tv_order_manage_eval).performClick();
        EvaluateActivity e = (EvaluateActivity) start(nextStarted(act));
        waitUntil(() -> text(e.getWindow().getDecorView(), R.id.tv_eval_name).contains("王磊"));
        ((RatingBar) e.findViewById(R.id.rb_eval_star)).setRating(4);
        // Only stars are given this time; a rating alone is accepted.
        click(e, R.id.btn_eval_confirm);
        waitUntil(e::isFinishing);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        waitUntil(() -> "已评价".equals(text(row(act, 3, 1), R.id.tv_order_manage_eval)));
    }

    @Test
    public void evaluateWithoutStarsSendsNothing() throws Exception {
        OrderManageActivity act = openOrders();
        openEvaluate(act);
        EvaluateActivity e = (EvaluateActivity) start(nextStarted(act));
        waitUntil(() -> text(e.getWindow().getDecorView(), R.id.tv_eval_name).contains("王磊"));
        type(e, R.id.et_eval_content, "准时");
        click(e, R.id.btn_eval_confirm);
        settle(500);
        // Without stars the submit stops at a toast: the screen stays open, the order keeps
        // comment "0" and gets no stars.
        assertEquals("请评价星数", toast());
        assertFalse(e.isFinishing());
        assertEquals("0", backend.order(11).getString("comment"));
        assertNull(backend.order(11).get("stars"));
    }

    @Test
    public void serverRefusalsOnOrderScreens() throws Exception {
        OrderManageActivity act = openOrders();
        waitUntil(() -> rows(act, 0) == 3);
        // the order detail of an order that is gone: the message, and the screen closes
        backend.order(1).put("goodsId", 999);
        row(act, 0, 0).findViewById(R.id.ll_order_manage_left).performClick();
        Activity d = start(nextStarted(act));
        waitUntil(d::isFinishing);
        assertEquals("订单不存在", toast());
        // confirming an order that left status 3 meanwhile: the screen stays, tab 2 keeps its rows
        tab(act, R.id.ll_order_tab_two, 1);
        waitUntil(() -> rows(act, 1) == 3);
        row(act, 1, 0).findViewById(R.id.ll_order_manage_left).performClick();
        Activity p = start(nextStarted(act));
        waitUntil(() -> text(p.getWindow().getDecorView(), R.id.tv_order_details_goods_name).length() > 0);
        // The status changes after the screen has loaded, so the refusal comes from the server's
        // answer to the confirm.
        backend.order(4).put("status", 4);
        click(p, R.id.tv_order_manage_pay_detial_release);
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());   // the answer closes the HUD
        assertFalse(p.isFinishing());
        assertEquals(3, rows(act, 1));
        // evaluating an order evaluated meanwhile: the message, the screen closes, nothing stored
        openEvaluate(act);
        EvaluateActivity e = (EvaluateActivity) start(nextStarted(act));
        waitUntil(() -> text(e.getWindow().getDecorView(), R.id.tv_eval_name).contains("王磊"));
        // Marking order 11 as evaluated after the screen has loaded makes the server refuse the
        // submission.
        backend.order(11).put("comment", "1");
        ((RatingBar) e.findViewById(R.id.rb_eval_star)).setRating(3);
        click(e, R.id.btn_eval_confirm);
        waitUntil(e::isFinishing);
        assertEquals("该订单已评价", toast());
        assertNull(backend.order(11).get("stars"));
    }

    @Test
    public void starsFromTrustValueBands() {
        // The bands as tested: 90 and above give 5, 80 up to 89.9 give 4, 70 gives 3, 60 gives 2,
        // 59.9 gives 1, and 100.5, above 100, gives 0.
        assertEquals(5, Tools.getStar("100"));
        assertEquals(5, Tools.getStar("90"));
        assertEquals(4, Tools.getStar("89.9"));
        assertEquals(4, Tools.getStar("80"));
        assertEquals(3, Tools.getStar("70"));
        assertEquals(2, Tools.getStar("60"));
        assertEquals(1, Tools.getStar("59.9"));
        assertEquals(0, Tools.getStar("100.5"));
    }
}
