/*
 * Robolectric tests that drive the help centre the way a user reaches it, from the main screen's
 * mine tab, and check the screen each row leads to. Most tests tap a row, start the activity that
 * the tap launched, and then check what it shows, sends or stores. The FAQ, feedback and update
 * checks talk to the test backend, and some tests stop the backend to check the network-error
 * toast. Sharing is observed through the static OnekeyShare.lastShare map, which is cleared before
 * each test. The last two tests open the two category pickers over the help screen and check the
 * name each one hands back.
 */
package com.zenrenia.wankai;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.zenrenia.wankai.activity.ComProblemActivity;
import com.zenrenia.wankai.activity.FeedbackActivity;
import com.zenrenia.wankai.activity.HelpCenterActivity;
import com.zenrenia.wankai.activity.ShareActivity;
import com.zenrenia.wankai.activity.WebViewActivity;
import com.zenrenia.wankai.view.BottomDialogSelect;
import com.zenrenia.wankai.view.MyDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

import cn.sharesdk.onekeyshare.OnekeyShare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HelpJobsTest extends AppTestBase {

    @Before
    public void resetShare() {
        // lastShare is static and outlives a test, so it is cleared first; otherwise the
        // assertNull after a refused share could see a map left behind by an earlier test.
        OnekeyShare.lastShare = null;
    }

    /** Main -> mine tab -> help centre, as the user gets there. */
    private HelpCenterActivity help() throws Exception {
        return (HelpCenterActivity) mine(R.id.rl_mine_help_cen);
    }

    /** Opens the help row as the user taps it, and starts the screen it leads to. */
    private Activity open(int row) throws Exception {
        HelpCenterActivity help = help();
        click(help, row);
        // Under Robolectric the tap only records the intent; nextStarted reads that intent and
        // start builds the activity from it.
        return start(nextStarted(help));
    }

    @Test
    public void faqListsTheBackendQuestions() throws Exception {
        Activity faq = open(R.id.rl_help_cen_com_pro);
        assertTrue(faq instanceof ComProblemActivity);
        ListView list = faq.findViewById(R.id.lv_com_problem_info);
        // The wait accepts the list only once an adapter exists and holds all four questions; row
        // 0 is checked by its title and row 2 by its answer text.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        assertEquals("如何发布货源？", text(row(list, 0), R.id.tv_lv_com_problem_title));
        assertEquals("提交后一般在一个工作日内完成审核。", text(row(list, 2), R.id.tv_lv_com_problem_content));
    }

    @Test
    public void faqNetworkErrorToasts() throws Exception {
        HelpCenterActivity help = help();
        // Stopping the backend before the tap makes the FAQ request fail, and the screen must
        // answer with the net_info toast.
        backend.stop();
        click(help, R.id.rl_help_cen_com_pro);
        start(nextStarted(help));
        waitUntil(() -> help.getString(R.string.net_info).equals(toast()));
    }

    @Test
    public void aboutLoadsThePageFollowsItsTitleAndGoesBackThroughHistory() throws Exception {
        Activity about = open(R.id.rl_help_cen_about);
        assertTrue(about instanceof WebViewActivity);
        WebView web = about.findViewById(R.id.wv_custom);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("http://api.freight-platform.example/platform/about.html", shadow.getLastLoadedUrl());
        // Calling the chrome client's onReceivedTitle, as a loaded page would, checks that the
        // activity copies the title into the toolbar's centre text.
        shadow.getWebChromeClient().onReceivedTitle(web, "关于我们");
        assertEquals("关于我们", text(about.getWindow().getDecorView(), R.id.tb_center_tv));

        shadow.pushEntryToHistory("http://api.freight-platform.example/platform/about.html");
        shadow.pushEntryToHistory("http://api.freight-platform.example/platform/team.html");   // the page moves on
        // While the WebView has history, back must step it back and keep the activity; the next
        // press, with nothing left to go back to, finishes it.
        about.onBackPressed();
        assertFalse(about.isFinishing());
        assertEquals("http://api.freight-platform.example/platform/about.html", web.getUrl());
        about.onBackPressed();
        assertTrue(about.isFinishing());
    }

    @Test
    public void shareHandsTitleTextAndLinkToEachPlatform() throws Exception {
        Activity share = open(R.id.rl_help_cen_share);
        assertTrue(share instanceof ShareActivity);
        type(share, R.id.et_share_content, " 万开物流，好用的货主端 ");
        // The counter counts untrimmed characters: two spaces plus eleven characters give 13,
        // while the shared text is the trimmed eleven.
        assertEquals("13/400", text(share.getWindow().getDecorView(), R.id.tv_share_limit));
        int[] rows = {R.id.rl_share_wechat, R.id.rl_share_qq, R.id.rl_share_wechat_friend};
        String[] platforms = {"WechatMoments", "QQ", "Wechat"};
        String[] labels = {"朋友圈", "QQ", "微信好友"};
        for (int i = 0; i < rows.length; i++) {
            // Each row's visible label is checked before the click, so a row wired to the wrong
            // platform fails.
            assertEquals(labels[i] + "\n", screenText(share.findViewById(rows[i])));
            click(share, rows[i]);
            // Every click overwrites lastShare, so the map read here belongs to this row.
            Map<String, String> s = OnekeyShare.lastShare;
            assertEquals(platforms[i], s.get("platform"));
            assertEquals("示例物流货主", s.get("title"));
            assertEquals("万开物流，好用的货主端", s.get("text"));
            assertEquals("http://www.shipper-app.example/page", s.get("url"));
            assertEquals("http://www.shipper-app.example/page", s.get("titleUrl"));
        }
    }

    @Test
    public void shareRefusesEmptyTextAndWarnsPast400() throws Exception {
        Activity share = open(R.id.rl_help_cen_share);
        // A text of spaces counts as empty once trimmed, so the tap ends in a toast and shares
        // nothing.
        type(share, R.id.et_share_content, "   ");
        click(share, R.id.rl_share_qq);
        assertEquals("请输入分享内容", toast());
        assertNull(OnekeyShare.lastShare);

        // 401 copies of one character is one past the limit: the counter shows 401/400 and a
        // warning toast appears.
        type(share, R.id.et_share_content, new String(new char[401]).replace('\0', '货'));
        assertEquals("401/400", text(share.getWindow().getDecorView(), R.id.tv_share_limit));
        assertEquals("你输入的字数已经超过了限制！", toast());
    }

    @Test
    public void feedbackReachesTheBackend() throws Exception {
        Activity feedback = open(R.id.rl_help_cen_feedback);
        assertTrue(feedback instanceof FeedbackActivity);
        type(feedback, R.id.et_feedback_content, "  希望增加夜间配送  ");
        // Two leading and two trailing spaces around eight characters count as 12; the backend
        // stores the trimmed text.
        assertEquals("12/400", text(feedback.getWindow().getDecorView(), R.id.tv_feedback_limit));
        click(feedback, R.id.btn_feedback_confirm);
        waitUntil(() -> "反馈成功！".equals(toast()));
        assertEquals(1, backend.feedbacks().size());
        JSONObject stored = backend.feedbacks().getJSONObject(0);
        assertEquals("希望增加夜间配送", stored.getString("content"));
        assertEquals("1001", stored.getString("uid"));
    }

    @Test
    public void feedbackRefusesEmptyTextAndToastsNetworkErrors() throws Exception {
        Activity feedback = open(R.id.rl_help_cen_feedback);
        type(feedback, R.id.et_feedback_content, "  ");
        click(feedback, R.id.btn_feedback_confirm);
        assertEquals("请填写反馈意见", toast());
        // The pause gives any stray request time to reach the backend before the test asserts that
        // nothing was stored.
        settle(300);
        assertTrue(backend.feedbacks().isEmpty());

        backend.stop();
        type(feedback, R.id.et_feedback_content, "意见");
        click(feedback, R.id.btn_feedback_confirm);
        waitUntil(() -> feedback.getString(R.string.net_info).equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());   // the HUD is gone: the user may try again
    }

    @Test
    public void updateOffersTheNewestVersionAndOpensItsUrl() throws Exception {
        HelpCenterActivity help = help();
        waitUntil(() -> updateDialogs().size() == 1);   // Main's own check at start
        click(help, R.id.rl_help_cen_version);
        // The help row runs a second check of its own, so two dialogs exist and the second is the
        // one from the tap.
        waitUntil(() -> updateDialogs().size() == 2);
        Dialog dialog = updateDialogs().get(1);
        assertEquals("检测到新版本1.1", text(dialog.getWindow().getDecorView(), R.id.tv_dialog_builder_title));
        // The positive button closes the dialog and fires an ACTION_VIEW intent that carries the
        // download URL.
        dialog.findViewById(R.id.btn_dialog_builder_positive).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("https://download.freight.example/wankai-1.1.apk", started(help, Intent.ACTION_VIEW).getDataString());
    }

    @Test
    public void updateOnTheNewestVersionSaysSo() throws Exception {
        // Setting the backend's version name to 1.0 makes the server offer nothing newer, so the
        // tap must toast and open no dialog.
        backend.seed().getJSONObject("version").put("name", "1.0");
        HelpCenterActivity help = help();
        click(help, R.id.rl_help_cen_version);
        waitUntil(() -> "已是最新版本".equals(toast()));
        assertTrue(updateDialogs().isEmpty());
    }

    @Test
    public void bottomDialogSelectHandsThePickedCategory() throws Exception {
        FragmentActivity caller = help();
        String[] picked = new String[1];
        BottomDialogSelect select = BottomDialogSelect.newInstance();
        // A one-element array lets the lambda keep the picked name for the assertion.
        select.setOnBottomDialogSheetListener(name -> picked[0] = name);
        select.show(caller.getSupportFragmentManager(), "select");
        settle(100);
        RecyclerView rv = select.getDialog().findViewById(R.id.rv_bottom_dialog_sheet);
        // The sheet's list fills asynchronously; eight categories are expected before the second
        // row is tapped.
        waitUntil(() -> rv.getChildCount() == 8);
        assertEquals("普通货物", text(rv.getChildAt(0), R.id.tv_rv_bottom_dialog_sheet_item));
        rv.getChildAt(1).findViewById(R.id.tv_rv_bottom_dialog_sheet_item).performClick();
        settle(100);
        assertEquals("电子产品", picked[0]);
        // A pick both reports the name and dismisses the sheet, so the fragment is no longer
        // added.
        assertFalse(select.isAdded());
    }

    @Test
    public void myDialogHandsThePickedCategory() throws Exception {
        FragmentActivity caller = help();
        String[] picked = new String[1];
        MyDialog dialog = new MyDialog();
        dialog.setOnDialogConfirmListener(name -> picked[0] = name);
        dialog.show(caller.getSupportFragmentManager(), "category");
        settle(100);
        ListView list = dialog.getDialog().findViewById(R.id.lv_my_dialog_view);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 8);
        // Row 7 is the last of the eight; tapping its text view must report the name and dismiss
        // the dialog.
        android.view.View row = row(list, 7);
        assertEquals("农副产品", text(row, R.id.tv_lv_my_dialog_item));
        row.findViewById(R.id.tv_lv_my_dialog_item).performClick();
        settle(100);
        assertEquals("农副产品", picked[0]);
        assertFalse(dialog.isAdded());
    }
}
