package com.example.arcomdriver.order;

import android.view.View;

/**
 * UI Runnable — switches loading/data view visibility.
 */
public final class ViewVisibilityUpdater implements Runnable {

    /**
     * Switches the table from its loading view to its content view; must run on the UI thread.
     */
    public final TableHolder holder;

    public ViewVisibilityUpdater(TableHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.owner.loadingView.setVisibility(View.GONE);
        holder.owner.contentView.setVisibility(View.VISIBLE);
    }
}
