/*
 * Click handler for the update confirmation dialog: it shows the activity's progress dialog, posts
 * the edited JSON payload with the activity's static auth token to the same endpoint the create
 * flow uses, and closes the confirmation dialog. The result arrives later on
 * UpdateSalesReturnCallback, whose UI legs close the progress dialog.
 */
package app.salesreturn.ui;

import android.view.View;

import app.sync.ApiRequests;

import com.example.arcomdriver.salesreturn.Activity_UpdateSalesReturn;
import androidx.appcompat.app.AlertDialog;

import java.io.IOException;

/** POSTs the edited sales return and dismisses the dialog. */
public final class UpdateSalesReturnSubmitListener implements View.OnClickListener {
    public final Activity_UpdateSalesReturn activity;
    public final String payload;
    public final AlertDialog dialog;

    public UpdateSalesReturnSubmitListener(Activity_UpdateSalesReturn activity,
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
                    Activity_UpdateSalesReturn.authToken,
                    new UpdateSalesReturnCallback(activity));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs whether or not starting the request threw, so the confirmation dialog closes after
        // every tap.
        dialog.dismiss();
    }
}
