/*
 * Dialog button listener for the update screen that opens the sales history activity and then
 * closes the dialog, whichever button was pressed.
 */
package app.salesreturn.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.example.arcomdriver.salesreturn.ActivitySalesHistory;
import com.example.arcomdriver.salesreturn.Activity_UpdateSalesReturn;

public final class OpenSalesHistoryListener implements DialogInterface.OnClickListener {
    public final Activity_UpdateSalesReturn activity;

    public OpenSalesHistoryListener(Activity_UpdateSalesReturn activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Activity_UpdateSalesReturn activity = this.activity;
        // The update activity only launches history here; it does not call finish on itself.
        activity.startActivity(new Intent(activity, ActivitySalesHistory.class));
        dialogInterface.dismiss();
    }
}
