/*
 * Reads the company-logo response body and passes it to SaveCompanyLogoRunnable, which runs on the
 * activity's UI thread. Non-success responses and transport failures are ignored.
 */
package app.host;

import com.example.arcomdriver.InventoryWMS.PurchaseOrder.Activity_PoList;

import java.io.IOException;

import http.HttpResponse;
import http.ResponseCallback;

public final class CompanyLogoCallback implements ResponseCallback {
    public final Activity_PoList activity;
    public CompanyLogoCallback(Activity_PoList activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        if (response.isSuccessful()) {
            // The body is read once here, and only the resulting string is handed on, so the
            // runnable never touches the response stream.
            String responseBody = response.body.string();
            System.out.println("CompanyLogo res " + responseBody);
            SaveCompanyLogoRunnable runnable = new SaveCompanyLogoRunnable(this, responseBody);
            activity.runOnUiThread(runnable);
        }
    }

    @Override
    public final void onFailure(IOException e) {

    }
}
