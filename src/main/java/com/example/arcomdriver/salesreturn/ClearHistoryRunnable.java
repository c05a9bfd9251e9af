/*
 * Runnable that empties the history activity's salesList when it holds any rows and then hides the
 * content layout. The layout is hidden even when the list was already empty.
 */
package com.example.arcomdriver.salesreturn;

import android.view.View;

/** Clears the sales return history list and hides the content layout. */
public final class ClearHistoryRunnable implements Runnable {
    public final ActivitySalesHistory.HistoryHolder owner;

    public ClearHistoryRunnable(ActivitySalesHistory.HistoryHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.owner.activity.salesList.size() > 0) {
            this.owner.activity.salesList.clear();
        }
        this.owner.activity.contentLayout.setVisibility(View.GONE);
    }
}
