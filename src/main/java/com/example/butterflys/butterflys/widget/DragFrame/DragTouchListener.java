/*
 * Drags a frame layout with the finger and tells a tap from a drag. Down records the start point.
 * Each move shifts the frame by the distance since the last accepted position, but only if every
 * edge stays inside the parent's limits, and then marks the parent as dragging. Up saves the
 * frame's left and top to the parent's preferences and calls onTap unless a drag happened.
 */
package com.example.butterflys.butterflys.widget.DragFrame;

import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

class DragTouchListener implements View.OnTouchListener {
    /**
     * Raw position of the last accepted move; a rejected move leaves it unchanged, so the next
     * move measures from the same point.
     */
    int lastX;
    int lastY;
    final FragFrameLayout.OnDragTapListener listener;
    final FragFrameLayout parent;
    /**
     * Raw position at touch down, compared with lastX and lastY on up.
     */
    int startX;
    int startY;
    final FrameLayout target;

    DragTouchListener(FragFrameLayout fragFrameLayout, FrameLayout frameLayout, FragFrameLayout.OnDragTapListener onDragTapListener) {
        this.parent = fragFrameLayout;
        this.target = frameLayout;
        this.listener = onDragTapListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Raw coordinates are in screen space, so moving the view does not change them.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.startX = (int) motionEvent.getRawX();
                this.startY = (int) motionEvent.getRawY();
                this.lastX = (int) motionEvent.getRawX();
                this.lastY = (int) motionEvent.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                int savedTop = this.target.getTop();
                int savedLeft = this.target.getLeft();
                // Stored under the keys setDrag reads back as the starting margins; commit writes
                // at once, whether or not the gesture turns out to be a tap.
                SharedPreferences.Editor edit = this.parent.prefs.edit();
                edit.putInt("lastx", savedLeft);
                edit.putInt("lasty", savedTop);
                edit.commit();
                // a press that barely moved counts as a tap
                if (Math.abs(this.startX - this.lastX) < 5 && Math.abs(this.startY - this.lastY) < 5) {
                    this.parent.dragging = false;
                }
                // onTap also fires after moves that were all rejected by the bounds check, since
                // dragging then stays false.
                if (!this.parent.dragging) {
                    this.listener.onTap();
                }
                // Cleared so the next gesture starts out as a tap.
                this.parent.dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int rawX = (int) motionEvent.getRawX();
                int rawY = (int) motionEvent.getRawY();
                int dy = rawY - this.lastY;
                int dx = rawX - this.lastX;
                int left = this.target.getLeft();
                int right = this.target.getRight();
                int top = this.target.getTop();
                int bottom = this.target.getBottom();
                int newTop = top + dy;
                int newBottom = dy + bottom;
                int newLeft = dx + left;
                int newRight = right + dx;
                // move only while the frame stays within the allowed area
                if (newLeft >= 0 && newTop >= 0 && newRight <= this.parent.maxWidth && newBottom <= this.parent.maxHeight) {
                    this.target.layout(newLeft, newTop, newRight, newBottom);
                    // The margins are kept in line with the new position so the layout params
                    // agree with where the frame was moved.
                    ViewGroup.LayoutParams params = this.target.getLayoutParams();
                    if (params instanceof ViewGroup.MarginLayoutParams) {
                        ((ViewGroup.MarginLayoutParams) params).leftMargin = newLeft;
                        ((ViewGroup.MarginLayoutParams) params).topMargin = newTop;
                    }
                    this.lastX = (int) motionEvent.getRawX();
                    this.lastY = (int) motionEvent.getRawY();
                    this.parent.dragging = true;
                    break;
                }
                break;
        }
        // Consuming every event keeps the move and up events of the gesture coming to this
        // listener.
        return true;
    }
}
