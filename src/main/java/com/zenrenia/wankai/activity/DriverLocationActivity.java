/*
 * Shows a driver's position on a Baidu map as a custom marker that carries the driver's photo,
 * name, plate number, distance from the user and street address. The data arrives as intent extras
 * from DetailActivity. The screen then runs a chain of asynchronous steps: a LocationClient fix of
 * the user's own position yields the distance, which starts a reverse geocode of the driver's
 * point, and the geocoder callback finally draws the map in initMap. Each step writes fields that
 * the next one reads, so initMap runs only from the geocoder callback. MapView lifecycle calls are
 * forwarded from onPause, onResume and onDestroy.
 */
package com.zenrenia.wankai.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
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
import com.zenrenia.wankai.utils.StatusBarUtils;
import com.zenrenia.wankai.utils.Tools;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Description:司机位置页面
 */
public class DriverLocationActivity extends AppCompatActivity {
    /**
     * The DRIVER_LOCATION extra split on commas, with index 0 as longitude and index 1 as
     * latitude; for example, "117.2,31.8" becomes LatLng(31.8, 117.2).
     */
    private String[] driverLocationArr;
    @BindView(R.id.tb_left_rl_back) RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_center_tv) TextView tb_center_tv;
    @BindView(R.id.map_driver_location)
    MapView map_driver_location;
    private LocationClient mLocClient;
    /**
     * Registered with mLocClient; its callback starts the chain that computes the distance, looks
     * up the address and draws the map.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    private String Longitude = "";
    private String Latitude = "";
    /**
     * distance holds the Tools.getDistance result with "km" appended, and address holds the
     * reverse-geocoded text; both are read by initMap.
     */
    private String distance = "";
    private String address = "";
    private BaiduMap mBaiduMap;
    private String driver_img,driver_name,plate_number,driver_sex;
    private GeoCoder mSearch;
    /**
     * The marker icon rendered from a view; it is kept in a field so onDestroy can recycle it.
     */
    private BitmapDescriptor driverSeatImg;
    private TextView tv_driver_location_marker_name, tv_driver_location_marker_plate_num, tv_driver_location_marker_distance, tv_driver_location_marker_addr;
    private CircleImageView iv_driver_location_marker_img;
    OnGetGeoCoderResultListener mGetGeoListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            if (result != null
                    && result.error != SearchResult.ERRORNO.NO_ERROR) {
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // A failed lookup leaves the address empty; the marker is drawn all the same.
            if (result != null
                    && result.error == SearchResult.ERRORNO.NO_ERROR) {
                address = result.getAddress();
            }
            // Drawing from here means the distance has already been computed by the location
            // callback.
            initMap();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_location);
        // Views must be bound before initView uses the title bar fields.
        ButterKnife.bind(this);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.colorPrimaryDark);
        initView();
        initLocation();
    }

    /**
     * 初始化titlebar
     */
    private void initView() {
        Tools.setComTitleBar(DriverLocationActivity.this, tb_left_rl_back, tb_center_tv, "司机位置", null, "", null);
        // The activity must be started with extras, as DetailActivity does, because getExtras() is
        // dereferenced directly.
        driverLocationArr = getIntent().getExtras().getString("DRIVER_LOCATION", "").split(",");
        driver_img = getIntent().getExtras().getString("DRIVER_IMG", "");
        driver_name = getIntent().getExtras().getString("DRIVER_NAME", "");
        driver_sex = getIntent().getExtras().getString("DRIVER_SEX", "");
        plate_number = getIntent().getExtras().getString("PLATE_NUMBER", "");
    }

    private void initLocation() {
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // The 1000 ms scan span asks for repeated fixes, but the listener stops the client on the
        // first one, so only one fix is used.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    /**
     * 逆地址解析
     */
    private void getAddress() {
        // 初始化搜索模块，注册事件监听
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(mGetGeoListener);
        // 反Geo搜索
        mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                .location(new LatLng(Double.parseDouble(driverLocationArr[1]), Double.parseDouble(driverLocationArr[0]))));
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        mBaiduMap = map_driver_location.getMap();
        //设置地图默认的比例大小
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14);
        mBaiduMap.setMapStatus(msu);
        LatLng lacation = new LatLng(Double.parseDouble(driverLocationArr[1]), Double.parseDouble(driverLocationArr[0]));
        // The marker layout is inflated without a parent and filled in, then rendered to a bitmap,
        // because the marker icon is an image rather than a live view.
        View view = View.inflate(DriverLocationActivity.this, R.layout.layout_driver_location_marker, null);
        iv_driver_location_marker_img = (CircleImageView) view.findViewById(R.id.iv_driver_location_marker_img);
        tv_driver_location_marker_name = (TextView) view.findViewById(R.id.tv_driver_location_marker_name);
        tv_driver_location_marker_plate_num = (TextView) view.findViewById(R.id.tv_driver_location_marker_plate_num);
        tv_driver_location_marker_distance = (TextView) view.findViewById(R.id.tv_driver_location_marker_distance);
        tv_driver_location_marker_addr = (TextView) view.findViewById(R.id.tv_driver_location_marker_addr);
        if (driver_sex.equals("f")) {
            ImageLoader.getInstance().displayImage(driver_img, iv_driver_location_marker_img, App.normalOption_img_girl);
        } else {
            ImageLoader.getInstance().displayImage(driver_img, iv_driver_location_marker_img, App.normalOption_img_boy);
        }
        tv_driver_location_marker_name.setText("司机姓名：" + driver_name);
        tv_driver_location_marker_plate_num.setText("车牌号：" + plate_number);
        tv_driver_location_marker_distance.setText("距我" + distance);
        tv_driver_location_marker_addr.setText(address);
        // The bitmap is a snapshot, so later changes to these TextViews would not change the
        // marker.
        driverSeatImg = BitmapDescriptorFactory.fromBitmap(getBitmapFromView(view));
        OverlayOptions option = new MarkerOptions().position(lacation).icon(driverSeatImg);
        MapStatus mMapStatus = new MapStatus.Builder().target(lacation).zoom(18).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap.setMapStatus(mMapStatusUpdate);
        mBaiduMap.addOverlay(option);
    }

    //百度地图的定位监听函数
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //Receive Location
            mLocClient.stop();
            Longitude = location.getLongitude() + "";
            Latitude = location.getLatitude() + "";
            // Argument order is driver longitude, driver latitude, then the user's own longitude
            // and latitude.
            distance = Tools.getDistance(Double.parseDouble(driverLocationArr[0]), Double.parseDouble(driverLocationArr[1]), Double.parseDouble(Longitude), Double.parseDouble(Latitude)) + "km";
            // The reverse geocode starts only after distance is set, so initMap sees both values.
            getAddress();
        }
        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    @Override
    protected void onPause() {
        // Forwarding these lifecycle calls lets the MapView pause and resume its rendering along
        // with the activity.
        map_driver_location.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        map_driver_location.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // for a screen left before the first location fix
        mLocClient.stop();
        map_driver_location.onDestroy();
        super.onDestroy();
        // the marker icon only exists once the map has been set up
        if (driverSeatImg != null) {
            driverSeatImg.recycle();
        }
    }

    /**
     * 点覆盖物转换成Bitmap
     */
    private Bitmap getBitmapFromView(View view) {
        // Any old cache is dropped first so the view is rendered fresh. A view that was never
        // attached has no size until it is measured and laid out. UNSPECIFIED specs let it take
        // its natural content size, which is then laid out at the origin.
        view.destroyDrawingCache();
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                , View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(true);
        return view.getDrawingCache();
    }
}
