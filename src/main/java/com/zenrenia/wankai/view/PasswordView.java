/*
 * An EditText for a numeric password of at most six characters, with no cursor and no text drawn,
 * that paints its own boxes and dots instead. The constructor sets the input type, a LengthFilter
 * and both paints, then adds a TextWatcher that calls the registered OnPasswordInputFinish when
 * the text reaches six characters. getStrPassword hands the current text to whoever sends it.
 * onDraw reads the text length on each redraw, so the number of dots follows typing and clearing.
 */
package com.zenrenia.wankai.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Six-digit password entry drawn as six boxes with a dot for each digit typed. When the sixth digit
 * is typed it tells its OnPasswordInputFinish.
 */
public class PasswordView extends EditText {

    private static final int LENGTH = 6;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPasswordInputFinish mInputFinish;

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The filter caps typed and pasted input at six characters, so afterTextChanged never sees
        // more than six.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setBackgroundColor(Color.WHITE);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(2);
        boxPaint.setColor(Color.GRAY);
        dotPaint.setColor(Color.BLACK);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A setText with six characters fires this as well as typing; with no callback
                // set, a full entry does nothing.
                if (s.length() == LENGTH && mInputFinish != null) {
                    mInputFinish.inputFinish();
                }
            }
        });
    }

    public void setOnFinishInput(OnPasswordInputFinish inputFinish) {
        // Replaces any earlier callback; only one listener is held.
        this.mInputFinish = inputFinish;
    }

    /**
     * The digits typed so far.
     */
    public String getStrPassword() {
        return getText().toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The digits themselves are never drawn.
        float cell = (float) getWidth() / LENGTH;
        float height = getHeight();
        // Boxes split the width evenly: a 300-pixel-wide view gives cells of 50, so box 0 spans 1
        // to 49 and box 5 spans 251 to 299.
        for (int i = 0; i < LENGTH; i++) {
            // The one-pixel inset on each side keeps each box's two-pixel stroke inside its own
            // cell and inside the view edge.
            canvas.drawRect(i * cell + 1, 1, (i + 1) * cell - 1, height - 1, boxPaint);
        }
        int typed = getText().length();
        // One dot per character typed, filled from the left; an empty entry draws boxes only.
        for (int i = 0; i < typed; i++) {
            // Each dot is centred in its cell with a radius of an eighth of the smaller cell side,
            // so a 50 by 40 cell gets a radius of 5 at x 25.
            canvas.drawCircle(i * cell + cell / 2, height / 2, Math.min(cell, height) / 8, dotPaint);
        }
    }
}
