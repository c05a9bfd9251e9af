package app.delivery;

import com.example.arcomdriver.route.deliverorders.Activity_Route_ProofDelivery_Warehouse;

import java.io.IOException;

import ob.e;
import ob.x_2;

/**
 * Network callback for the warehouse delivery save. Its UI work is posted to the activity's main
 * thread.
 */
public final class WarehouseCallback implements e {
    public final Activity_Route_ProofDelivery_Warehouse activity;

    public WarehouseCallback(Activity_Route_ProofDelivery_Warehouse activity) {
        this.activity = activity;
    }

    @Override
    public final void a(x_2 response) throws IOException {
        boolean bResponse = response.c();
        // When c() is false, nothing is posted, so the loading dialog is left showing.
        if (bResponse) {
            String responseString = response.x.d();
            WarehouseDeliverResponseRunnable responseRunnable = new WarehouseDeliverResponseRunnable(this, responseString);
            activity.runOnUiThread(responseRunnable);
        }

    }

    @Override
    public final void b(IOException e) {
        // On an IOException, only the loading dialog is closed, with no message to the user.
        DismissDialogRunnable dismissDialog = new DismissDialogRunnable(this);
        activity.runOnUiThread(dismissDialog);
    }
}
