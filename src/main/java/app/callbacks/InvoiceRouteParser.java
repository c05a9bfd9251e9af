/*
 * Parses a customer-details JSON response and fills the invoice activity with it: the bill-to and
 * ship-to address ids, the istaxable flag stored in isSaving, and the bill and delivery address
 * texts. When that flag is true it shows the tax layout, shows progress again and requests the
 * tax-code list through a CreateInvoiceTaxCodeCallback. When the flag is false it hides the tax
 * layout. Progress is hidden before any parsing, so a parse failure still clears it.
 */
package app.callbacks;

import android.view.View;

import app.sync.ApiRequests;
import app.sync.AppUtils;
import com.example.arcomdriver.route.Activity_CreateInvoiceRoute;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class InvoiceRouteParser implements Runnable {
    public final CreateInvoiceCustomerCallback callback;
    public final String json;

    public InvoiceRouteParser(CreateInvoiceCustomerCallback callback, String json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public final void run() {
        CreateInvoiceCustomerCallback callback = this.callback;
        AppUtils.getInstance().hideProgress();
        try {
            JSONObject data = new JSONObject(json).getJSONObject("data");
            data.getString("customernumber");
            // Only the first contact entry is read; an empty contactInfo array throws, and the
            // outer catch ends the run with no activity field set.
            JSONObject contactInfo = data.getJSONArray("contactInfo").getJSONObject(0);
            Activity_CreateInvoiceRoute activity = callback.activity;
            // Fields are assigned one at a time, so a missing key here keeps the earlier
            // assignments and skips the rest, including the tax request.
            try {
                activity.billToAddressId = contactInfo.getString("billingaddressid");
                activity.shipToAddressId = contactInfo.getString("deliveryaddressid");
                data.getString("taxid");
                activity.isSaving = data.getBoolean("istaxable");
                System.out.println("Tax amount:" + activity.isSaving);
                JSONObject addressInfo = data.getJSONObject("bilshipdeladressInfo");
                AppUtils.getInstance().hideProgress();
                activity.billAddressView.setText(addressInfo.getString("billaddress"));
                activity.deliveryAddressView.setText(addressInfo.getString("deladdress"));
                if (activity.isSaving) {
                    activity.customerTaxLayout.setVisibility(View.VISIBLE);
                    // Progress is shown again for the tax request, whose response goes to
                    // CreateInvoiceTaxCodeCallback.
                    AppUtils.getInstance().showProgress(activity);
                    try {
                        ApiRequests api = ApiRequests.getInstance();
                        String token = activity.token;
                        CreateInvoiceTaxCodeCallback taxCallback = new CreateInvoiceTaxCodeCallback(activity);
                        api.getWithToken("https://api.routeservice.example/routeapi/api/v1/order/tax/?PageSize=100000", token, taxCallback);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    activity.customerTaxLayout.setVisibility(View.GONE);
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        } catch (JSONException e3) {
            e3.printStackTrace();
        }
    }
}
