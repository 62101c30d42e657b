/*
 * Builds a vehicle search screen: a drop-down menu with four filter tabs (start area, destination
 * area, vehicle length, vehicle model) above a pull-to-refresh list of results that the server
 * returns page by page. Area choices move from a province grid to a city grid to a county grid
 * inside one popup. These grids read a region list loaded from a bundled JSON asset, while the
 * length and model options come from a category request. Every final filter choice writes one of
 * the shared fields startId, endId, carLengthId or carModelsId, resets page to 1, clears
 * searchCarList and calls requestSearchServer, whose reply is appended to that list in onSuccess.
 * Pulling down repeats page 1, and pulling up asks for the next page and appends it.
 */
package com.zenrenia.wankai.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenrenia.wankai.R;
import com.zenrenia.wankai.adapter.CityAdapter;
import com.zenrenia.wankai.adapter.ConstellationAdapter;
import com.zenrenia.wankai.adapter.CountyAdapter;
import com.zenrenia.wankai.adapter.DetailLvAdapter;
import com.zenrenia.wankai.adapter.ListDropDownAdapter;
import com.zenrenia.wankai.adapter.SearchcarMenuCityLeftAdapter;
import com.zenrenia.wankai.base.BaseFragment;
import com.zenrenia.wankai.bean.CarCategoryLength;
import com.zenrenia.wankai.bean.CarCategoryModels;
import com.zenrenia.wankai.bean.Region;
import com.zenrenia.wankai.bean.SearchCar;
import com.zenrenia.wankai.config.AppConfig;
import com.zenrenia.wankai.interfaces.GetPulltoRefreshDataTask;
import com.zenrenia.wankai.interfaces.OnPulltoRefreshListener;
import com.zenrenia.wankai.utils.GridDividerItemDecoration;
import com.zenrenia.wankai.utils.Tools;
import com.zenrenia.wankai.volley.VolleyResultCallback;
import com.zenrenia.wankai.volley.VolleyUtils;
import com.yyydjk.library.DropDownMenu;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements VolleyResultCallback for search replies, OnRefreshListener2 for the list's pull
 * gestures and OnPulltoRefreshListener for the refresh task's callbacks.
 */
public class SeachCarFragment extends BaseFragment implements VolleyResultCallback, PullToRefreshBase.OnRefreshListener2<ListView>, OnPulltoRefreshListener {

    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;

    /**
     * Initial labels of the four tabs, in the same order as the views added to popupViews; both
     * area tabs start on the nationwide label, matching startId and endId of 0.
     */
    private String headers[] = {"全国", "全国", "车长", "车型"};
    private List<View> popupViews = new ArrayList<>();//四个条件对应的PopupWindow布局list

    /**
     * Province, city and county grids of the start-area popup; the click handlers show one at a
     * time by toggling visibility.
     */
    private RecyclerView rv_search_car_menu_county, rv_search_car_menu_city, rv_search_car_menu_province;
    private TextView tv_search_car_back;
    private ArrayList<Region> areaList = new ArrayList<>();//全国区域数据
    private ArrayList<CarCategoryLength> carCategoryLengthList = new ArrayList<>();//车长数据
    private ArrayList<CarCategoryModels> carCategoryModelsList = new ArrayList<>();//车型数据
    private ArrayList<SearchCar> searchCarList = new ArrayList<>();//搜车数据
    private ListDropDownAdapter lengthAdapter;
    private ConstellationAdapter constellationAdapter;
    /**
     * isback holds the last isBack value passed by the province or city adapter; the back handler
     * treats 0 as a return to provinces and 1 as a return to cities, and a province click with -1
     * leaves the back view untouched.
     */
    private int provinceCurPosition = 0, cityCurPosition = 0, isback = -1;//省位置、市位置、当前选择类型，判断是否可返回
    /**
     * Names of the start-area levels already chosen; when the user picks the all entry one level
     * down, the name is passed to Tools.searchCityId to get startId.
     */
    private String provincename = "", cityname = "", countyname = "";//省名字、市名字、县名字
    private SearchcarMenuCityLeftAdapter searchcarMenuCityLeftAdapter;
    /**
     * Result list; setAdapter attaches to it, so it must already be assigned by initListener.
     */
    private PullToRefreshListView lv_seach_car_info;
    /**
     * Adapter over searchCarList, built by setAdapter from onSuccess; null until the first
     * successful search reply.
     */
    private DetailLvAdapter mDetailLvAdapter;

