/*
 * Dialog button handler on the update-product screen that opens the product history screen and
 * then closes the dialog.
 */
package app.product.callbacks;

import android.content.DialogInterface;
import android.content.Intent;

import com.example.arcomdriver.products.Activity_ProductHistory;
import com.example.arcomdriver.products.Activity_UpdateProduct;

public final class UpdateProductHistoryListener implements DialogInterface.OnClickListener {
    public final Activity_UpdateProduct activity;

    public UpdateProductHistoryListener(Activity_UpdateProduct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent syncview = new Intent(activity, Activity_ProductHistory.class);
        activity.startActivity(syncview);
        // The dialog is closed only after the history screen has been requested.
        dialog.dismiss();
    }
}
