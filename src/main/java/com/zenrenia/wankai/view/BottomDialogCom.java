/*
 * Shows a bottom sheet with a single-choice tag list filled from the "paylog" array of the server
 * response, and returns the chosen text to a listener. ButterKnife binds the button and tag layout
 * in onViewCreated. initView then sets the adapter and selection handling, and requestServer
 * fetches the data. The tag listener keeps content up to date, and the button passes it to
 * mListener and dismisses the sheet, or shows a toast if nothing is selected.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.hhl.library.FlowTagLayout;
import com.hhl.library.OnTagSelectListener;
import com.zenrenia.wankai.R;
import com.zenrenia.wankai.adapter.BottomDialogComAdapter;
import com.zenrenia.wankai.bean.PaymentWays;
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
 * 内容选择界面
 */
public class BottomDialogCom extends BottomSheetDialogFragment implements VolleyResultCallback, View.OnClickListener {
    @BindView(R.id.btn_bottom_dialog_com)
    Button btn_bottom_dialog_com;
    @BindView(R.id.flow_bottom_dialog_com)
    FlowTagLayout flow_bottom_dialog_com;

    public OnBottomDialogListener mListener;

    /**
     * Holds the entries parsed in onSuccess; null before the first successful response.
     */
    private ArrayList<PaymentWays> comDataList;
    private BottomDialogComAdapter mBottomDialogComAdapter;
    /**
     * Null until a tag is first selected and "" after a deselection; TextUtils.isEmpty in onClick
     * treats both as nothing chosen.
     */
    private String content;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_dialog_layout_com, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before initView, which uses both bound fields.
        ButterKnife.bind(this, view);
        initView();
        requestServer();
    }

    private void initView() {
        btn_bottom_dialog_com.setOnClickListener(this);

        mBottomDialogComAdapter = new BottomDialogComAdapter(getActivity());
        // 单选模式
        flow_bottom_dialog_com.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        flow_bottom_dialog_com.setAdapter(mBottomDialogComAdapter);
        flow_bottom_dialog_com.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                if (selectedList != null && selectedList.size() > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    // Joins the string form of every selected item with no separator; a null or
                    // empty selection resets content to "".
                    for (int index : selectedList) {
                        stringBuilder.append(parent.getAdapter().getItem(index));
                    }
                    content = stringBuilder.toString();
                } else {
                    content = "";
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_bottom_dialog_com:
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(getActivity(), "请选择内容", Toast.LENGTH_SHORT).show();
                } else {
                    if (mListener != null) {
                        mListener.onBottomDialogClick(content);
                    }
                    // The sheet closes even when no listener has been set.
                    dismiss();
                }
                break;
        }
    }

    public interface OnBottomDialogListener {
        void onBottomDialogClick(String content);
    }

    public void setOnBottomDialogListener(OnBottomDialogListener listener) {
        mListener = listener;
    }

    public void requestServer() {
        Map<String, String> params = new HashMap<>();

        // Uses the same GET address and headers as the vehicle sheet; the response reaches
        // onSuccess or onError on this fragment.
        new VolleyUtils(getActivity(), AppConfig.CAR_CATEGORY_URL, Request.Method.GET,
                params, this, Tools.getParamsHeaders());
    }

    @Override
    public void onSuccess(String result) {
        try {
            Log.e("tag", result);
            JSONObject data = new JSONObject(result);
            // Replaces the list reference with the parsed "paylog" entries and appends them to the
            // adapter; a JSONException, such as a missing "paylog" key, leaves the adapter
            // untouched.
            comDataList = (ArrayList) Tools.getJsonList(data.getJSONArray("paylog").toString().trim(), PaymentWays.class);
            mBottomDialogComAdapter.onlyAddAll(comDataList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(VolleyError error) {
        // Only logs, so the tag list stays empty and confirm keeps showing the toast.
        Log.e("tag", "网络错误");
    }
}
