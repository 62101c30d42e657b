/*
 * Draws a random four-character code into a bitmap, keeps it in the code field, and checks the
 * typed entry against it when confirm is tapped. onCreateView sets up the window and binds the
 * views before it calls refreshCode, which writes into the bound ImageView; from then on
 * refreshCode replaces the stored code and its picture together, so onClick compares against the
 * code on screen. Cancel and a touch outside only dismiss.
 */
package com.zenrenia.wankai.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenrenia.wankai.R;

import java.util.Random;

/**
 * Picture code asked before an SMS code is requested. The code is made and drawn here, since no
 * server address serves one; only a typed match (case ignored) reaches the listener. A wrong entry
 * says so and draws a new code; tapping the picture also draws a new one.
 */
public class CodeDialog extends DialogFragment implements View.OnClickListener {

    /**
     * 32 characters with I, O, 0 and 1 left out, so four picks give 32^4 = 1,048,576 possible
     * codes.
     */
    private static final String CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    @BindView(R.id.iv_code_dialog_code_img)
    ImageView iv_code_dialog_code_img;
    @BindView(R.id.et_code_dialog_code)
    EditText et_code_dialog_code;

    private Context context;
    /**
     * Null until onCreateView first calls refreshCode, so getCode returns null before the dialog's
     * view is made.
     */
    private String code;
    private final Random random = new Random();

    public OnBottomDialogListener mListener;

    /**
     * The context is only used for the toasts shown in onClick.
     */
    public CodeDialog(Context context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before content is added to the dialog's window, or the request throws.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Clears the default dialog background so only the inflated layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.layout_code_dialog, container);
        ButterKnife.bind(this, view);
        setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        iv_code_dialog_code_img.setOnClickListener(this);
        view.findViewById(R.id.btn_code_dialog_confirm).setOnClickListener(this);
        view.findViewById(R.id.btn_code_dialog_cancel).setOnClickListener(this);
        refreshCode();
        return view;
    }

    /**
     * Makes a new four-character code and draws it into the picture.
     */
    private void refreshCode() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        code = sb.toString();

        int width = 240, height = 80;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(238, 238, 238));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(2);
        // Four noise lines, each with random end points inside the picture and colour channels
        // below 200, so they stay visible on the light grey 238 background.
        for (int i = 0; i < 4; i++) {
            paint.setColor(Color.rgb(random.nextInt(200), random.nextInt(200), random.nextInt(200)));
            canvas.drawLine(random.nextInt(width), random.nextInt(height), random.nextInt(width), random.nextInt(height), paint);
        }
        paint.setTextSize(48);
        paint.setFakeBoldText(true);
        for (int i = 0; i < code.length(); i++) {
            // Text channels stay below 150, darker than the noise lines, so the characters stand
            // out.
            paint.setColor(Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
            // Characters start at x = 20, 75, 130 and 185; nextInt(10) - 5 lies in -5..4, so each
            // baseline falls between 53 and 62 inside the 80 px height.
            canvas.drawText(String.valueOf(code.charAt(i)), 20 + i * 55, 58 + random.nextInt(10) - 5, paint);
        }
        iv_code_dialog_code_img.setImageBitmap(bitmap);
    }

    /**
     * The code drawn now.
     */
    public String getCode() {
        return code;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_code_dialog_code_img:
                refreshCode();
                break;
            case R.id.btn_code_dialog_cancel:
                dismiss();
                break;
            case R.id.btn_code_dialog_confirm:
                // Trimmed, so spaces around a correct entry still match.
                String input = et_code_dialog_code.getText().toString().trim();
                if (TextUtils.isEmpty(input)) {
                    Toast.makeText(context, "请输入图形验证码", Toast.LENGTH_SHORT).show();
                } else if (!input.equalsIgnoreCase(code)) {
                    Toast.makeText(context, "图形验证码错误", Toast.LENGTH_SHORT).show();
                    // Clears the entry and draws a new code, so the next guess is made against a
                    // different picture.
                    et_code_dialog_code.setText("");
                    refreshCode();
                } else {
                    // The listener is set after show(), so it may still be missing.
                    if (mListener != null) {
                        mListener.onBottomDialog();
                    }
                    dismiss();
                }
                break;
        }
    }

    public void setOnBottomDialogListener(OnBottomDialogListener listener) {
        this.mListener = listener;
    }

    public interface OnBottomDialogListener {
        void onBottomDialog();
    }
}
