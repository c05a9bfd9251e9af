/*
 * Updates the pack list screen after packages load, then starts the next request. It shows the
 * empty-state image or the list depending on whether packages is empty, and appends packages to
 * allPackages. It then shows loadingDialog and asks ApiRequests for persisted data, handing the
 * reply to a PackListLoadCallback.
 */
package com.example.arcomdriver.InventoryWMS.Pack;

import android.view.View;

import java.io.IOException;

import app.pack.callback.PackListLoadCallback;
import app.sync.ApiRequests;

public final class LoadPackagesTask implements Runnable {

    public final Activity_PackList.PackListLoadTask owner;

    public LoadPackagesTask(Activity_PackList.PackListLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {

        Activity_PackList.PackListLoadTask owner = this.owner;

        {

            if (owner.activity.packages.size() == 0) {
                owner.activity.img_noInvoice.setVisibility(View.VISIBLE);
                owner.activity.rc_po.setVisibility(View.GONE);
            } else {
                owner.activity.img_noInvoice.setVisibility(View.GONE);
                owner.activity.rc_po.setVisibility(View.VISIBLE);
            }

            // addAll appends, so each run adds the current packages again on top of what
            // allPackages already holds.
            owner.activity.allPackages.addAll(owner.activity.packages);
            owner.activity.loadingDialog.show();

            try {

                ApiRequests.getInstance().getPersistence(
                        "95f920cd-2068-406f-909d-19ef79152cbd",
                        Activity_PackList.accessToken,
                        new PackListLoadCallback(owner.activity)
                );

            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

}
