/*
 * Opens the create screen the user picked in a quick-customer dialog, passes that customer's id to
 * it, then closes the dialog. The type string picks the screen: "0" opens order creation, "3" a
 * sales return and "2" an invoice. Any other value only dismisses the dialog.
 */
package app.customer.callbacks;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.arcomdriver.customer.Activity_CreateQuickCustomer;
import com.example.arcomdriver.invoice.Activity_CreateInvoice;
import com.example.arcomdriver.order.Activity_CreateOrder;
import com.example.arcomdriver.salesreturn.Activity_CreateSalesReturn;

import androidx.appcompat.app.AlertDialog;

public final class CreateTypeClickListener implements View.OnClickListener {

    public final String type;
    public final String customerId;
    public final AlertDialog dialog;
    public final Activity_CreateQuickCustomer customer;

    public CreateTypeClickListener(Activity_CreateQuickCustomer customer, String type, String customerId, AlertDialog dialog) {
        this.customer = customer;
        this.type = type;
        this.customerId = customerId;
        this.dialog = dialog;
    }

    @SuppressLint("SuspiciousIndentation")
    @Override
    public final void onClick(View v) {

        // The order and sales-return screens both take the id under the key "CusID".
        if (type.equals("0")) {
            Bundle bundle = new Bundle();
            bundle.putString("CusID", customerId);
            Intent homeIntent = new Intent(customer, Activity_CreateOrder.class);
            homeIntent.putExtras(bundle);
            customer.startActivity(homeIntent);
        }
        else if(type.equals("3")) {
            Bundle bundle = new Bundle();
            bundle.putString("CusID", customerId);
            Intent homeIntent = new Intent(customer, Activity_CreateSalesReturn.class);
            homeIntent.putExtras(bundle);
            customer.startActivity(homeIntent);
        }else if(type.equals("2")){
            Bundle bundle = new Bundle();

            // The invoice screen uses its own keys: a flag of "2", an order id of "0", and the
            // customer id under "In_Customerid".
            bundle.putString("In_Flag", "2");
            bundle.putString("In_OrderID", "0");
            bundle.putString("In_Customerid", customerId);
            Intent homeIntent = new Intent(customer, Activity_CreateInvoice.class);
            homeIntent.putExtras(bundle);
            customer.startActivity(homeIntent);
        }
        // Runs for every type, including values that start no screen.
        dialog.dismiss();
    }
}
