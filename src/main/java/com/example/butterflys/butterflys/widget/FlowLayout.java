/*
 * Flows children into wrapped rows in two passes that must agree. onMeasure measures each visible
 * child with its margins. It groups the children into lines by the width inside the padding and
 * sums the line heights to get its own size. onLayout repeats the same line-breaking rule with the
 * measured sizes. It places each child at the running x of its line and at that line's top. GONE
 * children take no space in either pass.
 */
package com.example.butterflys.butterflys.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and starts a new line when the next child would pass the
 * right edge. Each line is as tall as its tallest child. Children are added with
 * MarginLayoutParams, whose margins are kept around them.
 */
public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This is the width inside the padding; a child starts a new line only when the current
        // line already holds something and the child would pass this width.
        int maxLineWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int width = 0;
        int height = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            // A used width and height of zero measure each child against the whole parent spec,
            // not against the space left on its line.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A child wider than a whole line still gets a line of its own.
            if (lineWidth > 0 && lineWidth + childWidth > maxLineWidth) {
                // Closing a line: its width may become the widest so far, its height joins the
                // total, and the child opens the next line. With a width of 300 and children 120,
                // 120 and 100 wide, 240 fits but 340 does not, so the third child starts line two.
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // The loop never closes the last line, so it is counted here; with no visible children
        // this adds 0.
        width = Math.max(width, lineWidth);
        height += lineHeight;
        // resolveSize keeps the content size under UNSPECIFIED, caps it under AT_MOST and takes
        // the parent's size under EXACTLY.
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    /**
     * Breaks the lines where onMeasure did.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // This uses the final width, not the measure spec; when the two match, lines break at the
        // same children as in onMeasure.
        int maxLineWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int lineTop = getPaddingTop();
        int lineWidth = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (lineWidth > 0 && lineWidth + childWidth > maxLineWidth) {
                lineTop += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            // The left margin shifts the child right; the right margin is part of childWidth,
            // which moves the line forward.
            int left = getPaddingLeft() + lineWidth + lp.leftMargin;
            int top = lineTop + lp.topMargin;
            // Each child keeps its measured size, and a shorter child sits at the top of its line.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }
}
