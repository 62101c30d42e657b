/*
 * Lets the user search for an address and returns the chosen suggestion to the caller. A location
 * client starts on open, and its first fix that carries a city fills the city label and runs an
 * initial suggestion query for that city. After that, each non-empty edit of the search box
 * queries suggestions limited to the label's city. Results are rebuilt into MapSuggest rows.
 * Tapping a row finishes with RESULT_OK and the description, point and city. The city row opens
 * CityPickerActivity, and a picked city replaces the label and queries again.
 */
package com.zenrenia.wankai.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.zenrenia.wankai.R;
import com.zenrenia.wankai.adapter.MapAddrSuggestAdapter;
import com.zenrenia.wankai.bean.MapSuggest;
import com.zenrenia.wankai.config.Contants;
import com.zaaach.citypicker.CityPickerActivity;

import java.util.ArrayList;

/**
 * 地图地址搜索
 */

public class MapAddSearchActivity extends Activity implements TextWatcher, OnGetSuggestionResultListener, AdapterView.OnItemClickListener, View.OnClickListener {

    @BindView(R.id.et_map_addr_search_des)
    EditText et_map_addr_search_des;
    @BindView(R.id.tv_map_addr_search_city)
    TextView tv_map_addr_search_city;
    @BindView(R.id.lv_map_addr_search_info)
    ListView lv_map_addr_search_info;
    @BindView(R.id.tv_map_addr_search_cancel)
    TextView tv_map_addr_search_cancel;
    @BindView(R.id.rl_map_add_city)
    RelativeLayout rl_map_add_city;
    private LocationClient mLocClient;
    private MapAddrSuggestAdapter mapAddrSuggestAdapter;
    private ArrayList<MapSuggest> mMapAddSuggestList;
    /**
     * Created together with the activity, so initMap registers the same object that onDestroy
     * later unregisters.
     */
    public MyLocationListenner myListener = new MyLocationListenner();

    private SuggestionSearch mSuggestionSearch = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_add_search);
        ButterKnife.bind(this);
        initView();
        initMap();
    }

    private void initView() {
        et_map_addr_search_des.addTextChangedListener(this);

        // The suggestion search is created before initMap starts locating, because the location
        // callback calls it.
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(this);
        lv_map_addr_search_info.setOnItemClickListener(this);
        tv_map_addr_search_cancel.setOnClickListener(this);
        rl_map_add_city.setOnClickListener(this);
    }

    private void initMap() {
        /**
         * 定位服务的客户端
         */
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);//打开gps
        option.setIsNeedAddress(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); //高精度
        option.setCoorType("bd09ll"); //设置坐标类型
        // Asks for a fix every 1000 ms, so locating repeats until a fix includes a city.
        option.setScanSpan(1000); //设置返回信息的间隔时间
        mLocClient.setLocOption(option); //将定位参数，包括定位模式、是否打开GPS等参数设置到定位SDK
        mLocClient.start(); //启动定位
    }


    /**
     * @Description: 定位SDK的监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        public void onReceiveLocation(BDLocation location) {
            // 未取得城市时继续定位
            if (location == null || location.getCity() == null) {
                // A fix without a city is ignored and the client keeps running, so the next fix is
                // tried.
                return;
            }
            // Stops after the first usable fix, so later fixes cannot overwrite a city the user
            // has picked.
            mLocClient.stop(); // 只定位一次

            // Every "市" character is removed from the city name. The stripped name is used as the
            // label, the keyword and the search city.
            tv_map_addr_search_city.setText("" + location.getCity().replace("市", ""));
            mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                    .keyword(location.getCity().replace("市", "") + "")
                    .city(location.getCity().replace("市", "") + ""));
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Clearing the box sends no request, so the list keeps showing the previous results.
        if (charSequence.length() > 0) {
            // The city is read from the label, so searches follow either the located city or the
            // picked one.
            mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                    .keyword(charSequence.toString()).city(tv_map_addr_search_city.getText().toString()));
        }
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
        // A null result or null list shows a "not found" toast and leaves the current list
        // untouched. Otherwise the list is replaced.
        if (suggestionResult == null || suggestionResult.getAllSuggestions() == null) {
            Toast.makeText(MapAddSearchActivity.this, "未找到相关地址", Toast.LENGTH_SHORT).show();
        } else {
            mMapAddSuggestList = new ArrayList<>();
            for (SuggestionResult.SuggestionInfo info : suggestionResult.getAllSuggestions()) {
                // Entries without a key are skipped. loc joins city and district with no
                // separator, and the point is stored as its string form, which is "null" when
                // there is no point.
                if (info.key != null) {
                    MapSuggest mapSuggest = new MapSuggest();
                    mapSuggest.setDes(info.key);
                    mapSuggest.setLoc(info.city + info.district);
                    mapSuggest.setPt(info.pt + "");
                    mMapAddSuggestList.add(mapSuggest);
                }
            }
            // A new adapter is set for each result, so the list always shows just the latest
            // suggestions.
            mapAddrSuggestAdapter = new MapAddrSuggestAdapter(MapAddSearchActivity.this, mMapAddSuggestList);
            lv_map_addr_search_info.setAdapter(mapAddrSuggestAdapter);
            mapAddrSuggestAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent();
        // position indexes mMapAddSuggestList, the same list the adapter shows, so the tapped row
        // and the returned entry match.
        intent.putExtra("mapAddrSearch", mMapAddSuggestList.get(position).getDes());
        intent.putExtra("mapAddrSearchPt", mMapAddSuggestList.get(position).getPt());
        intent.putExtra("mapAddrCity", tv_map_addr_search_city.getText().toString().trim());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_map_addr_search_cancel:
                finish();
                break;
            case R.id.rl_map_add_city:
                Intent intent = new Intent(MapAddSearchActivity.this, CityPickerActivity.class);
                // The city picker's result comes back in onActivityResult.
                startActivityForResult(intent, Contants.CITY_PICKER);
        }
    }

    @Override
    protected void onDestroy() {
        // Suggestion search is destroyed before super. The location client is stopped here too,
        // for a screen closed before the first city fix.
        mSuggestionSearch.destroy();
        mLocClient.stop();
        // Removes the listener the client holds, after the client has been stopped.
        mLocClient.unRegisterLocationListener(myListener);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled pick leaves the city unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 城市选择
                case 115:
                    // Handles request code 115. The picked_city extra becomes the label and is
                    // sent as both the keyword and the city.
                    tv_map_addr_search_city.setText(data.getStringExtra("picked_city"));
                    mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                            .keyword(data.getStringExtra("picked_city")).city(data.getStringExtra("picked_city")));
                    break;
                default:
                    break;
            }
        }
    }
}
