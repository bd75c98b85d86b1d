/*
 * Draws and drives an on/off switch. Touches go to a GestureDetector first; when a gesture ends
 * without the detector consuming it, the knob's side becomes the committed state, the
 * inner-content and knob-expansion animators run back from their current rates, and the listener
 * is told if isOn now differs from preIsOn. Three 300 ms ValueAnimators feed the rates through the
 * setters, each of which invalidates so onDraw repaints track, inner shape and knob from them.
 */
package com.example.butterflys.butterflys.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * An on/off switch: a rounded track with a knob that follows taps and drags (ShSwitchGestureListener),
 * animated through the three rates that the update listeners set.
 */
public class ShSwitchView extends View {

    public interface OnSwitchStateChangeListener {
        void onSwitchStateChange(boolean isOn);
    }

    private static final int TINT_COLOR = 0xFF4CD964;
    private static final int OFF_COLOR = 0xFFE3E3E3;

    /**
     * isOn is the committed state, knobState the side the knob is on during a gesture, and preIsOn
     * the state that the listener's change check compares against.
     */
    boolean isOn;
    boolean preIsOn;
    boolean knobState;
    float innerContentRate = 1.0f;
    float knobExpandRate;
    float knobMoveRate;
    float thresholdX;
    /**
     * onTouchEvent replaces the first two ranges with ones starting at the current rate, so an
     * interrupted animation continues without a jump.
     */
    final ValueAnimator innerContentAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
    final ValueAnimator knobExpandAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
    final ValueAnimator knobMoveAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
    OnSwitchStateChangeListener onSwitchStateChangeListener;

    private final GestureDetector gestureDetector;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public ShSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new ShSwitchGestureListener(this));
        innerContentAnimator.setDuration(300);
        innerContentAnimator.addUpdateListener(new InnerContentUpdateListener(this));
        knobExpandAnimator.setDuration(300);
        knobExpandAnimator.addUpdateListener(new KnobExpandUpdateListener(this));
        knobMoveAnimator.setDuration(300);
        knobMoveAnimator.addUpdateListener(new KnobMoveUpdateListener(this));
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        onSwitchStateChangeListener = listener;
    }

    void setInnerContentRate(float rate) {
        innerContentRate = rate;
        invalidate();
    }

    void setKnobExpandRate(float rate) {
        knobExpandRate = rate;
        invalidate();
    }

    void setKnobMoveRate(float rate) {
        knobMoveRate = rate;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the width, recomputed on every size change; it is 0 before the first layout.
        thresholdX = w / 2f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        // A drag ends without a tap: the knob's side decides the state.
        int action = event.getActionMasked();
        boolean handled = gestureDetector.onTouchEvent(event);
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !handled) {
            isOn = knobState;
            innerContentAnimator.setFloatValues(innerContentRate, isOn ? 0.0f : 1.0f);
            innerContentAnimator.start();
            knobExpandAnimator.setFloatValues(knobExpandRate, 0.0f);
            knobExpandAnimator.start();
            if (onSwitchStateChangeListener != null && isOn != preIsOn) {
                onSwitchStateChangeListener.onSwitchStateChange(isOn);
            }
        }
        // Returning true for every event keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float r = h / 2f;
        // The track: tint colour when on, grey when off, lightened while the inner content shows.
        paint.setColor(isOn || knobState ? TINT_COLOR : OFF_COLOR);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        float inset = h * 0.08f;
        // For w=100, h=50: r=25 and inset=4, and at rate 1 inner=21, so the white shape spans x 8
        // to 92 and y 4 to 46; at rate 0 it is skipped.
        float inner = innerContentRate * (r - inset);
        rect.set(w / 2f - inner * (w / h), r - inner, w / 2f + inner * (w / h), r + inner);
        if (inner > 0) {
            canvas.drawRoundRect(rect, inner, inner, paint);
        }
        // The knob: a circle that widens while pressed and moves from left (off) to right (on).
        float knobW = (h - 2 * inset) * (1 + 0.3f * knobExpandRate);
        // With those numbers the knob is 42 wide at rest and 54.6 when pressed; move rate 0 puts
        // its left at 4 and rate 1 at 54, so its right edge is at 96.
        float left = inset + knobMoveRate * (w - 2 * inset - knobW);
        rect.set(left, inset, left + knobW, h - inset);
        // This translucent shape sits under the white knob, which is drawn 1 px smaller, and
        // leaves a thin shadow edge.
        paint.setColor(0x33000000);
        canvas.drawRoundRect(rect, r, r, paint);
        rect.inset(1, 1);
        paint.setColor(Color.WHITE);
        canvas.drawRoundRect(rect, r, r, paint);
    }
}
