/*
 * Turns gestures on the switch into state and animation changes. A press records the current state
 * and starts expanding the knob. A scroll moves the knob to whichever side of a threshold the
 * finger is on, and a tap commits the knob's side as the new state and shrinks the knob back.
 * Every animator starts from the view's current rate, so an interrupted animation carries on from
 * where it stopped.
 */
package com.example.butterflys.butterflys.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ShSwitchGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ShSwitchView view;

    ShSwitchGestureListener(ShSwitchView shSwitchView) {
        this.view = shSwitchView;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        if (this.view.isEnabled()) {
            // preIsOn is the state at touch down; onSingleTapUp compares the committed state with
            // it to decide whether the tap changed anything.
            this.view.preIsOn = this.view.isOn;
            this.view.innerContentAnimator.setFloatValues(this.view.innerContentRate, 0.0f);
            this.view.innerContentAnimator.start();
            this.view.knobExpandAnimator.setFloatValues(this.view.knobExpandRate, 1.0f);
            this.view.knobExpandAnimator.start();
            return true;
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // knobState flips only when the finger crosses the threshold, so the animators restart
        // once per crossing rather than on every scroll event.
        if (e2.getX() > this.view.thresholdX) {
            if (!this.view.knobState) {
                this.view.knobState = !this.view.knobState;
                this.view.knobMoveAnimator.setFloatValues(this.view.knobMoveRate, 1.0f);
                this.view.knobMoveAnimator.start();
                this.view.innerContentAnimator.setFloatValues(this.view.innerContentRate, 0.0f);
                this.view.innerContentAnimator.start();
            }
        } else if (this.view.knobState) {
            this.view.knobState = !this.view.knobState;
            this.view.knobMoveAnimator.setFloatValues(this.view.knobMoveRate, 0.0f);
            this.view.knobMoveAnimator.start();
        }
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        this.view.isOn = this.view.knobState;
        // When the knob ends on the side already committed, as after a plain tap with no scroll,
        // both flags flip, so a tap toggles the switch.
        if (this.view.preIsOn == this.view.isOn) {
            this.view.isOn = this.view.isOn ? false : true;
            this.view.knobState = this.view.knobState ? false : true;
        }
        if (this.view.knobState) {
            this.view.knobMoveAnimator.setFloatValues(this.view.knobMoveRate, 1.0f);
            this.view.knobMoveAnimator.start();
            this.view.innerContentAnimator.setFloatValues(this.view.innerContentRate, 0.0f);
            this.view.innerContentAnimator.start();
        } else {
            this.view.knobMoveAnimator.setFloatValues(this.view.knobMoveRate, 0.0f);
            this.view.knobMoveAnimator.start();
            this.view.innerContentAnimator.setFloatValues(this.view.innerContentRate, 1.0f);
            this.view.innerContentAnimator.start();
        }
        this.view.knobExpandAnimator.setFloatValues(this.view.knobExpandRate, 0.0f);
        this.view.knobExpandAnimator.start();
        // The listener is called only when one is set and the committed state differs from the
        // state at touch down.
        if (!(this.view.onSwitchStateChangeListener == null || this.view.isOn == this.view.preIsOn)) {
            this.view.onSwitchStateChangeListener.onSwitchStateChange(this.view.isOn);
        }
        return true;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
    }
}
