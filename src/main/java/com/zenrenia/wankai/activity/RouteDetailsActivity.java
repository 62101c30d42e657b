/*
 * Shows one freight order's details: the driver, the route and the goods. onCreate binds the
 * views, wires the map and call buttons, then reads orderDetailId from the intent extras and
 * fetches that order behind a progress indicator, which either reply dismisses. A successful reply
 * fills the text views and stores the driver's phone number and three coordinate arrays. The click
 * handler later passes the phone number to the dialer and the arrays to BottomDialogLine. When the
 * driver's coordinates are present, a reverse geocode turns them into an address shown on the map
 * entry.
 */
package com.zenrenia.wankai.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenrenia.wankai.App;
import com.zenrenia.wankai.R;
import com.zenrenia.wankai.config.AppConfig;
import com.zenrenia.wankai.utils.StatusBarUtils;
import com.zenrenia.wankai.utils.Tools;
import com.zenrenia.wankai.view.BottomDialogLine;
import com.zenrenia.wankai.volley.VolleyResultCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RouteDetailsActivity extends FragmentActivity implements View.OnClickListener {

    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;

    @BindView(R.id.iv_route_details_img)//头像
            ImageView iv_route_details_img;
    @BindView(R.id.tv_route_details_name)
    TextView tv_route_details_name;//姓名
    @BindView(R.id.iv_route_detail_call)//点击拨打电话
            ImageView iv_route_detail_call;
    @BindView(R.id.tv_route_details_car_num)//车牌号
            TextView tv_route_details_car_num;
    @BindView(R.id.tv_route_details_car_info)//车长
            TextView tv_route_details_car_info;
    @BindView(R.id.tv_route_details_trade_num)//交易笔数
            TextView tv_route_details_trade_num;
    @BindView(R.id.ratingbar_goods_detail_attitude)
    RatingBar ratingbar_goods_detail_attitude;

    @BindView(R.id.rl_route_detail_map)//点击看地图
            RelativeLayout rl_route_detail_map;
    @BindView(R.id.tv_route_detail_city)//地图上显示的城市
            TextView tv_route_detail_city;
    @BindView(R.id.tv_route_details_start)//起
            TextView tv_route_details_start;
    @BindView(R.id.tv_route_details_end)//端
            TextView tv_route_details_end;
    @BindView(R.id.tv_route_details_way_start)
    TextView tv_route_details_way_start;//起点
    @BindView(R.id.tv_route_details_way_end)
    TextView tv_route_details_way_end;//终点


    @BindView(R.id.tv_com_details_money)
    TextView tv_com_details_money;//支付价格
    @BindView(R.id.tv_com_details_fee)
    TextView tv_com_details_fee;//服务费
    @BindView(R.id.tv_com_details_goods_name)
    TextView tv_com_details_goods_name;//货物名称
    @BindView(R.id.tv_com_details_weight)
    TextView tv_com_details_weight;//货物重量/体积
    @BindView(R.id.tv_com_details_way)
    TextView tv_com_details_way;//装车方式
    @BindView(R.id.tv_com_details_pay_way)
    TextView tv_com_details_pay_way;//支付方式
    @BindView(R.id.tv_com_details_sn)
    TextView tv_com_details_sn;//订单编号
    @BindView(R.id.tv_com_details_remark)
    TextView tv_com_details_remark;//备注


    /**
     * Driver position from the reply's driverId.latLng, split on commas; null until the order
     * loads.
     */
    private String[] latLngArr;
    /**
     * Empty until the reply supplies the driver's mobile, so tapping call before then passes an
     * empty string to Tools.callPhone.
     */
    private String phoneNumber = "";
    /**
     * Start and end markers of the goods, split the same way; together with latLngArr they become
     * the start, waypoint and end handed to the route dialog.
     */
    private String[] latLngArr_start;
    private String[] latLngArr_end;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come after setContentView and before initView, because initView uses the
        // injected title bar and buttons.
        setContentView(R.layout.activity_route_details);
        ButterKnife.bind(this);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.colorPrimaryDark);
        initView();
        initData();
    }

    private void initView() {
        Tools.setComTitleBar(this, tb_left_rl_back, tb_center_tv, "货源运输详情", null, "", null);
        rl_route_detail_map.setOnClickListener(this);
        iv_route_detail_call.setOnClickListener(this);
    }


    public void initData() {
        Tools.showProgress(this);
        // The launching intent must carry extras; a bundle without orderDetailId yields 0, and
        // that id is still requested.
        Bundle extras = getIntent().getExtras();
        int orderDetailId = extras.getInt("orderDetailId", 0);
        requestDetailServer(orderDetailId);
    }

    /**
     * A fresh GeoCoder is created on each getAddress call and stored here.
     */
    private GeoCoder mSearch;

    /**
     * Only reverse lookups matter here. The forward-geocode callback does nothing, and the reverse
     * one writes the returned address into the city label; joining with "" turns a null address
     * into the text "null".
     */
    OnGetGeoCoderResultListener mGetGeoListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            if (geoCodeResult != null && geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            if (reverseGeoCodeResult != null && reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            }
            String address = reverseGeoCodeResult.getAddress();
            tv_route_detail_city.setText("" + address);
        }
    };


    private void getAddress(String lat, String lng) {
        // Both strings must parse as doubles, or parseDouble throws NumberFormatException; the
        // first argument is the latitude and the second the longitude.
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(mGetGeoListener);
        mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                .location(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng))));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_route_detail_map://查看地址（带起点终点线路）
                // The arrays are passed as they stand, so tapping before the order has loaded
                // hands the dialog null arrays.
                BottomDialogLine bottomDialogLine = new BottomDialogLine(latLngArr_start, latLngArr, latLngArr_end);//起点、途径、终点
                bottomDialogLine.show(getSupportFragmentManager(), "");
                break;
            case R.id.iv_route_detail_call://拨打电话
                Tools.callPhone(this, phoneNumber);
                break;
        }
    }


    /**
     * 获取订单详情数据
     */
    public void requestDetailServer(int curId) {
        Map<String, String> params = new HashMap<>();
        // Requests ORDER_QUERY_URL plus a slash and the id, e.g. id 57 fetches .../57, with empty
        // params and the headers from Tools.getParamsHeaders.
        Tools.requestServer(this, AppConfig.ORDER_QUERY_URL + "/" + curId, Request.Method.GET, params, Tools.getParamsHeaders(), new VolleyResultCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    Log.e("tag", response);
                    // The progress indicator is closed before parsing, so it goes away even when
                    // the body turns out not to be JSON.
                    Tools.kProgressHUD.dismiss();
                    JSONObject jsonObject = new JSONObject(response);
                    // A nonzero code fills the screen; a zero code shows the server's message and
                    // closes the activity.
                    if (jsonObject.getInt("code") != 0) {
                        tv_route_details_start.setText(
                                jsonObject.getJSONObject("data").getJSONObject("goodsId").getString("start"));
                        tv_route_details_end.setText(
                                jsonObject.getJSONObject("data").getJSONObject("goodsId").getString("destination"));
                        // The two route labels get a prefix, while the top pair shows the bare
                        // start and destination names.
                        tv_route_details_way_start.setText("出发地：" +
                                jsonObject.getJSONObject("data").getJSONObject("goodsId").getString("start"));
                        tv_route_details_way_end.setText("目的地" +
                                jsonObject.getJSONObject("data").getJSONObject("goodsId").getString("destination"));

                        String driverLatLng = jsonObject.getJSONObject("data").getJSONObject("driverId").getString("latLng");
                        // The coordinates arrive longitude first: "116.40,39.91" splits to
                        // ["116.40", "39.91"], and index 1 is passed on as the latitude.
                        latLngArr = driverLatLng.split(",");

                        String startMarker = jsonObject.getJSONObject("data").getJSONObject("goodsId").getString("startMarker");
                        latLngArr_start = startMarker.split(",");
                        String endMarker = jsonObject.getJSONObject("data").getJSONObject("goodsId").getString("endMarker");
                        latLngArr_end = endMarker.split(",");
                        // An empty latLng splits into one empty string, length 1, so no lookup is
                        // made and the city label keeps its layout text.
                        if (latLngArr.length != 1) {//有定位地址
                            getAddress(latLngArr[1], latLngArr[0]);
                        }
                        // Stored for the call button; until this line runs, onClick dials an empty
                        // string.
                        phoneNumber = jsonObject.getJSONObject("data").getJSONObject("driverId").getString("mobile");
                        String gender = jsonObject.getJSONObject("data").getJSONObject("driverId").getString("gender");
                        // Prefixing "" makes the comparison work on text; only an exact 男 selects
                        // the first set of image options, and every other value selects the
                        // second.
                        if (("" + gender).equals("男")) {
                            ImageLoader.getInstance().displayImage(jsonObject.getJSONObject("data").getJSONObject("driverId").getString("headPortrait"), iv_route_details_img, App.normalOption_img_boy);
                        } else {
                            ImageLoader.getInstance().displayImage(jsonObject.getJSONObject("data").getJSONObject("driverId").getString("headPortrait"), iv_route_details_img, App.normalOption_img_girl);
                        }
                        tv_route_details_name.setText("姓名：" +
                                jsonObject.getJSONObject("data").getJSONObject("driverId").getString("realName"));
                        tv_route_details_car_num.setText("车牌号：" +
                                jsonObject.getJSONObject("data").getJSONObject("driverId").getString("plateNumber"));
                        tv_route_details_car_info.setText("车长：" +
                                jsonObject.getJSONObject("data").getJSONObject("driverId").getString("truckLength") + "米");
                        tv_route_details_trade_num.setText("成功交易：" +
                                jsonObject.getJSONObject("data").getJSONObject("driverId").getString("tradeNumber"));
                        // Tools.getStar converts the trust value string into the rating the bar
                        // shows.
                        ratingbar_goods_detail_attitude.setRating(Tools.getStar("" +
                                jsonObject.getJSONObject("data").getJSONObject("driverId").getString("trustValue")));

                        tv_com_details_money.setText(jsonObject.getJSONObject("data").getJSONObject("goodsId").getString("freight"));
                        tv_com_details_fee.setText(jsonObject.getJSONObject("data").getString("infoFee"));
                        tv_com_details_goods_name.setText(jsonObject.getJSONObject("data").getJSONObject("goodsId").getString("goodsName"));
                        // Weight and bulk are joined with the tonne unit on the weight only, e.g.
                        // 10 and 30 give "10吨/30".
                        tv_com_details_weight.setText(jsonObject.getJSONObject("data").getJSONObject("goodsId").getString("goodsWeight")
                                + "吨/" + jsonObject.getJSONObject("data").getJSONObject("goodsId").getString("goodsBulk"));
                        tv_com_details_way.setText(jsonObject.getJSONObject("data").getJSONObject("goodsId").getString("loadMethod"));
                        tv_com_details_pay_way.setText(jsonObject.getJSONObject("data").getJSONObject("goodsId").getString("payment"));
                        tv_com_details_sn.setText(jsonObject.getJSONObject("data").getString("sn"));
                        tv_com_details_remark.setText(jsonObject.getJSONObject("data").getJSONObject("goodsId").getString("remarks"));
                    } else {
                        Toast.makeText(RouteDetailsActivity.this, "" + jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // A network failure only closes the progress indicator, leaving the empty layout
                // and showing no message.
                Tools.kProgressHUD.dismiss();
            }
        });
    }
}
