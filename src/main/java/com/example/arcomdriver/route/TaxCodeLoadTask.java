/*
 * Fills the invoice screen's tax code spinner from a server reply. Three parallel lists on the
 * activity, for names, ids and percentages, are rebuilt with a placeholder at index 0, so one
 * spinner position indexes all three alike. TaxCodeSelectListener relies on that alignment.
 */
package com.example.arcomdriver.route;

import app.callbacks.CreateInvoiceTaxCodeCallback;
import app.sync.AppUtils;

import com.bmobile.order.R;

public final class TaxCodeLoadTask implements Runnable {
    public final CreateInvoiceTaxCodeCallback owner;
    public final String response;

    public TaxCodeLoadTask(CreateInvoiceTaxCodeCallback owner, String response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public final void run() {
        CreateInvoiceTaxCodeCallback self = this.owner;
        String input = this.response;
        AppUtils.getInstance().hideProgress();
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject(input);
            org.json.JSONArray jsonArray = jsonObject.getJSONArray("data");
            self.route.extraNames = new java.util.ArrayList<>();
            // Placeholder row: name "Choose tax code", id "0", percentage "0".
            self.route.extraNames.add("Choose tax code");

            self.route.extraIds = new java.util.ArrayList<>();
            self.route.extraIds.add("0");

            self.route.extraValues = new java.util.ArrayList<>();
            self.route.extraValues.add("0");

            for (int i = 0; i < jsonArray.length(); i++) {
                org.json.JSONObject catObj = jsonArray.getJSONObject(i);
                Activity_CreateInvoiceRoute cbH = self.route;
                // Entries are added only while isSaving is true; otherwise the spinner shows just
                // the placeholder.
                if (cbH.isSaving) {
                    // A missing code, id or taxpercentage key throws mid-loop. The spinner is then
                    // left unchanged, and the error is only printed.
                    self.route.extraNames.add(catObj.getString("code"));
                    self.route.extraIds.add(catObj.getString("id"));
                    self.route.extraValues.add(catObj.getString("taxpercentage"));
                }
            }
            android.widget.ArrayAdapter<String> dataAdapter = new android.widget.ArrayAdapter<>(
                    self.route.getApplicationContext(), R.layout.spinner_view_item, self.route.extraNames);
            dataAdapter.setDropDownViewResource(R.layout.sp_dropdown_item);
            self.route.termsSpinner.setAdapter(dataAdapter);

            self.route.termsSpinner.setOnItemSelectedListener( new TaxCodeSelectListener(this) );
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }
}
