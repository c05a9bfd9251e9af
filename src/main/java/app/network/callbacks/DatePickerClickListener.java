/*
 * Opens a date picker set to the current date when the bound view is clicked. The current hour and
 * minute are read at click time and passed, with the activity, to DeliveryDateSetListener, which
 * receives the chosen date.
 */
package app.network.callbacks;

import android.app.DatePickerDialog;
import android.view.View;

import com.example.arcomdriver.InventoryWMS.Ship.Activity_ShipList;

import java.util.Calendar;

public final class DatePickerClickListener implements View.OnClickListener {
    public final Activity_ShipList shipActivity;

    public DatePickerClickListener(Activity_ShipList activity_ShipList) {
        this.shipActivity = activity_ShipList;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Activity_ShipList activity_ShipList = this.shipActivity;
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero (January is 0), which is the form DatePickerDialog
        // expects, so no adjustment is made.
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // pendingSignature is reset on every click, before the dialog opens, even if the user
        // later cancels the picker.
        this.shipActivity.pendingSignature = "";
        new DatePickerDialog(this.shipActivity.shipListActivity, new com.example.arcomdriver.InventoryWMS.Ship.DeliveryDateSetListener(activity_ShipList, hourOfDay, minute), year, month, dayOfMonth).show();
    }
}
