/*
 * Lets the user pick a province, then a city, then a county from a list read out of a bundled JSON
 * asset, and reports the chosen names to a listener. The province grid is set up at start. Each
 * province tap builds a fresh city grid, and each city tap builds a fresh county grid, with nested
 * click listeners carrying the indexes down. An adapter position of -1 ends the choice at the
 * current level.
 */
package com.zenrenia.wankai.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenrenia.wankai.R;
import com.zenrenia.wankai.adapter.CitySearchAdapter;
import com.zenrenia.wankai.adapter.CountySearchAdapter;
import com.zenrenia.wankai.adapter.ProvinceAdapter;
import com.zenrenia.wankai.bean.Region;
import com.zenrenia.wankai.utils.GridDividerItemDecoration;
import com.zenrenia.wankai.utils.Tools;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;

public class BottomDialogSelectArea extends BottomSheetDialogFragment implements View.OnClickListener {
    @BindView(R.id.rv_bottom_dialog_sele_are_province)
    RecyclerView rv_bottom_dialog_sele_are_province;
    @BindView(R.id.rv_bottom_dialog_sele_are_city)
    RecyclerView rv_bottom_dialog_sele_are_city;
    @BindView(R.id.rv_bottom_dialog_sele_are_county)
    RecyclerView rv_bottom_dialog_sele_are_county;
    @BindView(R.id.tv_bottom_dialog_pay_title)
    TextView tv_bottom_dialog_pay_title;
    @BindView(R.id.tv_bottom_dialog_pay_back)
    TextView tv_bottom_dialog_pay_back;

    /**
     * Holds the whole parsed list. The province, city and county adapters all receive this same
     * list; the city and county adapters are also given the chosen indexes.
     */
    private ArrayList<Region> regionList = new ArrayList<>();
    private ProvinceAdapter mProvinceAdapter;

    /**
     * Indexes of the last tapped province and city, passed on when the next level's adapter is
     * built. Both start at 0.
     */
    private int provinceCurPosition = 0;
    private int cityCurPosition = 0;

