/*
 * Runs once a tenant is chosen. It saves the tenant id under Lgt_Tenant and reinitializes
 * AppUtils. It then sends tenant-scoped GET requests for shipment types, sales reps, cancel
 * reasons, delivery reps and current discounts, each answered by its own callback. Last, it
 * requests an SSO token with the entered email and password, answered by TenantSignInCallback.
 */
package app.signin;

import android.widget.Toast;

import androidx.activity.ScreenUtils;

import app.sync.ApiRequests;
import app.sync.AppUtils;

import com.example.arcomdriver.driver.ActivitySignIn;

import java.io.IOException;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public final class SelectTenantRunnable implements Runnable {
    public final ActivitySignIn activity;
    public final String tenantId;

    public SelectTenantRunnable(ActivitySignIn activity, String tenantId) {
        this.activity = activity;
        this.tenantId = tenantId;
    }

    @Override
    public void run() {
        // The preference is written and AppUtils initialized before any request is sent.
        AppUtils.savePreference(activity.context, "Lgt_Tenant", tenantId);
        AppUtils.initialize(activity);
        ScreenUtils.printLabeled("Lg_Tenant----", tenantId, System.out);
        Toast.makeText(activity.context, "Selected Tenant :  " + tenantId, Toast.LENGTH_SHORT).show();

        // Each request has its own try, so an IOException from one is printed and the following
        // requests are still sent.
        try {
            ApiRequests.getInstance().getWithTenant("https://api.dispatch.example/fleetapi/api/v1/order/common/optionset?logicalname=shipmenttype", new FulfillmentCallback(activity));
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            ApiRequests.getInstance().getWithTenant("https://api.dispatch.example/fleetapi/api/v1/order/common/salesrep", new SalesRepCallback(activity));
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            ApiRequests.getInstance().getWithTenant("https://api.dispatch.example/fleetapi/api/v1/order/common/optionset?id=81b2823c-d128-45bd-a7f4-1acac599065c", new CancelReasonCallback(activity));
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            ApiRequests.getInstance().getWithTenant("https://api.dispatch.example/fleetapi/api/v1/order/common/tierbaseduser?tierorder=0", new DeliveryRepCallback(activity));
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The current time is formatted with this pattern and appended to the discount URL as
        // discountdate.
        String date = ScreenUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", new Date());
        try {
            ApiRequests.getInstance().getWithTenant("https://api.dispatch.example/fleetapi/api/v1/order/discount?discountdate=" + date, new DiscountCallback(activity));
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            // The token request body is a JSON object with email and password, read from the
            // activity's input fields when this runs.
            JSONObject obj = new JSONObject();
            obj.put("email", activity.emailInput.getText().toString());
            obj.put("password", activity.passwordInput.getText().toString());

            try {
                ApiRequests.getInstance().requestSsoToken(obj.toString(), new TenantSignInCallback(activity, tenantId));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            // A JSONException while building the body skips the token request entirely.
            e.printStackTrace();
        }
    }
}
