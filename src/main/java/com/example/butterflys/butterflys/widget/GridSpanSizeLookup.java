/*
 * Gives header and footer positions of the wrapping adapter the grid's whole span count, so each
 * fills a row, and gives every other position one span. The span count is read on every call.
 */
package com.example.butterflys.butterflys.widget;

import android.support.v7.widget.GridLayoutManager;

class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final XRecyclerView.WrapAdapter adapter;
    final GridLayoutManager layoutManager;

    GridSpanSizeLookup(XRecyclerView.WrapAdapter wrapAdapter, GridLayoutManager gridLayoutManager) {
        this.adapter = wrapAdapter;
        this.layoutManager = gridLayoutManager;
    }

    @Override
    public int getSpanSize(int i) {
        return (this.adapter.isHeader(i) || this.adapter.isFooter(i)) ? this.layoutManager.getSpanCount() : 1;
    }
}
