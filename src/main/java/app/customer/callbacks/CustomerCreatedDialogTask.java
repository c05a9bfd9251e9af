/*
 * After a quick customer is saved, closes the screen's loading dialog if it is open and shows a
 * success alert inflated from a layout. The alert cannot be cancelled. Its OK button gets a
 * listener built from the screen, the screen's customerId, the sync task's loginDate and the alert
 * itself. The screen is read through the captured sync task, so the task's activity field must be
 * set before run.
 */
package app.customer.callbacks;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.bmobile.order.R;
import com.example.arcomdriver.customer.Activity_CreateQuickCustomer;
import com.example.arcomdriver.customer.SyncLastSyncedDataTask;

public final class CustomerCreatedDialogTask implements Runnable {


    public final SyncLastSyncedDataTask activity;


    public CustomerCreatedDialogTask(SyncLastSyncedDataTask activity)
    {
        this.activity = activity;
    }


    public final void run() {
        System.out.println("Completed------");

        SyncLastSyncedDataTask task = activity;
        Activity_CreateQuickCustomer activity = task.activity;

        Dialog loadingDialog = task.activity.loadingDialog;
        // Checking both null and isShowing skips the dismiss when the dialog was never created or
        // is already closed.
        if(loadingDialog != null) {
            if(loadingDialog.isShowing())
                activity.loadingDialog.dismiss();
        }

        String customerId = activity.customerId;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.activity_successalert, null);

        builder.setView(view);
        AlertDialog alert = builder.create();

        // The animation style is set before show, so the alert appears with it.
        alert.getWindow().getAttributes().windowAnimations = R.style.AnimateDialog_In;

        // With both flags false, back presses and taps outside the alert leave it open.
        alert.setCancelable(false);
        alert.setCanceledOnTouchOutside(false);
        alert.show();

        // Both views are looked up on the inflated view that the alert displays, not on the
        // screen's own layout.
        AppCompatButton ok = view.findViewById(R.id.btn_Okalrt);
        AppCompatTextView title = view.findViewById(R.id.tittleAlert_tv);

        title.setText("Customer Created Successfully");

        // The OK button's listener receives the opener's type (the screen's customerId holds the
        // "CusID" extra), the new customer's id (held in loginDate) and the alert.
        ok.setOnClickListener(
                new CreateTypeClickListener(activity, customerId, task.loginDate, alert));

    }

}
