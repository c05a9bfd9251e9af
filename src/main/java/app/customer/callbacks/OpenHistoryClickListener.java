/*
 * Click handler that starts the customer history screen from the update-customer screen, with no
 * extras, and then closes the dialog that held the button.
 */
package app.customer.callbacks;

import android.content.Intent;
import android.view.View;

import com.example.arcomdriver.customer.Activity_CustomerHistory;
import com.example.arcomdriver.customer.Activity_UpdateMasterCustomer;

import androidx.appcompat.app.AlertDialog;

public final class OpenHistoryClickListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final Activity_UpdateMasterCustomer customer;

    public OpenHistoryClickListener(Activity_UpdateMasterCustomer customer, AlertDialog dialog) {
        this.dialog = dialog;
        this.customer = customer;
    }

    @Override
    public final void onClick(View v) {
        Intent mIntent = new Intent(customer, Activity_CustomerHistory.class);
        customer.startActivity(mIntent);
        dialog.dismiss();
    }
}
