/*
 * Calls onLastItemVisible when the adapter's last item comes into view, and again only after it
 * has left view; the layout manager must be a LinearLayoutManager.
 */
package com.tallavel.cardvr.dashcam;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLastItemVisible when a scroll brings the adapter's last item into view.
 */
public class OnRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    private boolean lastItemVisible;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        boolean visible = last == recyclerView.getAdapter().getItemCount() - 1;
        // Firing only on the change from hidden keeps further scrolls at the end from repeating
        // the call.
        if (visible && !lastItemVisible) {
            onLastItemVisible();
        }
        lastItemVisible = visible;
    }

    public void onLastItemVisible() {
    }
}
