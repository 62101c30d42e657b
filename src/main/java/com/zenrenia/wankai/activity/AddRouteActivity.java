/*
 * Builds a route from a start and an end, each made of a city picked in CityPickerActivity and a
 * detail address picked in MapAddSearchActivity, then POSTs it to the add-route endpoint.
 * onActivityResult fills the four text views and keeps each detail pick's coordinate text in
 * MAPADDRSEARCHPT_START or MAPADDRSEARCHPT_END. addRoute refuses to submit until all four texts
 * are non-empty, then converts each city name to an area id through Tools.searchCityId. The
 * server's message is toasted whatever the reply code, and the screen stays open.
 */
package com.zenrenia.wankai.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.zenrenia.wankai.R;
import com.zenrenia.wankai.base.BaseActivity;
import com.zenrenia.wankai.bean.Area;
import com.zenrenia.wankai.config.AppConfig;
import com.zenrenia.wankai.config.Contants;
import com.zenrenia.wankai.utils.Tools;
import com.zenrenia.wankai.volley.VolleyUtils;
import com.zaaach.citypicker.CityPickerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddRouteActivity extends BaseActivity {
    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;
    @BindView(R.id.tv_add_route_start_left)
    TextView tv_add_route_start_left;//路线表格控件-开始地点
    @BindView(R.id.tv_add_route_start_rgiht)
    TextView tv_add_route_start_rgiht;//路线表格控件-具体地点
    @BindView(R.id.tv_add_route_end_left)
    TextView tv_add_route_end_left;//路线表格控件-目的地点
    @BindView(R.id.tv_add_route_end_rgiht)
    TextView tv_add_route_end_rgiht;//路线表格控件-目的具体地点
    @BindView(R.id.btn_add_route_comfirm)
    Button btn_add_route_comfirm;

    /**
     * Coordinate text of the chosen start address with its latitude and longitude labels removed;
     * it is written only together with the start detail text.
     */
    private String MAPADDRSEARCHPT_START = "";//保存出发地址的具体地址
    /**
     * Coordinate text for the destination; it is written only together with the end detail text.
     */
    private String MAPADDRSEARCHPT_END = "";//保存目的地址的具体地址
    private ArrayList<Area> areaList = new ArrayList<Area>();

    @Override
    public View initView() {
        return Tools.inflateView(R.layout.activity_add_route, this);
    }

    @Override
    public void initListener() {
        Tools.setComTitleBar(AddRouteActivity.this, tb_left_rl_back, tb_center_tv, "增加路线", null, "", null);
        btn_add_route_comfirm.setOnClickListener(this);
        tv_add_route_start_left.setOnClickListener(this);
        tv_add_route_start_rgiht.setOnClickListener(this);
        tv_add_route_end_left.setOnClickListener(this);
        tv_add_route_end_rgiht.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_route_start_left:
                Intent intentStartLeft = new Intent(this, CityPickerActivity.class);//获取出发城市
                startActivityForResult(intentStartLeft, Contants.ADD_ROUTE_START_CITY);
                break;
            case R.id.tv_add_route_start_rgiht:
                Intent intentStartRight = new Intent(this, MapAddSearchActivity.class);
                // The current city text goes along as "intentcity" so the address search runs in
                // that city; if no city is picked yet, an empty string is sent.
                intentStartRight.putExtra("intentcity", tv_add_route_start_left.getText().toString().trim());//传入地址
                startActivityForResult(intentStartRight, Contants.MAP_ADDR_SEARCH_START);//地址专用请求码
                break;
            case R.id.tv_add_route_end_left:
                Intent intentEndLeft = new Intent(this, CityPickerActivity.class);//获取目的城市
                startActivityForResult(intentEndLeft, Contants.ADD_ROUTE_END_CITY);
                break;
            case R.id.tv_add_route_end_rgiht:
                Intent intentEndRight = new Intent(this, MapAddSearchActivity.class);
                intentEndRight.putExtra("intentcity", tv_add_route_end_left.getText().toString().trim());//传入地址
                startActivityForResult(intentEndRight, Contants.MAP_ADDR_SEARCH_END);//地址专用请求码

                break;
            case R.id.btn_add_route_comfirm://添加路线-》验证四个输入是否为空-》解析城市-》请求服务器
                addRoute();
                break;
        }
    }

    // 增加路线
    public void addRoute() {
        // Only the first empty field is reported. A detail text filled by the picker always
        // arrives with its marker, and a city change clears that detail text, so a new pick is
        // needed before submitting.
        if (TextUtils.isEmpty(tv_add_route_start_left.getText().toString().trim())) {
            Toast.makeText(this, "出发城市不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(tv_add_route_start_rgiht.getText().toString().trim())) {
            Toast.makeText(this, "出发地址不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(tv_add_route_end_left.getText().toString().trim())) {
            Toast.makeText(this, "目的城市不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(tv_add_route_end_rgiht.getText().toString().trim())) {
            Toast.makeText(this, "目的地址不能为空", Toast.LENGTH_SHORT).show();
        } else {
            //请求服务器添加这条路线
            requestServer(Tools.searchCityId(tv_add_route_start_left
                    .getText().toString().trim(),this), tv_add_route_start_rgiht.getText().toString().trim(), MAPADDRSEARCHPT_START, Tools.searchCityId(tv_add_route_end_left
                    .getText().toString().trim(),this), tv_add_route_end_rgiht.getText().toString().trim(), MAPADDRSEARCHPT_END);
        }
    }

    //请求服务器-》提示用户结果
    public void requestServer(int startAreaId, String startLocation, String startMarker, int endAreaId, String endLocation, String endMarker) {
        Map<String, String> params = new HashMap<>();
        // Ints become strings by concatenation, for example 12 becomes "12", because the params
        // map holds only strings.
        params.put("startAreaId", startAreaId + "");
        params.put("startLocation", startLocation);
        params.put("startMarker", startMarker);
        params.put("endAreaId", endAreaId + "");
        params.put("endLocation", endLocation);
        params.put("endMarker", endMarker);
        // This activity is the callback, so the reply arrives in onSuccess or onError here.
        new VolleyUtils(this, AppConfig.ADD_ROUTE_URL, Request.Method.POST, params, this, Tools.getParamsHeaders());
    }


    @Override
    public void onSuccess(String response) {//提示用户结果
        try {
            JSONObject objData = new JSONObject(response);
            // Both branches toast the server's message and neither closes the screen, so the user
            // can add another route. A reply without code or message only prints the
            // JSONException.
            if (objData.getInt("code") != 0) {
                //success
                Toast.makeText(this, objData.getString("message"), Toast.LENGTH_SHORT).show();
            } else {
                //faild
                Toast.makeText(this, objData.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(VolleyError error) {
        // A network failure shows the shared net_info string; the form contents stay as they were.
        Toast.makeText(this, R.string.net_info, Toast.LENGTH_SHORT).show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves all four texts and both markers unchanged.
        if (resultCode == RESULT_OK) {
            // Each case literal must equal the request code its branch handles in onClick: 109 for
            // the start city, 107 for the start address, 108 for the end address and 110 for the
            // end city. Otherwise the result falls through silently.
            switch (requestCode) {
                // Picking a new city clears the detail address chosen for that end, so the form
                // asks for one in the new city.
                case 109://捕获开始城市数据
                    tv_add_route_start_left.setText(data.getStringExtra("picked_city"));//得到的数据
                    tv_add_route_start_rgiht.setText("");
                    break;

                case 107://得到起始具体地址
                    tv_add_route_start_rgiht.setText(data.getStringExtra("mapAddrSearch").trim());//记录显示开始的地址
                    // Strips the "latitude:" and "longitude:" labels, leaving the two numbers and
                    // whatever separated them.
                    MAPADDRSEARCHPT_START = data.getStringExtra("mapAddrSearchPt").trim().replace("latitude:", "")
                            .replace("longitude:", "");//保存出发地址的具体地址
                    break;
                case 108://得到目的地的 地址
                    tv_add_route_end_rgiht.setText(data.getStringExtra("mapAddrSearch").trim());//记录显示地点地址
                    // Same label stripping for the destination, replacing any marker from an
                    // earlier pick.
                    MAPADDRSEARCHPT_END = data.getStringExtra("mapAddrSearchPt").trim().replace("latitude:", "")
                            .replace("longitude:", "");//保存目的地址的具体地址
                    break;
                case 110://得到目的城市
                    tv_add_route_end_left.setText(data.getStringExtra("picked_city"));
                    // MAPADDRSEARCHPT_END keeps its old value here; the next end-address pick
                    // overwrites it.
                    tv_add_route_end_rgiht.setText("");

                    break;

            }

        }
    }

}
