/*
 * On confirm, collects the ids of every checked product into a fresh selectedProductIds array. It
 * closes the dialog only if at least one product is checked, then writes a summary into
 * summaryView. Both branches count and list from productItems; the unfiltered branch differs only
 * in also clearing filteredProducts after closing.
 */
package app.pick;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.example.arcomdriver.InventoryWMS.Pick.CreatePickList;

import org.json.JSONArray;

/** Confirms the product selection and shows a summary of the checked items. */
public final class PickListSelectionConfirmClickListener implements View.OnClickListener {
    public final CreatePickList pickList;
    public final Dialog dialog;
    public final AppCompatTextView summaryView;

    public PickListSelectionConfirmClickListener(CreatePickList pickList, Dialog dialog, AppCompatTextView summaryView) {
        this.pickList = pickList;
        this.dialog = dialog;
        this.summaryView = summaryView;
    }

    @Override
    public void onClick(View v) {
        String stringArrayName = "";
        // A new array is created on each click, so ids from an earlier confirm never carry over.
        pickList.selectedProductIds = new JSONArray();
        // The whole product list is read, with or without an active filter.
        if (pickList.filteredProducts.size() == 0) {
            int countfor = 0;

            // countfor and selectedProductIds grow together, so the count always equals the
            // array's length.
            for (int i = 0; i < pickList.productItems.size(); i++) {
                if (pickList.productItems.get(i).selected) {
                    countfor++;
                    pickList.selectedProductIds.put(pickList.productItems.get(i).id);
                }

            }
            System.out.println("Countforchecked:" + countfor);

            // With nothing checked, the toast asks for items and the dialog stays open, but the
            // summary below is still written and comes out empty.
            if (countfor == 0) {
                Toast.makeText(pickList.activityContext, "Add Items", Toast.LENGTH_SHORT).show();
            }
            else {
                dialog.dismiss();
                pickList.filteredProducts.clear();
            }

            // Fewer than three checked items are listed by name and joined with commas: checked
            // Apples and Pears give Apples,Pears. Three or more show a count such as 3 Selected.
            if (countfor < 3) {
                for (int i = 0; i < pickList.productItems.size(); i++) {
                    if (pickList.productItems.get(i).selected) {
                        // The first name is written bare and later ones get a leading comma, so
                        // the summary never starts with a comma.
                        if (stringArrayName.length() == 0) {
                            stringArrayName = pickList.productItems.get(i).name;
                        } else {
                            stringArrayName = stringArrayName + "," + pickList.productItems.get(i).name;
                        }
                    }
                }
                summaryView.setText(stringArrayName);
            } else {
                summaryView.setText(countfor + " Selected");
            }
            System.out.println("overall selected:" + countfor);
        }
        else {
            // All checked items are counted and sent, including a checked product hidden by the
            // current filter.
            int countfor = 0;

            for (int i = 0; i < pickList.productItems.size(); i++) {
                if (pickList.productItems.get(i).selected) {
                    countfor++;
                    pickList.selectedProductIds.put(pickList.productItems.get(i).id);
                }

            }
            System.out.println("Countforchecked:" + countfor);

            if (countfor == 0) {
                Toast.makeText(pickList.activityContext, "Add Items", Toast.LENGTH_SHORT).show();
            }
            else {
                // Unlike the unfiltered branch, filteredProducts is left as it is.
                dialog.dismiss();
            }

            if (countfor < 3) {
                for (int i = 0; i < pickList.productItems.size(); i++) {
                    if (pickList.productItems.get(i).selected) {
                        if (stringArrayName.length() == 0) {
                            stringArrayName = pickList.productItems.get(i).name;
                        } else {
                            stringArrayName = stringArrayName + "," + pickList.productItems.get(i).name;
                        }
                    }
                }
                summaryView.setText(stringArrayName);
            } else {
                summaryView.setText(countfor + " Selected");
            }
            System.out.println("overall selected:" + countfor);
        }
    }
}
