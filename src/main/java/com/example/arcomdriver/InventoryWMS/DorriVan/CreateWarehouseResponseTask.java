/*
 * Turns a transfer response into a rejection request. It closes the loading dialog, reads the
 * response's "data" object and clears the activity's deliveryTypeId. Then, on the UI thread, it
 * builds a payload that copies the record's ids, numbers, transfer date, warehouse ids, reason id
 * and isdisabled flag, and fills every other field with fixed values. These include "Rejected" for
 * both statuses and the current time for the audit stamps. The serialized payload goes to
 * Activity_DorriVanList.showRejectConfirmation.
 */
package com.example.arcomdriver.InventoryWMS.DorriVan;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.dorrivan.handlers.TransferResponseCallback;

public final class CreateWarehouseResponseTask implements Runnable {
    /**
     * Supplies the activity whose loading dialog, deliveryTypeId, emptyGuid and userId are read or
     * written here.
     */
    public final TransferResponseCallback holder;
    /**
     * Raw response body; it must parse as a JSON object that holds a "data" object.
     */
    public final String response;

    public CreateWarehouseResponseTask(TransferResponseCallback holder, String response) {
        this.holder = holder;
        this.response = response;
    }
    @Override
    public final void run() {
        // Closed before parsing, so the spinner goes away even when the body is malformed.
        if (holder.activity.loadingDialog != null && holder.activity.loadingDialog.isShowing())
        {
            holder.activity.loadingDialog.dismiss();
        }
        System.out.println("Create warehouse response:" + response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A missing or non-object "data" throws here; the outer catch logs it and no
            // confirmation is shown.
            final JSONObject data = jsonObject.getJSONObject("data");
            // Cleared before the payload is built; TimelineResponseTask's summary dialog reads
            // this same field as transfer-detail JSON.
            holder.activity.deliveryTypeId = "";
            holder.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //prepare object to send in json
                    JSONObject jsnobject = new JSONObject();
                    try {
                        //get current date time stamp
                        Date currentTime = Calendar.getInstance().getTime();
                        // The quoted 'Z' is literal text, and the time is formatted in the
                        // device's default time zone.
                        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                        String dateTime = df.format(currentTime);

                        // Each getString throws if its key is absent, and the catch below rethrows
                        // it unchecked on the UI thread, so all nine copied string keys and
                        // isdisabled are required.
                        jsnobject.put("id", data.getString("id"));
                        jsnobject.put("transfernumber", data.getString("transfernumber"));
                        jsnobject.put("receivenumber", data.getString("receivenumber"));
                        jsnobject.put("transferid", data.getString("transferid"));
                        jsnobject.put("receiveid", data.getString("receiveid"));
                        jsnobject.put("transferdate", data.getString("transferdate"));
                        jsnobject.put("fromwarehouseid", data.getString("fromwarehouseid"));
                        jsnobject.put("towarehouseid", data.getString("towarehouseid"));
                        jsnobject.put("reasonid", data.getString("reasonid"));
                        jsnobject.put("comments", "");
                        jsnobject.put("requestedby", holder.activity.emptyGuid);
                        jsnobject.put("requestedbyname", JSONObject.NULL);
                        jsnobject.put("receivedby", holder.activity.emptyGuid);
                        jsnobject.put("approveby", holder.activity.emptyGuid);
                        jsnobject.put("memo", "");
                        jsnobject.put("transferstatus", "Rejected");
                        jsnobject.put("receivestatus", "Rejected");
                        jsnobject.put("uuid", JSONObject.NULL);
                        // getBoolean accepts a JSON boolean or the strings "true"/"false"; any
                        // other value throws.
                        jsnobject.put("isdisabled", data.getBoolean("isdisabled"));
                        jsnobject.put("disabledby", JSONObject.NULL);
                        jsnobject.put("disabledbehalfof", JSONObject.NULL);
                        jsnobject.put("isdeleted", false);
                        jsnobject.put("deletedby", holder.activity.userId);
                        jsnobject.put("deletedbehalfof", JSONObject.NULL);
                        // One dateTime value is shared by deletedon, createdon and modifiedon, so
                        // all three stamps are identical.
                        jsnobject.put("deletedon", dateTime);
                        jsnobject.put("createdby", holder.activity.userId);
                        jsnobject.put("createdon", dateTime);
                        jsnobject.put("modifiedby", holder.activity.userId);
                        jsnobject.put("modifiedon", dateTime);
                        jsnobject.put("agent", JSONObject.NULL);
                        jsnobject.put("datafromtypeid", 0);
                        jsnobject.put("datafromid", 0);
                        jsnobject.put("tenantid", JSONObject.NULL);
                        jsnobject.put("isactive", true);
                        jsnobject.put("reason", JSONObject.NULL);
                        jsnobject.put("fromwarehouse", JSONObject.NULL);
                        jsnobject.put("towarehouse", JSONObject.NULL);
                        jsnobject.put("deliverytypeid", JSONObject.NULL);
                        jsnobject.put("awbnumber", JSONObject.NULL);
                        jsnobject.put("selected", false);
                        jsnobject.put("approvedon", JSONObject.NULL);
                        jsnobject.put("deletedRows", "");
                        // Sent with an empty product array.
                        jsnobject.put("transferproducts", new JSONArray());
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    // Reached only when every put succeeded; the argument is the payload
                    // serialized as a string.
                    Activity_DorriVanList.showRejectConfirmation(holder.activity, jsnobject.toString());
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
