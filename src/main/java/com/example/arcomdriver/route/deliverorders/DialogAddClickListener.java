/*
 * Confirms the multi-select product dialog. It counts the allItems entries whose checked flag is
 * set. If none are checked, it shows an "Add Items" toast and leaves the dialog open. Otherwise it
 * closes the dialog and rebuilds unusedList from scratch with one ProductRow per checked entry, in
 * allItems order. It then refreshes spareAdapter so the load dialog's recycler shows the new rows.
 */
package com.example.arcomdriver.route.deliverorders;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.activity.ScreenUtils;
import androidx.emoji2.text.WidgetUtils;

import app.model.ProductRow;

import java.io.PrintStream;

public final class DialogAddClickListener implements View.OnClickListener {
    public final SelectProductClickListener listener;
    public final Dialog dialog;

    public DialogAddClickListener(SelectProductClickListener selectProductClickListener, Dialog dialog) {
        this.listener = selectProductClickListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Counts the checked entries; e.g. with three items where the first and third are checked,
        // ch ends at 2.
        int i = 0;
        int ch = 0;
        while (true) {
            SelectProductClickListener selectProductClickListener = listener;
            if (i >= selectProductClickListener.outer.holder.activity.allItems.size()) {
                break;
            }

            if (selectProductClickListener.outer.holder.activity.allItems.get(i).checked) {
                ch++;
            }
            i++;
        }
        System.out.println("Countforchecked:" + ch);
        if (ch == 0) {
            Toast.makeText(listener.outer.holder.activity.truckActivity, "Add Items", Toast.LENGTH_SHORT).show();
        } else {
            dialog.dismiss();
            listener.outer.holder.activity.filteredItems.clear();
            Activity_LoadTruck activityLoadTruck = listener.outer.holder.activity;


            System.out.println("BTNLOAD VIA PRODUCT");

            // unusedList is cleared rather than appended to, so unchecking an item drops its row.
            // The new rows are built only from allItems fields, so a quantity typed into an
            // earlier row is not passed to its replacement.
            activityLoadTruck.unusedList.clear();
            for (int j = 0; j < activityLoadTruck.allItems.size(); j++) {

                if (activityLoadTruck.allItems.get(j).checked) {
                    PrintStream printStream = System.out;
                    WidgetUtils.printAppended(new StringBuilder("item_list selected:"), activityLoadTruck.allItems.get(j).productName, printStream);
                    String sCode = activityLoadTruck.allItems.get(j).productId;
                    String productName = activityLoadTruck.allItems.get(j).productName;
                    String warehouseId = activityLoadTruck.allItems.get(j).warehouseId;
                    ScreenUtils.printLabeled("CheckedProductname:", productName, System.out);
                    // The warehouse id fills two constructor slots, the same way
                    // ProductDialogRunnable builds rows from the ident of productRows.
                    activityLoadTruck.unusedList.add(new ProductRow(warehouseId, sCode, productName, activityLoadTruck.allItems.get(j).warehouseId, activityLoadTruck.allItems.get(j).warehouseQty, activityLoadTruck.allItems.get(j).details));
                }
            }

            activityLoadTruck.spareAdapter.notifyDataSetChanged();
            System.out.println("recyclerprodList size:" + activityLoadTruck.unusedList.size());

            dialog.dismiss();
        }
        System.out.println("overall selected:" + ch);
    }
}
