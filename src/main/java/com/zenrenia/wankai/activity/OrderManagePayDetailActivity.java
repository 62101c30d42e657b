/*
 * Shows the goods details of one shipment and lets the user confirm it as shipped. initData reads
 * releaseTransitId into the id field, shows the progress indicator and requests the details with a
 * GET whose anonymous callback fills the goods views. Tapping the release button shows the
 * indicator again and POSTs to the transit path for the same id with the activity as callback, so
 * that reply reaches the activity's onSuccess, which toasts, closes the screen and sends a local
 * broadcast. The two requests thus have separate handlers and share only id and the progress
 * indicator.
 */
package com.zenrenia.wankai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.zenrenia.wankai.R;
import com.zenrenia.wankai.base.BaseActivity;
import com.zenrenia.wankai.config.AppConfig;
import com.zenrenia.wankai.config.Contants;
import com.zenrenia.wankai.utils.Tools;
import com.zenrenia.wankai.volley.VolleyResultCallback;
import com.zenrenia.wankai.volley.VolleyUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderManagePayDetailActivity extends BaseActivity {

    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;

    @BindView(R.id.tv_order_one_details_start)
    TextView tv_order_one_details_start;//订单运输详情
    @BindView(R.id.tv_order_one_details_end)
    TextView tv_order_one_details_end;

    @BindView(R.id.tv_order_details_goods_name)
    TextView tv_order_details_goods_name;//货物信息
    @BindView(R.id.tv_order_details_weight)
    TextView tv_order_details_weight;//货物信息
    @BindView(R.id.tv_order_details_ways)
    TextView tv_order_details_ways;//货物信息
    @BindView(R.id.tv_order_details_model)
    TextView tv_order_details_model;//货物信息
    @BindView(R.id.tv_order_details_fee)
    TextView tv_order_details_fee;//货物信息
    @BindView(R.id.tv_order_details_pay_ways)
    TextView tv_order_details_pay_ways;//货物信息
    @BindView(R.id.tv_order_details_time)
    TextView tv_order_details_time;//货物信息
    @BindView(R.id.tv_order_details_remark)
    TextView tv_order_details_remark;//货物信息
    @BindView(R.id.tv_order_manage_pay_detial_release)
    TextView tv_order_manage_pay_detial_release;
    /**
     * Set once in initData and reused by the click handler, so the confirm request targets the
     * same shipment whose details were loaded.
     */
    private int id;

    @Override
    public View initView() {
        return Tools.inflateView(R.layout.activity_order_manage_pay_detail, this);
    }

    @Override
    public void initListener() {
        Tools.setComTitleBar(OrderManagePayDetailActivity.this, tb_left_rl_back, tb_center_tv, "货源详情", null, "", null);
        tv_order_manage_pay_detial_release.setOnClickListener(this);
    }

    @Override
    public void initData() {
        Bundle params = getIntent().getExtras();
        id = params.getInt("releaseTransitId", 0); //取不到时取值为 0
        // Shown before the request; the detail callback dismisses it on success or error.
        Tools.showProgress(this);
        requestReleaseSourDetailServer(id);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the release button is handled; a repeated tap sends another POST.
            case R.id.tv_order_manage_pay_detial_release:
                Tools.showProgress(this);
                requestServer(id);
                break;
        }
    }


    /**
     * The id is appended with no "/" added, unlike the query URL below: id 42 gives
     * RELEASE_TRANSIT_URL + "42/transit". It is sent as a POST with empty params and the shared
     * headers.
     */
    public void requestServer(int curId) {
        Map<String, String> params = new HashMap<String, String>();
        new VolleyUtils(OrderManagePayDetailActivity.this, AppConfig.RELEASE_TRANSIT_URL
                + curId + "/transit", Request.Method.POST, params, OrderManagePayDetailActivity.this, Tools.getParamsHeaders());
    }

    @Override
    public void onSuccess(String response) {
        try {
            // Dismissed first so the indicator closes whatever the reply holds.
            Tools.kProgressHUD.dismiss();
            JSONObject jsonObject = new JSONObject(response);
            // A nonzero code counts as confirmed; zero only dismisses the indicator, with no
            // message, and the screen stays open.
            if (jsonObject.getInt("code") != 0) {
                Toast.makeText(this, "已确认发货", Toast.LENGTH_SHORT).show();
                finish();
                // finish() only schedules closing, so this broadcast is still sent; receivers
                // registered through LocalBroadcastManager for ORDER_MANAGE_PAY_BROADCAST get it.
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(Contants.ORDER_MANAGE_PAY_BROADCAST));
            }
        } catch (JSONException e) {
            // Parse failures are only printed, leaving the screen open with no message.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(VolleyError error) {
        Tools.kProgressHUD.dismiss();
        // Unlike the detail request, a failed confirm also shows the net_info string.
        Toast.makeText(this, R.string.net_info, Toast.LENGTH_SHORT).show();
    }


    /***
     * 获取货源信息详情
     */
    public void requestReleaseSourDetailServer(int curId) {
        // Builds ORDER_QUERY_URL + "/" + id as a GET (id 42 gives ".../42"); its reply goes to the
        // anonymous callback, not to the activity's onSuccess, so it never triggers the confirm
        // handling.
        Map<String, String> params = new HashMap<String, String>();
        Tools.requestServer(OrderManagePayDetailActivity.this, AppConfig.ORDER_QUERY_URL + "/" + curId, Request.Method.GET, params, Tools.getParamsHeaders(), new VolleyResultCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    Log.e("tag", response);
                    Tools.kProgressHUD.dismiss();
                    JSONObject jsonData = new JSONObject(response);
                    // Same rule as the confirm reply: a nonzero code fills the views from
                    // data.goodsId, while zero shows the message and closes the screen.
                    if (jsonData.getInt("code") != 0) {
                        tv_order_one_details_start.setText(jsonData.getJSONObject("data")
                                .getJSONObject("goodsId").getString("start"));
                        tv_order_one_details_end.setText(jsonData.getJSONObject("data")
                                .getJSONObject("goodsId").getString("destination"));

                        tv_order_details_goods_name.setText(jsonData.getJSONObject("data")
                                .getJSONObject("goodsId").getString("goodsName"));
                        // Weight and bulk are joined, so "5" and "10" become "5吨/10".
                        tv_order_details_weight.setText(jsonData.getJSONObject("data")
                                .getJSONObject("goodsId").getString("goodsWeight") +"吨/"+
                                jsonData.getJSONObject("data")
                                        .getJSONObject("goodsId").getString("goodsBulk"));
                        tv_order_details_ways.setText(jsonData.getJSONObject("data")
                                .getJSONObject("goodsId").getString("loadMethod"));
                        tv_order_details_model.setText(jsonData.getJSONObject("data")
                                .getJSONObject("goodsId").getString("truckModel"));
                        tv_order_details_fee.setText(jsonData.getJSONObject("data")
                                .getJSONObject("goodsId").getString("freight"));
                        tv_order_details_pay_ways.setText(jsonData.getJSONObject("data")
                                .getJSONObject("goodsId").getString("payment"));
                        // Removes "00:00:00" and trims, so a value ending in " 00:00:00" is shown
                        // without that time part; any other time stays as sent.
                        tv_order_details_time.setText(jsonData.getJSONObject("data")
                                .getJSONObject("goodsId").getString("startTime").replace("00:00:00", "").trim());
                        tv_order_details_remark.setText(jsonData.getJSONObject("data")
                                .getJSONObject("goodsId").getString("remarks"));

                    } else {
                        // The activity is named explicitly because inside the anonymous callback
                        // "this" is not a Context.
                        Toast.makeText(OrderManagePayDetailActivity.this, "" + jsonData.getString("message"), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(VolleyError error) {
                // A failed detail request only closes the indicator; no message is shown and the
                // views keep their layout text.
                Tools.kProgressHUD.dismiss();
            }
        });

    }
}
