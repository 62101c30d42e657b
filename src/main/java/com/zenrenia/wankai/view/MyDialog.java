/*
 * Loads a category list from the server and shows it as tappable rows in a borderless transparent
 * dialog. onCreateView inflates the layout, finds the ListView and starts the request. The reply
 * comes back to onSuccess or onError because the dialog passes itself as the VolleyResultCallback.
 * onSuccess parses the body into Category objects and builds a QuickAdapter; tapping a row hands
 * that row's text to the OnDialogListener and dismisses.
 */
package com.zenrenia.wankai.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.zenrenia.wankai.R;
import com.zenrenia.wankai.baseadapter.BaseAdapterHelper;
import com.zenrenia.wankai.baseadapter.QuickAdapter;
import com.zenrenia.wankai.bean.Category;
import com.zenrenia.wankai.config.AppConfig;
import com.zenrenia.wankai.utils.Tools;
import com.zenrenia.wankai.volley.VolleyResultCallback;
import com.zenrenia.wankai.volley.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class MyDialog extends DialogFragment implements VolleyResultCallback {

    /**
     * Kept so initView can look up the list after onCreateView has inflated the layout.
     */
    private View view;
    private ListView lv_my_dialog_view;
    /**
     * Stays null until a reply parses successfully.
     */
    private ArrayList<Category> dialogCategoryList;
    private QuickAdapter myDialogAdapter;

    public OnDialogListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        view = inflater.inflate(R.layout.layout_view_my_dialog, container);
        setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        // initView must run first, because the reply handler assumes the ListView has already been
        // found.
        initView();
        initData();
        return view;
    }

    private void initView() {
        lv_my_dialog_view = view.findViewById(R.id.lv_my_dialog_view);
    }

    private void initData() {
        requestServer();
    }

    public void requestServer() {
        // No parameters are sent; the request carries only the headers built by Tools.
        Map<String, String> params = new HashMap<>();
        new VolleyUtils(getActivity(), AppConfig.CARGO_LIST_URL, Request.Method.GET,
                params, this, Tools.getParamsHeaders());
    }

    @Override
    public void onSuccess(String result) {
        try {
            // The body must be a JSON array, because parsing it first rejects anything else. On
            // failure the stack trace is printed and the list and adapter stay as they were.
            JSONArray jsonArray = new JSONArray(result);
            dialogCategoryList = (ArrayList<Category>) Tools.
                    getJsonList(jsonArray.toString().trim(), Category.class);
            setCategoryAdapter();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(VolleyError error) {

    }

    public void setCategoryAdapter() {
        myDialogAdapter = new QuickAdapter<Category>(getActivity(),
                R.layout.layout_lv_my_dialog_item, dialogCategoryList) {
            @Override
            protected void convert(BaseAdapterHelper helper, final Category item) {
                helper.setText(R.id.tv_lv_my_dialog_item, item.getTypename());
                // The row's own text view is captured so that the click reports exactly what the
                // row shows, the category's typename, trimmed.
                final TextView tv_lv_my_dialog_item = (TextView) helper.getView(R.id.tv_lv_my_dialog_item);
                helper.getView(R.id.tv_lv_my_dialog_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            // With no listener set, the tap still closes the dialog.
                            mListener.onDialogConfirm(tv_lv_my_dialog_item.getText().toString().trim());
                        }
                        dismiss();
                    }
                });
            }
        };
        lv_my_dialog_view.setAdapter(myDialogAdapter);
    }

    public void setOnDialogConfirmListener(OnDialogListener listener) {
        this.mListener = listener;
    }

    public interface OnDialogListener {
        void onDialogConfirm(String content);
    }
}
