/*
 * Shows one order's transport, driver, payment and goods details, fetched from the server by the
 * id in the starting intent, and lets the user phone the driver. The base activity's hooks drive
 * it: initView inflates the layout, initListener sets up the title bar and the call icon, and
 * initData reads the id and sends a GET request with this activity as the callback. The reply
 * arrives in onSuccess, which fills the bound views and stores the driver's mobile in phoneNumber.
 * The call icon's click handler later reads that field.
 */
package com.zenrenia.wankai.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import com.zenrenia.wankai.utils.Tools;
import com.zenrenia.wankai.volley.VolleyUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderManageEvalDetailActivity extends BaseActivity {
    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;


    @BindView(R.id.tv_order_eval_details_start)
    TextView tv_order_eval_details_start;//订单运输详情--起始地
    @BindView(R.id.tv_order_eval_details_end)
    TextView tv_order_eval_details_end;//订单运输详情--目的地
    @BindView(R.id.iv_order_eval_details_img)
    ImageView iv_order_eval_details_img;//司机信息--头像
    @BindView(R.id.tv_order_eval_details_name)
    TextView tv_order_eval_details_name;//司机信息--姓名
    @BindView(R.id.tv_order_eval_details_car_info)
    TextView tv_order_eval_details_car_info;//司机信息--车型信息
    @BindView(R.id.tv_order_eval_details_trade_num)
    TextView tv_order_eval_details_trade_num;//司机信息--成功交易
    @BindView(R.id.tv_order_eval_details_car_num)
    TextView tv_order_eval_details_car_num;//司机信息--车牌号

    @BindView(R.id.tv_com_details_money)
    TextView tv_com_details_money;//支付费用--运费
    @BindView(R.id.tv_com_details_fee)
    TextView tv_com_details_fee;//支付费用--信息费
    @BindView(R.id.tv_com_details_goods_name)
    TextView tv_com_details_goods_name;//货物信息--货物名称
    @BindView(R.id.tv_com_details_weight)
    TextView tv_com_details_weight;//货物信息--重量
    @BindView(R.id.tv_com_details_way)
    TextView tv_com_details_way;//货物信息--装货方式
    @BindView(R.id.tv_com_details_pay_way)
    TextView tv_com_details_pay_way;//货物信息--结算方式
    @BindView(R.id.tv_com_details_sn)
    TextView tv_com_details_sn;//交易--编号
    @BindView(R.id.tv_com_details_remark)
    TextView tv_com_details_remark;//货物信息--备注


    @BindView(R.id.ratingbar_goods_detail_attitude)
    RatingBar ratingbar_goods_detail_attitude;
    @BindView(R.id.iv_order_manage_eval_detail_call)
    ImageView iv_order_manage_eval_detail_call;

    /**
     * Holds the driver's mobile once onSuccess has parsed a reply; until then it stays empty, and
     * that is what a tap on the call icon passes on.
     */
    private String phoneNumber = "";
    @Override
    public View initView() {
        return Tools.inflateView(R.layout.activity_order_manage_eval_detail, this);
    }

    @Override
    public void initListener() {
        Tools.setComTitleBar(OrderManageEvalDetailActivity.this, tb_left_rl_back, tb_center_tv, "货源详情", null, "", null);
        // The activity itself is the listener, so taps on the call icon reach onClick below.
        iv_order_manage_eval_detail_call.setOnClickListener(this);
    }

    @Override
    public void initData() {
        Bundle params = getIntent().getExtras();
        int id = params.getInt("evalDetailId", 0); //取不到时取值为 0
        // The id is sent unchanged, so a missing extra requests the path ending in "/0".
        requestServer(id);
    }

    @Override
    public void onClick(View view) {
        // Only the call icon is handled; clicks from any other view fall through without effect.
        switch (view.getId()) {
            case R.id.iv_order_manage_eval_detail_call:
                Tools.callPhone(this,phoneNumber);
                break;
        }
    }

    /**
     * Builds ORDER_MANAGE_URL + "/" + id (id 15 gives ".../15") as a GET with empty params and the
     * shared headers; passing this activity means the reply reaches onSuccess or onError below.
     */
    private void requestServer(int curId) {
        Map<String, String> params = new HashMap<String, String>();
        new VolleyUtils(OrderManageEvalDetailActivity.this, AppConfig.ORDER_MANAGE_URL + "/" + curId
                , Request.Method.GET, params, OrderManageEvalDetailActivity.this, Tools.getParamsHeaders());
    }


    @Override
    public void onSuccess(String response) {
        try {
            Log.e("tag", response);
            // The progress indicator is dismissed before parsing, so it closes even when parsing
            // then throws.
            Tools.kProgressHUD.dismiss();
            JSONObject jsonData = new JSONObject(response);
            // A nonzero "code" fills the views from "data", while zero shows the server's message
            // and closes the screen. Every getJSONObject or getString throws JSONException on a
            // missing key; the catch below then ends filling, and views not yet set keep their
            // layout text.
            if (jsonData.getInt("code") != 0) {

                //订单运输详情
                tv_order_eval_details_start.setText(jsonData.getJSONObject("data").getJSONObject("goodsId").getString("start"));
                tv_order_eval_details_end.setText(jsonData.getJSONObject("data").getJSONObject("goodsId").getString("destination"));

                //司机信息

                if (("" + jsonData.getJSONObject("data").getJSONObject("driverId").getString("gender")).equals("男")) {
                    // A gender of "男" selects App.normalOption_img_boy as display options for the
                    // avatar, any other value App.normalOption_img_girl; the image URL comes from
                    // headPortrait either way.
                    ImageLoader.getInstance().displayImage(jsonData.getJSONObject("data").getJSONObject("driverId").getString("headPortrait")
                            , iv_order_eval_details_img, App.normalOption_img_boy);
                } else {
                    ImageLoader.getInstance().displayImage(jsonData.getJSONObject("data").getJSONObject("driverId").getString("headPortrait")
                            , iv_order_eval_details_img, App.normalOption_img_girl);
                }
                // Stored for onClick, which dials this number.
                phoneNumber=jsonData.getJSONObject("data").getJSONObject("driverId").getString("mobile");
                tv_order_eval_details_name.setText("姓名：" + jsonData.getJSONObject("data").getJSONObject("driverId").getString("realName"));
                tv_order_eval_details_car_num.setText("车牌号：" + jsonData.getJSONObject("data").getJSONObject("driverId").getString("plateNumber"));
                // A truckLength of "9.6" is shown as "车长：9.6米".
                tv_order_eval_details_car_info.setText("车长：" + jsonData.getJSONObject("data").getJSONObject("driverId").getString("truckLength")+"米");
                tv_order_eval_details_trade_num.setText("成功交易：" + jsonData.getJSONObject("data").getJSONObject("driverId").getString("tradeNumber"));
                // trustValue is passed as a string to Tools.getStar, whose result sets the number
                // of stars on the rating bar.
                ratingbar_goods_detail_attitude.setRating(Tools.getStar(jsonData.getJSONObject("data").getJSONObject("driverId").getString("trustValue")+""));


//                支付费用
                tv_com_details_money.setText(jsonData.getJSONObject("data").getJSONObject("goodsId").getString("freight"));
                // The info fee is read from "data" itself, not from its "goodsId" object.
                tv_com_details_fee.setText(jsonData.getJSONObject("data").getString("infoFee"));

//                货物信息
                tv_com_details_goods_name.setText(jsonData.getJSONObject("data").getJSONObject("goodsId").getString("goodsName"));
                // Weight and bulk are joined, so "5" and "10" become "5吨/10".
                tv_com_details_weight.setText(jsonData.getJSONObject("data").getJSONObject("goodsId").getString("goodsWeight") + "吨/" + jsonData.getJSONObject("data").getJSONObject("goodsId").getString("goodsBulk"));
                tv_com_details_way.setText(jsonData.getJSONObject("data").getJSONObject("goodsId").getString("payment"));
                tv_com_details_way.setText(jsonData.getJSONObject("data").getJSONObject("goodsId").getString("loadMethod"));
                tv_com_details_pay_way.setText(jsonData.getJSONObject("data").getJSONObject("goodsId").getString("payment"));
                // The trade number also comes straight from "data".
                tv_com_details_sn.setText(jsonData.getJSONObject("data").getString("sn"));
                tv_com_details_remark.setText(jsonData.getJSONObject("data").getJSONObject("goodsId").getString("remarks"));

            } else {
                // The "" prefix makes the message a string; after the toast the screen closes.
                Toast.makeText(this, "" + jsonData.getString("message"), Toast.LENGTH_SHORT).show();
                finish();
            }

        } catch (JSONException e) {
            // Parse failures are only printed: no message is shown and the screen stays partly
            // filled.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(VolleyError error) {
        // A network failure only closes the progress indicator; the screen keeps its layout
        // defaults and shows no message.
        Tools.kProgressHUD.dismiss();
    }

}
