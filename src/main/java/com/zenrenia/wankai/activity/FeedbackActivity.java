/*
 * Collects free-text feedback and posts it to the feedback URL. As the user types, onTextChanged
 * keeps the latest text and afterTextChanged shows its length against 400, warning when it goes
 * over. Confirm rejects blank input, shows progress and sends the trimmed text. The reply goes to
 * this activity's onSuccess or onError, both of which dismiss the progress.
 */
package com.zenrenia.wankai.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.zenrenia.wankai.R;
import com.zenrenia.wankai.base.BaseActivity;
import com.zenrenia.wankai.config.AppConfig;
import com.zenrenia.wankai.utils.Tools;
import com.zenrenia.wankai.volley.VolleyUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.et_feedback_content)
    EditText et_feedback_content;
    @BindView(R.id.btn_feedback_confirm)
    Button btn_feedback_confirm;
    @BindView(R.id.tv_feedback_limit)
    TextView tv_feedback_limit;
    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;
    /**
     * Written by onTextChanged and read by afterTextChanged, which always runs after it for the
     * same edit.
     */
    private CharSequence temp;

    @Override
    public View initView() {
        return Tools.inflateView(R.layout.activity_feedback, this);
    }

    @Override
    public void initListener() {
        Tools.setComTitleBar(FeedbackActivity.this, tb_left_rl_back, tb_center_tv, "意见反馈", null, "", null);
        btn_feedback_confirm.setOnClickListener(this);
        et_feedback_content.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_feedback_confirm:
                feedbackConfirm();
                break;
        }
    }

    /**
     * 反馈确认
     */
    public void feedbackConfirm() {
        // Input that is only whitespace counts as empty after trimming and is not sent.
        if (TextUtils.isEmpty(et_feedback_content.getText().toString().trim())) {
            Toast.makeText(FeedbackActivity.this, "请填写反馈意见", Toast.LENGTH_SHORT).show();
        } else {
            Tools.showProgress(FeedbackActivity.this);
            requestServer(et_feedback_content.getText().toString().trim());
        }
    }

    /**
     * 请求服务器
     *
     * @param content 数据
     */
    public void requestServer(String content) {
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        // Passing this as the callback routes the reply to onSuccess or onError below.
        new VolleyUtils(FeedbackActivity.this, AppConfig.FEEDBACK_URL, Request.Method.POST,
                params, FeedbackActivity.this, Tools.getParamsHeaders());
    }

    @Override
    public void onSuccess(String result) {
        try {
            Log.e("tag", result);
            Tools.kProgressHUD.dismiss();
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            // A nonzero code shows the fixed success toast. Code 0 shows the server's "msg" field;
            // note that EvaluateActivity reads "message" instead.
            if (code != 0) {
                Toast.makeText(FeedbackActivity.this, "反馈成功！", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(FeedbackActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            // If parsing fails, no toast is shown, but the progress was already dismissed above.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(VolleyError error) {
        Tools.kProgressHUD.dismiss();
        // Unlike EvaluateActivity, a network error here also tells the user with the net_info
        // string.
        Toast.makeText(FeedbackActivity.this, R.string.net_info, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        temp = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // For example, 405 characters shows "405/400" and the warning. This method only warns;
        // nothing here shortens the text, so feedbackConfirm sends it in full.
        tv_feedback_limit.setText(temp.length() + "/400");
        if (temp.length() > 400) {
            Toast.makeText(FeedbackActivity.this, "你输入的字数已经超过了限制！", Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
