/*
 * Click handler for the create confirmation dialog: it shows the activity's progress dialog, posts
 * the prepared JSON payload with the activity's static auth token, and closes the confirmation
 * dialog. The result arrives later on CreateSalesReturnCallback, whose UI legs close the progress
 * dialog.
 */
package app.salesreturn.ui;

import android.view.View;

import app.sync.ApiRequests;

import com.example.arcomdriver.salesreturn.Activity_CreateSalesReturn;
import androidx.appcompat.app.AlertDialog;

import java.io.IOException;

/** POSTs the assembled sales return and dismisses the dialog. */
public final class CreateSalesReturnSubmitListener implements View.OnClickListener {
    public final Activity_CreateSalesReturn activity;
    public final String payload;
    public final AlertDialog dialog;

    public CreateSalesReturnSubmitListener(Activity_CreateSalesReturn activity,
                                           String payload, AlertDialog dialog) {
        this.activity = activity;
        this.payload = payload;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        System.out.println("postCreateSales ----");
        String postData = payload.toString();
        @SuppressWarnings("unused")
        String orderId = activity.salesReturnId;
        // Shown before the call starts so it is up while the request runs.
        activity.progressDialog.show();
        try {
            ApiRequests.getInstance().postJsonWithToken(
                    "https://api.fleetorders.example/ordersapi/api/v1/order/salesreturn",
                    postData,
                    Activity_CreateSalesReturn.authToken,
                    new CreateSalesReturnCallback(activity));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs whether or not starting the request threw, so the confirmation dialog closes after
        // every tap.
        dialog.dismiss();
    }
}
