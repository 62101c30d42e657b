/*
 * Runs the account screens end to end under Robolectric against the HTTP backend inherited from
 * AppTestBase: register, log in, password recovery and reset, log out, pay password set and
 * change, profile edits, avatar upload and the three-step identity check. Each test starts a
 * screen, types and clicks through the inherited helpers, and follows nextStarted intents to open
 * the next screen the way the app would. Tests wait on a toast, a preference value or isFinishing
 * before asserting, because the network replies arrive asynchronously. Afterwards they read
 * backend records, such as stored passwords, user fields and uploaded files, to check what the app
 * actually sent.
 */
package com.zenrenia.wankai;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zenrenia.wankai.activity.IdentifyOneActivity;
import com.zenrenia.wankai.activity.IdentifyThreeActivity;
import com.zenrenia.wankai.activity.IdentifyTwoActivity;
import com.zenrenia.wankai.activity.LoginActivity;
import com.zenrenia.wankai.activity.Main;
import com.zenrenia.wankai.activity.RegisterActivity;
import com.zenrenia.wankai.activity.ModifyComActivity;
import com.zenrenia.wankai.activity.ModifyInfoActivity;
import com.zenrenia.wankai.activity.ModifyPswActivity;
import com.zenrenia.wankai.activity.RetrievePswActivity;
import com.zenrenia.wankai.activity.SettingActivity;
import com.zenrenia.wankai.activity.SettingPswActivity;
import com.zenrenia.wankai.activity.WithdrawalsActivity;
import com.zenrenia.wankai.config.Contants;
import com.zenrenia.wankai.view.CodeDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountJobsTest extends AppTestBase {
    /**
     * Phone number used only by the registration tests; the refused attempt asserts that no user
     * exists for it afterwards.
     */
    private static final String NEW = "13712345678";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Answers the picture code dialog that the screen opened, with its code or a wrong entry. */
    private static void pictureCode(FragmentActivity a, boolean right) {
        // The picture code dialog is found under the empty tag; a right answer reads getCode from
        // the CodeDialog under that same tag, so the test never has to read the image.
        View v = dialogView(a, "");
        ((TextView) v.findViewById(R.id.et_code_dialog_code)).setText(right ? ((CodeDialog) a.getSupportFragmentManager().findFragmentByTag("")).getCode() : "00");
        v.findViewById(R.id.btn_code_dialog_confirm).performClick();
        // A short settle lets the confirm handler run before the caller checks the toast.
        settle(50);
    }

    /** Taps the screen's code button, answers the picture code, and types the SMS code once the screen says it was sent. */
    private void smsCode(FragmentActivity a, int button, String phone, int codeField) {
        click(a, button);
        pictureCode(a, true);
        // Reading lastCode only after the sent toast ensures the code request has reached the
        // backend first.
        waitUntil(() -> "短信发送成功，请注意查收".equals(toast()));
        type(a, codeField, backend.lastCode(phone));
    }

    /** Logs in through the screen; returns the screen. */
    private LoginActivity logIn(String phone, String password) {
        // Does not wait for the reply; each caller waits for its own toast or token.
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_login_user, phone);
        type(login, R.id.et_login_psw, password);
        click(login, R.id.btn_login_entry);
        return login;
    }

    @Test
    public void registerSignsInAndOpensMain() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_login_register);
        // The register screen is built from the intent the login screen started, so the real
        // navigation is exercised.
        RegisterActivity reg = (RegisterActivity) start(nextStarted(login));
        type(reg, R.id.et_register_number, NEW);
        smsCode(reg, R.id.btn_register_code, NEW, R.id.et_register_code);
        type(reg, R.id.et_register_psw, "abc123");
        type(reg, R.id.et_register_psw_confirm, "abc123");
        click(reg, R.id.btn_register_confirm);
        // A non-empty token shows that registering also signed the user in.
        waitUntil(() -> !prefs().getStringValue("token", "").isEmpty());
        // The backend's record must hold the password exactly as typed.
        assertEquals("abc123", backend.user(NEW).getString("password"));
        assertEquals(Main.class.getName(), nextStarted(reg).getComponent().getClassName());
    }

    @Test
    public void registerRefusesWrongPictureCodeAndDifferentPasswords() {
        RegisterActivity reg = start(RegisterActivity.class);
        type(reg, R.id.et_register_number, NEW);
        click(reg, R.id.btn_register_code);
        // A wrong picture answer must stop the flow before any SMS request, which is why lastCode
        // stays null below.
        pictureCode(reg, false);
        assertEquals("图形验证码错误", toast());
        settle(300);
        assertNull(backend.lastCode(NEW));
        // The passwords differ in their last character, and that mismatch must be refused before
        // anything is sent, so no account appears for this number.
        type(reg, R.id.et_register_code, "1234");
        type(reg, R.id.et_register_psw, "abc123");
        type(reg, R.id.et_register_psw_confirm, "abc124");
        click(reg, R.id.btn_register_confirm);
        assertEquals("密码不一致", toast());
        settle(300);
        assertNull(backend.user(NEW));
    }

    @Test
    public void registerCodeRequestOfflineClosesTheHudAndToasts() {
        RegisterActivity reg = start(RegisterActivity.class);
        // Stopping the backend before the code request makes it fail, which exercises the
        // network-error path.
        backend.stop();
        type(reg, R.id.et_register_number, NEW);
        click(reg, R.id.btn_register_code);
        pictureCode(reg, true);
        waitUntil(() -> reg.getString(R.string.net_info).equals(toast()));
        // The latest dialog is the progress one opened for the request; it must be closed once the
        // error toast appears.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void logInStoresSessionAndOpensMain() {
        // Cleared first, so the later check proves this login set the push alias to the phone
        // number.
        JPushInterface.alias = null;
        LoginActivity login = logIn(SHIPPER, PASSWORD);
        waitUntil(() -> !prefs().getStringValue("token", "").isEmpty());
        // The stored username is the masked form of the phone, while mobile keeps the full number.
        assertEquals("138****8000", prefs().getStringValue("username", ""));
        assertEquals(SHIPPER, prefs().getStringValue("mobile", ""));
        assertEquals(3, prefs().getIntValue("authenticate", 0));
        assertEquals(SHIPPER, JPushInterface.alias);
        assertEquals(Main.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void logInRefusesWrongPasswordAndMalformedPhone() {
        LoginActivity login = logIn(SHIPPER, "654321");
        waitUntil(() -> "手机号或密码错误".equals(toast()));
        // A refused login must not start another screen.
        assertNull(nextStarted(login));
        // The second attempt uses a malformed number; the token must still be empty after it.
        type(login, R.id.et_login_user, "12800138000");
        type(login, R.id.et_login_psw, PASSWORD);
        click(login, R.id.btn_login_entry);
        settle(500);
        assertEquals("手机号码输入有误", toast());
        assertEquals("", prefs().getStringValue("token", ""));
    }

    @Test
    public void forgotPasswordSetsNewOneAndOldFails() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_login_retrieve);
        RetrievePswActivity ret = (RetrievePswActivity) start(nextStarted(login));
        type(ret, R.id.et_retrieve_psw_phone, SHIPPER);
        smsCode(ret, R.id.btn_retrieve_psw_get_code, SHIPPER, R.id.et_retrieve_psw_code);
        type(ret, R.id.et_retrieve_psw_new, "new888");
        type(ret, R.id.et_retrieve_psw_new_again, "new888");
        click(ret, R.id.btn_retrieve_psw_confirm);
        // Success finishes the recovery screen; waiting on isFinishing covers the network round
        // trip.
        waitUntil(ret::isFinishing);
        assertEquals("修改成功，请重新登录", toast());
        // The old password must now be refused before the new one is tried.
        logIn(SHIPPER, PASSWORD);
        waitUntil(() -> "手机号或密码错误".equals(toast()));
        logIn(SHIPPER, "new888");
        waitUntil(() -> !prefs().getStringValue("token", "").isEmpty());
    }

    /** The stand-in's answer code to whether the token is still signed in (0 = ended). */
    private int tokenCode(String token) throws Exception {
        // Queries the backend's token check endpoint directly over HTTP, without going through the
        // app.
        URL url = new URL("http://127.0.0.1:" + backend.port() + "/v1/users/is-valid-token?access_token=" + token);
        // The body is decoded as UTF-8 and read with fastjson; a missing code reads as 0.
        return JSON.parseObject(new String(url.openStream().readAllBytes(), "UTF-8")).getIntValue("code");
    }

    /** Signs in, opens Main, goes to Mine and taps its settings row; returns the settings screen. */
    private SettingActivity settings() throws Exception {
        return (SettingActivity) mine(R.id.rl_mine_setting);
    }

    @Test
    public void logOutEndsTokenClearsPrefsOpensLogin() throws Exception {
        SettingActivity set = settings();
        String token = prefs().getStringValue("token", "");
        // The token must be live before logout, so the 0 afterwards shows that logout ended it on
        // the server.
        assertTrue(tokenCode(token) != 0);
        click(set, R.id.btn_set_exit);
        waitUntil(() -> prefs().getStringValue("token", "").isEmpty());
        assertEquals(0, tokenCode(token));
        // Logout clears the stored username as well as the token.
        assertEquals("", prefs().getStringValue("username", ""));
        assertEquals(LoginActivity.class.getName(), nextStarted(set).getComponent().getClassName());
    }

    @Test
    public void resetLoginPasswordSignsOutAndNewOneWorks() throws Exception {
        SettingActivity set = settings();
        click(set, R.id.rl_set_login_psw);
        ModifyPswActivity mod = (ModifyPswActivity) start(nextStarted(set));
        type(mod, R.id.et_modify_phone, SHIPPER);
        smsCode(mod, R.id.btn_modify_verify_code, SHIPPER, R.id.et_modify_verify_code);
        type(mod, R.id.et_modify_psw_new, "new999");
        click(mod, R.id.btn_modify_psw);
        // An empty token shows that the reset signed the user out locally.
        waitUntil(() -> prefs().getStringValue("token", "").isEmpty());
        assertEquals("重置密码成功,请重新登录", toast());
        assertEquals(LoginActivity.class.getName(), nextStarted(mod).getComponent().getClassName());
        // Logging in with the new password proves the server stored it.
        logIn(SHIPPER, "new999");
        waitUntil(() -> !prefs().getStringValue("token", "").isEmpty());
    }

    @Test
    public void payPasswordSetWhenNoneThenChanged() throws Exception {
        // An empty payPwd on the server makes the settings screen offer the first-time form.
        backend.user(SHIPPER).put("payPwd", "");
        SettingActivity set = settings();
        click(set, R.id.rl_set_pay_psw);
        // Kept so the same intent can open the screen a second time below.
        Intent open = nextStarted(set);
        SettingPswActivity psw = (SettingPswActivity) start(open);
        // The set-up form appears only after the screen has asked the server, so the test waits
        // for it.
        waitUntil(() -> psw.findViewById(R.id.btn_set_pay_psw).isShown());
        // Only one of the two forms shows at a time.
        assertTrue(!psw.findViewById(R.id.btn_set_pay_psw_new).isShown());
        type(psw, R.id.et_set_pay_psw, "112233");
        type(psw, R.id.et_set_pay_psw_again, "112233");
        click(psw, R.id.btn_set_pay_psw);
        waitUntil(psw::isFinishing);
        assertEquals("支付密码设置成功", toast());
        assertEquals("112233", backend.user(SHIPPER).getString("payPwd"));

        // Reopened with the same intent, the screen must now offer the change form, because a pay
        // password exists.
        SettingPswActivity change = (SettingPswActivity) start(open);
        waitUntil(() -> change.findViewById(R.id.btn_set_pay_psw_new).isShown());
        assertTrue(!change.findViewById(R.id.btn_set_pay_psw).isShown());
        // A wrong old password must leave the stored one unchanged.
        type(change, R.id.et_set_pay_psw_old, "000000");
        type(change, R.id.et_set_pay_psw_new, "445566");
        type(change, R.id.et_set_pay_psw_new_again, "445566");
        click(change, R.id.btn_set_pay_psw_new);
        waitUntil(() -> "原支付密码错误".equals(toast()));
        assertEquals("112233", backend.user(SHIPPER).getString("payPwd"));
        // All three fields are typed again before the corrected retry.
        type(change, R.id.et_set_pay_psw_old, "112233");
        type(change, R.id.et_set_pay_psw_new, "445566");
        type(change, R.id.et_set_pay_psw_new_again, "445566");
        click(change, R.id.btn_set_pay_psw_new);
        waitUntil(change::isFinishing);
        assertEquals("445566", backend.user(SHIPPER).getString("payPwd"));

        // the withdrawal's pay password sheet checks against the stored one
        WithdrawalsActivity w = start(WithdrawalsActivity.class);
        type(w, R.id.et_withdrawals_money, "100");
        click(w, R.id.ll_withdrawals_bank);
        // The bank row opens a picker for a result; feeding back a bank id, name and icon fills
        // the form the way a real pick would.
        Intent bank = shadowOf(w).getNextStartedActivityForResult().intent;
        shadowOf(w).receiveResult(bank, Activity.RESULT_OK, new Intent().putExtra("bankid", 1)
                .putExtra("bankname", "工商银行").putExtra("bankimgid", R.mipmap.bank_01));
        click(w, R.id.btn_recharge_confirm);
        // The sheet accepts only the password stored by the change above, so success here proves
        // the change reached the server's check.
        payPassword(w, "445566");
        waitUntil(() -> "提现成功，正在处理".equals(toast()));
        // Withdrawing 100 must leave 4900.00, so the balance is 5000.00 before the withdrawal.
        assertEquals("4900.00", backend.user(SHIPPER).getString("balance"));
    }

    /** A picked image as the gallery hands it back: a PNG file of the given size and colour. */
    private Intent picked(int w, int h, int color) throws Exception {
        // From here on Robolectric reports external storage as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(color);
        File f = tmp.newFile();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless and ignores the quality value, so the decoded size and colour match
            // what was drawn.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The intent carries only a file URI as its data, like a gallery pick result.
        return new Intent().setData(Uri.fromFile(f));
    }

    /** Picks the value at index on the wheel dialog under the tag and confirms. */
    private static void wheel(FragmentActivity a, String tag, int index) {
        // setValue takes the wheel index, so 1 selects the second entry.
        View v = dialogView(a, tag);
        ((NumberPicker) v.findViewById(R.id.np_wheel_dialog)).setValue(index);
        v.findViewById(R.id.tv_wheel_dialog_sure).performClick();
        settle(50);
    }

    /** Mine's head row opens the profile screen of the signed-in shipper. */
    private ModifyInfoActivity profile() throws Exception {
        ModifyInfoActivity info = (ModifyInfoActivity) mine(R.id.rl_mine_head_img);
        // The screen loads the profile from the server; waiting for the nickname shows that load
        // has finished.
        waitUntil(() -> text(info.getWindow().getDecorView(), R.id.tv_modify_nickname).equals("万开物流"));
        return info;
    }

    @Test
    public void editProfileSavesAndLoadsBack() throws Exception {
        ModifyInfoActivity info = profile();
        View root = info.getWindow().getDecorView();
        assertEquals("男", text(root, R.id.tv_modify_sex));
        assertEquals("专业城际货运", text(root, R.id.tv_modify_sign));
        click(info, R.id.rl_modify_info_nickname);
        // Robolectric does not pass results between activities, so the test starts
        // ModifyComActivity from the captured intent and hands its result back by hand.
        Intent open = shadowOf(info).getNextStartedActivityForResult().intent;
        ModifyComActivity com = (ModifyComActivity) start(open);
        // The shared edit screen titles itself after the field it edits.
        assertEquals("用户昵称", text(com.getWindow().getDecorView(), R.id.tb_center_tv));
        type(com, R.id.et_modify_com_info, "开元货运");
        click(com, R.id.btn_modify_com_confirm);
        shadowOf(info).receiveResult(open, shadowOf(com).getResultCode(), shadowOf(com).getResultIntent());
        click(info, R.id.rl_modify_info_sign);
        open = shadowOf(info).getNextStartedActivityForResult().intent;
        com = (ModifyComActivity) start(open);
        type(com, R.id.et_modify_com_info, "冷链专线");
        click(com, R.id.btn_modify_com_confirm);
        shadowOf(info).receiveResult(open, shadowOf(com).getResultCode(), shadowOf(com).getResultIntent());
        click(info, R.id.rl_modify_info_sex);
        wheel(info, "CommonWheelSelectedDialog_gender", 1);
        click(info, R.id.rl_modify_info_age);
        // Index 12 on the age wheel must show 30, as checked next.
        wheel(info, "CommonWheelSelectedDialog_age", 12);
        assertEquals("30", text(root, R.id.tv_modify_age));
        // The toolbar's right text is the save action.
        click(info, R.id.tb_right_tv);
        waitUntil(() -> "资料修改成功".equals(toast()));
        assertEquals("开元货运", backend.user(SHIPPER).getString("nick"));
        assertEquals("女", backend.user(SHIPPER).getString("gender"));
        assertEquals("冷链专线", backend.user(SHIPPER).getString("signature"));
        assertEquals("30", backend.user(SHIPPER).getString("age"));
        // A fresh screen shows that the values come back from the server, not from the edited
        // screen.
        ModifyInfoActivity again = start(ModifyInfoActivity.class);
        waitUntil(() -> text(again.getWindow().getDecorView(), R.id.tv_modify_nickname).equals("开元货运"));
        assertEquals("女", text(again.getWindow().getDecorView(), R.id.tv_modify_sex));
        assertEquals("冷链专线", text(again.getWindow().getDecorView(), R.id.tv_modify_sign));
    }

    @Test
    public void profileSaveKeepsTheStoredAge() throws Exception {
        // With an age already stored and the wheel left untouched, saving must send that age back
        // rather than a blank or default.
        backend.user(SHIPPER).put("age", "30");
        ModifyInfoActivity info = profile();
        click(info, R.id.tb_right_tv);
        waitUntil(() -> "资料修改成功".equals(toast()));
        assertEquals("30", backend.user(SHIPPER).getString("age"));
    }

    @Test
    public void changeAvatarCutsSavesUploadsAndServesIt() throws Exception {
        ModifyInfoActivity info = profile();
        click(info, R.id.iv_modify_info_head_img);
        // The head image opens a sheet whose gallery button starts the pick.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        sheet.findViewById(R.id.btn_dialog_bottom_img).performClick();
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A 400 by 300 image goes in and the served copy must be 200 by 200, so the app crops and
        // scales before uploading.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, picked(400, 300, Color.RED));
        waitUntil(() -> "头像上传成功".equals(toast()));
        String url = backend.user(SHIPPER).getString("avatarUrl");
        // The URL must point at the backend's files path on this port, so the download below reads
        // the uploaded copy.
        assertTrue(url.startsWith("http://127.0.0.1:" + backend.port() + "/files/"));
        Bitmap served = BitmapFactory.decodeStream(new URL(url).openStream());
        assertEquals(200, served.getWidth());
        assertEquals(200, served.getHeight());
    }

    /** Picks an image for the screen's gallery row, as the user's gallery would hand it back. */
    private void pick(Activity a, int row, int color) throws Exception {
        click(a, row);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, picked(300, 300, color));
    }

    @Test
    public void identityCheckInThreeStepsGoesPending() throws Exception {
        // Set to 0 both on the server and in preferences, so Mine shows the not-verified state.
        backend.user(SHIPPER).put("authenticate", 0);
        signInShipper();
        prefs().setIntValue("authenticate", 0);
        // Main is kept in a controller so it can be paused and resumed later to reload its status.
        ActivityController<Main> mc = Robolectric.buildActivity(Main.class).setup();
        Main main = mc.get();
        click(main, R.id.rbFour);
        waitUntil(() -> text(main.getWindow().getDecorView(), R.id.tv_mine_authentication).equals("未认证"));
        click(main, R.id.rl_mine_modify_info);
        IdentifyOneActivity one = (IdentifyOneActivity) start(nextStarted(main));
        type(one, R.id.et_identify_name, "李四");
        // This number passes the app's check; the one in identityRejectedNumberStaysOnStepOne
        // differs only in its last digit and is refused.
        type(one, R.id.et_identify_num, "440106198001011230");
        pick(one, R.id.rl_identify_img, Color.BLUE);
        pick(one, R.id.rl_identify_head_img, Color.GREEN);
        click(one, R.id.btn_identify_one_confirm);
        IdentifyTwoActivity two = (IdentifyTwoActivity) start(nextStarted(one));
        type(two, R.id.et_identify_two_nick, "四方货运");
        click(two, R.id.tv_identify_two_city);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The picker's three lists are found by type; the items clicked below must yield the
        // region text asserted after confirming.
        List<ListView> lists = views(picker, ListView.class);
        shadowOf(lists.get(0)).performItemClick(1);
        shadowOf(lists.get(1)).performItemClick(0);
        shadowOf(lists.get(2)).performItemClick(1);
        // The confirm button is found by its label among the picker's buttons.
        for (Button b : views(picker, Button.class)) if (b.getText().toString().equals("确定")) b.performClick();
        assertEquals("浙江省 杭州市 上城区", text(two.getWindow().getDecorView(), R.id.tv_identify_two_city));
        type(two, R.id.et_identify_two_addr, "解放路2号");
        click(two, R.id.btn_identify_two);
        IdentifyThreeActivity three = (IdentifyThreeActivity) start(nextStarted(two));
        pick(three, R.id.rl_identify_license_img, Color.YELLOW);
        click(three, R.id.btn_identify_three);
        waitUntil(three::isFinishing);
        assertEquals("认证信息提交成功，请耐心等待审核", toast());
        // Finishing step three must also close steps one and two, which react to the success
        // broadcast.
        assertTrue(one.isFinishing() && two.isFinishing());
        assertEquals(1, backend.user(SHIPPER).getIntValue("authenticate"));
        com.alibaba.fastjson.JSONObject owner = backend.user(SHIPPER).getJSONObject("owner");
        assertEquals("李四", owner.getString("fullName"));
        assertEquals("440106198001011230", owner.getString("idCard"));
        assertEquals("四方货运", owner.getString("corpName"));
        // The stored address joins the picked region and the typed street with no separator.
        assertEquals("浙江省 杭州市 上城区解放路2号", owner.getString("corpAddress"));
        // Each of the three picked images must be present among the backend's uploads under the
        // key the owner record holds.
        for (String k : new String[]{"idCardImg", "avatar", "corpLicense"}) assertNotNull(backend.upload(owner.getString(k)));
        byte[] idImg = backend.upload(owner.getString("idCardImg"));
        // A 300-pixel pick comes back 200 wide, so identity images are scaled down as well.
        assertEquals(200, BitmapFactory.decodeByteArray(idImg, 0, idImg.length).getWidth());
        // Pausing and resuming makes Main fetch the status again, so one of its fragments shows
        // the pending text.
        mc.pause().resume();
        waitUntil(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f.getView() != null
                && screenText(f.getView()).contains("认证提交成功,\n请耐心等待审核!")));
        Main again = start(Main.class);
        click(again, R.id.rbFour);
        waitUntil(() -> text(again.getWindow().getDecorView(), R.id.tv_mine_authentication).equals("待审核"));
        // The new status is also written to preferences.
        assertEquals(1, prefs().getIntValue("authenticate", 0));
    }

    @Test
    public void closedIdentityStepsNoLongerHearTheSuccess() {
        signInShipper();
        ActivityController<IdentifyOneActivity> one = Robolectric.buildActivity(IdentifyOneActivity.class).setup();
        // Both steps are created and then destroyed before the broadcast, so neither may still
        // react to it.
        ActivityController<IdentifyTwoActivity> two = Robolectric.buildActivity(IdentifyTwoActivity.class,
                new Intent().putExtra("identify_name", "李四")).setup();
        one.pause().stop().destroy();
        two.pause().stop().destroy();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(new Intent(Contants.IDENTIFY_SUCCESS_BROADCAST));
        // Idling delivers the broadcast before the check.
        idle();
        assertFalse(one.get().isFinishing() || two.get().isFinishing());
    }

    @Test
    public void identityRejectedNumberStaysOnStepOne() {
        signInShipper();
        IdentifyOneActivity one = start(IdentifyOneActivity.class);
        type(one, R.id.et_identify_name, "李四");
        // Differs from the accepted number only in its last digit, which must fail the check
        // before any request is sent.
        type(one, R.id.et_identify_num, "440106198001011234");
        click(one, R.id.btn_identify_one_confirm);
        assertEquals("身份证号码校验位错误，不是合法的身份证号码", toast());
        // A refused number starts no next step and keeps step one open.
        assertNull(nextStarted(one));
        assertTrue(!one.isFinishing());
    }
}
