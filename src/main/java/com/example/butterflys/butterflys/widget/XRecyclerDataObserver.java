/*
 * Keeps the empty view and the wrapping adapter in step with data changes. It counts the extra
 * rows for load more and pull refresh. When the view's adapter holds only those rows, the empty
 * view is shown and the list hidden; otherwise the reverse.
 */
package com.example.butterflys.butterflys.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class XRecyclerDataObserver extends RecyclerView.AdapterDataObserver {
    final XRecyclerView recyclerView;

    XRecyclerDataObserver(XRecyclerView xRecyclerView) {
        this.recyclerView = xRecyclerView;
    }

    @Override
    public void onChanged() {
        RecyclerView.Adapter adapter = this.recyclerView.getAdapter();
        if (!(adapter == null || this.recyclerView.emptyView == null)) {
            int extraItems = this.recyclerView.loadingMoreEnabled ? 1 : 0;
            if (this.recyclerView.pullRefreshEnabled) {
                extraItems++;
            }
            if (adapter.getItemCount() == extraItems) {
                this.recyclerView.emptyView.setVisibility(View.VISIBLE);
                this.recyclerView.setVisibility(View.GONE);
            } else {
                this.recyclerView.emptyView.setVisibility(View.GONE);
                this.recyclerView.setVisibility(View.VISIBLE);
            }
        }
        // This runs even without an empty view, so the wrapping adapter is told of every change.
        if (this.recyclerView.wrapAdapter != null) {
            this.recyclerView.wrapAdapter.notifyDataSetChanged();
        }
    }
}
