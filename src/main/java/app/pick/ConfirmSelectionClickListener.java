/*
 * Handles the confirm button of the product selection dialog on the pick list edit screen. It
 * collects the id of every checked item in unusedItems2 into a new selectedProductIds array. It
 * closes the dialog only when at least one item is checked, and it writes a summary into
 * summaryView. Fewer than three checked items show their names, and three or more show a count.
 * The branch taken depends on whether filteredProducts is empty.
 */
package app.pick;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.AppCompatTextView;

import com.example.arcomdriver.InventoryWMS.Pick.EditPickList;

import java.util.ArrayList;

import org.json.JSONArray;

import app.model.CustomerItem;

public final class ConfirmSelectionClickListener implements View.OnClickListener {
    /**
     * Dialog closed once a confirm finds at least one checked item.
     */
    public final Dialog dialog;
    public final EditPickList pickList;
    /**
     * Text view that receives the selection summary on every click.
     */
    public final AppCompatTextView summaryView;

    @Override
    public final void onClick(View v) {
        EditPickList pickList = this.pickList;
        // Replaced on each click, so ids from an earlier confirm are not kept; ids are added in
        // unusedItems2 order.
        pickList.selectedProductIds = new JSONArray();
        int i = 0;
        // The full product list is read, with or without an active filter.
        if (pickList.filteredProducts.size() == 0) {
            int count = 0;
            int productIndex = 0;
            while (true) {
                ArrayList<CustomerItem> productItems = pickList.unusedItems2;
                if (productIndex >= productItems.size()) {
                    break;
                }
                if (productItems.get(productIndex).checked) {
                    count++;
                    pickList.selectedProductIds.put(productItems.get(productIndex).id);
                }
                productIndex++;
            }

            androidx.activity.ScreenUtils.printLabeled("Countforchecked:", count, System.out);
            // With nothing checked the dialog stays open and only a toast appears, but the summary
            // below is still rewritten, to an empty text.
            if (count == 0) {
                Toast.makeText(pickList.activity, "Add Items", Toast.LENGTH_SHORT).show();
            } else {
                this.dialog.dismiss();
                pickList.filteredProducts.clear();
            }

            // Example: two checked items show their names; four checked items show "4 Selected".
            if (count < 3) {

                String empty = "";
                for (int itemIndex = 0; itemIndex < pickList.unusedItems2.size(); itemIndex++) {
                    if (pickList.unusedItems2.get(itemIndex).checked) {
                        // The first checked name is taken as is; each later one is appended to
                        // what ScreenUtils.builderOf returns for the current text and ",", so
                        // names follow list order.
                        empty = empty.length() == 0 ? pickList.unusedItems2.get(itemIndex).name : ScreenUtils.builderOf(empty, ",").append(pickList.unusedItems2.get(itemIndex).name).toString();
                    }
                }
                this.summaryView.setText(empty);
            } else {
                this.summaryView.setText(count + " Selected");
            }
            androidx.emoji2.text.WidgetUtils.printAppended(new StringBuilder("overall selected:"), count, System.out);
            // Returning here keeps the second branch from running and counting the same items
            // again.
            return;
        }

        // All checked items are counted, including one hidden by the current filter.
        int count2 = 0;
        for (int itemIndex = 0; itemIndex < pickList.unusedItems2.size(); itemIndex++) {
            if (pickList.unusedItems2.get(itemIndex).checked) {
                count2++;
                pickList.selectedProductIds.put(pickList.unusedItems2.get(itemIndex).id);
            }
        }
        androidx.activity.ScreenUtils.printLabeled("Countforchecked:", count2, System.out);
        if (count2 == 0) {
            Toast.makeText(pickList.activity, "Add Items", Toast.LENGTH_SHORT).show();
        } else {
            this.dialog.dismiss();
        }

        // Same summary rule; with none checked the text becomes empty.
        if (count2 < 3) {

            String empty2 = "";
            // Reuses the counter i declared at the top, which is still 0 here because the first
            // branch returned.
            while (true) {
                ArrayList<CustomerItem> productItems = pickList.unusedItems2;
                if (i >= productItems.size()) {
                    this.summaryView.setText(empty2);
                    break;
                } else {
                    if (productItems.get(i).checked) {
                        empty2 = empty2.length() == 0 ? productItems.get(i).name : ScreenUtils.builderOf(empty2, ",").append(productItems.get(i).name).toString();
                    }
                    i++;
                }
            }
        } else {
            this.summaryView.setText(count2 + " Selected");
        }
        androidx.emoji2.text.WidgetUtils.printAppended(new StringBuilder("overall selected:"), count2, System.out);
    }

    public ConfirmSelectionClickListener(EditPickList pickList, Dialog dialog, AppCompatTextView summaryView) {
        this.pickList = pickList;
        this.dialog = dialog;
        this.summaryView = summaryView;
    }
}
