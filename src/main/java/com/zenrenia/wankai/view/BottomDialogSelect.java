/*
 * Shows a bottom sheet of cargo categories fetched from the server and reports the picked category
 * name to a listener. onViewCreated finds the list and cancel views by hand, then sends a GET
 * request. onSuccess parses the response and wires an inner adapter to the list. Tapping a row
 * sends that row's displayed, trimmed text to the listener and closes the sheet, while cancel only
 * closes it.
 */
package com.zenrenia.wankai.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.zenrenia.wankai.R;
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

public class BottomDialogSelect extends BottomSheetDialogFragment implements View.OnClickListener, VolleyResultCallback {

    private RecyclerView rv_bottom_dialog_sheet;
    private TextView tv_bottom_dialog_sheet_cancel;

    /**
     * Null until a response is parsed; each successful response replaces it with a new list.
     */
    private ArrayList<Category> dialogCategoryList;

    public OnBottomDialogSheetListener mListener;

    public static BottomDialogSelect newInstance() {
        return new BottomDialogSelect();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_bottom_dialog_sheet, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are looked up before the request goes out, so rv_bottom_dialog_sheet exists
        // when onSuccess attaches the adapter.
        initView(view);
        requestServer();
    }

    private void initView(View view) {
        rv_bottom_dialog_sheet = view.findViewById(R.id.rv_bottom_dialog_sheet);
        tv_bottom_dialog_sheet_cancel = view.findViewById(R.id.tv_bottom_dialog_sheet_cancel);
        tv_bottom_dialog_sheet_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bottom_dialog_sheet_cancel:
                dismiss();
                break;
        }
    }


    public void requestServer() {
        Map<String, String> params = new HashMap<>();
        new VolleyUtils(getActivity(), AppConfig.CARGO_LIST_URL, Request.Method.GET, params, this, Tools.getParamsHeaders());
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONArray data = new JSONArray(response);
            // A response that is not a JSON array throws before this assignment. The exception is
            // only printed, so the list stays null and no adapter is attached.
            dialogCategoryList = (ArrayList) Tools.getJsonList(data.toString().trim(), Category.class);
            // The adapter is not kept in a field. Its constructor attaches it to the RecyclerView,
            // which holds the only reference to it.
            new ListAdapter(rv_bottom_dialog_sheet, dialogCategoryList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(VolleyError error) {
        // A failed request is only logged, so the sheet stays open with an empty list.
        Log.e("tag", "网络错误");
    }

    /**
     * Reads the list it was given rather than dialogCategoryList, so a later response shows only
     * once a new adapter is built for it.
     */
    private final class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {

        private ArrayList<Category> mDialogCategoryList;

        class ViewHolder extends RecyclerView.ViewHolder {
            public final TextView tv_rv_bottom_dialog_sheet_item;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_rv_bottom_dialog_sheet_item = itemView.findViewById(R.id.tv_rv_bottom_dialog_sheet_item);
            }
        }

        public ListAdapter(RecyclerView recyclerView, ArrayList<Category> mDialogCategoryList) {
            // Each new adapter also resets the layout manager. LinearLayoutManager stacks rows
            // vertically by default.
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(this);

            this.mDialogCategoryList = mDialogCategoryList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(getActivity()).
                    inflate(R.layout.layout_rv_bottom_dialog_sheet_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            holder.tv_rv_bottom_dialog_sheet_item.setText(mDialogCategoryList.get(position).getTypename());
            holder.tv_rv_bottom_dialog_sheet_item.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The name comes from the TextView, not the Category, so the listener gets
                        // the getTypename value as displayed and then trimmed. For example, a type
                        // name with trailing spaces arrives without them.
                        mListener.onBottomDialogSheet(holder.tv_rv_bottom_dialog_sheet_item.getText().toString().trim());
                    }
                    dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDialogCategoryList.size();
        }
    }

    public interface OnBottomDialogSheetListener {
        public void onBottomDialogSheet(String typeName);
    }

    public void setOnBottomDialogSheetListener(OnBottomDialogSheetListener listener) {
        this.mListener = listener;
    }
}