    @Override
    public View initView() {
        // Returns the fragment's root view, inflated from fragment_seach_car through Tools.
        return Tools.inflateView(this, R.layout.fragment_seach_car, getActivity());
    }

    @Override
    public void initListener() {

        // Fills the title bar through Tools, using the centre TextView bound above.
        Tools.setComTitleBar(getActivity(), null, tb_center_tv, "找车辆", null, "", null);

        //把内容视图初始化
        View cityView = View.inflate(getActivity(), R.layout.layout_down_menu_area, null);
        // The start-area popup holds three grids and a back view; only the province grid gets its
        // adapter here, and the city and county grids get a new adapter on each click.
        rv_search_car_menu_province = cityView.findViewById(R.id.rv_search_car_menu_province);
        rv_search_car_menu_city = cityView.findViewById(R.id.rv_search_car_menu_city);
        rv_search_car_menu_county = cityView.findViewById(R.id.rv_search_car_menu_county);
        tv_search_car_back = cityView.findViewById(R.id.tv_search_car_back);
        searchcarMenuCityLeftAdapter = new SearchcarMenuCityLeftAdapter(getActivity(), areaList);
        // Four cells per row; the decoration draws dividers in R.color.divider_color.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity(), 4);
        rv_search_car_menu_province.setLayoutManager(mGridLayoutManager);
        rv_search_car_menu_province.addItemDecoration(new GridDividerItemDecoration(getActivity(), 2, 1, R.color.divider_color));
        rv_search_car_menu_province.setAdapter(searchcarMenuCityLeftAdapter);
        //目的地区域 view
        View cityRightView = View.inflate(getActivity(), R.layout.layout_down_menu_area, null);
        // The destination popup inflates the same layout a second time, so it has its own grids
        // and back view in the _right fields, while its province adapter reads the same areaList.
        rv_search_car_menu_province_right = cityRightView.findViewById(R.id.rv_search_car_menu_province);
        rv_search_car_menu_city_right = cityRightView.findViewById(R.id.rv_search_car_menu_city);
        rv_search_car_menu_county_right = cityRightView.findViewById(R.id.rv_search_car_menu_county);
        tv_search_car_back_right = cityRightView.findViewById(R.id.tv_search_car_back);
        searchcarMenuCityLeftAdapter_right = new SearchcarMenuCityLeftAdapter(getActivity(), areaList);
        GridLayoutManager mGridLayoutManager_right = new GridLayoutManager(getActivity(), 4);
        rv_search_car_menu_province_right.setLayoutManager(mGridLayoutManager_right);
        rv_search_car_menu_province_right.addItemDecoration(new GridDividerItemDecoration(getActivity(), 2, 1, R.color.divider_color));
        rv_search_car_menu_province_right.setAdapter(searchcarMenuCityLeftAdapter_right);
        //车长 view
        View LengthView = View.inflate(getActivity(), R.layout.layout_menu_length, null);
        // Length grid; its adapter is given carCategoryLengthList, which requestServer fills.
        GridView gv_menu_length = ButterKnife.findById(LengthView, R.id.gv_menu_length);
        lengthAdapter = new ListDropDownAdapter(getActivity(), carCategoryLengthList);
        gv_menu_length.setAdapter(lengthAdapter);
        //车型 view
        View carModelView = View.inflate(getActivity(), R.layout.custom_layout, null);
        // Model grid over carCategoryModelsList, also filled by requestServer.
        GridView gv_menu_car_model = ButterKnife.findById(carModelView, R.id.gv_menu_car_model);
        constellationAdapter = new ConstellationAdapter(getActivity(), carCategoryModelsList);
        gv_menu_car_model.setAdapter(constellationAdapter);

        //init popupViews
        popupViews.add(cityView);
        // The order of these four adds is the tab order (start area, destination area, length,
        // model), and setDropDownMenu pairs the views with headers index by index.
        popupViews.add(cityRightView);
        popupViews.add(LengthView);
        popupViews.add(carModelView);

        // Start-area province level. Position -1 is the all entry: it sets startId to 0 and
        // searches at once. Any other position only opens the city grid for that province and
        // sends no request yet.
        searchcarMenuCityLeftAdapter.setOnSearchcarListener(new SearchcarMenuCityLeftAdapter.OnSearchcarListener() {
            @Override
            public void onItemClick(int position, String zoneName, int isBack) {
                isback = isBack;
                provincename = zoneName;
                // The open tab shows the province name at once, before any city is chosen.
                mDropDownMenu.setTabText(provincename);
                if (isback != -1) {
                    tv_search_car_back.setVisibility(View.VISIBLE);
                }
                if (position == -1) {
                    // Resetting page and clearing the list before the request makes onSuccess show
                    // the new filter's first page instead of appending it to the old rows.
                    startId = 0;
                    page = 1;
                    searchCarList.clear();
                    requestSearchServer(startId, endId, carLengthId, carModelsId, page);
                    mDropDownMenu.closeMenu();
                } else {
                    provinceCurPosition = position;
                    rv_search_car_menu_province.setVisibility(View.GONE);
                    rv_search_car_menu_city.setVisibility(View.VISIBLE);
                    // A new CityAdapter is built on every province click from areaList and the
                    // clicked province index.
                    CityAdapter cityAdapter = new CityAdapter(getActivity(), areaList, position);
                    GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity(), 4);
                    rv_search_car_menu_city.setLayoutManager(mGridLayoutManager);
                    // Each addItemDecoration call adds one more decoration, so the count check
                    // keeps repeated province clicks from stacking dividers on the city grid.
                    if (rv_search_car_menu_city.getItemDecorationCount() == 0) rv_search_car_menu_city.addItemDecoration(new GridDividerItemDecoration(getActivity(), 2, 1, R.color.divider_color));
                    rv_search_car_menu_city.setAdapter(cityAdapter);
                    // City level: -1 is the grid's all entry and searches with the province's id;
                    // any other city opens the county grid without a request.
                    cityAdapter.setOnSearchcarCityListener(new CityAdapter.OnSearchcarCityListener() {
                        @Override
                        public void onItemClick(int position, String cityName, int isBack) {
                            isback = isBack;
                            cityname = cityName;
                            if (position == -1) {
                                //点击全部
                                mDropDownMenu.setTabText(provincename);
                                // Example: a province is picked, then the all entry among its
                                // cities; startId becomes the id that Tools.searchCityId finds for
                                // provincename.
                                startId = Tools.searchCityId(provincename, getActivity());
                                page = 1;
                                searchCarList.clear();
                                requestSearchServer(startId, endId, carLengthId, carModelsId, page);
                                mDropDownMenu.closeMenu();
                            } else {
                                mDropDownMenu.setTabText(cityname);
                                cityCurPosition = position;
                                rv_search_car_menu_province.setVisibility(View.GONE);
                                rv_search_car_menu_city.setVisibility(View.GONE);
                                rv_search_car_menu_county.setVisibility(View.VISIBLE);
                                // The county adapter is built from both stored indices:
                                // provinceCurPosition from the first level and cityCurPosition
                                // just set.
                                CountyAdapter countyAdapter = new CountyAdapter(getActivity(), areaList, provinceCurPosition, cityCurPosition);
                                GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity(), 4);
                                rv_search_car_menu_county.setLayoutManager(mGridLayoutManager);
                                if (rv_search_car_menu_county.getItemDecorationCount() == 0) rv_search_car_menu_county.addItemDecoration(new GridDividerItemDecoration(getActivity(), 2, 1, R.color.divider_color));
                                rv_search_car_menu_county.setAdapter(countyAdapter);
                                // The county level ends the walk. Both branches search, -1 with
                                // the id of the city name and any other position with the id of
                                // the county name, and the menu closes afterwards.
                                countyAdapter.setOnSearchcarCountyListener(new CountyAdapter.OnSearchcarCountyListener() {
                                    @Override
                                    public void onItemClick(int position, String countyName) {
                                        countyname = countyName;
                                        if (position == -1) {
                                            //点击全部
                                            mDropDownMenu.setTabText(cityname);
                                            startId = Tools.searchCityId(cityname, getActivity());
                                            page = 1;
                                            searchCarList.clear();
                                            requestSearchServer(startId, endId, carLengthId, carModelsId, page);
                                        } else {
                                            mDropDownMenu.setTabText(countyname);
                                            startId = Tools.searchCityId(countyname, getActivity());
                                            page = 1;
                                            searchCarList.clear();
                                            requestSearchServer(startId, endId, carLengthId, carModelsId, page);
                                        }
                                        mDropDownMenu.closeMenu();

                                    }
                                });
                            }

                        }
                    });
                }

            }
        });

        // isback 0 shows the province grid. isback 1 shows the city grid and lowers isback to 0,
        // so a second press reaches the provinces. Any other value does nothing.
        tv_search_car_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (isback) {
                    case 0:
                        rv_search_car_menu_province.setVisibility(View.VISIBLE);
                        rv_search_car_menu_city.setVisibility(View.GONE);
                        rv_search_car_menu_county.setVisibility(View.GONE);
                        break;
                    case 1:
                        rv_search_car_menu_province.setVisibility(View.GONE);
                        rv_search_car_menu_city.setVisibility(View.VISIBLE);
                        rv_search_car_menu_county.setVisibility(View.GONE);
                        isback = 0;
                }
            }
        });

        // Destination area mirrors the start-area handlers above but writes endId and the _right
        // fields; startId keeps the value chosen in the other tab, since every request sends both
        // ids.
        searchcarMenuCityLeftAdapter_right.setOnSearchcarListener(new SearchcarMenuCityLeftAdapter.OnSearchcarListener() {
            @Override
            public void onItemClick(int position, String zoneName, int isBack) {
                isback_right = isBack;
                provincename_right = zoneName;
                mDropDownMenu.setTabText(provincename_right);
                if (isback_right != -1) {
                    tv_search_car_back_right.setVisibility(View.VISIBLE);
                }
                if (position == -1) {
                    // All provinces gives endId 0, the same default as the start area.
                    endId = 0;
                    page = 1;
                    searchCarList.clear();
                    requestSearchServer(startId, endId, carLengthId, carModelsId, page);
                    mDropDownMenu.closeMenu();
                } else {
                    provinceCurPosition_right = position;
                    rv_search_car_menu_province_right.setVisibility(View.GONE);
                    rv_search_car_menu_city_right.setVisibility(View.VISIBLE);
                    CityAdapter cityAdapter = new CityAdapter(getActivity(), areaList, position);
                    GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity(), 4);
                    rv_search_car_menu_city_right.setLayoutManager(mGridLayoutManager);
                    if (rv_search_car_menu_city_right.getItemDecorationCount() == 0) rv_search_car_menu_city_right.addItemDecoration(new GridDividerItemDecoration(getActivity(), 2, 1, R.color.divider_color));
                    rv_search_car_menu_city_right.setAdapter(cityAdapter);
                    cityAdapter.setOnSearchcarCityListener(new CityAdapter.OnSearchcarCityListener() {
                        @Override
                        public void onItemClick(int position, String cityName, int isBack) {
                            isback_right = isBack;
                            cityname_right = cityName;
                            if (position == -1) {
                                //点击全部
                                mDropDownMenu.setTabText(provincename_right);
                                // City-level all: endId is the id found for provincename_right.
                                endId = Tools.searchCityId(provincename_right, getActivity());
                                page = 1;
                                searchCarList.clear();
                                requestSearchServer(startId, endId, carLengthId, carModelsId, page);
                                mDropDownMenu.closeMenu();
                            } else {
                                mDropDownMenu.setTabText(cityname_right);
                                cityCurPosition_right = position;
                                rv_search_car_menu_province_right.setVisibility(View.GONE);
                                rv_search_car_menu_city_right.setVisibility(View.GONE);
                                rv_search_car_menu_county_right.setVisibility(View.VISIBLE);
                                CountyAdapter countyAdapter = new CountyAdapter(getActivity(), areaList, provinceCurPosition_right, cityCurPosition_right);
                                GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity(), 4);
                                rv_search_car_menu_county_right.setLayoutManager(mGridLayoutManager);
                                if (rv_search_car_menu_county_right.getItemDecorationCount() == 0) rv_search_car_menu_county_right.addItemDecoration(new GridDividerItemDecoration(getActivity(), 2, 1, R.color.divider_color));
                                rv_search_car_menu_county_right.setAdapter(countyAdapter);
                                // County level of the destination: -1 uses the id of
                                // cityname_right, any other position the id of countyname_right,
                                // and either way the menu then closes.
                                countyAdapter.setOnSearchcarCountyListener(new CountyAdapter.OnSearchcarCountyListener() {
                                    @Override
                                    public void onItemClick(int position, String countyName) {
                                        countyname_right = countyName;
                                        if (position == -1) {
                                            //点击全部
                                            mDropDownMenu.setTabText(cityname_right);
                                            endId = Tools.searchCityId(cityname_right, getActivity());
                                            page = 1;
                                            searchCarList.clear();
                                            requestSearchServer(startId, endId, carLengthId, carModelsId, page);
                                        } else {
                                            mDropDownMenu.setTabText(countyname_right);
                                            endId = Tools.searchCityId(countyname_right, getActivity());
                                            page = 1;
                                            searchCarList.clear();
                                            requestSearchServer(startId, endId, carLengthId, carModelsId, page);
                                        }
                                        mDropDownMenu.closeMenu();

                                    }
                                });
                            }

                        }
                    });
                }

            }
        });

        // Same back logic as the start-area view, driven by isback_right.
        tv_search_car_back_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (isback_right) {
                    case 0:
                        rv_search_car_menu_province_right.setVisibility(View.VISIBLE);
                        rv_search_car_menu_city_right.setVisibility(View.GONE);
                        rv_search_car_menu_county_right.setVisibility(View.GONE);
                        break;
                    case 1:
                        rv_search_car_menu_province_right.setVisibility(View.GONE);
                        rv_search_car_menu_city_right.setVisibility(View.VISIBLE);
                        rv_search_car_menu_county_right.setVisibility(View.GONE);
                        isback_right = 0;
                }
            }
        });


        // Position 0 is the unlimited entry, so data starts at position 1; for example, position 3
        // reads carCategoryLengthList.get(2). carLengthId carries the length value itself, and the
        // tab shows it with the metre suffix.
        gv_menu_length.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    mDropDownMenu.setTabText("不限");
                    // "0" is the value carLengthId starts with, used here for no length filter.
                    carLengthId = "0";
                } else {
                    mDropDownMenu.setTabText(carCategoryLengthList.get(position - 1).getLength() + "米");
                    carLengthId = carCategoryLengthList.get(position - 1).getLength();
                }
                page = 1;
                searchCarList.clear();
                requestSearchServer(startId, endId, carLengthId, carModelsId, page);
                mDropDownMenu.closeMenu();
            }
        });

        // Same offset of one as the length grid; carModelsId takes the chosen model's id, or 0 for
        // the unlimited entry.
        gv_menu_car_model.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    mDropDownMenu.setTabText("不限");
                    carModelsId = 0;
                } else {
                    mDropDownMenu.setTabText(carCategoryModelsList.get(position - 1).getName());
                    carModelsId = carCategoryModelsList.get(position - 1).getId();
                }
                page = 1;
                searchCarList.clear();
                requestSearchServer(startId, endId, carLengthId, carModelsId, page);
                mDropDownMenu.closeMenu();
            }
        });


        //自定义布局
        View contentView = View.inflate(getActivity(), R.layout.layout_down_menu_listview, null);
        // Content under the tabs: the result list and the image shown when there are no results.
        lv_seach_car_info = contentView.findViewById(R.id.lv_seach_car_info);
        iv_search_car_no_data = contentView.findViewById(R.id.iv_search_car_no_data);
        // BOTH enables pull-down and pull-up, so both OnRefreshListener2 callbacks below can fire.
        lv_seach_car_info.setMode(PullToRefreshBase.Mode.BOTH);
        lv_seach_car_info.setOnRefreshListener(this);
        //init dropdownview
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);
    }

    @Override
    public void initData() {
        // The progress indicator is dismissed through Tools.kProgressHUD in onSuccess, onError or
        // the category request's onError, whichever runs first.
        Tools.showProgress(getActivity());
        // Reads the region asset synchronously, so areaList is filled before the two requests
        // start.
        initJsonData();
        requestServer();
        // The first search uses the field defaults: startId 0, endId 0, length "0", models 0, page
        // 1.
        requestSearchServer(startId, endId, carLengthId, carModelsId, page);
    }


    /**
     * 设置Adapter
     */
    public void setAdapter() {
        // A new adapter is built on every call and replaces the old one; searchCarList stays the
        // same list object and is only cleared and appended to.
        mDetailLvAdapter = new DetailLvAdapter(getActivity(), searchCarList, getFragmentManager());
        lv_seach_car_info.setAdapter(mDetailLvAdapter);
    }


    /**
     * Together with page, these fields are the whole search state; every requestSearchServer call
     * in this class passes them in.
     */
    private int startId = 0, endId = 0;//区域id（全国、省、市、县）
    private String carLengthId = "0";//车长
    private int carModelsId = 0;//车型
    private int page = 1;//当前页号

    /**
     * 请求搜车数据
     *
     * @param startAreaId
     * @param endAreaId
     * @param length
     * @param models
     * @param curPage
     */
    public void requestSearchServer(int startAreaId, int endAreaId, String length, int models, int curPage) {
        Log.e("tag",startAreaId+"=="+endAreaId+"=="+models+"=="+length);
        // Callers clear searchCarList before a new search, so this notify blanks the old rows
        // while the request runs; on a pull-up the list is unchanged and the call only redraws.
        if (mDetailLvAdapter != null) mDetailLvAdapter.notifyDataSetChanged();
        // The map stays empty because every parameter goes in the URL query string.
        Map<String, String> params = new HashMap<>();
        // With the defaults the URL is SEARCH_CAR_URL +
        // "?startAreaId=0&endAreaId=0&length=0&models=0&page=1"; this fragment is passed as the
        // callback, so the reply arrives in onSuccess or onError below.
        new VolleyUtils(getActivity(), AppConfig.SEARCH_CAR_URL + "?startAreaId=" + startAreaId + "&endAreaId=" + endAreaId + "&length=" + length + "&models=" + models + "&page=" + curPage, Request.Method.GET, params, this, Tools.getParamsHeaders());
    }

    @Override
    public void onSuccess(String response) {
        try {
            Log.e("tag", response);
            // The indicator is dismissed before parsing, so it also closes when the body is not a
            // JSON array.
            Tools.kProgressHUD.dismiss();
            // The body must be a JSON array; it is parsed, turned back into text and converted to
            // SearchCar objects by Tools.getJsonList.
            JSONArray data = new JSONArray(response);
            // Results are appended, not swapped in, so pages accumulate until a filter change or a
            // pull-down clears the list.
            searchCarList.addAll((ArrayList<SearchCar>) Tools.getJsonList(data.toString().trim(), SearchCar.class));
            // The check reads the accumulated list, so an empty later page keeps the image hidden
            // while earlier rows remain.
            if (searchCarList.size() == 0) {
                iv_search_car_no_data.setVisibility(View.VISIBLE);
            } else {
                iv_search_car_no_data.setVisibility(View.GONE);
            }
            // REFRESH_TYPE is set true only by a pull-up and false only by a pull-down. It starts
            // false, so the first response builds the adapter through setAdapter, and later pages
            // notify that same adapter; a response that finds no adapter yet (the first search
            // failed) builds it too. Filter changes leave the flag as it is, so after a pull-up
            // a new filtered search also goes through notifyDataSetChanged.
            if (REFRESH_TYPE && mDetailLvAdapter != null) {
                mDetailLvAdapter.notifyDataSetChanged();
            } else {
                setAdapter();
            }
        } catch (JSONException e) {
            // On malformed JSON the list and adapter stay as they were.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(VolleyError error) {
        // After a pull-up the page steps back, so the next pull-up asks for the failed page again.
        if (REFRESH_TYPE) page--;
        Tools.kProgressHUD.dismiss();
    }


    /**
     * Loads the length and model options: the reply is an object whose "length" and "models"
     * arrays are appended to the lists given to lengthAdapter and constellationAdapter in
     * initListener.
     */
    public void requestServer() {
        Map<String, String> params = new HashMap<>();
        Tools.requestServer(getActivity(), AppConfig.CAR_CATEGORY_URL, Request.Method.GET, params, Tools.getParamsHeaders(), new VolleyResultCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    carCategoryLengthList.addAll((ArrayList<CarCategoryLength>) Tools.getJsonList(jsonObject.getJSONArray("length").toString().trim(), CarCategoryLength.class));
                    carCategoryModelsList.addAll((ArrayList<CarCategoryModels>) Tools.getJsonList(jsonObject.getJSONArray("models").toString().trim(), CarCategoryModels.class));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // A failure dismisses the shared progress indicator and shows the net_info
                // message; the search request is separate and is not affected.
                Tools.kProgressHUD.dismiss();
                Toast.makeText(getActivity(), R.string.net_info, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 读取本地json
     */
    private void initJsonData() {
        try {
            StringBuffer sb = new StringBuffer();
            // Reads assets/chinese.json as UTF-8 text into a buffer sized from available(),
            // decoding and appending each chunk that read returns.
            InputStream is = getActivity().getAssets().open("chinese.json");
            int len = -1;
            byte[] by = new byte[is.available()];
            while ((len = is.read(by)) != -1) {
                sb.append(new String(by, 0, len, "utf8"));
            }
            is.close();
            // The region array becomes Region objects appended to areaList, which every area
            // adapter in this class is given.
            JSONArray jsonarray = new JSONArray(sb.toString());
            areaList.addAll((ArrayList<Region>) Tools.getJsonList(jsonarray.toString().trim(), Region.class));
        } catch (Exception e) {
            // Any failure, such as a missing asset or bad JSON, is printed and leaves areaList as
            // it was.
            e.printStackTrace();
        }
    }

    /**
     * Set only by the two refresh callbacks below; onSuccess reads it to choose between notifying
     * and rebuilding the adapter, and onError reads it to undo a page step.
     */
    private boolean REFRESH_TYPE;

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull-down runs GetPulltoRefreshDataTask with the list and the pull-down mode and
        // registers this fragment as its listener; the fragment's methods for that interface are
        // onPullDownRefresh and onPullToRefresh below.
        GetPulltoRefreshDataTask getPulltoRefreshDataTask = new GetPulltoRefreshDataTask(lv_seach_car_info, PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH, null);
        getPulltoRefreshDataTask.execute();
        getPulltoRefreshDataTask.setOnPulltoRefreshListener(this);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Same as the pull-down, with the pull-up mode passed as the third argument.
        GetPulltoRefreshDataTask getPulltoRefreshDataTask = new GetPulltoRefreshDataTask(lv_seach_car_info, null, PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
        getPulltoRefreshDataTask.execute();
        getPulltoRefreshDataTask.setOnPulltoRefreshListener(this);
    }

    @Override
    public void onPullDownRefresh() {
        // Restarts from page 1 with the current filters and an empty list; REFRESH_TYPE false
        // makes onSuccess build a fresh adapter.
        page = 1;
        REFRESH_TYPE = false;
        searchCarList.clear();
        requestSearchServer(startId, endId, carLengthId, carModelsId, page);
        Log.e("TAG", "下拉");
    }

    @Override
    public void onPullToRefresh() {
        REFRESH_TYPE = true;
        // Pre-increment: with page at 1, this asks for page 2 and stores 2 in page. The list is
        // not cleared, so the new rows are appended, and if the request fails onError sets page
        // back to 1.
        requestSearchServer(startId, endId, carLengthId, carModelsId, ++page);
        Log.e("TAG", "上拉");
    }

    /**
     * Shown by onSuccess when searchCarList is empty after a reply, hidden otherwise.
     */
    private ImageView iv_search_car_no_data;
    /**
     * Destination-area counterparts of the start-area grids, back view and province adapter, set
     * up from the second inflation of the area layout.
     */
    private RecyclerView rv_search_car_menu_province_right, rv_search_car_menu_city_right, rv_search_car_menu_county_right;
    private TextView tv_search_car_back_right;
    private SearchcarMenuCityLeftAdapter searchcarMenuCityLeftAdapter_right;
    /**
     * Same roles as provinceCurPosition, cityCurPosition and isback, for the destination tab.
     */
    private int provinceCurPosition_right = 0, cityCurPosition_right = 0, isback_right = -1;//省位置、市位置、当前选择类型，判断是否可返回
    private String provincename_right = "", cityname_right = "", countyname_right = "";//省名字、市名字、县名字
}
