/*
 * Runs after the GRN list loads: toggles the empty-state animation, copies grnList into allGrns,
 * refreshes the adapter, then shows the progress dialog and posts a screen and section id pair
 * with the stored token to the KPI filter endpoint, with GrnFilterCallback taking the reply.
 */
package com.example.arcomdriver.InventoryWMS.GRN;

import android.view.View;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.sync.ApiRequests;
import app.grn.GrnFilterCallback;

public final class LoadKpiFilterRunnable implements Runnable {
    public final Activity_GRNList.GrnListCallback owner;

    public LoadKpiFilterRunnable(Activity_GRNList.GrnListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.emptyAnimation.setVisibility(owner.activity.grnList.size() == 0 ? View.VISIBLE : View.GONE);
        // Appends rather than replaces, so each run adds grnList's entries to whatever allGrns
        // already holds.
        owner.activity.allGrns.addAll(owner.activity.grnList);
        owner.activity.grnAdapter.notifyDataSetChanged();
        JSONObject postData = new JSONObject();
        try {
            postData.put("screenid", "13F0B187-EA4B-4618-BB8A-D656C352A2D5");
            postData.put("sectionid", "1B481191-216F-4485-9D4F-940A0F799C0D");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        owner.activity.progressDialog.show();
        try {
            // An IOException from the call is only printed.
            ApiRequests.getInstance().postJsonWithToken("https://api.route-service.example/orderapi/api/v1/order/warehouse/filterkpi", postData.toString(), Activity_GRNList.token, new GrnFilterCallback(owner.activity));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
