/*
 * Click handler that starts loading the products of the chosen warehouse. It checks that a choice
 * was made, looks up the warehouse id at the chosen position, shows the loading dialog and sends
 * the request, with ProductLoadCallback handling the reply.
 */
package app.inventory.adjust;

import android.view.View;

import app.sync.ApiRequests;

import com.example.arcomdriver.InventoryWMS.InvAdjustment.Activity_InvAdjustmentList;

import java.io.IOException;

public final class WarehouseSearchListener implements View.OnClickListener {

    public final Activity_InvAdjustmentList activity;

    public WarehouseSearchListener(Activity_InvAdjustmentList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An empty selectedReasonText counts as no warehouse chosen, so no request is sent.
        if (activity.selectedReasonText.equals("")) {
            app.sync.AppUtils.showMessage(v, "Warehouse required!");
        } else {
            // selectedPosition indexes the id list built by PlannedOrdersCallback, where index 0
            // holds an empty id for the prompt.
            String warehouseId = activity.selectedStatuses.get(activity.selectedPosition);

            // ProductLoadCallback's tasks close this dialog on success or failure.
            activity.loadingDialog.show();

            try {
                ApiRequests.getInstance().getWithToken("https://api.dispatch-hub.example/backend/api/v1/order/inventorytransfer/Warehouseproducts?warehouseid=" +
                        warehouseId, Activity_InvAdjustmentList.authToken, new ProductLoadCallback(activity));

            } catch (IOException e) {
                // If the request cannot be sent, the error is only printed.
                e.printStackTrace();
            }
        }
    }
}
