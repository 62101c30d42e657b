/*
 * Lets the user rate the driver of one order. initData reads the order id from the "evalId" extra
 * and requests the order detail, whose own callback fills in the driver's name, avatar and trust
 * rating. While the user works, the four checkboxes copy their label text into tag strings and the
 * rating bar sets star. On confirm, evaluate checks that star is nonzero and posts the stars and
 * joined content to the comment URL for that order. The reply arrives in this activity's onSuccess
 * or onError.
 */
package com.zenrenia.wankai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenrenia.wankai.App;
import com.zenrenia.wankai.R;
import com.zenrenia.wankai.base.BaseActivity;
import com.zenrenia.wankai.config.AppConfig;
import com.zenrenia.wankai.config.Contants;
import com.zenrenia.wankai.utils.Tools;
import com.zenrenia.wankai.volley.VolleyResultCallback;
import com.zenrenia.wankai.volley.VolleyUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for all four checkboxes and the rating bar, so onCheckedChanged
 * tells the boxes apart by view id.
 */
public class EvaluateActivity extends BaseActivity implements
        CompoundButton.OnCheckedChangeListener, RatingBar.OnRatingBarChangeListener {

    @BindView(R.id.btn_eval_confirm)
    Button btn_eval_confirm;
    @BindView(R.id.rb_eval_star)
    RatingBar rb_eval_star;
    @BindView(R.id.et_eval_content)
    EditText et_eval_content;
    @BindView(R.id.cb_eval_one)
    CheckBox cb_eval_one;
    @BindView(R.id.cb_eval_two)
    CheckBox cb_eval_two;
    @BindView(R.id.cb_eval_three)
    CheckBox cb_eval_three;
    @BindView(R.id.cb_eval_four)
    CheckBox cb_eval_four;
    @BindView(R.id.tv_eval_one)
    TextView tv_eval_one;
    @BindView(R.id.tv_eval_two)
    TextView tv_eval_two;
    @BindView(R.id.tv_eval_three)
    TextView tv_eval_three;
    @BindView(R.id.tv_eval_four)
    TextView tv_eval_four;
    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;
    @BindView(R.id.tv_eval_name)
    TextView tv_eval_name;
    @BindView(R.id.iv_eval_img)
    CircleImageView iv_eval_img;
    /**
     * Shows the driver's trust value from the order detail. It is separate from rb_eval_star,
     * which holds the rating the user is giving.
     */
    @BindView(R.id.ratingbar_goods_detail_attitude)
    RatingBar ratingbar_goods_detail_attitude;
    /**
     * Each tag holds its checkbox's trimmed label while the box is checked and "" otherwise. All
     * four always go into the submitted content, separated by commas.
     */
    private String eval_one_content = "", eval_two_content = "", eval_three_content = "", eval_four_content = "";
    /**
     * 0 means no rating has been chosen yet, and evaluate refuses to submit while it stays 0.
     */
    private int star = 0;
    /**
     * Defaults to 0 when the extra is absent. It is used in both the order-detail URL and the
     * comment URL.
     */
    private int id;//订单Id

    @Override
    public View initView() {
        return Tools.inflateView(R.layout.activity_evalate, this);
    }

    @Override
    public void initListener() {
        Tools.setComTitleBar(EvaluateActivity.this, tb_left_rl_back, tb_center_tv, "评价司机", null, "", null);
        btn_eval_confirm.setOnClickListener(this);
        cb_eval_one.setOnCheckedChangeListener(this);
        cb_eval_two.setOnCheckedChangeListener(this);
        cb_eval_three.setOnCheckedChangeListener(this);
        cb_eval_four.setOnCheckedChangeListener(this);
        rb_eval_star.setOnRatingBarChangeListener(this);
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        id = bundle.getInt("evalId", 0);
        // The progress shown here is dismissed by whichever callback of the detail request runs.
        Tools.showProgress(EvaluateActivity.this);
        requestOrderDetailServer(id);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_eval_confirm:
                evaluate();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_eval_one:
                if (isChecked) {
                    // The label text is captured at the moment of checking, so later changes to
                    // the label do not reach the tag.
                    eval_one_content = tv_eval_one.getText().toString().trim();
                } else {
                    eval_one_content = "";
                }
                break;
            case R.id.cb_eval_two:
                if (isChecked) {
                    eval_two_content = tv_eval_two.getText().toString().trim();
                } else {
                    eval_two_content = "";
                }
                break;
            case R.id.cb_eval_three:
                if (isChecked) {
                    eval_three_content = tv_eval_three.getText().toString().trim();
                } else {
                    eval_three_content = "";
                }
                break;
            case R.id.cb_eval_four:
                if (isChecked) {
                    eval_four_content = tv_eval_four.getText().toString().trim();
                } else {
                    eval_four_content = "";
                }
                break;
        }
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The cast truncates, so 3.5 becomes 3, and any rating below 1 becomes 0, which evaluate
        // treats as no rating.
        star = (int) rating;//设置星级
        Log.e("tag", star + "");
    }

    /**
     * 评论
     */
    private void evaluate() {
        // A rating of 0 only shows a toast, and no request is sent.
        if (star == 0) {
            Toast.makeText(EvaluateActivity.this, "请评价星数", Toast.LENGTH_SHORT).show();
        } else {
            Tools.showProgress(EvaluateActivity.this);
            // The free text and the first tag are joined with no separator. For example, text "ok"
            // with only box one checked (label "A") gives "okA,,,". Text "ok" with only box two
            // checked (label "B") gives "ok,B,,".
            requestServer(id, star, et_eval_content.getText().toString().trim() + eval_one_content + "," + eval_two_content + ","
                    + eval_three_content + "," + eval_four_content);
        }
    }

    /**
     * 请求服务器
     *
     * @param curId  订单Id
     * @param stars  星数
     * @param content 评价内容
     */
    private void requestServer(int curId, int stars, String content) {
        Map<String, String> params = new HashMap<>();
        params.put("stars", stars + "");
        params.put("content", content);
        // Passing this as the callback routes the reply to this activity's onSuccess or onError.
        // Those methods therefore handle only the comment submission.
        new VolleyUtils(EvaluateActivity.this, AppConfig.EVAL_URL + curId + "/comment",
                Request.Method.POST, params, EvaluateActivity.this, Tools.getParamsHeaders());
    }

    @Override
    public void onSuccess(String result) {
        try {
            // The HUD is dismissed before parsing, so a malformed reply still closes the progress.
            Tools.kProgressHUD.dismiss();
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            // Both branches show the server's "message" and close the screen. Only the nonzero
            // branch also sends the local broadcast.
            if (code == 0) {
                Toast.makeText(EvaluateActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(EvaluateActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(Contants.ORDER_MANAGE_EVAL_BROADCAST));//发送广播
                finish();
            }
        } catch (JSONException e) {
            // On a parse failure the exception is only printed and the screen stays open.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(VolleyError error) {
        // On a network error the progress is dismissed without a message, leaving the user on the
        // screen to try again.
        Tools.kProgressHUD.dismiss();
    }

    /**
     * 请求订单详情（获取司机信息）
     *
     * @param curId 订单Id
     */
    public void requestOrderDetailServer(int curId) {
        Map<String, String> params = new HashMap<>();
        // This request uses its own callback object, so its reply never reaches the activity's
        // onSuccess, which handles the comment reply.
        Tools.requestServer(EvaluateActivity.this, AppConfig.ORDER_MANAGE_URL + "/" + curId, Request.Method.GET,
                params, Tools.getParamsHeaders(), new VolleyResultCallback() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            Log.e("tag", result);
                            Tools.kProgressHUD.dismiss();
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            // A nonzero code fills in the driver details. Code 0 shows the message
                            // and closes the screen.
                            if (code != 0) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                JSONObject driverIdData = data.getJSONObject("driverId");
                                tv_eval_name.setText(driverIdData.getString("realName"));
                                // Gender "男" picks the boy placeholder option for the avatar, and
                                // any other value picks the girl option.
                                if ((driverIdData.getString("gender") + "").equals("男")) {
                                    ImageLoader.getInstance().displayImage(driverIdData.getString("headPortrait"), iv_eval_img, App.normalOption_img_boy);
                                } else {
                                    ImageLoader.getInstance().displayImage(driverIdData.getString("headPortrait"), iv_eval_img, App.normalOption_img_girl);
                                }
                                // The trust value string goes through Tools.getStar to get the
                                // rating that is displayed.
                                ratingbar_goods_detail_attitude.setRating(Tools.getStar(driverIdData.getString("trustValue") + ""));
                            } else {
                                Toast.makeText(EvaluateActivity.this, jsonObject.getString("message") + "", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        } catch (JSONException e) {
                            // A missing field such as "driverId" lands here, leaving the driver
                            // area unfilled.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        Tools.kProgressHUD.dismiss();
                    }
                });
    }
}
