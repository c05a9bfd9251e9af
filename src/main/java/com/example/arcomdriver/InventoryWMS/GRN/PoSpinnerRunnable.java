/*
 * Runs when the PO list arrives: closes the loading dialog and binds poNumbers to createPoSpinner.
 * Picking a real PO stores its position, shows the tab layout and product list, stamps the current
 * time, and requests that PO's products, with PoDetailCallback taking the reply. Picking position
 * 0 hides those views and clears the header fields.
 */
package com.example.arcomdriver.InventoryWMS.GRN;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.activity.ScreenUtils;

import com.bmobile.order.R;

import java.io.IOException;
import java.util.Date;

import app.sync.ApiRequests;
import app.grn.GrnPoListCallback;
import app.grn.PoDetailCallback;

// Hides the loading dialog and sets up the PO spinner; picking a PO loads its products
public final class PoSpinnerRunnable implements Runnable {
    public final GrnPoListCallback host;

    public PoSpinnerRunnable(GrnPoListCallback host) {
        this.host = host;
    }

    @Override
    public void run() {
        // All setup sits inside this check, so when progressDialog is null the spinner is left
        // unbound.
        if (host.activity.progressDialog != null) {
            if (host.activity.progressDialog.isShowing()) {
                host.activity.progressDialog.dismiss();
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(
                    host.activity.getApplicationContext(),
                    R.layout.spinner_item,
                    host.activity.poNumbers
            );
            adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);     host.activity.createPoSpinner.setAdapter(adapter);
            host.activity.createPoSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                    // Position 0 acts as the "no PO" entry: selectedPoIndex returns to 0 and the
                    // product views hide.
                    if (position == 0) {
                        host.activity.selectedPoIndex = 0;
                        host.activity.createTabLayout.setVisibility(View.GONE);
                        host.activity.poProductList.setVisibility(View.GONE);
                        host.activity.billNoText.setText("");
                        host.activity.locationText.setText("");
                        host.activity.poApprovedText.setText("");
                        // Both fields get userName here but are cleared again at the end of the
                        // branch, so they end up empty.
                        host.activity.requestedText.setText(host.activity.userName);
                        host.activity.receivedText.setText(host.activity.userName);
                        host.activity.grnDateText.setText("");
                        host.activity.poDateText.setText("");
                        host.activity.poDateText.setText("");
                        host.activity.requestedText.setText("");
                        host.activity.receivedText.setText("");
                    } else {
                        // The item text is read and dropped; the PO is found by position instead.
                        adapterView.getSelectedItem().toString();
                        host.activity.selectedPoIndex = position;
                        host.activity.createTabLayout.setVisibility(View.VISIBLE);
                        host.activity.poProductList.setVisibility(View.VISIBLE);
                        host.activity.requestedText.setText(host.activity.userName);
                        host.activity.receivedText.setText(host.activity.userName);
                        // poIds is read at the spinner position, e.g. position 2 sends
                        // poIds.get(2), so poIds must stay aligned with poNumbers, entry for
                        // entry.
                        String poId = host.activity.poIds.get(host.activity.selectedPoIndex);
                        System.out.println("getPodetails::");
                        host.activity.progressDialog.show();
                        Date date = new Date();
                        // One Date feeds currentDateIso, the CurrentDate query value, and
                        // PoDetailCallback, so all three carry the same instant.
                        String currentDate = host.activity.currentDateIso = ScreenUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", date);
                        try {
                            // The id and date go into the URL as they are; an IOException is only
                            // printed.
                            ApiRequests.getInstance().getWithTenant("https://api.route-service.example/orderapi/api/v1/order/grn/poproduct?Id=" + poId
                                    + "&CurrentDate=" + currentDate, new PoDetailCallback(host.activity, date));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        }
    }
}
