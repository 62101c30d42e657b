/*
 * Shows a full-width dialog at the bottom of the screen with a map of the driving route from a
 * start point through one waypoint to an end point, plus the distance from the waypoint to the
 * end. The three points arrive as string arrays in the fragment arguments. onCreateDialog reads
 * them, builds the dialog, binds the views and prepares the map. Once the map has loaded,
 * startRouteLineSearch asks the route planner for a driving route, and its listener draws the
 * route, a marker at the waypoint and the distance text. onDestroyView releases the planner and
 * the map view.
 */
package com.zenrenia.wankai.view;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.zenrenia.wankai.R;
import com.zenrenia.wankai.utils.DrivingRouteOverlay;
import com.zenrenia.wankai.utils.Tools;

import java.util.ArrayList;

/**
 * 显示线路
 */

public class BottomDialogLine extends DialogFragment implements View.OnClickListener {
    @BindView(R.id.map_view_bottom_dialog_line)
    MapView map_view_bottom_dialog_line;
    @BindView(R.id.tv_bottom_dialog_line_distance)
    TextView tv_bottom_dialog_line_distance;
    @BindView(R.id.rl_bottom_dialog_line_cancel)
    RelativeLayout rl_bottom_dialog_line_cancel;

    private RoutePlanSearch mRouteLineSearch;
    private BaiduMap mBaidumap;

    /**
     * Marker for the waypoint, built in startRouteLineSearch and added to the map only after a
     * route result arrives.
     */
    private OverlayOptions option;
    private BitmapDescriptor driverSeatImg;

    /**
     * Each array holds longitude at index 0 and latitude at index 1, as startRouteLineSearch reads
     * them.
     */
    private String[] passArr;
    private String[] startArr;
    private String[] endArr;

    /**
     * Never placed in a layout; it only supplies the picture for the waypoint marker.
     */
    private ImageView routelineImg;

    /**
     * Keeps the points in the arguments Bundle rather than in fields, so onCreateDialog reads them
     * the same way whichever constructor ran.
     */
    public BottomDialogLine(String[] startArr, String[] passArr, String[] endArr) {
        Bundle args = new Bundle();
        args.putStringArray("passArr", passArr);
        args.putStringArray("startArr", startArr);
        args.putStringArray("endArr", endArr);
        setArguments(args);
    }

    // Android re-creates the dialog through this, with the arrays from the arguments.
    public BottomDialogLine() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Read before initMap so that the map-loaded callback has the points.
        passArr = getArguments().getStringArray("passArr");
        startArr = getArguments().getStringArray("startArr");
        endArr = getArguments().getStringArray("endArr");
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        //设置无标题
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //加载布局
        dialog.setContentView(R.layout.layout_bottom_dialog_line);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        //设置显示在底部
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;

        //弹出dialog宽屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(lp);

        // Binding against the dialog works because setContentView has already loaded the layout;
        // initView and initMap use the bound fields, so they come after.
        ButterKnife.bind(this, dialog);
        initView();
        initMap();
        return dialog;
    }

    private void initView() {
        routelineImg = new ImageView(getActivity());
        routelineImg.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                .LayoutParams.WRAP_CONTENT));
        routelineImg.setBackgroundResource(R.mipmap.routeline_pass);

        rl_bottom_dialog_line_cancel.setOnClickListener(this);
    }

    private void initMap() {
        mBaidumap = map_view_bottom_dialog_line.getMap();
        mRouteLineSearch = RoutePlanSearch.newInstance();
        // The search waits for the map to finish loading, so the overlay is drawn on a ready map.
        mBaidumap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                startRouteLineSearch(startArr, passArr, endArr);
            }
        });

        mRouteLineSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult result) {

            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult result) {

            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult result) {

            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult result) {
                // Ambiguous addresses are only logged; nothing is drawn.
                if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                    Log.d("baiduMap", "起终点或途经点地址有岐义");
                } else if (result.error == SearchResult.ERRORNO.PERMISSION_UNFINISHED) {
                    Log.d("baiduMap", "权限鉴定未完成,再次尝试");
                    // An unfinished permission check retries the whole search, and this can repeat
                    // for as long as that error keeps coming back.
                    startRouteLineSearch(startArr, passArr, endArr);
                } else if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                        MyDrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mBaidumap);
                        mBaidumap.setOnMarkerClickListener(overlay);
                        // Only the first returned route line is drawn; the overlay also handles
                        // marker clicks on the map.
                        overlay.setData(result.getRouteLines().get(0));
                        overlay.addToMap();
                        overlay.zoomToSpan();
                        // Relies on startRouteLineSearch having set option before the request went
                        // out.
                        mBaidumap.addOverlay(option);
                        // The distance runs from the waypoint to the end point; the values go to
                        // Tools.getDistance in the arrays' own order, index 0 then index 1.
                        tv_bottom_dialog_line_distance.setText("距离目的地：" + Tools.getDistance(Double.parseDouble(passArr[0]),
                                Double.parseDouble(passArr[1]), Double.parseDouble(endArr[0]), Double.parseDouble(endArr[1])) + "km");
                    }
                } else {
                    Toast.makeText(getActivity(), "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult result) {

            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult result) {

            }
        });
    }

    private void startRouteLineSearch(String[] startArr, String[] passArr, String[] endArr) {
        PlanNode stNode;
        PlanNode enNode;
        PlanNode passNode;
        // The search runs only when none of the three arrays has exactly one element; otherwise no
        // route is requested and the map stays empty.
        if (startArr.length != 1 && endArr.length != 1 && passArr.length != 1) {
            ArrayList<PlanNode> passNodeList = new ArrayList<>();
            // LatLng takes latitude first, so index 1 goes first; e.g. {"116.40", "39.90"} becomes
            // latitude 39.90, longitude 116.40.
            stNode = PlanNode.withLocation(new LatLng(Double.parseDouble(startArr[1]), Double.parseDouble(startArr[0])));
            enNode = PlanNode.withLocation(new LatLng(Double.parseDouble(endArr[1]), Double.parseDouble(endArr[0])));
            passNode = PlanNode.withLocation(new LatLng(Double.parseDouble(passArr[1]), Double.parseDouble(passArr[0])));
            passNodeList.add(passNode);

            LatLng lacation = new LatLng(Double.parseDouble(passArr[1]), Double.parseDouble(passArr[0]));
            // Turns the image view into a bitmap that serves as the marker icon.
            driverSeatImg = BitmapDescriptorFactory.fromBitmap(Tools.getBitmapFromView(routelineImg));
            option = new MarkerOptions().position(lacation).icon(driverSeatImg);

            mRouteLineSearch.drivingSearch(new DrivingRoutePlanOption().from(stNode).passBy(passNodeList).to(enNode));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_bottom_dialog_line_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // The search and the map made in onCreateDialog go with the dialog.
        mRouteLineSearch.destroy();
        map_view_bottom_dialog_line.onDestroy();
        super.onDestroyView();
    }

    /**
     * Customises the route drawing with a green line and the app's own images for the start and
     * end markers.
     */
    private class MyDrivingRouteOverlay extends DrivingRouteOverlay {

        public MyDrivingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public int getLineColor() {
            return Color.GREEN;
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.detail_driver_05);//自定义起点图片
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.detail_driver_06);//自定义终点图片
        }
    }
}
