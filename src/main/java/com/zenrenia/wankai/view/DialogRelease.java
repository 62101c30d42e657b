/*
 * Shows a title and a message from its arguments, with confirm and cancel buttons, in a borderless
 * transparent dialog. onCreateView inflates the layout, binds the fields with ButterKnife and then
 * wires the buttons through initView. onClick forwards a confirm press to the registered
 * OnDialogClickListener before dismissing, while cancel only dismisses.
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
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenrenia.wankai.R;

public class DialogRelease extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.tv_dialog_release_title)
    TextView tv_dialog_release_title;
    @BindView(R.id.tv_dialog_release_content)
    TextView tv_dialog_release_content;

    @BindView(R.id.btn_dialog_release_confirm)
    Button btn_dialog_release_confirm;

    @BindView(R.id.btn_dialog_release_cancel)
    Button btn_dialog_release_cancel;

    /**
     * Optional; with no listener set, confirm behaves like cancel.
     */
    public OnDialogClickListener mListener;

    // Android re-creates the dialog through this, with the texts from the arguments but no listener.
    public DialogRelease() {
    }

    /**
     * The texts go into the arguments bundle rather than fields so they survive the fragment being
     * re-created.
     */
    public DialogRelease(String title, String content) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Drops the platform title bar and backdrop so only the inflated layout's own background
        // shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.layout_dialog_release, container);
        // Binding has to come before initView, which reads the bound fields.
        ButterKnife.bind(this, view);
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(true);
        initView();
        return view;
    }

    private void initView() {
        btn_dialog_release_confirm.setOnClickListener(this);
        btn_dialog_release_cancel.setOnClickListener(this);

        tv_dialog_release_title.setText(getArguments().getString("title"));
        tv_dialog_release_content.setText(getArguments().getString("content"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dialog_release_cancel:
                dismiss();
                break;
            case R.id.btn_dialog_release_confirm:
                if (mListener != null) {
                    mListener.onDialogClick();
                }
                dismiss();
                break;
        }
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Callback for the confirm button; it carries no data, because the dialog only asks for a yes.
     */
    public interface OnDialogClickListener {
        void onDialogClick();
    }
}
