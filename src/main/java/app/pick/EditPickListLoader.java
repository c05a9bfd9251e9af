/*
 * Runs on the UI thread after the status options have been stored. It shows the EditPickList
 * loading dialog and starts the request for the pick identified by pickId, with
 * EditPickListCallback receiving the reply.
 */
package app.pick;

import com.example.arcomdriver.InventoryWMS.Pick.EditPickList;

import java.io.IOException;

import app.sync.ApiRequests;

public final class EditPickListLoader implements Runnable {
    public final EditPickStatusCallback callback;

    public EditPickListLoader(EditPickStatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        EditPickList pickList = callback.pickList;
        // loadingDialog is used without a null check, so it must exist before this runs.
        pickList.loadingDialog.show();

        try {
            ApiRequests.getInstance().getWithTenant("https://api.warehouse-orders.example/coreapi/api/v1/order/pick/editpicklist?pickid=" + pickList.pickId, new EditPickListCallback(pickList));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
