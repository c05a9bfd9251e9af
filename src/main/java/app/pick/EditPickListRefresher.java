/*
 * Runs on the UI thread once an edited pick list has been parsed. It closes the loading dialog and
 * shows the pick number. It selects the warehouse and assignee spinner entries that match the
 * loaded values. It refreshes the picked products adapter and shows the pick date reformatted to
 * month/day/year.
 */
package app.pick;

import android.app.Dialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class EditPickListRefresher implements Runnable {
    public final EditPickListCallback owner;
    public final String pickDate;

    @Override
    public final void run() {
        EditPickListCallback callback = this.owner;
        Dialog dialog = callback.pickList.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            callback.pickList.loadingDialog.dismiss();
        }
        callback.pickList.pickListText.setText(callback.pickList.pickNumber);

        // Loops to the size of warehouseNames but indexes warehouseIds, so the two lists must line
        // up; the first id equal to pickDetail wins, and with no match the spinner and stored
        // selection stay unchanged.
        for (int i = 0; i < callback.pickList.warehouseNames.size(); i++) {
            if (callback.pickList.warehouseIds.get(i).equals(callback.pickList.pickDetail)) {
                callback.pickList.warehouseSpinner.setSelection(i);
                callback.pickList.selectedWarehouseId = callback.pickList.warehouseIds.get(i);
                callback.pickList.selectedWarehouseIndex = i;
                break;
            }
        }

        // Assignees are matched by name, since only the assignee name was stored from the
        // response; no match leaves the spinner as it was.
        for (int assigneeIndex = 0; assigneeIndex < callback.pickList.assigneeNames.size(); assigneeIndex++) {
            if (callback.pickList.assigneeNames.get(assigneeIndex).equals(callback.pickList.pickExtra)) {
                callback.pickList.assigneeSpinner.setSelection(assigneeIndex);

                callback.pickList.selectedAssigneeIndex = assigneeIndex;
                break;
            }
        }

        callback.pickList.pickAdapter.notifyDataSetChanged();
        // Stored on the activity before parsing, so it keeps the raw API value even if the parse
        // below fails.
        callback.pickList.pickDate = this.pickDate;

        String pickDate = "yyyy-MM-dd'T'HH:mm:ss";
        SimpleDateFormat inputFormat = new SimpleDateFormat(pickDate);

        try {
            // The input must match the ISO-like pattern with a T and seconds; the time part is
            // dropped. A value that does not parse leaves the date text unchanged.
            Date parsedDate = inputFormat.parse(callback.pickList.pickDate);
            SimpleDateFormat outputFormat = new SimpleDateFormat("MM/dd/yyyy");
            String formattedDate = outputFormat.format(parsedDate);
            callback.pickList.orderDateText.setText(formattedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public EditPickListRefresher(EditPickListCallback owner, String str) {
        this.owner = owner;
        this.pickDate = str;
    }
}
