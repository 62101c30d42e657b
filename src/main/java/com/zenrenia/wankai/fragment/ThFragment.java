/*
 * Runs the form for posting a freight listing, or for editing one, and sends it to the server.
 * Form fields are filled by dialogs and pickers that call back into this fragment, while the
 * Contants.isEditReleaSour flag decides both whether stored values pre-fill the form and whether
 * publishing edits an existing record or creates a new one. Clicking the title bar's right text
 * checks the authentication status and asks for confirmation. On confirmation, onDialogClick reads
 * the current widget text and hands it to one of two request builders, which post the same keys
 * and dismiss the shared progress HUD in their callbacks.
 */
package com.zenrenia.wankai.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.zenrenia.wankai.R;
import com.zenrenia.wankai.activity.IdentifyOneActivity;
import com.zenrenia.wankai.activity.MapAddSearchActivity;
import com.zenrenia.wankai.base.BaseFragment;
import com.zenrenia.wankai.config.AppConfig;
import com.zenrenia.wankai.config.Contants;
import com.zenrenia.wankai.utils.SharedPreferencesUtil;
import com.zenrenia.wankai.utils.Tools;
import com.zenrenia.wankai.view.BottomDialogCar;
import com.zenrenia.wankai.view.BottomDialogCom;
import com.zenrenia.wankai.view.BottomDialogRouteline;
import com.zenrenia.wankai.view.DialogRelease;
import com.zenrenia.wankai.view.HintDialog;
import com.zenrenia.wankai.volley.VolleyResultCallback;

import java.util.HashMap;
import java.util.Map;

import org.feezu.liuli.timeselector.TimeSelector;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the listener for its own clicks, checkbox changes and each picker dialog, so every
 * callback is routed back into this one instance and writes either a widget or a backing field.
 */
