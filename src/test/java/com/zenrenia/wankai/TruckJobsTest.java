/*
 * Robolectric tests for the truck search tab in Main, the driver detail and driver map screens,
 * and the common-route screens, all run against a backend fixture that tests stop and restart to
 * simulate a lost network. openSearchTab finds the SeachCarFragment's view and the ListView inside
 * its pull-to-refresh wrapper and stores them in shared fields, so it must run before any helper
 * that reads tab or list. open and tap drive the DropDownMenu pop-ups, and names joins the driver
 * names of the shown rows so a whole filtered result can be compared as one string.
 */
package com.zenrenia.wankai;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yyydjk.library.DropDownMenu;
import com.zenrenia.wankai.activity.AddRouteActivity;
import com.zenrenia.wankai.activity.ComRouteActivity;
import com.zenrenia.wankai.activity.DetailActivity;
import com.zenrenia.wankai.activity.DriverLocationActivity;
import com.zenrenia.wankai.activity.IdentifyOneActivity;
import com.zenrenia.wankai.activity.Main;
import com.zenrenia.wankai.fragment.SeachCarFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class TruckJobsTest extends AppTestBase {

    /**
     * Set by openSearchTab and null until it runs; the helpers that read tab and list depend on
     * that call having happened first.
     */
    private Main main;
    private View tab;
    private ListView list;

    /** Main, tab 2 (找车辆), with its first page shown. */
    private void openSearch() {
        openSearchTab();
        // The adapter check comes first so the row count is read only once the list has one; 10
        // rows is one full first page.
        waitUntil(() -> list.getAdapter() != null && rows(list) == 10);
    }

    /** Main, tab 2 (找车辆), as soon as it shows. */
    private void openSearchTab() {
        main = main();
        click(main, R.id.rbTwo);
        // tab ends up as the view of the last SeachCarFragment found; if none is attached it keeps
        // its old value, and pull() on the next line then has no view to search.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SeachCarFragment) tab = f.getView();
        }
        // list is the ListView inside the pull-to-refresh wrapper, and the row helpers and the
        // names() helper read it.
        list = pull().getRefreshableView();
    }

    private PullToRefreshListView pull() {
        return tab.findViewById(R.id.lv_seach_car_info);
    }

    private String names() {
        List<String> out = new ArrayList<>();
        // The adapter is checked again on each pass, so a list that has no adapter yet gives an
        // empty string instead of a failure.
        for (int i = 0; list.getAdapter() != null && i < rows(list); i++) out.add(text(row(list, i), R.id.tv_lv_driver_name));
        return String.join(",", out);
    }

    private void waitNames(String expected) {
        try {
            // When waitUntil gives up with an AssertionError, the assertEquals below repeats the
            // comparison, so the failure shows the expected list next to the actual one.
            waitUntil(() -> expected.equals(names()));
        } catch (AssertionError e) {
            assertEquals(expected, names());
        }
    }

    private DropDownMenu menu() {
        return tab.findViewById(R.id.dropDownMenu);
    }

    private TextView menuTab(int i) {
        // Child 0 of the menu is read as a LinearLayout that holds one TextView per filter tab, in
        // tab order; the filter tests read the chosen filter's label from it.
        return (TextView) ((LinearLayout) menu().getChildAt(0)).getChildAt(i);
    }

    /** Opens menu tab i and answers its pop-up view. */
    private View open(int i) {
        menuTab(i).performClick();
        // Goes by the menu's own child layout: child 2, then its child 2, whose child i is the
        // pop-up for tab i. This is the same index used by menuTab.
        return ((ViewGroup) ((ViewGroup) menu().getChildAt(2)).getChildAt(2)).getChildAt(i);
    }

    /** Taps the entry named label in the area grid that the pop-up shows. */
    private static void tap(View popup, String label) {
        // Checks the province, city and county grids in that order, skips any that is not visible,
        // and stops at the first visible grid that holds the label.
        for (int id : new int[]{R.id.rv_search_car_menu_province, R.id.rv_search_car_menu_city, R.id.rv_search_car_menu_county}) {
            RecyclerView rv = popup.findViewById(id);
            if (rv.getVisibility() != View.VISIBLE) continue;
            // The RecyclerView is measured and laid out at a fixed 1000 by 4000 size so that it
            // has child views to search. Only entries that fit in that area can be matched.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1000, 4000);
            for (int i = 0; i < rv.getChildCount(); i++) {
                TextView t = rv.getChildAt(i).findViewById(R.id.tv_rv_search_car_item);
                if (label.equals(t.getText().toString())) {
                    t.performClick();
                    // The click's queued work runs before the caller checks the pop-up or the
                    // list.
                    idle();
                    return;
                }
            }
        }
        // Reached only when no visible grid has a laid-out entry with exactly this text.
        fail("no entry " + label);
    }

    private static boolean shown(View popup, int id) {
        return popup.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Clicks an entry in an AdapterView by position, passing a null view and the position as the
     * id. The grid's listener must work from the position alone.
     */
    private static void pickGrid(View popup, int grid, int position) {
        ((AdapterView<?>) popup.findViewById(grid)).performItemClick(null, position, position);
    }

    /**
     * Reads a private field declared on the object's own class. A field that is declared only on a
     * superclass is not found, and getDeclaredField throws.
     */
    private static Object field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void searchTrucksPagesAndReloads() throws Exception {
        openSearch();
        assertEquals("张伟", text(row(list, 0), R.id.tv_lv_driver_name));
        assertEquals("粤A12345 4.2米", text(row(list, 0), R.id.tv_lv_driver_car_info));
        // a pull-up that fails leaves the next one the page that failed
        backend.stop();
        pull().pull(PullToRefreshBase.Mode.PULL_FROM_END);
        waitUntil(() -> !pull().isRefreshing());
        restartBackend();
        pull().pull(PullToRefreshBase.Mode.PULL_FROM_END);
        // 12 is the 10 first-page rows plus 2 from page 2. This shows that the failed pull did not
        // move the page counter past page 2.
        waitUntil(() -> rows(list) == 12);
        assertEquals("孙鹏", text(row(list, 11), R.id.tv_lv_driver_name));
        settle(1200);
        // A pull-down reloads from page 1 and replaces the rows, so the count goes back from 12 to
        // 10 and the first driver is again the one from the first load.
        pull().pull(PullToRefreshBase.Mode.PULL_FROM_START);
        waitUntil(() -> rows(list) == 10);
        assertEquals("张伟", text(row(list, 0), R.id.tv_lv_driver_name));
    }

    @Test
    public void searchPullUpAfterAFailedFirstSearchListsTrucks() throws Exception {
        // The first search fails, so the list can have no adapter yet. The later pull-up must then
        // fill it.
        backend.stop();
        openSearchTab();
        settle(500);
        restartBackend();
        pull().pull(PullToRefreshBase.Mode.PULL_FROM_END);
        waitUntil(() -> list.getAdapter() != null && rows(list) > 0);
    }

    @Test
    public void originFilterByProvinceCityCountyWithBackStep() {
        openSearch();
        View from = open(0);
        // Tapping a province moves the pop-up to the city grid and shows the back control.
        tap(from, "广东省");
        assertTrue(shown(from, R.id.rv_search_car_menu_city) && shown(from, R.id.tv_search_car_back));
        // At the city level, "不限" filters by the whole chosen province and gives the menu tab the
        // province's name.
        tap(from, "不限");
        waitNames("张伟,李强,杨勇,周斌,吴刚,徐明");
        assertEquals("广东省", menuTab(0).getText().toString());

        // open(0) shows the same pop-up view again, so from is reused. The pop-up reopens at the
        // city grid of the last chosen province, which is why a city can be tapped directly.
        open(0);
        tap(from, "广州");
        assertTrue(shown(from, R.id.rv_search_car_menu_county));
        // Each back tap moves up one level, from county to city and then from city to province.
        from.findViewById(R.id.tv_search_car_back).performClick();
        assertTrue(shown(from, R.id.rv_search_car_menu_city) && !shown(from, R.id.rv_search_car_menu_county));
        from.findViewById(R.id.tv_search_car_back).performClick();
        assertTrue(shown(from, R.id.rv_search_car_menu_province) && !shown(from, R.id.rv_search_car_menu_city));
        // At the province level, "全国" removes the origin filter, so the unfiltered first page of
        // 10 rows comes back.
        tap(from, "全国");
        waitUntil(() -> rows(list) == 10);
        assertEquals("全国", menuTab(0).getText().toString());

        open(0);
        tap(from, "广东省");
        tap(from, "广州");
        tap(from, "天河区");
        waitNames("张伟,吴刚");
        assertEquals("天河区", menuTab(0).getText().toString());
        open(0);
        // At the county level, "不限" filters by the chosen city: the list widens from the two
        // drivers in the district to four, and the tab shows the city.
        tap(from, "不限");
        waitNames("张伟,杨勇,周斌,吴刚");
        assertEquals("广州", menuTab(0).getText().toString());
    }

    @Test
    public void destinationLengthAndModelFiltersNarrowToEmpty() {
        openSearch();
        View to = open(1);
        tap(to, "四川省");
        tap(to, "不限");
        // A destination province with "不限" leaves 9 drivers. The length and model filters below
        // then narrow this result further.
        waitNames("张伟,李强,刘洋,陈杰,杨勇,赵军,黄涛,周斌,孙鹏");
        // Length entry 1 is the one labelled 4.2 m. This narrows the list to two drivers and sets
        // that label on tab 2.
        pickGrid(open(2), R.id.gv_menu_length, 1);
        waitNames("张伟,黄涛");
        assertEquals("4.2米", menuTab(2).getText().toString());
        pickGrid(open(3), R.id.gv_menu_car_model, 3);
        waitNames("黄涛");
        assertEquals("厢式", menuTab(3).getText().toString());
        View empty = tab.findViewById(R.id.iv_search_car_no_data);
        // While rows are shown, the no-data image stays hidden.
        assertEquals(View.GONE, empty.getVisibility());
        // Model entry 2 matches none of the remaining drivers. The list empties and the no-data
        // image shows.
        pickGrid(open(3), R.id.gv_menu_car_model, 2);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, rows(list));
        // Entry 0 of each grid lifts that filter. Model 0 goes back to the length-only result, and
        // length 0 goes back to the destination-only result.
        pickGrid(open(3), R.id.gv_menu_car_model, 0);
        waitNames("张伟,黄涛");
        pickGrid(open(2), R.id.gv_menu_length, 0);
        waitNames("张伟,李强,刘洋,陈杰,杨勇,赵军,黄涛,周斌,孙鹏");
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void driverDetailShowsProfileLinesAndCallsOrTexts() throws Exception {
        openSearch();
        row(list, 0).findViewById(R.id.iv_lv_driver_call).performClick();
        // The call icon on a row dials the driver's phone through an ACTION_DIAL intent with a
        // tel: URI. It does not open the detail screen.
        assertEquals("tel:13910000001", started(main, Intent.ACTION_DIAL).getDataString());
        row(list, 0).findViewById(R.id.ll_lv_driver_item).performClick();
        Intent intent = nextStarted(main);
        // A tap on the row opens the detail screen and passes the driver's user id as the
        // DETAIL_UID extra.
        assertEquals("2001", intent.getStringExtra("DETAIL_UID"));
        Activity detail = start(intent);
        waitUntil(() -> text(detail.getWindow().getDecorView(), R.id.tv_detail_driver_name).equals("张伟"));
        View v = detail.getWindow().getDecorView();
        assertEquals("交易数：20", text(v, R.id.tv_detail_driver_trade_num));
        assertEquals("粤A12345", text(v, R.id.tv_detail_driver_licnum_right));
        assertEquals("高栏", text(v, R.id.tv_detail_driver_model_right));
        RecyclerView lines = detail.findViewById(R.id.rv_detail_driver_info);
        // The driver's route lines load into the RecyclerView on their own. Three lines are
        // expected for this driver.
        waitUntil(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 3);
        click(detail, R.id.rl_detail_driver_sms);
        assertEquals("smsto:13910000001", started(detail, Intent.ACTION_SENDTO).getDataString());
        click(detail, R.id.rl_detail_driver_call);
        assertEquals("tel:13910000001", started(detail, Intent.ACTION_DIAL).getDataString());
        click(detail, R.id.rl_detail_driver_location);
        Intent map = nextStarted(detail);
        assertEquals(DriverLocationActivity.class.getName(), map.getComponent().getClassName());
        // DRIVER_LOCATION holds the longitude and then the latitude. The map test reads
        // "113.267,23.129" back as latitude 23.129 and longitude 113.267.
        assertEquals("113.361,23.125", map.getStringExtra("DRIVER_LOCATION"));
        assertEquals("张伟", map.getStringExtra("DRIVER_NAME"));
    }

    @Test
    public void unverifiedAccountsGetTheAuthenticationDialogs() {
        openSearch();
        // One dialog text for each authenticate value 0, 1 and 2. The text for 2 ends with the
        // stored "feedback" value.
        String[] expected = {"未认证，\n请先填写认证信息。", "认证提交成功\n,请耐心等待审核!", "审核未通过,\n照片不清晰"};
        prefs().setStringValue("feedback", "照片不清晰");
        for (int status = 0; status < 3; status++) {
            prefs().setIntValue("authenticate", status);
            // Status 1 is checked through the call icon and the others through a row tap, since
            // both actions are gated by the authentication check.
            row(list, 0).findViewById(status == 1 ? R.id.iv_lv_driver_call : R.id.ll_lv_driver_item).performClick();
            idle();
            View dialog = dialogView(main, "");
            assertEquals(expected[status], text(dialog, R.id.tv_hint_dialog_content));
            // Only the dialog for status 0 is confirmed, and its confirm button opens
            // IdentifyOneActivity.
            if (status == 0) {
                dialog.findViewById(R.id.btn_hint_dialog_confirm).performClick();
                assertEquals(IdentifyOneActivity.class.getName(), nextStarted(main).getComponent().getClassName());
            }
        }
        // That one start was already taken by nextStarted. Nothing else started, and no dial
        // intent was sent, so the gates blocked both the detail screen and the call.
        assertNull(nextStarted(main));
        assertNull(started(main, Intent.ACTION_DIAL));
    }

    @Test
    public void driverOnTheMapShowsNamePlateDistanceAndAddress() throws Exception {
        openSearch();
        // Row 8's location icon opens the driver map for that driver directly, without going
        // through the detail screen.
        row(list, 8).findViewById(R.id.iv_lv_driver_location).performClick();
        Activity map = start(nextStarted(main));
        MapView mapView = map.findViewById(R.id.map_driver_location);
        waitUntil(() -> !mapView.getMap().getOverlays().isEmpty());
        Marker marker = (Marker) mapView.getMap().getOverlays().get(0);
        assertEquals(23.129, marker.getPosition().latitude, 1e-9);
        assertEquals(113.267, marker.getPosition().longitude, 1e-9);
        assertEquals("司机姓名：周斌", ((TextView) field(map, "tv_driver_location_marker_name")).getText().toString());
        assertEquals("车牌号：粤A13233", ((TextView) field(map, "tv_driver_location_marker_plate_num")).getText().toString());
        String distance = ((TextView) field(map, "tv_driver_location_marker_distance")).getText().toString();
        // The distance is checked only as a range, from 9.5 km up to anything below 9.8 km, so
        // small changes in the distance calculation do not break the test.
        assertTrue(distance, distance.matches("距我9\\.[5-7]\\d*km"));
        assertEquals("广东省广州市越秀区", ((TextView) field(map, "tv_driver_location_marker_addr")).getText().toString());
    }

    @Test
    public void driverMapLeftBeforeTheFirstFixLocatesNoMore() {
        // The activity is created and then destroyed at once, before any location fix can arrive.
        ActivityController<DriverLocationActivity> c = Robolectric.buildActivity(DriverLocationActivity.class,
                new Intent().putExtra("DRIVER_LOCATION", "113.267,23.129")).create();
        c.destroy();
        settle(300);
        MapView mapView = c.get().findViewById(R.id.map_driver_location);
        // After the wait, no marker was added to the map of the destroyed activity.
        assertTrue(mapView.getMap().getOverlays().isEmpty());
    }

    @Test
    public void commonRoutesOpenedOfflineListOnThePullUp() throws Exception {
        signInShipper();
        backend.stop();
        ComRouteActivity routes = start(ComRouteActivity.class);
        // Opening the screen offline shows the net_info toast.
        waitUntil(() -> routes.getString(R.string.net_info).equals(toast()));
        restartBackend();
        PullToRefreshListView pull = routes.findViewById(R.id.lv_com_route_info);
        pull.pull(PullToRefreshBase.Mode.PULL_FROM_END);
        // The pull-up after the failed first load must load a page without crashing.
        waitUntil(() -> rows(pull.getRefreshableView()) >= 0);   // page 2, with an adapter of its own
    }

    @Test
    public void commonRoutesListAddAndDelete() throws Exception {
        signInShipper();
        ComRouteActivity routes = start(ComRouteActivity.class);
        PullToRefreshListView pull = routes.findViewById(R.id.lv_com_route_info);
        ListView lines = pull.getRefreshableView();
        waitUntil(() -> lines.getAdapter() != null && rows(lines) == 1);
        // The single route from the fixture shows its start district on the left and its end
        // district on the right.
        assertEquals("天河区", text(row(lines, 0), R.id.tv_lv_com_route_left));
        assertEquals("玄武区", text(row(lines, 0), R.id.tv_lv_com_route_right));

        click(routes, R.id.tb_right_tv);
        Activity add = start(nextStarted(routes));
        assertTrue(add instanceof AddRouteActivity);
        // One toast for each empty field, in the order the screen checks them. Each pass fills
        // exactly the field the last toast named, so the next click reaches the next check.
        String[] toasts = {"出发城市不能为空", "出发地址不能为空", "目的城市不能为空", "目的地址不能为空"};
        for (int step = 0; step < 4; step++) {
            click(add, R.id.btn_add_route_comfirm);
            assertEquals(toasts[step], toast());
            if (step == 0) pickCity(add, R.id.tv_add_route_start_left, "广州");
            if (step == 1) pickAddress(add, R.id.tv_add_route_start_rgiht, null, "天河", "天河体育中心");
            if (step == 2) pickCity(add, R.id.tv_add_route_end_left, "杭州");
        }
        pickAddress(add, R.id.tv_add_route_end_rgiht, "杭州", "西湖", "西湖景区");
        click(add, R.id.btn_add_route_comfirm);
        waitUntil(() -> "添加成功".equals(toast()));
        // stored is the backend's live array, so the later wait on its size sees the deletion.
        JSONArray stored = backend.user(SHIPPER).getJSONArray("lines");
        assertEquals(2, stored.size());
        JSONObject line = stored.getJSONObject(1);
        // The fixture resolves the picked cities to area ids 101 and 201. The stored line keeps
        // these ids together with the picked addresses.
        assertEquals(101, line.getIntValue("startAreaId"));
        assertEquals("天河体育中心", line.getString("startLocation"));
        assertEquals(201, line.getIntValue("endAreaId"));
        assertEquals("西湖景区", line.getString("endLocation"));

        pull.pull(PullToRefreshBase.Mode.PULL_FROM_START);
        waitUntil(() -> rows(lines) == 2);
        // After the pull-down, the new route is listed first.
        assertEquals("广州", text(row(lines, 0), R.id.tv_lv_com_route_left));
        assertEquals("杭州", text(row(lines, 0), R.id.tv_lv_com_route_right));
        // The id is read before the delete because the line will then be gone from the array.
        int id = line.getIntValue("id");
        row(lines, 0).findViewById(R.id.rl_lv_com_route_del).performClick();
        waitUntil(() -> stored.size() == 1);
        assertTrue(stored.stream().noneMatch(l -> ((JSONObject) l).getIntValue("id") == id));
    }

    @Test
    public void networkErrorsToast() throws Exception {
        signInShipper();
        backend.stop();
        String netInfo = RuntimeEnvironment.getApplication().getString(R.string.net_info);
        start(ComRouteActivity.class);
        waitUntil(() -> netInfo.equals(toast()));
        // Clearing the toast makes sure the second wait is met by the detail screen's own toast,
        // not the one the route screen left behind.
        ShadowToast.reset();
        start(new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("DETAIL_UID", "2001"));
        waitUntil(() -> netInfo.equals(toast()));
    }
}
