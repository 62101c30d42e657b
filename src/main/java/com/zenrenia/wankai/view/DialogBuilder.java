/*
 * Builds a Dialog without a title from layout_dialog_builder and keeps its title, message and two
 * button views for the setters. builder() is the only way to create one, through the private
 * constructor. Each setter writes into the kept views and returns the same instance so calls can
 * chain, and show and dismiss act on that single Dialog. A button listener is given no reference
 * to the builder, so a listener that should close the dialog needs the caller to keep the instance
 * and call dismiss on it.
 */
package com.zenrenia.wankai.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zenrenia.wankai.R;

/**
 * Title, message and up to two buttons in a plain dialog. A button shows only once it is set, and
 * its listener decides whether the dialog closes.
 */
public class DialogBuilder {

    private Dialog dialog;
    private TextView tv_dialog_builder_title;
    private TextView tv_dialog_builder_message;
    private Button btn_dialog_builder_positive;
    private Button btn_dialog_builder_negative;

    private DialogBuilder(Context context) {
        dialog = new Dialog(context);
        // Must come before setContentView, or requesting the feature throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the layout's own drawing visible around the
        // content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.layout_dialog_builder);
        // These lookups work only after setContentView above; before it the dialog has no views
        // and findViewById would return null.
        tv_dialog_builder_title = dialog.findViewById(R.id.tv_dialog_builder_title);
        tv_dialog_builder_message = dialog.findViewById(R.id.tv_dialog_builder_message);
        btn_dialog_builder_positive = dialog.findViewById(R.id.btn_dialog_builder_positive);
        btn_dialog_builder_negative = dialog.findViewById(R.id.btn_dialog_builder_negative);
    }

    public static DialogBuilder builder(Context context) {
        return new DialogBuilder(context);
    }

    public DialogBuilder setTitle(String title) {
        tv_dialog_builder_title.setText(title);
        return this;
    }

    public DialogBuilder setMessage(String message) {
        tv_dialog_builder_message.setText(message);
        return this;
    }

    public DialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
        setButton(btn_dialog_builder_positive, text, listener);
        return this;
    }

    public DialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
        setButton(btn_dialog_builder_negative, text, listener);
        return this;
    }

    /**
     * Shared by both button setters, so the positive and negative buttons are filled and shown the
     * same way.
     */
    private void setButton(Button button, String text, View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(listener);
        // This is the only place a button's visibility changes; a button whose setter is never
        // called keeps the visibility the layout gives it.
        button.setVisibility(View.VISIBLE);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
