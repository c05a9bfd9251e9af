/*
 * Confirms the mark-received alert. It dismisses the alert, then finds the GRN id by walking from
 * its MenuItemClickListener to the PopupMenuClickListener, its GrnRowBinder and the activity. It
 * posts that id with userId and the current time as modifiedby and modifiedon. The reply goes to
 * PrimaryWarehouseCallback, and an IOException while sending is only printed.
 */
package com.example.arcomdriver.InventoryWMS.GRN;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import app.grn.PrimaryWarehouseCallback;
import app.sync.ApiRequests;

public final class ConfirmReceivedClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final MenuItemClickListener owner;

    public ConfirmReceivedClickListener(MenuItemClickListener dialog, AlertDialog dialogInterface) {
        this.owner = dialog;
        this.dialog = dialogInterface;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        this.dialog.dismiss();
        PopupMenuClickListener popupMenuClickListener = this.owner.owner;
        Activity_GRNList activity_GRNList = popupMenuClickListener.owner.activity;
        int i = popupMenuClickListener.position;
        // The position was captured when the row was tapped and is read against grnList now, so it
        // indexes whatever list is on screen. A position past the end throws
        // IndexOutOfBoundsException.
        String grnId = activity_GRNList.grnList.get(i).id;
        JSONObject jsonobjetmain = new JSONObject();
        try {
            Date todayDate23 = new Date();
            SimpleDateFormat sdf23 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            String todayDate1 = sdf23.format(todayDate23);
            jsonobjetmain.put("grnId", grnId);
            jsonobjetmain.put("modifiedby", activity_GRNList.userId);
            jsonobjetmain.put("modifiedon", todayDate1);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        activity_GRNList.progressDialog.show();
        try {
            ApiRequests apiRequests = ApiRequests.getInstance();
            apiRequests.postJsonWithToken("https://api.orders.example/service/api/v1/order/GRN/grnid", jsonobjetmain.toString(), Activity_GRNList.token, new PrimaryWarehouseCallback(activity_GRNList));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
