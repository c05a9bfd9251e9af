/*
 * Dialog button handler that opens ActivitySalesHistory from the create screen and then dismisses
 * the dialog it is attached to; the create activity is not finished here, so it stays on the back
 * stack.
 */
package app.salesreturn.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.example.arcomdriver.salesreturn.ActivitySalesHistory;
import com.example.arcomdriver.salesreturn.Activity_CreateSalesReturn;

/** Starts ActivitySalesHistory from a dialog button, then dismisses the dialog. */
public final class SalesHistoryNavListener implements DialogInterface.OnClickListener {
    public final Activity_CreateSalesReturn salesReturnActivity;

    public SalesHistoryNavListener(Activity_CreateSalesReturn salesReturnActivity) {
        this.salesReturnActivity = salesReturnActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The create activity is both the Intent's context and the caller of startActivity.
        salesReturnActivity.startActivity(
                new Intent(salesReturnActivity, ActivitySalesHistory.class));
        dialog.dismiss();
    }
}
