/*
 * Confirms the choice in the create-ship item picker. It rebuilds the activity's selectedItemsJson
 * from the json of each checked item in productItems and counts them. With none checked it shows
 * an "Add Items" toast; otherwise it closes the dialog and clears selectedProductItems. It then
 * writes a summary into the select field: the checked names, or a count once three or more are
 * checked.
 */
package app.network.callbacks;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.example.arcomdriver.InventoryWMS.Ship.CreateShipList;

import java.io.PrintStream;

import org.json.JSONArray;

public final class SelectedItemsClickListener implements View.OnClickListener {
    public final CreateShipList activity;
    public final Dialog dialog;
    public final AppCompatTextView selectField;

    public SelectedItemsClickListener(CreateShipList createShipList, Dialog dialog, AppCompatTextView appCompatTextView) {

        this.activity = createShipList;
        this.dialog = dialog;
        this.selectField = appCompatTextView;
    }

    @Override
    public final void onClick(View view) {
        CreateShipList createShipList = this.activity;
        // A new array on each click means an item unchecked since the last click is dropped
        // instead of staying as a stale entry.
        createShipList.selectedItemsJson = new JSONArray();
        int selectedItemCount = 0;
        for (int i = 0; i < this.activity.productItems.size(); i++) {
            if (this.activity.productItems.get(i).checked) {
                selectedItemCount++;
                this.activity.selectedItemsJson.put(this.activity.productItems.get(i).json);
            }
        }
        PrintStream printStream = System.out;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Countforchecked:");
        stringBuilder.append(selectedItemCount);
        printStream.println(stringBuilder.toString());
        // With nothing checked the dialog stays open, yet the field below is still updated, to
        // empty text.
        if (selectedItemCount == 0) {
            Toast.makeText(this.activity.activity, "Add Items", Toast.LENGTH_SHORT).show();
        } else {
            this.dialog.dismiss();
            this.activity.selectedProductItems.clear();
        }
        AppCompatTextView appCompatTextView = this.selectField;
        // Names are joined with commas in list order, so items A and B give "A,B"; with five
        // checked the text becomes "5 Selected".
        if (selectedItemCount < 3) {
            CharSequence charSequence = "";
            for (int i = 0; i < this.activity.productItems.size(); i++) {
                if (this.activity.productItems.get(i).checked) {
                    // Empty text so far means this is the first name, so no leading comma is
                    // added.
                    if (charSequence.length() == 0) {
                        charSequence = this.activity.productItems.get(i).name;
                    } else {
                        stringBuilder = new StringBuilder();
                        stringBuilder.append(charSequence);
                        stringBuilder.append(",");
                        stringBuilder.append(this.activity.productItems.get(i).name);
                        charSequence = stringBuilder.toString();
                    }
                }
            }
            this.selectField.setText(charSequence);
        } else {
            appCompatTextView.setText(selectedItemCount + " Selected");
        }
        printStream = System.out;
        stringBuilder = new StringBuilder();
        stringBuilder.append("overall selected:");
        stringBuilder.append(selectedItemCount);
        printStream.println(stringBuilder.toString());
    }
}
