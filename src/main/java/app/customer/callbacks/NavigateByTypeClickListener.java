/*
 * Dialog button listener that opens the next screen from Activity_CreateQuickCustomer, chosen by
 * the activity's customerId string.
 */
package app.customer.callbacks;

import android.content.DialogInterface;
import android.content.Intent;

import com.example.arcomdriver.customer.Activity_CreateQuickCustomer;
import com.example.arcomdriver.invoice.Activity_CreateInvoice;
import com.example.arcomdriver.order.Activity_CreateOrder;
import com.example.arcomdriver.salesreturn.Activity_CreateSalesReturn;

public final class NavigateByTypeClickListener implements android.content.DialogInterface.OnClickListener {
    public final Activity_CreateQuickCustomer customer;

    public NavigateByTypeClickListener(Activity_CreateQuickCustomer activity) {
        this.customer = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        Activity_CreateQuickCustomer activity = this.customer;
        Intent intent;
        // The value picks the target: "0" opens Activity_CreateOrder, "2" opens
        // Activity_CreateInvoice and "3" opens Activity_CreateSalesReturn.
        if (activity.customerId.equals("0")) {
            intent = new Intent(activity, Activity_CreateOrder.class);
            
        } else if (activity.customerId.equals("2")) {
            intent = new Intent(activity, Activity_CreateInvoice.class);
        } else if (!activity.customerId.equals("3")) {
            // Any other value, such as "1", returns without starting an activity.
            return;
        } else {
            intent = new Intent(activity, Activity_CreateSalesReturn.class);
        }
        // The quick-customer activity is not finished, so it stays beneath the new screen.
        activity.startActivity(intent);
    }
}
