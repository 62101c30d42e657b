/*
 * Shows a bottom sheet where the user picks a vehicle length and a vehicle model from two tag
 * lists, then reports the choice to a registered listener. onViewCreated wires the views and
 * immediately fetches both lists from the server. onSuccess fills the two adapters, and the
 * tag-select listeners keep carLength, carModels and carModelsId current. The confirm button hands
 * those three values to mListener and closes the sheet, but only when at least one of the two
 * strings is non-empty.
 */
package com.zenrenia.wankai.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.hhl.library.FlowTagLayout;
import com.hhl.library.OnTagSelectListener;
import com.zenrenia.wankai.R;
import com.zenrenia.wankai.adapter.FlowlayoutAdapter;
import com.zenrenia.wankai.adapter.FlowlayoutModelsAdapter;
import com.zenrenia.wankai.bean.CarCategoryLength;
import com.zenrenia.wankai.bean.CarCategoryModels;
import com.zenrenia.wankai.config.AppConfig;
import com.zenrenia.wankai.utils.Tools;
import com.zenrenia.wankai.volley.VolleyResultCallback;
import com.zenrenia.wankai.volley.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车长、车型选择界面
 */
public class BottomDialogCar extends BottomSheetDialogFragment implements
        VolleyResultCallback, View.OnClickListener {
    private Button btn_bottom_dialog_car_confirm;

    private FlowTagLayout flow_layout_bottom_dialog_car_models;
    private FlowTagLayout flow_layout_bottom_dialog_car_length;

    /**
     * Receives the result on confirm; it may stay null, in which case confirm only closes the
     * sheet.
     */
    public OnBottomDialogCarListener mListener;

    private FlowlayoutAdapter flowlayoutAdapter;
    /**
     * Filled by onSuccess from the "length" array; carCategoryModelsList is filled from "models"
     * and is also what the models tag listener indexes into.
     */
    private ArrayList<CarCategoryLength> carCategoryLengthList = new ArrayList<>();
    private ArrayList<CarCategoryModels> carCategoryModelsList = new ArrayList<>();
    private FlowlayoutModelsAdapter flowlayoutModelsAdapter;

    /**
     * Id of the last chosen model, 0 when no model is selected.
     */
    private int carModelsId;
    /**
     * An empty string means no length was chosen; onClick relies on this, and on the same rule for
     * carModels, to decide whether anything was picked.
     */
    private String carLength = "";
    private String carModels = "";

    public static BottomDialogCar newInstance() {
        return new BottomDialogCar();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_bottom_dialog_car, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before requestServer so the adapters exist when onSuccess hands them
        // data.
        initView(view);
        requestServer();
    }

    private void initView(View view) {
        flow_layout_bottom_dialog_car_length = view.findViewById(R.id.flow_layout_bottom_dialog_car_length);
        flow_layout_bottom_dialog_car_models = view.findViewById(R.id.flow_layout_bottom_dialog_car_models);
        btn_bottom_dialog_car_confirm = view.findViewById(R.id.btn_bottom_dialog_car_confirm);

        btn_bottom_dialog_car_confirm.setOnClickListener(this);

        flowlayoutAdapter = new FlowlayoutAdapter(getActivity());
        // 单选模式
        flow_layout_bottom_dialog_car_length.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        flow_layout_bottom_dialog_car_length.setAdapter(flowlayoutAdapter);
        // Joins the items at all selected indexes with no separator; a null or empty selection
        // clears carLength back to "".
        flow_layout_bottom_dialog_car_length.setOnTagSelectListener(new OnTagSelectListener() {

            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                if (selectedList != null && selectedList.size() > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int index : selectedList) {
                        stringBuilder.append(parent.getAdapter().getItem(index));
                    }
                    carLength = stringBuilder.toString();
                } else {
                    carLength = "";
                }
            }
        });

        flowlayoutModelsAdapter = new FlowlayoutModelsAdapter(getActivity());
        // 单选模式
        flow_layout_bottom_dialog_car_models.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        flow_layout_bottom_dialog_car_models.setAdapter(flowlayoutModelsAdapter);
        flow_layout_bottom_dialog_car_models.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                if (selectedList != null && selectedList.size() > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int index : selectedList) {
                        // The models adapter's items are Integers used as positions in
                        // carCategoryModelsList, e.g. if tag 2 holds 0, the name and id of
                        // carCategoryModelsList.get(0) are taken.
                        stringBuilder.append(carCategoryModelsList.get((Integer) parent.getAdapter().getItem(index)).getName());
                        // With several indexes only the last one's id survives, while all the
                        // names are concatenated.
                        carModelsId = carCategoryModelsList.get((Integer) parent.getAdapter().getItem(index)).getId();
                    }
                    carModels = stringBuilder.toString();
                } else {
                    carModels = "";
                    carModelsId = 0;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_bottom_dialog_car_confirm:
                // Either a length or a model is enough; only when both are empty is a toast shown
                // and the sheet left open.
                if (TextUtils.isEmpty(carLength) && TextUtils.isEmpty(carModels)) {
                    Toast.makeText(getActivity(), "请填写车长或车型", Toast.LENGTH_SHORT).show();
                } else {
                    if (mListener != null) {
                        mListener.onBottomDialogCar(carLength, carModels, carModelsId);
                    }
                    // Closes the sheet whether or not a listener was set.
                    dismiss();
                }
                break;

            default:
                break;
        }
    }

    public void requestServer() {
        Map<String, String> params = new HashMap<>();

        // Building VolleyUtils with this fragment as callback sends a GET with no parameters and
        // the headers from Tools.getParamsHeaders; the answer comes back through onSuccess or
        // onError.
        new VolleyUtils(getActivity(), AppConfig.CAR_CATEGORY_URL, Request.Method.GET,
                params, this, Tools.getParamsHeaders());
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject data = new JSONObject(result);
            // Results are appended to what the lists already hold rather than replacing it. If
            // "length" parses but "models" is missing, the length list is already extended yet
            // neither adapter receives anything.
            carCategoryLengthList.addAll((ArrayList) Tools.getJsonList(data.getJSONArray("length").toString().trim(), CarCategoryLength.class));
            carCategoryModelsList.addAll((ArrayList) Tools.getJsonList(data.getJSONArray("models").toString().trim(), CarCategoryModels.class));
            flowlayoutAdapter.onlyAddAll(carCategoryLengthList);
            flowlayoutModelsAdapter.onlyAddAll(carCategoryModelsList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(VolleyError error) {
        // Only logs; the tag lists stay empty, so confirm keeps showing the toast.
        Log.e("tag", "网络错误");
    }

    public void setOnBottomDialogCarListener(OnBottomDialogCarListener listener) {
        mListener = listener;
    }

    /**
     * Receives the joined length text, the joined model names and the last selected model id (0 if
     * none).
     */
    public interface OnBottomDialogCarListener {
        void onBottomDialogCar(String carLength, String carModels, int carModelsId);
    }
}
