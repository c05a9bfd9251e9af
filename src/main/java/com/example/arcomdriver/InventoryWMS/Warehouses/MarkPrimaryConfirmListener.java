/*
 * On confirm, posts a mark-as-primary request for the warehouse chosen in the row menu. It sends
 * the warehouse id, the activity's userId as modifiedby and the current time as modifiedon, and
 * shows the loading dialog while UpdateCallback waits for the reply.
 */
package com.example.arcomdriver.InventoryWMS.Warehouses;

import android.view.View;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import app.warehouse.callbacks.UpdateCallback;
import app.sync.ApiRequests;

public final class MarkPrimaryConfirmListener implements View.OnClickListener {
    public final SetPrimaryMenuListener menuListener;

    @Override
    public void onClick(View v) {
        // The id is read at tap time from displayedWarehouses, at the index stored in the menu's
        // ViewImageClickListener.
        String warehouseId = menuListener.imageListener.rowBinder.activity.displayedWarehouses.get(menuListener.imageListener.index).id;
        JSONObject markPrimaryData = new JSONObject();
        try {
            Date date = new Date();
            // The quoted Z is literal, so modifiedon gives the device's local time in this format.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            String modifiedOn = dateFormat.format(date);

            markPrimaryData.put("warehouseid", warehouseId);
            markPrimaryData.put("modifiedby", menuListener.imageListener.rowBinder.activity.userId);
            markPrimaryData.put("modifiedon", modifiedOn);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        menuListener.imageListener.rowBinder.activity.progressDialog.show();
        try {
            ApiRequests.getInstance().postJsonWithToken("https://api.orders.example/orderapi/api/v1/order/warehouse/markasprimarywarehouse", markPrimaryData.toString(), Activity_WarehouseList.accessToken, new UpdateCallback(menuListener.imageListener.rowBinder.activity));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public MarkPrimaryConfirmListener(SetPrimaryMenuListener menuListener) {
        this.menuListener = menuListener;
    }
}
