/*
 * Runs the second step of real-name verification. It collects a company name, a region and a
 * detailed address, and carries forward four values from the previous screen: name, number and two
 * image paths. onCreate binds views, sets up the title bar and click handlers, loads the incoming
 * values and then registers a local broadcast receiver. jumpNext checks the three inputs in order
 * and passes all seven values to IdentifyThreeActivity in a Bundle. The screen stays open until
 * the success broadcast arrives, which finishes it, and onDestroy removes that receiver.
 */
package com.zenrenia.wankai.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lljjcoder.citypickerview.widget.CityPicker;
import com.zenrenia.wankai.R;
import com.zenrenia.wankai.config.Contants;
import com.zenrenia.wankai.utils.SharedPreferencesUtil;
import com.zenrenia.wankai.utils.StatusBarUtils;
import com.zenrenia.wankai.utils.Tools;

public class IdentifyTwoActivity extends Activity implements View.OnClickListener {

    @BindView(R.id.btn_identify_two)
    Button btn_identify_two;
    @BindView(R.id.tv_identify_two_city)
    TextView tv_identify_two_city;
    @BindView(R.id.et_identify_two_addr)
    EditText et_identify_two_addr;
    @BindView(R.id.et_identify_two_nick)
    EditText et_identify_two_nick;
    /**
     * Values copied from the launching Intent's extras in initData. Each defaults to "" so a
     * missing key still forwards a string in jumpNext.
     */
    private String identify_name = "";
    private String identify_num = "";
    private String IDENTIFY_IMG_PATH = "";
    private String IDENTIFY_HEAD_IMG_PATH = "";
    /**
     * Kept in a field so onDestroy can unregister the exact instance that getBroadcast registered.
     */
    private BroadcastReceiver mIdentifySuccessReceiver;

    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_center_tv)
    //标题
            TextView tb_center_tv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify_two);
        // Binding must come first, because the title bar setup, initListener and initData all
        // touch the bound views.
        ButterKnife.bind(this);
        //设置状态栏
        StatusBarUtils.setWindowStatusBarColor(this,R.color.colorPrimaryDark);
        Tools.setComTitleBar(this,tb_left_rl_back,tb_center_tv,"实名认证",null,"",null);
        initListener();
        initData();
        //注册接收广播消息
        getBroadcast();
    }

    public void initListener() {
        btn_identify_two.setOnClickListener(this);
        tv_identify_two_city.setOnClickListener(this);
    }

    public void initData() {
        // The launching Intent must carry extras, because getExtras gives null when it has none.
        // getString(key, "") returns "" both for an absent key and for a null value.
        Bundle bundle = getIntent().getExtras();
        identify_name = bundle.getString("identify_name","");
        identify_num = bundle.getString("identify_num","");
        IDENTIFY_IMG_PATH = bundle.getString("identify_img_path","");
        IDENTIFY_HEAD_IMG_PATH = bundle.getString("identify_head_img_path","");
        // Only when isAuthenticate returns 2 are the company name and detailed address prefilled
        // from the stored corpName and corpAddress. The region is never prefilled, so it must
        // still be picked before jumpNext will continue.
        if (Tools.isAuthenticate(this)==2){
            et_identify_two_nick.setText(SharedPreferencesUtil.getInstance(this).getStringValue("corpName",""));
            et_identify_two_addr.setText(SharedPreferencesUtil.getInstance(this).getStringValue("corpAddress",""));
        }
    }


    /**
     * 获取广播信息
     */
    private void getBroadcast() {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Contants.IDENTIFY_SUCCESS_BROADCAST);
        // Finishing on this broadcast closes this step once a later step announces success.
        // Without it the screen would stay on the back stack after jumpNext.
        mIdentifySuccessReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //接收到广播，关闭页面
               IdentifyTwoActivity.this.finish();
            }
        };
        broadcastManager.registerReceiver(mIdentifySuccessReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the same receiver instance that was registered in onCreate, which keeps
        // registration and removal paired to the activity's lifetime.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mIdentifySuccessReceiver);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_identify_two_city:
                //地址选择
                selectAddress();
                break;
            case R.id.btn_identify_two:
                //下一步
                jumpNext();
                break;
        }
    }

    /**
     * Checks run in a fixed order: company name, then region, then detailed address, each after
     * trimming. The first empty one shows its toast and stops, so nothing is sent. For example, a
     * name of only spaces trims to "" and raises the company-name toast even if the other two are
     * empty.
     */
    public void jumpNext() {
        if (TextUtils.isEmpty(et_identify_two_nick.getText().toString().trim())) {
            Toast.makeText(this, "请填写公司名称", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(tv_identify_two_city.getText().toString().trim())) {
            Toast.makeText(this, "请选择地区", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(et_identify_two_addr.getText().toString().trim())) {
            Toast.makeText(this, "请填写详细地址", Toast.LENGTH_SHORT).show();
        } else {
            // The extras keys used here are the ones the next screen must read. The first four
            // forward the received values unchanged; the last three hold the trimmed inputs.
            Intent intent = new Intent(this, IdentifyThreeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("identify_name",identify_name);
            bundle.putString("identify_num",identify_num);
            bundle.putString("identify_img_path",IDENTIFY_IMG_PATH);
            bundle.putString("identify_head_img_path",IDENTIFY_HEAD_IMG_PATH);
            bundle.putString("identify_nick",et_identify_two_nick.getText().toString().trim());
            bundle.putString("identify_city",tv_identify_two_city.getText().toString().trim());
            bundle.putString("identify_address",et_identify_two_addr.getText().toString().trim());
            intent.putExtras(bundle);
            // This activity is not finished here; it is closed later by the success broadcast.
            startActivity(intent);
        }
    }



    /**
     * 选择城市
     */
    private void selectAddress() {
        // The picker opens on a preset province, city and district. Only the province wheel wraps
        // around, seven items are visible, and the district level is shown because
        // onlyShowProvinceAndCity is false.
        final CityPicker cityPicker = new CityPicker.Builder(this)
                .textSize(14)
                .title("地址选择")
                .titleBackgroundColor("#FFFFFF")
                .confirTextColor("#696969")
                .cancelTextColor("#696969")
                .province("北京市")
                .city("北京市")
                .district("昌平区")
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .onlyShowProvinceAndCity(false)
                .build();
        cityPicker.show();
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                //省份
                String province = citySelected[0];
                //城市
                String city = citySelected[1];
                //区县
                String district = citySelected[2];
                String code = citySelected[3];
                tv_identify_two_city.setText(province + " " + city + " " + district);
            }
        });
    }

}
