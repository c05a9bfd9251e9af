/*
 * Runs once the pick list has been loaded. It switches between the no-invoice animation and the
 * list depending on whether pickList is empty, then appends pickList to allPicks. It then requests
 * data through ApiRequests.getPersistence with the static userToken and passes a
 * PickListStatusCallback on the same activity to receive the reply.
 */
package com.example.arcomdriver.InventoryWMS.Pick;

import android.view.View;

import java.io.IOException;

import app.pick.PickListStatusCallback;
import app.sync.ApiRequests;

public final class NotesFragment implements Runnable {
    public final PickListAsyncCallback holder;

    @Override
    public final void run() {

        if (this.holder.activity.pickList.size() == 0) {
            this.holder.activity.noInvoiceAnimation.setVisibility(View.VISIBLE);
            this.holder.activity.pickRecyclerView.setVisibility(View.GONE);
        } else {
            this.holder.activity.noInvoiceAnimation.setVisibility(View.GONE);
            this.holder.activity.pickRecyclerView.setVisibility(View.VISIBLE);
        }

        // addAll appends, so a second call of run adds the same pickList entries to allPicks
        // again.
        this.holder.activity.allPicks.addAll(this.holder.activity.pickList);
        try {
            Activity_PickList activity = this.holder.activity;
            activity.getClass();
            ApiRequests api = ApiRequests.getInstance();
            String token = Activity_PickList.userToken;
            PickListStatusCallback callback = new PickListStatusCallback(activity);
            api.getClass();
            ApiRequests.getPersistence("a53357fa-6190-4ca0-b321-39d6b8ae5d85", token, callback);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public NotesFragment(PickListAsyncCallback holder) {
        this.holder = holder;
    }

}
