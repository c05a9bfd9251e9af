/*
 * Shows the loading dialog again and starts the pickstatus option-set request, sending its
 * response to a new EditPickStatusCallback for the same activity. EditPickListOptionsCallback
 * posts it once the options are parsed.
 */
package app.pick;

import app.sync.ApiRequests;

import com.example.arcomdriver.InventoryWMS.Pick.EditPickList;

import java.io.IOException;

public final class EditPickListLoadStatusRunnable implements Runnable {
    public final EditPickListOptionsCallback holder;

    public EditPickListLoadStatusRunnable(EditPickListOptionsCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        EditPickList activity = holder.activity;

        System.out.println("pickstatus::");

        // loadingDialog must be non-null by this point.
        activity.loadingDialog.show();

        try {
            ApiRequests apiRequests = ApiRequests.getInstance();
            EditPickStatusCallback callback = new EditPickStatusCallback(activity);
            apiRequests.getWithTenant("https://api.service-host.example/backend/api/v1/order/common/optionset?logicalname=pickstatus", callback);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
