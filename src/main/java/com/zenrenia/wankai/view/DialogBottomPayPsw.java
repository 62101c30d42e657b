/*
 * Shows the pay password entry as a bottom sheet and sends each full entry to the server before
 * anything else may happen. onViewCreated binds the PasswordView and registers this sheet as its
 * finish callback, so the sixth digit calls inputFinish. inputFinish posts the typed text as
 * PayPwd with the app's headers and passes this sheet as the Volley callback. onSuccess reads the
 * reply's code and either notifies the listener and dismisses, or toasts and clears the entry;
 * onError toasts and clears the entry the same way.
 */
package com.zenrenia.wankai.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.zenrenia.wankai.R;
import com.zenrenia.wankai.config.AppConfig;
import com.zenrenia.wankai.utils.Tools;
import com.zenrenia.wankai.volley.VolleyResultCallback;
import com.zenrenia.wankai.volley.VolleyUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pay password sheet. A full six-digit entry is checked with the server; only a right password
 * reaches the listener, and a wrong one is cleared for another try.
 */
public class DialogBottomPayPsw extends BottomSheetDialogFragment implements OnPasswordInputFinish, VolleyResultCallback {

    @BindView(R.id.pv_dialog_bottom_pay_paw)
    PasswordView pv_dialog_bottom_pay_paw;

    /**
     * Optional and public, so it can be set directly or through setOnBottomDialogListener; when
     * null, a correct password still dismisses the sheet.
     */
    public OnBottomDialogListener mListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_dialog_bottom_pay_psw, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before the next line, since the PasswordView field is null until
        // ButterKnife fills it from the inflated view.
        ButterKnife.bind(this, view);
        pv_dialog_bottom_pay_paw.setOnFinishInput(this);
    }

    @Override
    public void inputFinish() {
        Map<String, String> params = new HashMap<>();
        params.put("PayPwd", pv_dialog_bottom_pay_paw.getStrPassword());
        // This sheet is passed as the VolleyResultCallback, so the reply to this POST arrives in
        // onSuccess or onError below.
        new VolleyUtils(getActivity(), AppConfig.CHECK_PAY_PSW_RIGHT_URL, Request.Method.POST, params, this, Tools.getParamsHeaders());
    }

    @Override
    public void onSuccess(String response) {
        try {
            // A reply that is not JSON or has no integer code throws JSONException, which is only
            // printed: the sheet stays open and the digits stay in place.
            JSONObject jsonObject = new JSONObject(response);
            // A nonzero code means the password is right.
            if (jsonObject.getInt("code") != 0) {
                if (mListener != null) {
                    mListener.onBottomDialogClick();
                }
                dismiss();
            } else {
                Toast.makeText(getActivity(), "支付密码错误", Toast.LENGTH_SHORT).show();
                // Clearing the text drops its length below six, so the next full entry fires
                // inputFinish again.
                pv_dialog_bottom_pay_paw.setText("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(VolleyError error) {
        Toast.makeText(getActivity(), R.string.net_info, Toast.LENGTH_SHORT).show();
        // The entry is cleared on a network failure as well, so the user types all six digits
        // again to retry.
        pv_dialog_bottom_pay_paw.setText("");
    }

    public void setOnBottomDialogListener(OnBottomDialogListener listener) {
        mListener = listener;
    }

    public interface OnBottomDialogListener {
        void onBottomDialogClick();
    }
}
