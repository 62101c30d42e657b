/*
 * Shows one listing's goods, route, truck and payment details fetched by id, and lets the user
 * revoke the listing or reopen it for editing. initData takes the id from the launching intent and
 * sends a GET. That request's anonymous callback copies the response's data object into fields and
 * then onto the bound text views. Revoking goes through a confirmation dialog whose listener, this
 * activity, sends a DELETE; the activity's own onSuccess and onError receive that response.
 * Editing saves the fields loaded by the GET, so it depends on the detail load having finished
 * first.
 */
package com.zenrenia.wankai.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.zenrenia.wankai.App;
import com.zenrenia.wankai.R;
import com.zenrenia.wankai.base.BaseActivity;
import com.zenrenia.wankai.config.AppConfig;
import com.zenrenia.wankai.config.Contants;
import com.zenrenia.wankai.utils.SharedPreferencesUtil;
import com.zenrenia.wankai.utils.Tools;
import com.zenrenia.wankai.view.DialogRelease;
import com.zenrenia.wankai.volley.VolleyResultCallback;
import com.zenrenia.wankai.volley.VolleyUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReleaseSourDetailActivity extends BaseActivity implements DialogRelease.OnDialogClickListener{
    /**
     * Tapping this view opens the revoke confirmation; the edit view below hands the loaded values
     * on to Main.
     */
    @BindView(R.id.tv_release_sour_detail_detele)
    TextView tv_release_sour_detail_detele;
    @BindView(R.id.tv_release_sour_detail_edit)
    TextView tv_release_sour_detail_edit;

    @BindView(R.id.tv_release_sour_detail_start)
    TextView tv_release_sour_detail_start;
    @BindView(R.id.tv_release_sour_detail_end)
    TextView tv_release_sour_detail_end;
    @BindView(R.id.tv_release_sour_detail_name)
    TextView tv_release_sour_detail_name;
    @BindView(R.id.tv_release_sour_detail_weightVolume)
    TextView tv_release_sour_detail_weightVolume;
    @BindView(R.id.tv_release_sour_detail_ways)
    TextView tv_release_sour_detail_ways;
    @BindView(R.id.tv_release_sour_detail_model)
    TextView tv_release_sour_detail_model;
    @BindView(R.id.tv_release_sour_detail_payment)
    TextView tv_release_sour_detail_payment;
    @BindView(R.id.tv_release_sour_detail_payment_ways)
    TextView tv_release_sour_detail_payment_ways;
    @BindView(R.id.tv_release_sour_detail_time)
    TextView tv_release_sour_detail_time;
    @BindView(R.id.tv_release_sour_detail_remark)
    TextView tv_release_sour_detail_remark;
    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;


    /**
     * Id read from the intent extra; it is appended to both the GET and the DELETE URLs, and it is
     * 0 when the extra key is absent.
     */
    private int releaseSourDetailId ;
    /**
     * These fields start as null or 0 and are filled only when the detail response takes its data
     * branch; editReleaseSour saves them as they are at the time of the tap.
     */
    private String endArea;
    private String endLocation;
    private int endAreaId;
    private String endMarker;
    private String freight;
    private String goodsBulk;
    private String goodsName;
    private String goodsWeight;
    /**
     * Id taken from the response data, kept apart from releaseSourDetailId; this is the value
     * saved under the "id" preference key.
     */
    private int id;
    private String loadMethod;
    private String payment;
    private String remarks;
    private int startAreaId;
    private String startArea;
    private String startLocation;
    private String startMarker;
    private String startTime;
    private String truckLength;
    private int truckModelId;
    private String truckModel;

    @Override
    public View initView() {
        return Tools.inflateView(R.layout.activity_release_sour_detail,this);
    }

    @Override
    public void initListener() {
        Tools.setComTitleBar(ReleaseSourDetailActivity.this, tb_left_rl_back, tb_center_tv, "货源详情", null, "", null);
        // Both views share this activity as their listener, so onClick tells them apart by view
        // id.
        tv_release_sour_detail_detele.setOnClickListener(this);
        tv_release_sour_detail_edit.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // getExtras() must return a bundle, so the caller has to put at least one extra; a missing
        // key yields 0.
        releaseSourDetailId = getIntent().getExtras().getInt("releaseSourDetailId",0);
        // The indicator shown here is dismissed by whichever callback of the detail request runs.
        Tools.showProgress(this);
        requestReleaseSourDetailServer(releaseSourDetailId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_release_sour_detail_detele:
                // The dialog is shown first and then given this activity as its listener, whose
                // onDialogClick starts the revoke.
                DialogRelease mDialogRelease = new DialogRelease("撤销货源", "是否确认撤销货源");
                mDialogRelease.show(getSupportFragmentManager(), "");
                mDialogRelease.setOnDialogClickListener(this);
                break;
            case R.id.tv_release_sour_detail_edit:
                editReleaseSour();
                break;
        }
    }

    @Override
    public void onDialogClick() {
        // The progress shown here is cleared by the activity's own onSuccess or onError, which
        // handle the DELETE response.
        Tools.showProgress(this);
        requestDeteleServer(releaseSourDetailId);
    }
    private void requestDeteleServer(int curId){
        Map<String, String> params = new HashMap<>();
        // The id goes in the path, and the params map is empty.
        new VolleyUtils(this, AppConfig.RELEASE_SOUR_DETELE_URL+curId, Request.Method.DELETE, params, this, Tools.getParamsHeaders());
    }
    /**
     * Handles only the DELETE response, because the detail GET uses its own callback. A nonzero
     * code shows the server message, sets Contants.isHomeRefresh and closes the screen. A zero
     * code leaves the screen open with no message. JSON that cannot be parsed is only logged.
     */
    @Override
    public void onSuccess(String result) {
        try {
            // Dismissing before parsing clears the indicator even when a JSONException follows.
            Tools.kProgressHUD.dismiss();
            JSONObject jsonObject = new JSONObject(result);
            if(jsonObject.getInt("code") != 0){
                Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                // A static flag raised before finish, so code that reads Contants.isHomeRefresh
                // sees it once this screen has closed.
                Contants.isHomeRefresh = true;
                finish();
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onError(VolleyError error) {
        Tools.kProgressHUD.dismiss();
        Toast.makeText(this, R.string.net_info, Toast.LENGTH_SHORT).show();
    }

    /**
     * Fetches RELEASE_SOUR_DETAIL_URL with curId appended; for example, id 42 gives that URL
     * followed by 42. The params map is empty and the headers come from Tools.getParamsHeaders.
     */
    public void requestReleaseSourDetailServer(int curId) {
        Map<String, String> params = new HashMap<>();
        Tools.requestServer(ReleaseSourDetailActivity.this, AppConfig.RELEASE_SOUR_DETAIL_URL+curId, Request.Method.GET, params, Tools.getParamsHeaders(), new VolleyResultCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    Log.e("tag", result);
                    // Dismissed before parsing so that a JSONException still clears the indicator.
                    Tools.kProgressHUD.dismiss();
                    JSONObject jsonObject = new JSONObject(result);
                    // A nonzero code takes this branch. Every key is read before any view is set,
                    // so one missing key throws JSONException and leaves all views unchanged,
                    // while fields assigned before it keep their new values.
                    if (jsonObject.getInt("code") != 0) {
                        endAreaId = jsonObject.getJSONObject("data").getInt("endAreaId");
                        endArea = jsonObject.getJSONObject("data").getString("endArea");
                        endLocation = jsonObject.getJSONObject("data").getString("endLocation");
                        endMarker = jsonObject.getJSONObject("data").getString("endMarker");
                        freight = jsonObject.getJSONObject("data").getString("freight");
                        goodsBulk = jsonObject.getJSONObject("data").getString("goodsBulk");
                        goodsName = jsonObject.getJSONObject("data").getString("goodsName");
                        goodsWeight = jsonObject.getJSONObject("data").getString("goodsWeight");
                        id = jsonObject.getJSONObject("data").getInt("id");
                        loadMethod = jsonObject.getJSONObject("data").getString("loadMethod");
                        payment = jsonObject.getJSONObject("data").getString("payment");
                        remarks = jsonObject.getJSONObject("data").getString("remarks");
                        startAreaId = jsonObject.getJSONObject("data").getInt("startAreaId");
                        startArea = jsonObject.getJSONObject("data").getString("startArea");
                        startLocation = jsonObject.getJSONObject("data").getString("startLocation");
                        startMarker = jsonObject.getJSONObject("data").getString("startMarker");
                        startTime = jsonObject.getJSONObject("data").getString("startTime");
                        truckLength = jsonObject.getJSONObject("data").getString("truckLength");
                        // truckModel is a nested object: its name is displayed and its id is kept
                        // only for editing.
                        truckModel = jsonObject.getJSONObject("data").getJSONObject("truckModel").getString("name");
                        truckModelId = jsonObject.getJSONObject("data").getJSONObject("truckModel").getInt("id");

                        tv_release_sour_detail_start.setText(startArea);
                        tv_release_sour_detail_end.setText(endArea);
                        tv_release_sour_detail_name.setText(goodsName);
                        // Weight and bulk share one view; for example, "5" and "12" show as
                        // "5/12".
                        tv_release_sour_detail_weightVolume.setText(goodsWeight + "/" + goodsBulk);
                        tv_release_sour_detail_ways.setText(loadMethod);
                        tv_release_sour_detail_model.setText(truckModel);
                        tv_release_sour_detail_payment.setText(freight);
                        tv_release_sour_detail_payment_ways.setText(payment);
                        // show only the date part when the time is midnight
                        tv_release_sour_detail_time.setText(startTime.replace("00:00:00","").trim());
                        tv_release_sour_detail_remark.setText(remarks);
                    } else {
                        // A zero code shows the server message and closes the screen without
                        // touching the fields.
                        Toast.makeText(ReleaseSourDetailActivity.this, "" + jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError volleyError) {
                Tools.kProgressHUD.dismiss();
                Toast.makeText(ReleaseSourDetailActivity.this, R.string.net_info, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Finishes every open activity, raises Contants.isTabFg, saves each loaded field under a
     * preference key of the same name, then opens Main. If the detail request never reached its
     * data branch, the null and 0 defaults are passed as they are.
     */
    private void editReleaseSour() {
        // All activities are finished first, and Main is started afterwards from this one; the
        // preference writes in between still use this activity as their context.
        App.finishAllActivity();
        Contants.isTabFg = true;
        SharedPreferencesUtil.getInstance(this).setIntValue("endAreaId",endAreaId);
        SharedPreferencesUtil.getInstance(this).setStringValue("endArea",endArea);
        SharedPreferencesUtil.getInstance(this).setStringValue("endLocation",endLocation);
        SharedPreferencesUtil.getInstance(this).setStringValue("endMarker",endMarker);
        SharedPreferencesUtil.getInstance(this).setStringValue("freight",freight);
        SharedPreferencesUtil.getInstance(this).setStringValue("goodsBulk",goodsBulk);
        SharedPreferencesUtil.getInstance(this).setStringValue("goodsName",goodsName);
        SharedPreferencesUtil.getInstance(this).setStringValue("goodsWeight",goodsWeight);
        SharedPreferencesUtil.getInstance(this).setIntValue("id",id);
        SharedPreferencesUtil.getInstance(this).setStringValue("loadMethod",loadMethod);
        SharedPreferencesUtil.getInstance(this).setStringValue("payment",payment);
        SharedPreferencesUtil.getInstance(this).setStringValue("remarks",remarks);
        SharedPreferencesUtil.getInstance(this).setIntValue("startAreaId",startAreaId);
        SharedPreferencesUtil.getInstance(this).setStringValue("startArea",startArea);
        SharedPreferencesUtil.getInstance(this).setStringValue("startLocation",startLocation);
        SharedPreferencesUtil.getInstance(this).setStringValue("startMarker",startMarker);
        SharedPreferencesUtil.getInstance(this).setStringValue("startTime",startTime);
        SharedPreferencesUtil.getInstance(this).setStringValue("truckLength",truckLength);
        SharedPreferencesUtil.getInstance(this).setStringValue("truckModel",truckModel);
        SharedPreferencesUtil.getInstance(this).setIntValue("truckModelId",truckModelId);
        Intent intent = new Intent(this, Main.class);
        startActivity(intent);

    }
}
