package com.example.butterflys.butterflys.widget.wheelview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker showing offset * 2 + 1 rows, with the chosen one in the middle.
 * <p>
 * setItems pads the list with offset empty rows at each end, so every entry can reach the middle.
 * The indices this view reports count that padding: with offset 2 the list's first entry is
 * index 2. When a scroll the user started comes to rest, the wheel snaps to the nearest row and
 * reports it through {@link OnWheelViewListener#onSelected}. setSeletion moves the wheel without
 * reporting.
 */
public class WheelView extends ScrollView {

    /**
     * 滚轮选中回调，子类按需覆盖
     */
    public static class OnWheelViewListener {
        public void onSelected(int selectedIndex, String item) {
        }
    }

    /**
     * How long a scroll must stay at the same position to count as stopped, in ms.
     */
    private static final int STOP_CHECK_DELAY = 50;
    private static final int SELECTED_COLOR = Color.parseColor("#333333");
    private static final int ITEM_COLOR = Color.parseColor("#BBBBBB");

    private final LinearLayout itemLayout;
    /**
     * The padded list.
     */
    private List<String> items = new ArrayList<>();
    private int offset = 1;
    private int displayItemCount;
    private int itemHeight;
    private int lastScrollY;
    private OnWheelViewListener onWheelViewListener;

    /**
     * Rechecks the scroll position until it stops moving, then snaps to the nearest row.
     */
    private final Runnable stopCheck = new Runnable() {
        @Override
        public void run() {
            int scrollY = getScrollY();
            if (scrollY != lastScrollY) {
                lastScrollY = scrollY;
                postDelayed(this, STOP_CHECK_DELAY);
                return;
            }
            int selectedIndex = (scrollY + itemHeight / 2) / itemHeight + offset;
            smoothScrollTo(0, (selectedIndex - offset) * itemHeight);
            // The padding rows are never reported; a wheel with an empty list reports nothing.
            if (onWheelViewListener != null && selectedIndex < items.size() - offset) {
                onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
            }
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        addView(itemLayout);
    }

    /**
     * 设置选中行上下各显示的行数，需在setItems之前调用
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * Replaces the rows. The wheel keeps its scroll position until setSeletion is called.
     */
    public void setItems(List<String> list) {
        items = new ArrayList<>();
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        displayItemCount = offset * 2 + 1;

        itemLayout.removeAllViews();
        for (String item : items) {
            itemLayout.addView(createItemView(item));
        }
        refreshItemColors(getScrollY());
        requestLayout();
    }

    /**
     * Moves the list's entry at position to the middle row, without calling the listener.
     */
    public void setSeletion(int position) {
        final int y = position * itemHeight;
        // Posted so the new rows are laid out before the scroll is applied.
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, y);
                refreshItemColors(y);
            }
        });
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    private TextView createItemView(String item) {
        TextView itemView = new TextView(getContext());
        itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        itemView.setSingleLine(true);
        itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        itemView.setText(item);
        itemView.setGravity(Gravity.CENTER);
        int padding = (int) (15 * getResources().getDisplayMetrics().density + 0.5f);
        itemView.setPadding(padding, padding, padding, padding);
        if (itemHeight == 0) {
            itemView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = itemView.getMeasuredHeight();
        }
        return itemView;
    }

    /**
     * The row nearest the middle at scroll position y gets the selected color.
     */
    private void refreshItemColors(int y) {
        int position = (y + itemHeight / 2) / itemHeight + offset;
        for (int i = 0; i < itemLayout.getChildCount(); i++) {
            TextView itemView = (TextView) itemLayout.getChildAt(i);
            itemView.setTextColor(i == position ? SELECTED_COLOR : ITEM_COLOR);
        }
    }

    /**
     * Always exactly displayItemCount rows tall.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(itemHeight * displayItemCount, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshItemColors(t);
    }

    /**
     * A fling goes on after the finger lifts, so the stop check starts then.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            lastScrollY = getScrollY();
            removeCallbacks(stopCheck);
            postDelayed(stopCheck, STOP_CHECK_DELAY);
        }
        return super.onTouchEvent(ev);
    }
}
