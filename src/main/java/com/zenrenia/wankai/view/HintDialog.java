/*
 * Displays one message from its arguments with a single confirm button in a borderless transparent
 * dialog that the user can also close with back or an outside tap. onCreateView inflates and binds
 * the layout before initView fills in the text and sets the click handler. Pressing confirm calls
 * the optional OnClickListener and then dismisses.
 */
package com.zenrenia.wankai.view;

import android.content.Context;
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

public class HintDialog extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.tv_hint_dialog_content)
    TextView tv_hint_dialog_content;
    @BindView(R.id.btn_hint_dialog_confirm)
    Button btn_hint_dialog_confirm;

    /**
     * Set only by the two-argument constructor and not stored in the arguments, so it is null in a
     * re-created dialog.
     */
    private Context context;

    public OnClickListener mListener;

    // Android re-creates the dialog through this, with the content from the arguments but no listener.
    public HintDialog() {
    }

    public HintDialog(Context context, String content) {
        Bundle args = new Bundle();
        args.putString("content", content);
        setArguments(args);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.layout_hint_dialog, container);
        ButterKnife.bind(this,view);
        // Unlike DialogRelease, this dialog stays cancelable, so closing it by back or an outside
        // tap dismisses it without calling the listener.
        setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        initView();
        return view;
    }

    private void initView() {
        tv_hint_dialog_content.setText(getArguments().getString("content"));
        btn_hint_dialog_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_hint_dialog_confirm:
                if (mListener != null) {
                    mListener.onClick();
                }
                dismiss();
                break;
        }
    }

    public void setOnClickListener(OnClickListener listener) {
        this.mListener = listener;
    }

    /**
     * It has the same simple name as View.OnClickListener, but inside this class the bare name
     * refers to this nested interface.
     */
    public interface OnClickListener {
        void onClick();
    }
}
