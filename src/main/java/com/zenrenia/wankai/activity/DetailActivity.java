/*
 * Shows one driver's profile and list of frequent routes, both fetched from the server using the
 * uid passed in the starting intent under DETAIL_UID. onCreate binds the views, wires the four
 * click targets, then starts two independent GET requests. The activity itself is the callback for
 * the profile request, while the route request uses an anonymous callback. The profile reply fills
 * the header views and stores the phone number and location fields that later clicks read. The
 * route reply appends to a list and attaches the adapter. Until the profile arrives, the SMS, call
 * and map actions use the empty or default field values.
 */
package com.zenrenia.wankai.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenrenia.wankai.App;
import com.zenrenia.wankai.R;
import com.zenrenia.wankai.adapter.DetailDriverRouteAdapter;
import com.zenrenia.wankai.bean.DetailDriverRoute;
import com.zenrenia.wankai.config.AppConfig;
import com.zenrenia.wankai.utils.StatusBarUtils;
import com.zenrenia.wankai.utils.Tools;
import com.zenrenia.wankai.volley.VolleyResultCallback;
import com.zenrenia.wankai.volley.VolleyUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailActivity extends Activity
        implements VolleyResultCallback, View.OnClickListener {

    /**
     * Each bound field is null until ButterKnife.bind runs in onCreate, so nothing may touch these
     * views before that call.
     */
    @BindView(R.id.rv_detail_driver_info)
    RecyclerView rv_detail_driver_info;


    @BindView(R.id.iv_detail_driver_img)
    CircleImageView iv_detail_driver_img;

    @BindView(R.id.tv_detail_driver_name)
    TextView tv_detail_driver_name;

    @BindView(R.id.tv_detail_driver_trade_num)
    TextView tv_detail_driver_trade_num;

    @BindView(R.id.tv_detail_driver_trust_num)
    TextView tv_detail_driver_trust_num;

    @BindView(R.id.tv_detail_driver_length_right)
    TextView tv_detail_driver_length_right;

    @BindView(R.id.tv_detail_driver_model_right)
    TextView tv_detail_driver_model_right;

    @BindView(R.id.tv_detail_driver_load_right)
    TextView tv_detail_driver_load_right;

    @BindView(R.id.tv_detail_driver_licnum_right)
    TextView tv_detail_driver_licnum_right;


    @BindView(R.id.rl_detail_driver_back)
    RelativeLayout rl_detail_driver_back;

    @BindView(R.id.rl_detail_driver_sms)
    RelativeLayout rl_detail_driver_sms;

    @BindView(R.id.rl_detail_driver_call)
    RelativeLayout rl_detail_driver_call;

    @BindView(R.id.rl_detail_driver_location)
    RelativeLayout rl_detail_driver_location;


    /**
     * Filled only by the route callback; addAll appends to whatever is already here rather than
     * replacing it.
     */
    private ArrayList<DetailDriverRoute> mDetailDriverRouteList = new ArrayList<>();
    private DetailDriverRouteAdapter mDetailDriverRouteAdapter;
    /**
     * Cached from the profile reply and read later by onClick. DRIVER_LOCATION is a
     * "longitude,latitude" string that DriverLocationActivity splits on the comma, and its default
     * "0,0" is what gets sent if the map is opened before the profile loads.
     */
    private String phoneNumber = "";
    private String DRIVER_LOCATION = "0,0";
    private String DRIVER_IMG = "";
    private String PLATE_NUMBER = "";
    private String DRIVER_NAME = "";
    private String DRIVER_SEX = "";
    private String detail_uid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_driver);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.com_bg_blue_degree);
        // Initialize the view
        ButterKnife.bind(this);
        // Listeners need the bound views, so this must follow ButterKnife.bind.
        initListener();
        initData();
    }

    public void initListener() {
        rl_detail_driver_back.setOnClickListener(this);
        rl_detail_driver_sms.setOnClickListener(this);
        rl_detail_driver_call.setOnClickListener(this);
        rl_detail_driver_location.setOnClickListener(this);
    }

    public void initData() {
        // The starting intent must carry extras; a missing DETAIL_UID gives an empty uid that is
        // still sent as "?uid=".
        detail_uid = getIntent().getExtras().getString("DETAIL_UID", "");
        // The progress HUD shown here is dismissed only by the profile callbacks onSuccess and
        // onError, not by the route request.
        Tools.showProgress(DetailActivity.this);
        // Both requests start at once and may finish in either order; they write separate fields,
        // so neither waits on the other.
        requestServer(detail_uid);
        requestComRouteServer(detail_uid);
    }


    /**
     * Builds a fresh adapter over the shared list each time it runs, and it runs after every
     * successful route reply.
     */
    public void setAdapter() {
        mDetailDriverRouteAdapter = new DetailDriverRouteAdapter(this, mDetailDriverRouteList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(DetailActivity.this);
        rv_detail_driver_info.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_detail_driver_info.setAdapter(mDetailDriverRouteAdapter);
        rv_detail_driver_info.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onClick(View v) {
        // All four click targets registered in initListener are dispatched here by view id.
        switch (v.getId()) {
            case R.id.rl_detail_driver_back:
                finish();
                break;
            case R.id.rl_detail_driver_location:
                // Passes the cached profile fields as string extras; DriverLocationActivity reads
                // them back under the same keys.
                Intent intent_location = new Intent(DetailActivity.this, DriverLocationActivity.class);
                intent_location.putExtra("DRIVER_LOCATION", DRIVER_LOCATION);
                intent_location.putExtra("DRIVER_IMG", DRIVER_IMG);
                intent_location.putExtra("PLATE_NUMBER", PLATE_NUMBER);
                intent_location.putExtra("DRIVER_NAME", DRIVER_NAME);
                intent_location.putExtra("DRIVER_SEX", DRIVER_SEX);
                startActivity(intent_location);
                break;
            case R.id.rl_detail_driver_sms:
                // The message body is left blank; if the profile has not loaded yet, the empty
                // phoneNumber is what gets passed.
                Tools.sendSMS(DetailActivity.this, phoneNumber, "");
                break;
            case R.id.rl_detail_driver_call:
                Tools.callPhone(DetailActivity.this, phoneNumber);
                break;
            default:
                break;
        }
    }


    public void requestServer(String uid) {
        Map<String, String> params = new HashMap<String, String>();
        // Passing this as the callback is how the profile reply reaches onSuccess and onError
        // below. The uid is appended as is, so uid 42 gives DETAIL_CAR_URL + "?uid=42".
        new VolleyUtils(this, AppConfig.DETAIL_CAR_URL + "?uid=" + uid, Request.Method.GET, params, this, Tools.getParamsHeaders());
    }

    @Override
    public void onSuccess(String response) {
        Log.e("tag", response);
        try {
            // The HUD is dismissed before parsing, so a parse failure still clears it.
            Tools.kProgressHUD.dismiss();
            JSONObject jsonResult = new JSONObject(response);
            JSONObject data = jsonResult.getJSONObject("data");
            JSONObject driver = data.getJSONObject("driver");
            phoneNumber = data.getString("mobile");
            DRIVER_LOCATION = driver.getString("latLng");
            DRIVER_IMG = driver.getString("headPortrait");
            PLATE_NUMBER = driver.getString("plateNumber");
            DRIVER_NAME = driver.getString("realName");
            // Gender "f" picks the girl placeholder option; any other value uses the boy option.
            if ((driver.getString("gender") + "").equals("f")) {
                ImageLoader.getInstance().displayImage(driver.getString("headPortrait"), iv_detail_driver_img, App.normalOption_img_girl);
            } else {
                ImageLoader.getInstance().displayImage(driver.getString("headPortrait"), iv_detail_driver_img, App.normalOption_img_boy);
            }
            tv_detail_driver_name.setText(driver.getString("realName"));
            tv_detail_driver_trade_num.setText("交易数：" + driver.getString("tradeNumber"));
            tv_detail_driver_trust_num.setText("信用值：" + driver.getString("trustValue"));
            tv_detail_driver_length_right.setText(driver.getString("truckLength"));
            tv_detail_driver_licnum_right.setText(driver.getString("plateNumber"));
            tv_detail_driver_load_right.setText(driver.getString("truckLoad"));
            // Stored so DriverLocationActivity can pick the same placeholder with the same "f"
            // test.
            DRIVER_SEX = driver.getString("gender") + "";
            tv_detail_driver_model_right.setText(driver.getJSONObject("truckModel").getString("modelName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(VolleyError error) {
        // Only a failed profile request dismisses the HUD; the route request's onError below only
        // shows a toast.
        Tools.kProgressHUD.dismiss();
        Toast.makeText(DetailActivity.this, R.string.net_info, Toast.LENGTH_SHORT).show();
    }

    /**
     * 请求司机常用路线列表信息接口
     */
    public void requestComRouteServer(String uid_route) {
        Map<String, String> params = new HashMap<String, String>();
        // This goes through Tools.requestServer with its own anonymous callback, so route results
        // never reach the activity's onSuccess or onError.
        Tools.requestServer(DetailActivity.this, AppConfig.DRIVER_COM_ROUTE_URL + "?uid=" + uid_route, Request.Method.GET, params, Tools.getParamsHeaders(), new VolleyResultCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    // The route reply must be a bare JSON array. It is serialised back to a string
                    // and handed to Tools.getJsonList, which maps the elements to
                    // DetailDriverRoute objects.
                    JSONArray data = new JSONArray(response);
                    mDetailDriverRouteList.addAll((ArrayList<DetailDriverRoute>) Tools.getJsonList(data.toString().trim(), DetailDriverRoute.class));
                    // Rebinding after the append makes the newly added routes visible.
                    setAdapter();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                Toast.makeText(DetailActivity.this, R.string.net_info, Toast.LENGTH_SHORT).show();
            }
        });

    }
}
