/*
 * Shows a bottom sheet listing routes fetched from the server and hands the chosen route's twelve
 * values to a registered listener. Once the view exists, the fields are bound, the list gets a
 * vertical layout and a GET request starts. The answer arrives in onSuccess, which parses it into
 * routelineList and only then builds the adapter. Tapping a row forwards its values and dismisses
 * the sheet, while the cancel layout only dismisses it.
 */
package com.zenrenia.wankai.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.zenrenia.wankai.R;
import com.zenrenia.wankai.adapter.RoutelineAdapter;
import com.zenrenia.wankai.bean.ComRoute;
import com.zenrenia.wankai.config.AppConfig;
import com.zenrenia.wankai.utils.Tools;
import com.zenrenia.wankai.volley.VolleyResultCallback;
import com.zenrenia.wankai.volley.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class BottomDialogRouteline extends BottomSheetDialogFragment implements VolleyResultCallback, View.OnClickListener {
    @BindView(R.id.rl_bottom_dialog_routeline_cancel)
    RelativeLayout rl_bottom_dialog_routeline_cancel;
    @BindView(R.id.rv_bottom_dialog_routeline)
    RecyclerView rv_bottom_dialog_routeline;

    /**
     * Filled only by onSuccess, and the adapter is built on this same list, so rows appear only
     * after a successful parse.
     */
    private ArrayList<ComRoute> routelineList = new ArrayList<>();
    private RoutelineAdapter mRoutelineAdapter;

    /**
     * Stays null unless set; with no listener, a row tap still closes the sheet but reports
     * nothing.
     */
    public OnBottomDialogClickListener mListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_bottom_dialog_routeline, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initView, which uses the bound views. The request goes last so
        // the RecyclerView is ready before onSuccess can call setAdapter.
        ButterKnife.bind(this, view);
        initView();
        requestServer();
    }

    private void initView() {
        rl_bottom_dialog_routeline_cancel.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rv_bottom_dialog_routeline.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_bottom_dialog_routeline_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Creates a fresh adapter each time it runs, so a second successful response replaces the
     * adapter rather than updating it. The row click dismisses the sheet whether or not a listener
     * is registered.
     */
    private void setAdapter() {
        mRoutelineAdapter = new RoutelineAdapter(getActivity(), routelineList);
        rv_bottom_dialog_routeline.setAdapter(mRoutelineAdapter);
        rv_bottom_dialog_routeline.setItemAnimator(new DefaultItemAnimator());
        mRoutelineAdapter.setOnItemClickListener(new RoutelineAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(String start, String destination, String startTime, String truckLength, String truckModel,
									String goodsWeight, String goodsBulk, String goodsName, String loadMethod, String payment, String freight, String remarks) {
				if (mListener != null) {
                    mListener.onBottomDialogClick(start, destination, startTime, truckLength, truckModel, goodsWeight, goodsBulk, goodsName, loadMethod, payment, freight, remarks);
                }
                dismiss();
            }
        });
    }

    private void requestServer() {
        Map<String, String> params = new HashMap<>();
        // Creating VolleyUtils with an empty parameter map and the shared headers sends the
        // request. This fragment is passed as the callback, so onSuccess or onError receives the
        // outcome.
        new VolleyUtils(getActivity(), AppConfig.COM_ROUTE_URL, Request.Method.GET, params, this, Tools.getParamsHeaders());
    }

    @Override
    public void onSuccess(String response) {
        try {
            Log.e("tag", response);
            JSONArray data = new JSONArray(response);
            // Appends rather than replaces, so items from an earlier response would stay in the
            // list. A response that is not a JSON array throws JSONException before this line; the
            // exception is only printed, and no adapter is set.
            routelineList.addAll((ArrayList) Tools.getJsonList(data.toString().trim(), ComRoute.class));
            setAdapter();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(VolleyError error) {
        // A sheet closed before the answer has no activity left to show the toast on.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), R.string.net_info, Toast.LENGTH_SHORT).show();
        }
    }

	public interface OnBottomDialogClickListener{
	/**
	 * The parameters receive the adapter's twelve values in the same order. They match by
	 * position, not by name.
	 */
	void onBottomDialogClick(String start, String destination, String startTime, String truckLength, String truckModel,
							 String goodsWeight, String goodsBulk, String goodsName, String loadMethod, String payment, String freight, String remarks);
	}

	public void setOnBottomDialogClickListener(OnBottomDialogClickListener mListener){
		this.mListener = mListener;
	}
}
