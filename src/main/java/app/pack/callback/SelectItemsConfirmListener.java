/*
 * Confirms CreatePackList's multi-select dialog. It collects the ids of checked product items into
 * a new unusedArray and warns when nothing is checked. Otherwise it closes the dialog and clears
 * unusedItems. In both cases it writes a summary of the selection into the given label.
 */
package app.pack.callback;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.example.arcomdriver.InventoryWMS.Pack.CreatePackList;


import org.json.JSONArray;

public final class SelectItemsConfirmListener implements View.OnClickListener {
    public final CreatePackList activity;
    public final Dialog dialog;
    public final AppCompatTextView label;

    public SelectItemsConfirmListener(CreatePackList activity,
                                      Dialog dialog,
                                      AppCompatTextView label) {
        this.activity = activity;
        this.dialog   = dialog;
        this.label    = label;
    }

    @Override
    public void onClick(View v) {
        int count = 0;
        // Replaced on every click, so ids from an earlier confirm do not carry over.
        activity.unusedArray = new JSONArray();

        for (int i = 0; i < activity.productItems.size(); i++) {
            if (activity.productItems.get(i).checked) {
                count++;
                activity.unusedArray.put(activity.productItems.get(i).id);
            }
        }

        androidx.activity.ScreenUtils.printLabeled("Countforchecked:", count, System.out);

        // With nothing checked, the dialog stays open and unusedItems is kept, so the user can go
        // on choosing.
        if (count == 0) {
            Toast.makeText(activity.activityContext, "Add Items", Toast.LENGTH_SHORT).show();
        } else {
            dialog.dismiss();
            activity.unusedItems.clear();
        }

        // Example: checked items "Nut" and "Bolt" give "Nut,Bolt", three checked items give "3
        // Selected", and zero checked give an empty label because the loop finds no names.
        if (count < 3) {
            String names = "";
            for (int i = 0; i < activity.productItems.size(); i++) {
                if (activity.productItems.get(i).checked) {
                    // The first name starts the string, so no leading comma appears.
                    if (names.length() == 0) {
                        names = activity.productItems.get(i).name;
                    } else {
                        names = names + "," + activity.productItems.get(i).name;
                    }
                }
            }
            label.setText(names);
        } else {
            label.setText(count + " Selected");
        }

        androidx.activity.ScreenUtils.printLabeled("overall selected:", count, System.out);
    }
}
