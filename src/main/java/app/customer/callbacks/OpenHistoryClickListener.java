package app.customer.callbacks;

import android.content.Intent;
import android.view.View;

import com.example.arcomdriver.customer.Activity_CustomerHistory;
import com.example.arcomdriver.customer.Activity_UpdateMasterCustomer;

import androidx.appcompat.app.b_2;

/**
 * Opens customer history from the update screen and closes the hosting dialog.
 */
public final class OpenHistoryClickListener implements View.OnClickListener {

    public final b_2 dialog;
    public final Activity_UpdateMasterCustomer customer;

    public OpenHistoryClickListener(Activity_UpdateMasterCustomer customer, b_2 dialog) {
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