public class ThFragment extends BaseFragment implements View.OnClickListener,
        BottomDialogCar.OnBottomDialogCarListener,
        TimeSelector.ResultHandler,
        CompoundButton.OnCheckedChangeListener,
        BottomDialogCom.OnBottomDialogListener, DialogRelease.OnDialogClickListener {
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;//中间文字
    @BindView(R.id.tb_right_tv)
    TextView tb_right_tv;//右边文字

    @BindView(R.id.rl_release_sour_start) //起始地坐标
            RelativeLayout rl_release_sour_start;
    @BindView(R.id.rl_release_sour_end) //目的地坐标
            RelativeLayout rl_release_sour_end;

    @BindView(R.id.tv_release_sour_start_left) //起始省市区
            TextView tv_release_sour_start_left;
    @BindView(R.id.tv_release_sour_start_rgiht) //起始地详细地址
            TextView tv_release_sour_start_rgiht;

    @BindView(R.id.tv_release_sour_end_left)//目的省市区
            TextView tv_release_sour_end_left;
    @BindView(R.id.tv_release_sour_end_rgiht)//目的详细地址
            TextView tv_release_sour_end_rgiht;

    @BindView(R.id.tv_release_sour_start_time) //装货时间
            TextView tv_release_sour_start_time;
    @BindView(R.id.tv_release_sour_car_cagetory) //车长车型
            TextView tv_release_sour_car_cagetory;
    @BindView(R.id.tv_release_sour_routeline) //包车路线
            TextView tv_release_sour_routeline;
    @BindView(R.id.tv_release_sour_weight) //货物重量
            TextView tv_release_sour_weight;
    @BindView(R.id.tv_release_sour_volume) //体积
            TextView tv_release_sour_volume;
    @BindView(R.id.et_release_sour_goodsname) //货物名
            EditText et_release_sour_goodsname;
    @BindView(R.id.et_release_sour_ways) //装车方式
            EditText et_release_sour_ways;
    @BindView(R.id.tv_release_sour_payment_way) //付款方式
            TextView tv_release_sour_payment_way;
    @BindView(R.id.ll_release_sour_payment_way) //付款方式布局
            LinearLayout ll_release_sour_payment_way;
    @BindView(R.id.et_release_sour_money) //运费
            EditText et_release_sour_money;
    @BindView(R.id.et_release_sour_remark) //备注
            EditText et_release_sour_remark;

    @BindView(R.id.cb_release_sour_refresh)
    CheckBox cb_release_sour_refresh;
    @BindView(R.id.cb_release_sour_save)
    CheckBox cb_release_sour_save;

    /**
     * These hold the vehicle length and vehicle-type id picked in BottomDialogCar; the new-listing
     * path sends carLength and carModelsId. They stay at their initial values until a vehicle is
     * picked, because edit mode does not restore them from preferences.
     */
    private String carLength = "";
    private String carModels = "";


    /**
     * In edit mode these fields are first loaded from SharedPreferences; the two markers are later
     * replaced when a new map point is picked.
     */
    private int startAreaId;
    private String startLocation;
    private String startMarker;
    private int endAreaId;
    private String endLocation;
    private String endMarker;
    private String truckLength;
    private String truckModel;
    private String startTime;
    private String goodsName;
    private String goodsWeight;
    private String goodsBulk;
    private String payment;
    private String freight;
    private String remarks;

    /**
     * carModelsId feeds the new-listing request and truckModelId feeds the edit request;
     * onBottomDialogCar writes the same picked id to both.
     */
    private int carModelsId;
    private int truckModelId;

    /**
     * The id of the listing being edited, read from preferences and appended to the edit URL; it
     * defaults to 0 when the key is absent.
     */
    private int id;//编辑下传id

    /**
     * Records which date field opened the time selector: it starts at -1 and is set to 0 before
     * the start-time picker opens, and handle only fills a field for 0.
     */
    private int SELECT_DATATIME_TYPE = -1;

    @Override
    public View initView() {
        return Tools.inflateView(this, R.layout.activity_release_source, getActivity());
    }

    /**
     * Start and end coordinates from the map search, kept as "longitude,latitude" strings. They
     * remain empty until onActivityResult accepts a point, and in that state the new-listing
     * request sends an empty marker.
     */
    private String MAPADDRSEARCHPT_START = "";
    private String MAPADDRSEARCHPT_END = "";

    /**
     * These mirror the refresh and save-line checkboxes as 0 or 1 and are sent only by the
     * new-listing request.
     */
    private int isRefresh = 0;
    private int isSave = 0;

    @Override
    public void initListener() {
        Tools.setComTitleBar(getActivity(), null, tb_center_tv,
                "发布货源", tb_right_tv, "发布", null);

        tv_release_sour_start_time.setOnClickListener(this);
        tv_release_sour_car_cagetory.setOnClickListener(this);
        tb_right_tv.setOnClickListener(this);
        ll_release_sour_payment_way.setOnClickListener(this);
        tv_release_sour_routeline.setOnClickListener(this);
        cb_release_sour_refresh.setOnCheckedChangeListener(this);
        cb_release_sour_save.setOnCheckedChangeListener(this);

        rl_release_sour_start.setOnClickListener(this);
        rl_release_sour_end.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The only data loading done at start-up is the optional edit-mode refill.
        getReleaseSourDetailData();

    }

    /**
     * Does anything only while Contants.isEditReleaSour is true: it reads each stored listing
     * value from SharedPreferences, falling back to 0 or "" when a key is absent, and shows those
     * values in the widgets. onDialogClick later reads the widgets back, so whatever is shown here
     * is what gets sent unless the user changes it.
     */
    public void getReleaseSourDetailData() {

        if (Contants.isEditReleaSour == true) {
            endAreaId = SharedPreferencesUtil.getInstance(getActivity()).getIntValue("endAreaId", 0);
            endArea = SharedPreferencesUtil.getInstance(getActivity()).getStringValue("endArea", "");
            endLocation = SharedPreferencesUtil.getInstance(getActivity()).getStringValue("endLocation", "");
            endMarker = SharedPreferencesUtil.getInstance(getActivity()).getStringValue("endMarker", "");
            freight = SharedPreferencesUtil.getInstance(getActivity()).getStringValue("freight", "");
            goodsBulk = SharedPreferencesUtil.getInstance(getActivity()).getStringValue("goodsBulk", "");
            goodsName = SharedPreferencesUtil.getInstance(getActivity()).getStringValue("goodsName", "");
            goodsWeight = SharedPreferencesUtil.getInstance(getActivity()).getStringValue("goodsWeight", "");
            id = SharedPreferencesUtil.getInstance(getActivity()).getIntValue("id", 0);
            loadMethod = SharedPreferencesUtil.getInstance(getActivity()).getStringValue("loadMethod", "");
            payment = SharedPreferencesUtil.getInstance(getActivity()).getStringValue("payment", "");
            remarks = SharedPreferencesUtil.getInstance(getActivity()).getStringValue("remarks", "");
            startAreaId = SharedPreferencesUtil.getInstance(getActivity()).getIntValue("startAreaId", 0);
            startArea = SharedPreferencesUtil.getInstance(getActivity()).getStringValue("startArea", "");
            startLocation = SharedPreferencesUtil.getInstance(getActivity()).getStringValue("startLocation", "");
            startMarker = SharedPreferencesUtil.getInstance(getActivity()).getStringValue("startMarker", "");
            startTime = SharedPreferencesUtil.getInstance(getActivity()).getStringValue("startTime", "");
            truckLength = SharedPreferencesUtil.getInstance(getActivity()).getStringValue("truckLength", "");
            truckModel = SharedPreferencesUtil.getInstance(getActivity()).getStringValue("truckModel", "");
            truckModelId = SharedPreferencesUtil.getInstance(getActivity()).getIntValue("truckModelId", 0);
            tv_release_sour_start_left.setText(startArea);
            tv_release_sour_start_rgiht.setText(startLocation);
            tv_release_sour_end_left.setText(endArea);
            tv_release_sour_end_rgiht.setText(endLocation);
            // Removes a midnight time part from the stored start time so that only the date is
            // shown; for example "yyyy-MM-dd 00:00:00" becomes "yyyy-MM-dd".
            tv_release_sour_start_time.setText(startTime.replace("00:00:00", "").trim());
            // Shows length and type joined by a slash, without the 米 suffix that onBottomDialogCar
            // adds. When both stored values are missing the label reads just "/".
            tv_release_sour_car_cagetory.setText(truckLength + "/" + truckModel);
            tv_release_sour_weight.setText(goodsWeight);
            tv_release_sour_volume.setText(goodsBulk);
            et_release_sour_goodsname.setText(goodsName);
            et_release_sour_ways.setText(loadMethod);
            tv_release_sour_payment_way.setText(payment);
            et_release_sour_money.setText(freight);
            et_release_sour_remark.setText(remarks);
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_release_sour_routeline: //包车路线

                // Tools.isAuthenticate returns a status code. Codes 0, 1 and 2 each get their own
                // hint dialog, and any other value lets the user open the route-line picker.
                int status = Tools.isAuthenticate(getActivity());
                if (status != 0 && status != 1 && status != 2) {
                    BottomDialogRouteline mBottomDialogRouteline = new BottomDialogRouteline();
                    mBottomDialogRouteline.show(getFragmentManager(), BottomDialogRouteline.class.getSimpleName());
                    mBottomDialogRouteline.setOnBottomDialogClickListener(new BottomDialogRouteline.OnBottomDialogClickListener() {
                        // The chosen route fills the city labels, time, vehicle, goods, payment
                        // and remarks fields. The detailed address labels, the markers and the
                        // vehicle-type id are left unchanged, and area ids are derived later from
                        // the city label text.
                        @Override
                        public void onBottomDialogClick(String start, String destination, String startTime, String truckLength, String truckModel, String goodsWeight, String goodsBulk, String goodsName, String loadMethod, String payment, String freight, String remarks) {
                            tv_release_sour_start_left.setText(start);//起始地
                            tv_release_sour_end_left.setText(destination);//目的地
                            // Unlike the edit-mode refill, this does not trim, so a trailing space
                            // can remain until onDialogClick trims the text when it reads it.
                            tv_release_sour_start_time.setText(startTime.replace("00:00:00", ""));//装货时间
                            tv_release_sour_car_cagetory.setText(truckLength + "/" + truckModel);//车辆长短米，类型
                            tv_release_sour_weight.setText(goodsWeight);//货物重量
                            tv_release_sour_volume.setText(goodsBulk);//货物体积
                            et_release_sour_goodsname.setText(goodsName);//货物名字
                            et_release_sour_ways.setText(loadMethod);//装车方式
                            tv_release_sour_payment_way.setText(payment);//付款方式
                            et_release_sour_money.setText(freight);//运费
                            et_release_sour_remark.setText(remarks);//备注
                        }
                    });
                } else {
                    // For status 0 the dialog says the account is not authenticated, for 1 that
                    // review is pending, and for 2 that review failed with the stored feedback
                    // text. Statuses 0 and 2 let the user go on to IdentifyOneActivity, while 1
                    // only informs.
                    switch (status) {
                        case 0:
                            HintDialog mHintDialog = new HintDialog(getActivity(), "未认证，\n请先填写认证信息。");
                            mHintDialog.show(getFragmentManager(), "");
                            mHintDialog.setOnClickListener(new HintDialog.OnClickListener() {
                                @Override
                                public void onClick() {
                                    Intent intent = new Intent(getActivity(), IdentifyOneActivity.class);
                                    startActivity(intent);
                                }
                            });
                            break;
                        case 1:
                            HintDialog mHintDialogOne = new HintDialog(getActivity(), "认证提交成功\n,请耐心等待审核!");
                            mHintDialogOne.show(getFragmentManager(), "");
                            break;
                        case 2:
                            // The review feedback is read from preferences under "feedback" and
                            // appended to the message, so with no stored feedback the dialog shows
                            // only the fixed prefix.
                            String hintTwo = SharedPreferencesUtil.getInstance(getActivity()).getStringValue("feedback", "");
                            Log.e("tag", hintTwo);
                            HintDialog mHintDialogTwo = new HintDialog(getActivity(), "审核未通过,\n" + hintTwo);
                            mHintDialogTwo.show(getFragmentManager(), "");
                            mHintDialogTwo.setOnClickListener(new HintDialog.OnClickListener() {
                                @Override
                                public void onClick() {
                                    Intent intent = new Intent(getActivity(), IdentifyOneActivity.class);
                                    startActivity(intent);
                                }
                            });
                            break;
                    }
                }
                break;

            // Opens the map address search. The result comes back through onActivityResult, whose
            // start and end branches are chosen by request code.
            case R.id.rl_release_sour_start:
                startActivityForResult(new Intent(getActivity(), MapAddSearchActivity.class), Contants.MAP_ADDR_SEARCH_START);
                break;

            case R.id.rl_release_sour_end:
                startActivityForResult(new Intent(getActivity(), MapAddSearchActivity.class), Contants.MAP_ADDR_SEARCH_END);
                break;

            // The type must be set before the selector opens, because handle runs later and
            // switches on it.
            case R.id.tv_release_sour_start_time: //装货时间
                this.SELECT_DATATIME_TYPE = 0;
                Tools.selectDatatime(getActivity(), this);
                break;

            // The picked vehicle arrives through onBottomDialogCar, which writes both the
            // new-listing and the edit fields.
            case R.id.tv_release_sour_car_cagetory: //车长车型
                BottomDialogCar mBottomDialogCar = BottomDialogCar.newInstance();
                mBottomDialogCar.show(getFragmentManager(), BottomDialogCar.class.getSimpleName());
                mBottomDialogCar.setOnBottomDialogCarListener(this);
                break;

            // The chosen payment text comes back through onBottomDialogClick and is shown as is.
            case R.id.ll_release_sour_payment_way: //付款方式

                BottomDialogCom mBottomDialogCom = new BottomDialogCom();
                mBottomDialogCom.show(getFragmentManager(), BottomDialogCom.class.getSimpleName());
                mBottomDialogCom.setOnBottomDialogListener(this);
                break;

            case R.id.tb_right_tv://发布信息

                // Uses the same authentication gate as the route picker: only a status outside 0
                // to 2 reaches the confirmation dialog, whose confirm button calls onDialogClick.
                int statusOne = Tools.isAuthenticate(getActivity());
                if (statusOne != 0 && statusOne != 1 && statusOne != 2) {
                    DialogRelease mDialogRelease = new DialogRelease("确认发货", "是否确认发布货源");
                    mDialogRelease.show(getFragmentManager(), "");
                    mDialogRelease.setOnDialogClickListener(this);
                } else {

                    switch (statusOne) {
                        case 0:
                            HintDialog mHintDialog = new HintDialog(getActivity(), "未认证，\n请先填写认证信息。");
                            mHintDialog.show(getFragmentManager(), "");
                            mHintDialog.setOnClickListener(new HintDialog.OnClickListener() {
                                @Override
                                public void onClick() {
                                    Intent intent = new Intent(getActivity(), IdentifyOneActivity.class);
                                    startActivity(intent);
                                }
                            });
                            break;
                        case 1:
                            HintDialog mHintDialogOne = new HintDialog(getActivity(), "认证提交成功\n,请耐心等待审核!");
                            mHintDialogOne.show(getFragmentManager(), "");
                            break;
                        case 2:
                            String hintTwo = SharedPreferencesUtil.getInstance(getActivity()).getStringValue("feedback", "");
                            Log.e("tag", hintTwo);
                            HintDialog mHintDialogTwo = new HintDialog(getActivity(), "审核未通过,\n" + hintTwo);
                            mHintDialogTwo.show(getFragmentManager(), "");
                            mHintDialogTwo.setOnClickListener(new HintDialog.OnClickListener() {
                                @Override
                                public void onClick() {
                                    Intent intent = new Intent(getActivity(), IdentifyOneActivity.class);
                                    startActivity(intent);
                                }
                            });
                            break;
                    }
                }

                break;
        }
    }

    private String endArea;
    private String startArea;
    private String loadMethod;

    @Override
    public void onDialogClick() {
        if (Contants.isEditReleaSour == true) {
            Tools.showProgress(getActivity());
            // Area ids are looked up again from the current city label text, so a city changed
            // through the map or route picker takes effect here even though the stored ids were
            // loaded earlier.
            startAreaId = Tools.searchCityId(tv_release_sour_start_left.getText().toString().trim(), getActivity());
            endAreaId = Tools.searchCityId(tv_release_sour_end_left.getText().toString().trim(), getActivity());
            // The markers and vehicle values come from fields rather than widgets: startMarker and
            // endMarker were loaded from preferences or replaced by a map pick, and truckLength
            // and truckModelId were loaded or replaced by onBottomDialogCar.
            requestEditReleSourServer(
                    id,
                    startAreaId,
                    tv_release_sour_start_rgiht.getText().toString().trim(),
                    startMarker,
                    endAreaId,
                    tv_release_sour_end_rgiht.getText().toString().trim(),
                    endMarker,
                    truckLength,
                    truckModelId,
                    tv_release_sour_start_time.getText().toString().trim(),
                    et_release_sour_goodsname.getText().toString().trim(), //goodsName
                    tv_release_sour_weight.getText().toString().trim(), //goodsWeight
                    tv_release_sour_volume.getText().toString().trim(), //goodsBulk
                    tv_release_sour_payment_way.getText().toString().trim(), //payment
                    et_release_sour_money.getText().toString().trim(), //freight
                    et_release_sour_remark.getText().toString().trim(), //remarks
                    1,
                    0,
                    et_release_sour_ways.getText().toString().trim()//loadMethod
            );
        } else {

            // Weight and volume are the only fields checked, and only the new-listing branch
            // checks them. One non-empty value is enough, and when both are empty a toast is shown
            // and no request is sent.
            if (TextUtils.isEmpty(tv_release_sour_weight.getText().toString().trim()) && TextUtils.isEmpty(tv_release_sour_volume.getText().toString().trim())) {
                Toast.makeText(getActivity(), "请填写吨数或体积", Toast.LENGTH_LONG).show();
            } else {
                Tools.showProgress(getActivity());
                // Area ids are looked up inline from the city labels, and the markers come from
                // the map-search strings, which stay empty if no point was picked.
                requestReleSourServer(
                        Tools.searchCityId(tv_release_sour_start_left.getText().toString().trim(), getActivity()),
                        tv_release_sour_start_rgiht.getText().toString().trim(),
                        MAPADDRSEARCHPT_START,
                        Tools.searchCityId(tv_release_sour_end_left.getText().toString().trim(), getActivity()),
                        tv_release_sour_end_rgiht.getText().toString().trim(),
                        MAPADDRSEARCHPT_END,
                        carLength,
                        carModelsId,
                        tv_release_sour_start_time.getText().toString().trim(),
                        et_release_sour_goodsname.getText().toString().trim(), //goodsName
                        tv_release_sour_weight.getText().toString().trim(), //goodsWeight
                        tv_release_sour_volume.getText().toString().trim(), //goodsBulk
                        tv_release_sour_payment_way.getText().toString().trim(), //payment
                        et_release_sour_money.getText().toString().trim(), //freight
                        et_release_sour_remark.getText().toString().trim(), //remarks
                        isRefresh,
                        isSave,
                        et_release_sour_ways.getText().toString().trim()//loadMethod

                );
            }
        }

    }

    /**
     * Converts each checkbox state to the 0 or 1 integer that the new-listing request sends,
     * chosen by the view id.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.cb_release_sour_refresh:
                if (isChecked != true) isRefresh = 0;
                else isRefresh = 1;
                break;
            case R.id.cb_release_sour_save:
                if (isChecked != true) isSave = 0;
                else isSave = 1;
                break;
        }
    }

    /**
     * Stores the pick in both field sets, so that it reaches whichever request is made, and builds
     * the label from whichever parts are present.
     */
    @Override
    public void onBottomDialogCar(String length, String models, int id) {
        this.carLength = length;
        this.carModels = models;
        this.carModelsId = id;

        this.truckLength = length;
        this.truckModelId = id;

        // These checks run one after another and are not exclusive. When both values are empty,
        // the first sets "" and the second then sets "米", so the label ends up showing only the
        // unit.
        if (TextUtils.isEmpty(length))
            tv_release_sour_car_cagetory.setText(models);
        if (TextUtils.isEmpty(models))
            tv_release_sour_car_cagetory.setText(length + "米");
        // With both parts present, for example length "9.6" and type "X", the label reads
        // "9.6米/X".
        if (!TextUtils.isEmpty(length) && !TextUtils.isEmpty(models))
            tv_release_sour_car_cagetory.setText(length + "米/" + models);
    }

    @Override
    public void onBottomDialogClick(String cont) {
        tv_release_sour_payment_way.setText(cont);
    }

    /**
     * Runs when the TimeSelector returns. Only type 0, the loading start time, is handled, and
     * other values change nothing.
     */
    @Override
    public void handle(String time) {
        switch (SELECT_DATATIME_TYPE) {
            case 0:
                // Removes "00:00" wherever it appears, so a result of the form "yyyy-MM-dd 00:00"
                // keeps the date and a trailing space, which onDialogClick trims before sending.
                tv_release_sour_start_time.setText(time.replace("00:00", ""));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 107: // start address picked
                    // Strips the "latitude:" and "longitude:" labels and splits on the comma. For
                    // example, "latitude:30.5,longitude:114.3" becomes ["30.5", "114.3"]. The
                    // result needs at least two parts, and a string with no comma gives length 1
                    // and only a toast.
                    String[] startData = data.getStringExtra("mapAddrSearchPt").trim().replace("latitude:", "").trim().replace("longitude:", "").trim().split(",");
                    if (startData.length == 1) {
                        Toast.makeText(getActivity(), "无法定位当前位置，请重新选择地址", Toast.LENGTH_LONG).show();
                    } else {
                        tv_release_sour_start_rgiht.setText(data.getStringExtra("mapAddrSearch").trim());
                        tv_release_sour_start_left.setText(data.getStringExtra("mapAddrCity").trim());
                        // Swaps the order to longitude first: the example above gives
                        // "114.3,30.5". The same value goes into both the new-listing string and
                        // the edit-mode marker.
                        MAPADDRSEARCHPT_START = startData[1].trim() + "," + startData[0].trim();
                        startMarker = startData[1].trim() + "," + startData[0].trim();
                        Log.e("tag", data.getStringExtra("mapAddrSearchPt").trim().replace("latitude:", "").trim().replace("longitude:", "").trim() + "===" + MAPADDRSEARCHPT_START);
                    }
                    break;
                case 108: // end address picked
                    // The end branch parses the point in the same way as the start branch and has
                    // the same one-part rejection.
                    String[] endData = data.getStringExtra("mapAddrSearchPt").trim().replace("latitude:", "").trim().replace("longitude:", "").trim().split(",");
                    if (endData.length == 1) {
                        Toast.makeText(getActivity(), "无法定位当前位置，请重新选择地址", Toast.LENGTH_LONG).show();
                    } else {
                        tv_release_sour_end_rgiht.setText(data.getStringExtra("mapAddrSearch").trim());
                        tv_release_sour_end_left.setText(data.getStringExtra("mapAddrCity").trim());
                        // The end point is also stored longitude first, so both markers share one
                        // format.
                        MAPADDRSEARCHPT_END = endData[1].trim() + "," + endData[0].trim();
                        endMarker = endData[1].trim() + "," + endData[0].trim();
                        Log.e("tag", MAPADDRSEARCHPT_END);
                    }
                    break;
            }
        }
    }

    /**
     * 发布货源接口
     */
    private void requestReleSourServer(
            int startAreaId, String startLocation, String startMarker,
            int endAreaId, String endLocation, String endMarker, String truckLength,
            int truckModelId, String startTime, String goodsName, String goodsWeight, String goodsBulk,
            String payment, String freight, String remarks, int refresh, int isSaveLine,
            String loadMethod
    ) {
        Map<String, String> params = new HashMap<>();
        params.put("startAreaId", startAreaId + "");
        params.put("startLocation", startLocation);
        params.put("startMarker", startMarker);
        params.put("endAreaId", endAreaId + "");
        params.put("endLocation", endLocation);
        params.put("endMarker", endMarker);
        params.put("truckLength", truckLength);
        // The server key is "truckModel", but the value sent is the numeric type id rather than
        // the type name.
        params.put("truckModel", truckModelId + "");
        params.put("startTime", startTime);
        params.put("goodsName", goodsName);
        params.put("goodsWeight", goodsWeight);
        params.put("goodsBulk", goodsBulk);
        params.put("payment", payment);
        params.put("freight", freight);
        params.put("remarks", remarks);
        params.put("refresh", refresh + "");
        params.put("isSaveLine", isSaveLine + "");
        params.put("loadMethod", loadMethod);
        Log.e("TAG", isSaveLine + "");

        // The callbacks depend on Tools.kProgressHUD having been shown by onDialogClick before
        // this call, because both of them dismiss it.
        Tools.requestServer(getActivity(),
                AppConfig.RELEASE_SOUR_URL,
                com.android.volley.Request.Method.POST,
                params,
                Tools.getParamsHeaders(),
                new VolleyResultCallback() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // The HUD is dismissed before the response is parsed, so it closes
                            // even when parsing throws and only a stack trace follows.
                            Tools.kProgressHUD.dismiss();
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            // A nonzero "code" shows the success toast. A zero code shows the
                            // server's "message" text instead, and the form fields are left as
                            // they are.
                            if (code != 0) {

                                Toast.makeText(getActivity(), "发布成功", Toast.LENGTH_SHORT).show();
                                // On success, a local broadcast and the isHomeRefresh flag tell
                                // other screens that the list has changed.
                                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent(Contants.RELEASE_SOUR_BROADCAST));
                                Contants.isHomeRefresh = true;
                            } else {
                                Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // On a network error, a generic string resource message is shown and
                        // nothing is retried.
                        Tools.kProgressHUD.dismiss();
                        Toast.makeText(getActivity(), R.string.net_info, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 编辑货源信息接口
     */
    private void requestEditReleSourServer(
            int curId, int startAreaId, String startLocation, String startMarker,
            int endAreaId, String endLocation, String endMarker, String truckLength,
            int truckModelId, String startTime, String goodsName, String goodsWeight, String goodsBulk,
            String payment, String freight, String remarks, int refresh, int isSaveLine,
            String loadMethod
    ) {
        Map<String, String> params = new HashMap<>();
        params.put("startAreaId", startAreaId + "");
        params.put("startLocation", startLocation);
        params.put("startMarker", startMarker);
        params.put("endAreaId", endAreaId + "");
        params.put("endLocation", endLocation);
        params.put("endMarker", endMarker);
        params.put("truckLength", truckLength);
        params.put("truckModel", truckModelId + "");
        params.put("startTime", startTime);
        params.put("goodsName", goodsName);
        params.put("goodsWeight", goodsWeight);
        params.put("goodsBulk", goodsBulk);
        params.put("payment", payment);
        params.put("freight", freight);
        params.put("remarks", remarks);
        params.put("refresh", refresh + "");
        params.put("isSaveLine", isSaveLine + "");
        params.put("loadMethod", loadMethod);
        Log.e("tag", truckModelId + truckLength + payment);

        // If no id was stored, curId is 0, so the URL ends in "/0".
        Tools.requestServer(getActivity(),
                AppConfig.RELEASE_SOUR_URL + "/" + curId,
                com.android.volley.Request.Method.POST,
                params,
                Tools.getParamsHeaders(),
                new VolleyResultCallback() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            Tools.kProgressHUD.dismiss();
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code != 0) {
                                // Both branches clear the edit flag once a response is parsed, so
                                // a later getReleaseSourDetailData does not refill the form and
                                // the next publish takes the new-listing path.
                                Contants.isEditReleaSour = false;
                                Toast.makeText(getActivity(), "修改成功", Toast.LENGTH_SHORT).show();
                                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent(Contants.RELEASE_SOUR_BROADCAST));
                                Contants.isHomeRefresh = true;
                            } else {
                                // The flag is cleared in this branch too, so editing cannot be
                                // retried from the same pre-filled state without setting the flag
                                // again.
                                Contants.isEditReleaSour = false;
                                Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // The error path leaves Contants.isEditReleaSour set, so the user can
                        // confirm again and resend the edit.
                        Tools.kProgressHUD.dismiss();
                        Toast.makeText(getActivity(), R.string.net_info, Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
