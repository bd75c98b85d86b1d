/*
 * Draws the whole box itself. A length filter caps input at six characters and the cursor is
 * hidden. onDraw paints six bordered cells across the width and one dot per typed character, never
 * the text.
 */
package com.example.butterflys.butterflys.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 支付密码输入框：六个格子，每输入一位在对应格子中画一个圆点，不显示数字。
 */
public class PasswordInputView extends EditText {
    private static final int LENGTH = 6;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFilters replaces any filters set in XML, so the cap stays at six.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setBackgroundColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setColor(Color.GRAY);
        dotPaint.setColor(Color.BLACK);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The cells split the width evenly, so 600 px gives 100 px per cell; each border is inset
        // by 1 px so neighbouring strokes don't overlap.
        float cell = (float) getWidth() / LENGTH;
        int height = getHeight();
        canvas.drawColor(Color.WHITE);
        for (int i = 0; i < LENGTH; i++) {
            canvas.drawRect(i * cell + 1, 1, (i + 1) * cell - 1, height - 1, borderPaint);
        }
        // super.onDraw is never called, so the typed digits never appear; each dot's radius is an
        // eighth of the smaller of cell width and height.
        int count = getText().length();
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(i * cell + cell / 2, height / 2f, Math.min(cell, height) / 8, dotPaint);
        }
    }
}
