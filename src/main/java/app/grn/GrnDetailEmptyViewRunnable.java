/*
 * Makes the activity's emptyAnimation view VISIBLE when grnList has no entries and GONE otherwise.
 * It then appends every entry of grnList to allGrns.
 */
package app.grn;

import android.view.View;

import com.example.arcomdriver.InventoryWMS.GRN.Activity_GRNList;

public final class GrnDetailEmptyViewRunnable implements Runnable {
    /**
     * Used only to reach the activity; no other member of the callback is read.
     */
    public final GrnFilterCallback callback;

    public GrnDetailEmptyViewRunnable(GrnFilterCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        GrnFilterCallback callback = this.callback;
        View emptyView;
        int visibility;
        if (callback.activity.grnList.size() == 0) {
            emptyView = callback.activity.emptyAnimation;
            visibility = View.VISIBLE;
        } else {
            emptyView = callback.activity.emptyAnimation;
            visibility = View.GONE;
        }

        emptyView.setVisibility(visibility);
        Activity_GRNList activity = callback.activity;
        // allGrns is added to, not replaced, so whatever it held before stays ahead of the
        // appended entries.
        activity.allGrns.addAll(activity.grnList);
    }
}
