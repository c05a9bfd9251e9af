/*
 * Handles the server's reply for one transfer. It closes the loading dialog, copies the fields of
 * the response's data object into activity fields, and then posts TransferDetailDialog to the UI
 * thread to display them. The dialog and the submit listener read those fields, so every
 * assignment runs before the dialog is posted.
 */
package com.example.arcomdriver.InventoryWMS.DorriVan;

import org.json.JSONException;
import org.json.JSONObject;

import app.dorrivan.handlers.ActivityResponseCallback;

public final class TransferResponseHandler implements Runnable {


    public final ActivityResponseCallback context;
    public final String response;

    @Override
    public final void run() {
        Activity_DorriVanList activity = this.context.activity;
        // The loading dialog is dismissed only when it exists and is still showing.
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            this.context.activity.loadingDialog.dismiss();
        }

        System.out.println("Create warehouse response:" + response);

        try {
            // Parse the response
            JSONObject responseObject = new JSONObject(response);

            JSONObject detailObject = responseObject.getJSONObject("data");
            context.activity.fromWarehouseId = detailObject.getString("id");
            // Activity field names differ from the JSON keys; for example, transferid lands in
            // toWarehouseId and comments in reasonId, and the dialog reads them under these
            // activity names.
            context.activity.statusFilter=detailObject.getString("fromwarehouseid");
            context.activity.approverName = detailObject.getString("towarehouseid");
            context.activity.reasonFilter = detailObject.getString("requestedby");
             context.activity.awbFilter = detailObject.getString("approveby");
            context.activity.createdByFilter = detailObject.getString("reasonid");
            context.activity.searchDateFilter = detailObject.getString("deliverytypeid");
            context.activity.toWarehouseId = detailObject.getString("transferid");
            context.activity.reasonId = detailObject.getString("comments");
            context.activity.awbNumber = detailObject.getString("memo");
            // The products array is kept as its JSON text and parsed again when the dialog opens.
            context.activity.commentText = detailObject.getJSONArray("products").toString();
            context.activity.transferDateIso = detailObject.getString("transferdate");
            context.activity.createdDateIso = detailObject.getString("createdon");
            context.activity.memoText=detailObject.getString("awbnumber");

            context.activity.runOnUiThread(new TransferDetailDialog(this));

        } catch (JSONException e) {
            e.printStackTrace();
        }



    }

    public TransferResponseHandler(ActivityResponseCallback context, String response) {
        super();
        this.context=context;
        this.response=response;
    }
}