    /**
     * Back level reported by the adapters, and -1 until the first tap. regionBack acts only on 0
     * and 1, so any other value makes the back button do nothing.
     */
    private int isback = -1;
    /**
     * The names start empty. Each province tap empties the city and county, so finishing at
     * province level reports an empty city and county.
     */
    private String provincename = "";
    private String cityname = "";
    private String countyname = "";
    public OnDialgoSelectAreaListener mListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_bottom_dialog_select_area, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // The asset is parsed before initView so that regionList is already filled when the
        // province adapter is created with it.
        initJsonData();
        initView();
    }

    private void initView() {
        tv_bottom_dialog_pay_back.setOnClickListener(this);

        mProvinceAdapter = new ProvinceAdapter(getActivity(), regionList);
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity(), 4);
        rv_bottom_dialog_sele_are_province.setLayoutManager(mGridLayoutManager);
        rv_bottom_dialog_sele_are_province.addItemDecoration(new GridDividerItemDecoration(getActivity(), 2, 1, R.color.divider_color));
        rv_bottom_dialog_sele_are_province.setAdapter(mProvinceAdapter);
        mProvinceAdapter.setOnItemClickListener(new ProvinceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String zoneName, int isBack) {
                isback = isBack;
                provincename = zoneName;
                // The reset also covers going back: a city picked before returning to the province
                // grid is dropped on the next province tap.
                cityname = "";
                countyname = "";
                tv_bottom_dialog_pay_title.setText(provincename);
                // The back button is shown once a level reports something other than -1, and
                // nothing here hides it again.
                if (isback != -1) {
                    tv_bottom_dialog_pay_back.setVisibility(View.VISIBLE);
                }
                // A -1 from the adapter closes the sheet at this level instead of opening a city
                // grid; any other value is a real province index.
                if (position == -1) {
                    if (mListener != null)
                        mListener.onClick(provincename, cityname, countyname);
                    dismiss();
                } else {
                    provinceCurPosition = position;

                    rv_bottom_dialog_sele_are_province.setVisibility(View.GONE);
                    rv_bottom_dialog_sele_are_city.setVisibility(View.VISIBLE);
                    // A new adapter is built for each province tap and receives the full list and
                    // the province index. For example, tapping index 3 gives
                    // CitySearchAdapter(activity, regionList, 3).
                    CitySearchAdapter cityAdapter = new CitySearchAdapter(getActivity(), regionList, position);
                    GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity(), 4);
                    rv_bottom_dialog_sele_are_city.setLayoutManager(mGridLayoutManager);
                    // Each province tap runs this code again. The count check keeps the divider
                    // from being added a second time to the same RecyclerView.
                    if (rv_bottom_dialog_sele_are_city.getItemDecorationCount() == 0)
                        rv_bottom_dialog_sele_are_city.addItemDecoration(new GridDividerItemDecoration(getActivity(), 2, 1, R.color.divider_color));
                    rv_bottom_dialog_sele_are_city.setAdapter(cityAdapter);
                    cityAdapter.setOnSearchcarCityListener(new CitySearchAdapter.OnSearchcarCityListener() {
                        @Override
                        public void onItemClick(int position, String cityName, int cityBack) {
                            isback = cityBack;
                            // countyname is still empty from the province tap, so finishing here
                            // reports only the province and city.
                            cityname = cityName;
                            if (position == -1) {
                                tv_bottom_dialog_pay_title.setText(provincename);
                                if (mListener != null)
                                    mListener.onClick(provincename, cityname, countyname);
                                dismiss();
                            } else {
                                tv_bottom_dialog_pay_title.setText(cityname);
                                cityCurPosition = position;

                                rv_bottom_dialog_sele_are_province.setVisibility(View.GONE);
                                rv_bottom_dialog_sele_are_city.setVisibility(View.GONE);
                                rv_bottom_dialog_sele_are_county.setVisibility(View.VISIBLE);
                                // Both saved indexes go to the county adapter. For example,
                                // province 3 and city 5 give CountySearchAdapter(activity,
                                // regionList, 3, 5).
                                CountySearchAdapter countyAdapter = new CountySearchAdapter(getActivity(), regionList, provinceCurPosition, cityCurPosition);
                                GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity(), 4);
                                rv_bottom_dialog_sele_are_county.setLayoutManager(mGridLayoutManager);
                                if (rv_bottom_dialog_sele_are_county.getItemDecorationCount() == 0)
                                    rv_bottom_dialog_sele_are_county.addItemDecoration(new GridDividerItemDecoration(getActivity(), 2, 1, R.color.divider_color));
                                rv_bottom_dialog_sele_are_county.setAdapter(countyAdapter);
                                countyAdapter.setOnSearchcarCountyListener(new CountySearchAdapter.OnSearchcarCountyListener() {
                                    @Override
                                    public void onItemClick(int position, String countyName) {
                                        // The county step always finishes the choice: both
                                        // branches report all three names and close the sheet, and
                                        // only the title differs.
                                        countyname = countyName;
                                        // A -1 still stores countyName first, so whatever string
                                        // the adapter passes with -1 is reported as the county.
                                        if (position == -1) {
                                            tv_bottom_dialog_pay_title.setText(cityname);
                                        } else {
                                            tv_bottom_dialog_pay_title.setText(countyname);
                                        }
                                        if (mListener != null)
                                            mListener.onClick(provincename, cityname, countyname);
                                        dismiss();
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bottom_dialog_pay_back:
                regionBack();
                break;
        }
    }

	public interface OnDialgoSelectAreaListener {
		/**
		 * Names arrive as province, city, county; city and county are empty strings when the
		 * choice ended at province level.
		 */
		abstract void onClick(String pName, String cName, String zName);
	}

    /**
     * Steps back one level by changing visibility only. Case 0 shows the province grid. Case 1
     * shows the city grid and lowers isback to 0, so the next press reaches the provinces. Stored
     * names are kept until the next tap overwrites them.
     */
    public void regionBack() {
        switch (isback) {
            case 0:
                rv_bottom_dialog_sele_are_province.setVisibility(View.VISIBLE);
                rv_bottom_dialog_sele_are_city.setVisibility(View.GONE);
                rv_bottom_dialog_sele_are_county.setVisibility(View.GONE);
                break;
            case 1:
                rv_bottom_dialog_sele_are_province.setVisibility(View.GONE);
                rv_bottom_dialog_sele_are_city.setVisibility(View.VISIBLE);
                rv_bottom_dialog_sele_are_county.setVisibility(View.GONE);
                isback = 0;
                break;
        }
    }

	public void setOnDialgoSelectAreaListener(OnDialgoSelectAreaListener listener) {
		this.mListener = listener;
	}

    private void initJsonData() {
        try {
            StringBuffer sb = new StringBuffer();
            InputStream is = getActivity().getAssets().open("chinese.json");
            // The buffer is sized to what the stream reports as available, and the loop appends
            // each chunk decoded as UTF-8 until read returns -1.
            byte[] by = new byte[is.available()];
            int len = -1;
            while ((len = is.read(by)) != -1) {
                sb.append(new String(by, 0, len, "utf8"));
            }
            is.close();
            // Any failure in reading or parsing is caught below and only printed. addAll is the
            // last step, so regionList is then left empty.
            JSONArray jsonarray = new JSONArray(sb.toString());
            regionList.addAll((ArrayList) Tools.getJsonList(jsonarray.toString().trim(), Region.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
