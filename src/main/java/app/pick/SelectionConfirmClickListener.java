/*
 * Confirms the order selection made in a dialog on the EditPickList screen. On click it rebuilds
 * selectedOrderIds from the checked items, reading filteredOrdersList when it is non-empty and
 * orderItems otherwise, then sets the label to the checked names or a count. The dialog closes
 * only when at least one item is checked; with none checked, a toast asks for items and the dialog
 * stays open.
 */
package app.pick;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.example.arcomdriver.InventoryWMS.Pick.EditPickList;

import org.json.JSONArray;


public final class SelectionConfirmClickListener implements View.OnClickListener {
    public final EditPickList pickList;
    public final Dialog dialog;
    public final AppCompatTextView label;

    public SelectionConfirmClickListener(EditPickList pickList, Dialog dialog, AppCompatTextView label) {
        this.pickList = pickList;
        this.dialog = dialog;
        this.label = label;
    }

    @Override
    public final void onClick(View view) {
        // The counter and the name text start fresh on each click, so nothing carries over from an
        // earlier confirmation.
        int overallCountChecked = 0;
        String overallSelectedItems = "";
        // selectedOrderIds is replaced rather than appended to, so it holds exactly the ids
        // checked at this click, in list order.
        pickList.selectedOrderIds = new JSONArray();

        // No filter is active, so orderItems is the source.
        if (pickList.filteredOrdersList.size() == 0) {
            for (int i = 0; i < pickList.orderItems.size(); i++) {
                if (pickList.orderItems.get(i).checked) {
                    overallCountChecked++;
                    pickList.selectedOrderIds.put(pickList.orderItems.get(i).id);
                }
            }
            androidx.activity.ScreenUtils.printLabeled("Countforchecked:", overallCountChecked, System.out);
            if (overallCountChecked == 0) {
                Toast.makeText(pickList.activity, "Add Items", Toast.LENGTH_SHORT).show();
            } else {
                dialog.dismiss();
                // Only this branch clears filteredOrdersList.
                pickList.filteredOrdersList.clear();
            }
            // Fewer than three checked items are shown by name, joined with commas; three or more
            // become a count. For example, checked names A and B give "A,B", while four checked
            // items give "4 Selected". With none checked, the label is set to empty text.
            if (overallCountChecked < 3) {

                for (int j = 0; j < pickList.orderItems.size(); j++) {
                    if (pickList.orderItems.get(j).checked) {
                        // The length check places a comma only between names, never before the
                        // first one.
                        if (overallSelectedItems.length() == 0) {
                            overallSelectedItems = pickList.orderItems.get(j).name;
                        } else {
                            overallSelectedItems = overallSelectedItems + "," + pickList.orderItems.get(j).name;
                        }

                    }
                }
                label.setText(overallSelectedItems);
            } else {
                label.setText(overallCountChecked + " Selected");
            }
            androidx.emoji2.text.WidgetUtils.printAppended(new StringBuilder("overall selected:"), overallCountChecked, System.out);
        } else {
            // Only filteredOrdersList is read in this branch, so its checked flags alone decide
            // the count and the ids.
            for (int i = 0; i < pickList.filteredOrdersList.size(); i++) {
                if (pickList.filteredOrdersList.get(i).checked) {
                    overallCountChecked++;
                    pickList.selectedOrderIds.put(pickList.filteredOrdersList.get(i).id);
                }
            }
            androidx.activity.ScreenUtils.printLabeled("Countforchecked:", overallCountChecked, System.out);
            if (overallCountChecked == 0) {
                Toast.makeText(pickList.activity, "Add Items", Toast.LENGTH_SHORT).show();
            } else {
                // filteredOrdersList is kept here, so the filter survives the confirmation.
                dialog.dismiss();
            }
            // Uses the same label rule as the unfiltered branch, applied to the filtered items;
            // for example, two checked filtered items named X and Y give "X,Y".
            if (overallCountChecked < 3) {

                for (int j = 0; j < pickList.filteredOrdersList.size(); j++) {
                    if (pickList.filteredOrdersList.get(j).checked) {
                        if (overallSelectedItems.length() == 0) {
                            overallSelectedItems = pickList.filteredOrdersList.get(j).name;
                        } else {
                            overallSelectedItems = overallSelectedItems + "," + pickList.filteredOrdersList.get(j).name;
                        }

                    }
                }
                label.setText(overallSelectedItems);
            } else {
                label.setText(overallCountChecked + " Selected");
            }
            androidx.emoji2.text.WidgetUtils.printAppended(new StringBuilder("overall selected:"), overallCountChecked, System.out);
        }
    }
}
