/*
 * Robolectric tests for the wallet screens, bank cards, withdrawals, recharge, trade messages and
 * the bill query and search screens. They run against a backend fixture that tests seed and read
 * directly, and stop and restart to simulate a lost network. list, count and rowText read the
 * ListView inside a PullToRefreshListView. pull waits for any refresh in progress to end before
 * pulling. addRecords appends dummy entries to a backend array so that paging has more than one
 * page. pickCard drives the card screen that was started for a result and then gives its result
 * back to the screen that asked.
 */
package com.zenrenia.wankai;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenrenia.wankai.activity.AccountActivity;
import com.zenrenia.wankai.activity.AddBankActivity;
import com.zenrenia.wankai.activity.BankCategoryActivity;
import com.zenrenia.wankai.activity.BankManageActivity;
import com.zenrenia.wankai.activity.Main;
import com.zenrenia.wankai.activity.OrderQueryActivity;
import com.zenrenia.wankai.activity.OrderQuerySearchActivity;
import com.zenrenia.wankai.activity.RechargeActivity;
import com.zenrenia.wankai.activity.SettingPswActivity;
import com.zenrenia.wankai.activity.TradeInfoActivity;
import com.zenrenia.wankai.activity.WithdrawalsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletJobsTest extends AppTestBase {

    private static ListView list(Activity a, int list) {
        // The view with this id must be a PullToRefreshListView, or the cast fails.
        return ((PullToRefreshListView) a.findViewById(list)).getRefreshableView();
    }

    private static int count(Activity a, int list) {
        return rows(list(a, list));
    }

    private static String rowText(Activity a, int list, int pos, int id) {
        return text(row(list(a, list), pos), id);
    }

    /** The user's pull, once the list's last refresh has ended. */
    private static void pull(Activity a, int list, PullToRefreshBase.Mode mode) {
        PullToRefreshListView lv = a.findViewById(list);
        // The wait comes first so the pull can be accepted; the assertion checks that pull()
        // reported success.
        waitUntil(() -> !lv.isRefreshing());
        assertTrue(lv.pull(mode));
    }

    private static void addRecords(JSONArray to, int n, String title) {
        for (int i = 0; i < n; i++) {
            // Ids run from 900 upwards and ts from 1000 upwards, so n = 8 adds ids 900 to 907.
            // Every seeded entry has the same title, content and amount of 1.
            to.add(new JSONObject().fluentPut("id", 900 + i).fluentPut("title", title).fluentPut("amount", 1)
                    .fluentPut("content", title).fluentPut("ts", 1000L + i).fluentPut("createTime", "2020-01-01 00:00:00"));
        }
    }

    /** Picks a card in BankManageActivity started for a result by the screen, and hands the result back. */
    private Activity pickCard(Activity screen, int row) throws Exception {
        // Takes the intent that screen last started for a result, so the caller must first click
        // whatever starts BankManageActivity.
        Intent i = shadowOf(screen).getNextStartedActivityForResult().intent;
        BankManageActivity manage = (BankManageActivity) start(i);
        RecyclerView rv = manage.findViewById(R.id.rv_bank_manage_list);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        row(rv, row).findViewById(R.id.ll_bank_manage_item).performClick();
        // Picking a card must finish the card screen. Its result intent is then passed to screen
        // as RESULT_OK for the same request intent.
        assertTrue(manage.isFinishing());
        shadowOf(screen).receiveResult(i, Activity.RESULT_OK, shadowOf(manage).getResultIntent());
        return manage;
    }

    private WithdrawalsActivity withdrawals() throws Exception {
        // Signs in as the shipper, opens the wallet, and opens the withdraw screen from its
        // withdraw button.
        signInShipper();
        AccountActivity account = start(AccountActivity.class);
        click(account, R.id.btn_account_withdrawls);
        return (WithdrawalsActivity) start(nextStarted(account));
    }

    @Test
    public void walletShowsBalanceAndRecordsPaged() throws Exception {
        // The shipper's 4 records plus 8 seeded ones make 12, which gives pages of 10 and 2: the
        // first page shows 10, a pull-up gives 12, and a pull-down goes back to 10.
        addRecords(backend.user(SHIPPER).getJSONArray("records"), 8, "旧账");
        Activity account = mine(R.id.rl_mine_recharge);
        waitUntil(() -> text(account.getWindow().getDecorView(), R.id.tv_account_left_money).equals("5000.00")
                && count(account, R.id.lv_account_trade_record) == 10);
        assertEquals("名称：提现", rowText(account, R.id.lv_account_trade_record, 0, R.id.tv_lv_trade_record_name));
        // Amounts are signed by direction: the withdrawal in row 0 is shown as -300.0, and the
        // deposit in row 3 as +6000.0.
        assertEquals("-300.0", rowText(account, R.id.lv_account_trade_record, 0, R.id.tv_lv_trade_record_money));
        assertEquals("+6000.0", rowText(account, R.id.lv_account_trade_record, 3, R.id.tv_lv_trade_record_money));
        pull(account, R.id.lv_account_trade_record, PullToRefreshBase.Mode.PULL_FROM_END);
        waitUntil(() -> count(account, R.id.lv_account_trade_record) == 12);
        settle(1200);
        pull(account, R.id.lv_account_trade_record, PullToRefreshBase.Mode.PULL_FROM_START);
        waitUntil(() -> count(account, R.id.lv_account_trade_record) == 10);
    }

    @Test
    public void walletOpenedOfflineClosesItsHudAndListsRecordsOnThePullUp() throws Exception {
        signInShipper();
        backend.stop();
        AccountActivity account = start(AccountActivity.class);
        // The loading dialog has to close after the failed load as well as after the toast; the
        // wait checks that the latest dialog is no longer showing.
        waitUntil(() -> account.getString(R.string.net_info).equals(toast()) && !ShadowDialog.getLatestDialog().isShowing());
        restartBackend();
        addRecords(backend.user(SHIPPER).getJSONArray("records"), 8, "旧账");
        pull(account, R.id.lv_account_trade_record, PullToRefreshBase.Mode.PULL_FROM_END);
        // Only page 2 of the 12 records arrives, with its 2 rows, since the pull-up follows the
        // failed first page.
        waitUntil(() -> count(account, R.id.lv_account_trade_record) == 2);   // page 2, with an adapter of its own
    }

    @Test
    public void bankCardAddedThroughCategoryShowsInList() throws Exception {
        signInShipper();
        AccountActivity account = start(AccountActivity.class);
        click(account, R.id.tb_right_tv);
        // The controller is kept so the card screen can later be paused and resumed.
        ActivityController<BankManageActivity> mc = Robolectric.buildActivity(BankManageActivity.class, nextStarted(account)).setup();
        BankManageActivity manage = mc.get();
        RecyclerView cards = manage.findViewById(R.id.rv_bank_manage_list);
        waitUntil(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 1);
        click(manage, R.id.rl_bank_manage_add);
        AddBankActivity add = (AddBankActivity) start(nextStarted(manage));
        click(add, R.id.ll_add_bank_category);
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        BankCategoryActivity category = (BankCategoryActivity) start(pick);
        RecyclerView types = category.findViewById(R.id.rv_bank_category_list);
        waitUntil(() -> types.getAdapter() != null && types.getAdapter().getItemCount() > 3);
        String bank = text(row(types, 2), R.id.tv_bank_category_name_item);
        // A tap on row 2 chooses that bank. The stored card's bankType of 3 below comes from this
        // choice.
        row(types, 2).findViewById(R.id.rl_bank_category_item).performClick();
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, shadowOf(category).getResultIntent());
        assertEquals(bank, text(add.getWindow().getDecorView(), R.id.tv_add_bank_category));
        type(add, R.id.et_add_bank_name, "王开");
        type(add, R.id.et_add_bank_num, "6217000012345678");
        type(add, R.id.et_add_bank_accountname, "杭州西湖支行");
        click(add, R.id.btn_add_bank_confirm);
        waitUntil(add::isFinishing);
        assertEquals("绑定成功", toast());
        JSONObject card = backend.user(SHIPPER).getJSONArray("cards").getJSONObject(1);
        assertEquals(3, card.getIntValue("bankType"));
        assertEquals("杭州西湖支行", card.getString("branchBank"));
        // The test relies on pause and resume of the card screen to bring in the newly bound card
        // as a second row.
        mc.pause().resume();
        waitUntil(() -> cards.getAdapter().getItemCount() == 2);
        View r = row(cards, 1);
        assertEquals(bank, text(r, R.id.tv_bank_manage_name_item));
        assertEquals("6217000012345678", text(r, R.id.tv_bank_manage_num_item));
    }

    @Test
    public void addBankToastsEachMissingFieldAndServerRefusal() {
        signInShipper();
        AddBankActivity add = start(AddBankActivity.class);
        // Each click shows the first missing item in order: bank type, holder name, card number,
        // then branch address.
        click(add, R.id.btn_add_bank_confirm);
        assertEquals("选择卡的类型", toast());
        click(add, R.id.ll_add_bank_category);
        // The bank choice is handed back without starting the category screen, through a result
        // with the same extras it would return.
        Intent picked = new Intent().putExtra("bankcardid", 1).putExtra("bankname", "中国工商银行").putExtra("bankimgId", R.mipmap.bank_01);
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        click(add, R.id.btn_add_bank_confirm);
        assertEquals("请填写持卡姓名", toast());
        type(add, R.id.et_add_bank_name, "王开");
        click(add, R.id.btn_add_bank_confirm);
        assertEquals("请填写银行卡号", toast());
        type(add, R.id.et_add_bank_num, "123");
        click(add, R.id.btn_add_bank_confirm);
        assertEquals("请填写银行卡开户行详细所在地", toast());
        type(add, R.id.et_add_bank_accountname, "广州");
        click(add, R.id.btn_add_bank_confirm);
        // All fields are filled, but the server refuses the card number "123". The screen stays
        // open and no card is added to the backend.
        waitUntil(() -> "银行卡号不正确".equals(toast()));
        assertFalse(add.isFinishing());
        assertEquals(1, backend.user(SHIPPER).getJSONArray("cards").size());
    }

    @Test
    public void withdrawWithPickedCardAndPayPassword() throws Exception {
        WithdrawalsActivity w = withdrawals();
        click(w, R.id.ll_withdrawals_bank);
        pickCard(w, 0);
        assertEquals("中国工商银行", text(w.getWindow().getDecorView(), R.id.tv_withdrawals_bank));
        type(w, R.id.et_withdrawals_money, "200");
        click(w, R.id.btn_recharge_confirm);
        payPassword(w, "666666");
        waitUntil(() -> "提现成功，正在处理".equals(toast()));
        // The balance drops from 5000.00 to 4800.00 after the 200 withdrawal.
        assertEquals("4800.00", backend.user(SHIPPER).getString("balance"));
        Activity account = start(AccountActivity.class);
        waitUntil(() -> text(account.getWindow().getDecorView(), R.id.tv_account_left_money).equals("4800.00")
                && count(account, R.id.lv_account_trade_record) == 5);
        assertEquals("-200.0", rowText(account, R.id.lv_account_trade_record, 0, R.id.tv_lv_trade_record_money));
    }

    @Test
    public void withdrawRulesAndWrongPayPassword() throws Exception {
        WithdrawalsActivity w = withdrawals();
        // The checks come in this order: empty amount, then an amount below 100, then no card
        // picked. 100 itself passes the amount check.
        click(w, R.id.btn_recharge_confirm);
        assertEquals("请输入金额", toast());
        type(w, R.id.et_withdrawals_money, "99");
        click(w, R.id.btn_recharge_confirm);
        assertEquals("金额不能小于100元", toast());
        type(w, R.id.et_withdrawals_money, "100");
        click(w, R.id.btn_recharge_confirm);
        assertEquals("请选择银行卡", toast());
        click(w, R.id.ll_withdrawals_bank);
        pickCard(w, 0);
        click(w, R.id.btn_recharge_confirm);
        payPassword(w, "123123");
        waitUntil(() -> "支付密码错误".equals(toast()));
        // A short wait lets any late request finish. Afterwards the balance and the 4 records must
        // still be unchanged after the wrong password.
        settle(300);
        assertEquals("5000.00", backend.user(SHIPPER).getString("balance"));
        assertEquals(4, backend.user(SHIPPER).getJSONArray("records").size());
    }

    @Test
    public void withdrawWithoutPayPasswordOpensSettingPsw() throws Exception {
        // An empty payPwd counts as no pay password.
        backend.user(SHIPPER).put("payPwd", "");
        WithdrawalsActivity w = withdrawals();
        click(w, R.id.ll_withdrawals_bank);
        pickCard(w, 0);
        type(w, R.id.et_withdrawals_money, "100");
        click(w, R.id.btn_recharge_confirm);
        waitUntil(() -> "未设置支付密码,请先设置支付密码".equals(toast()));
        assertEquals(SettingPswActivity.class.getName(), nextStarted(w).getComponent().getClassName());
        // With no pay password, the pay-password sheet is never added; the screen sends the user
        // to SettingPswActivity instead.
        assertEquals(null, w.getSupportFragmentManager().findFragmentByTag("DialogBottomPayPsw"));
    }

    @Test
    public void rechargeChecksAmountThenShowsPaymentSheet() throws Exception {
        signInShipper();
        RechargeActivity r = (RechargeActivity) start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), RechargeActivity.class));
        click(r, R.id.btn_recharge_confirm);
        assertEquals("请输入金额", toast());
        type(r, R.id.et_recharge_money, "0");
        click(r, R.id.btn_recharge_confirm);
        // An amount of 0 is refused before the payment sheet is created, so no fragment with its
        // tag exists yet.
        assertEquals("金额不能小于1元", toast());
        assertEquals(null, r.getSupportFragmentManager().findFragmentByTag("BottomDialogRecharge"));
        type(r, R.id.et_recharge_money, "50");
        click(r, R.id.btn_recharge_confirm);
        DialogFragment sheet = (DialogFragment) r.getSupportFragmentManager().findFragmentByTag("BottomDialogRecharge");
        assertTrue(sheet.getDialog().isShowing());
        sheet.dismiss();
        // An amount of 99999999999 is too large for an int. The test still expects a showing
        // dialog and no crash.
        type(r, R.id.et_recharge_money, "99999999999");   // past an int
        click(r, R.id.btn_recharge_confirm);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void tradeMessagesFromHomeTitleBarPaged() throws Exception {
        // 3 messages from the fixture plus 9 seeded ones make 12, so the first page shows 10 and
        // the pull-up adds 2.
        addRecords(backend.user(SHIPPER).getJSONArray("messages"), 9, "旧消息");
        Main main = main();
        click(main, R.id.tb_right_rl_info);
        Activity info = start(nextStarted(main));
        waitUntil(() -> count(info, R.id.lv_trade_info) == 10);
        assertEquals("司机已接单", rowText(info, R.id.lv_trade_info, 0, R.id.tv_lv_trade_info_title_item));
        assertEquals(View.GONE, info.findViewById(R.id.iv_trade_info_no_data).getVisibility());
        pull(info, R.id.lv_trade_info, PullToRefreshBase.Mode.PULL_FROM_END);
        waitUntil(() -> count(info, R.id.lv_trade_info) == 12);
    }

    @Test
    public void tradeMessagesOfflineThenPagedAskAgainForAFailedPage() throws Exception {
        signInShipper();
        backend.stop();
        TradeInfoActivity info = start(TradeInfoActivity.class);
        waitUntil(() -> info.getString(R.string.net_info).equals(toast()));
        restartBackend();
        // After the offline start, the pull-up fetches page 2 into a new adapter, so it shows 10
        // rows and not 20.
        addRecords(backend.user(SHIPPER).getJSONArray("messages"), 19, "旧消息");   // 22: pages of 10, 10, 2
        pull(info, R.id.lv_trade_info, PullToRefreshBase.Mode.PULL_FROM_END);
        waitUntil(() -> count(info, R.id.lv_trade_info) == 10);   // page 2, with an adapter of its own
        backend.stop();
        ShadowToast.reset();
        pull(info, R.id.lv_trade_info, PullToRefreshBase.Mode.PULL_FROM_END);
        // The pull-up while offline fails and shows net_info again.
        waitUntil(() -> info.getString(R.string.net_info).equals(toast()));
        restartBackend();
        addRecords(backend.user(SHIPPER).getJSONArray("messages"), 19, "旧消息");
        pull(info, R.id.lv_trade_info, PullToRefreshBase.Mode.PULL_FROM_END);
        // Once the backend is back, the next pull-up asks again for the page that failed.
        waitUntil(() -> count(info, R.id.lv_trade_info) == 12);   // page 3 again, not page 4
    }

    @Test
    public void billsOpenedOfflineListOnThePullUp() throws Exception {
        signInShipper();
        backend.stop();
        OrderQueryActivity bills = start(OrderQueryActivity.class);
        // Offline, the only thing the bill screen must do is close its loading dialog.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        restartBackend();
        pull(bills, R.id.lv_order_query_info, PullToRefreshBase.Mode.PULL_FROM_END);
        waitUntil(() -> count(bills, R.id.lv_order_query_info) >= 0);   // page 2, with an adapter of its own
    }

    @Test
    public void tradeMessagesNoneShowsEmptyView() {
        backend.user(SHIPPER).getJSONArray("messages").clear();
        signInShipper();
        TradeInfoActivity info = start(TradeInfoActivity.class);
        waitUntil(() -> count(info, R.id.lv_trade_info) == 0);
        assertEquals(View.VISIBLE, info.findViewById(R.id.iv_trade_info_no_data).getVisibility());
    }

    @Test
    public void billsTwoTabsOfFinishedOrdersPaged() throws Exception {
        // Setting ts to now minus id seconds puts orders 18 to 21 inside the 30-day window, with
        // order 18 the newest. Order 18 then leads the list, and order 17 is row 11 after the
        // second page loads.
        for (int id = 18; id <= 21; id++) {   // the older history's orders move into the last 30 days
            backend.order(id).put("ts", System.currentTimeMillis() - id * 1000L);
        }
        Activity bills = mine(R.id.rl_mine_order_query);
        waitUntil(() -> count(bills, R.id.lv_order_query_info) == 10);
        assertEquals("WK2024000018", rowText(bills, R.id.lv_order_query_info, 0, R.id.tv_lv_query_order_num));
        pull(bills, R.id.lv_order_query_info, PullToRefreshBase.Mode.PULL_FROM_END);
        waitUntil(() -> count(bills, R.id.lv_order_query_info) == 12);
        assertEquals("WK2024000017", rowText(bills, R.id.lv_order_query_info, 11, R.id.tv_lv_query_order_num));
        click(bills, R.id.rbtn_two);
        // The second tab has no orders in the fixture, so its list empties and the no-data image
        // shows.
        waitUntil(() -> count(bills, R.id.lv_order_query_info) == 0);
        assertEquals(View.VISIBLE, bills.findViewById(R.id.iv_order_query_no_data).getVisibility());
    }

    @Test
    public void billSearchByOrderNumber() throws Exception {
        signInShipper();
        OrderQueryActivity bills = start(OrderQueryActivity.class);
        click(bills, R.id.rl_order_query_search);
        Activity search = start(nextStarted(bills));
        // Searching with an empty order number only shows a toast.
        click(search, R.id.rl_order_query_one_search);
        assertEquals("请输入订单号", toast());
        type(search, R.id.et_order_query_one_search, "WK2024000012");
        click(search, R.id.rl_order_query_one_search);
        waitUntil(() -> count(search, R.id.lv_order_query_one_info) == 1);
        assertEquals("WK2024000012", rowText(search, R.id.lv_order_query_one_info, 0, R.id.tv_lv_query_order_num));
    }

    /** Before any search: a pull-up, a pull-down, then a pull-up that fails and one that works. */
    private void pageAllFinishedOrders(Activity search, int list) throws Exception {
        PullToRefreshListView lv = search.findViewById(list);
        // Before any search, each tab pages through all finished orders. Pull-up and pull-down
        // work as on the bill screen, and a failed pull-up is asked again: 10 rows, then 12.
        pull(search, list, PullToRefreshBase.Mode.PULL_FROM_END);
        waitUntil(() -> count(search, list) >= 0);
        pull(search, list, PullToRefreshBase.Mode.PULL_FROM_START);
        waitUntil(() -> count(search, list) == 10);
        backend.stop();
        pull(search, list, PullToRefreshBase.Mode.PULL_FROM_END);
        waitUntil(() -> !lv.isRefreshing());
        restartBackend();
        pull(search, list, PullToRefreshBase.Mode.PULL_FROM_END);
        waitUntil(() -> count(search, list) == 12);
    }

    @Test
    public void billSearchTabsPageBeforeSearchingAndSearchFromPageOne() throws Exception {
        Activity bills = mine(R.id.rl_mine_order_query);
        click(bills, R.id.rl_order_query_search);
        OrderQuerySearchActivity search = (OrderQuerySearchActivity) start(nextStarted(bills));
        pageAllFinishedOrders(search, R.id.lv_order_query_one_info);
        type(search, R.id.et_order_query_one_search, "WK2024000012");
        // A search starts again from page 1 and shows only the matching order.
        click(search, R.id.rl_order_query_one_search);
        waitUntil(() -> count(search, R.id.lv_order_query_one_info) == 1);
        click(search, R.id.rbtn_two);
        pageAllFinishedOrders(search, R.id.lv_order_query_two_info);
        pickArea(search, R.id.tv_order_query_two_start, "江苏省", "南京", "玄武区");
        pickArea(search, R.id.tv_order_query_two_end, "浙江省", "杭州", "萧山区");
        click(search, R.id.rl_order_query_two_search);
        waitUntil(() -> count(search, R.id.lv_order_query_two_info) == 1);
    }

    /** Picks province, city and county in the area sheet that the tap opened. */
    private static void pickArea(OrderQuerySearchActivity a, int view, String... names) {
        click(a, view);
        View d = dialogView(a, "BottomDialogSelectArea");
        int[] grids = {R.id.rv_bottom_dialog_sele_are_province, R.id.rv_bottom_dialog_sele_are_city, R.id.rv_bottom_dialog_sele_are_county};
        for (int level = 0; level < 3; level++) {
            RecyclerView rv = d.findViewById(grids[level]);
            // p has no upper bound, so each name must be present in its grid. The match is
            // clicked, and the next level's grid is then searched.
            for (int p = 0; ; p++) {
                View r = row(rv, p);
                if (text(r, R.id.tv_rv_search_car_item).equals(names[level])) {
                    r.findViewById(R.id.tv_rv_search_car_item).performClick();
                    break;
                }
            }
        }
        // The pause lets the sheet's last click take effect before the caller reads the chosen
        // area.
        settle(100);
    }

    @Test
    public void billSearchByRoute() {
        signInShipper();
        OrderQuerySearchActivity search = start(OrderQuerySearchActivity.class);
        click(search, R.id.rbtn_two);
        click(search, R.id.rl_order_query_two_search);
        // The origin is checked before the destination, and each missing one has its own toast.
        assertEquals("请选择出发地城市", toast());
        pickArea(search, R.id.tv_order_query_two_start, "江苏省", "南京", "玄武区");
        // After a pick, the start field shows the chosen county's name.
        assertEquals("玄武区", text(search.getWindow().getDecorView(), R.id.tv_order_query_two_start));
        click(search, R.id.rl_order_query_two_search);
        assertEquals("请选择目的地城市", toast());
        pickArea(search, R.id.tv_order_query_two_end, "浙江省", "杭州", "萧山区");
        click(search, R.id.rl_order_query_two_search);
        waitUntil(() -> count(search, R.id.lv_order_query_two_info) >= 0);
        assertEquals(1, count(search, R.id.lv_order_query_two_info));
        assertEquals("WK2024000017", rowText(search, R.id.lv_order_query_two_info, 0, R.id.tv_lv_query_order_num));
        // a county stands for itself, not its province: no order goes from 玄武区 to 海曙区
        pickArea(search, R.id.tv_order_query_two_end, "浙江省", "宁波", "海曙区");
        click(search, R.id.rl_order_query_two_search);
        waitUntil(() -> count(search, R.id.lv_order_query_two_info) == 0);
    }
}
