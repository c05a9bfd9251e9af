/*
 * Dialog button handler on the create-product screen that opens the product history screen and
 * then closes the dialog.
 */
package app.product.callbacks;

import android.content.DialogInterface;
import android.content.Intent;

import com.example.arcomdriver.products.Activity_CreateProduct;
import com.example.arcomdriver.products.Activity_ProductHistory;

public final class CreateProductHistoryListener implements DialogInterface.OnClickListener {
    public final Activity_CreateProduct activity;

    public CreateProductHistoryListener(Activity_CreateProduct activity) {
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
