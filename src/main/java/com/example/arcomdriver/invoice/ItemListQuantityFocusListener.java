/*
 * Checks a row's quantity against limits when the quantity field on an items row gains focus. The
 * row's state lives in rowBinder.loader.activity.items at position, and other code shares it. The
 * check compares the typed quantity first with the item's extraB and then with the row's maximum.
 * If both are exceeded and extraC is "true", the listener clears the flag and asks the activity
 * for the maximum-quantity alert. The global Activity_OrdersHistory.quantityLimitMode turns the
 * check off when it is "none".
 */
package com.example.arcomdriver.invoice;

import android.view.View;
import android.widget.EditText;

import androidx.emoji2.text.WidgetUtils;

import com.example.arcomdriver.order.Activity_OrdersHistory;

/**
 * When the quantity field gains focus on an items row, repeats the limit check of QuantityWatcher
 * against items.
 */
public final class ItemListQuantityFocusListener implements View.OnFocusChangeListener {

    public final ItemRowBinder rowBinder;
    public final EditText quantityField;
    /**
     * Index into the activity's items list; every read and write of extraB and extraC goes through
     * it, so it must still match this row when focus arrives.
     */
    public final int position;
    /**
     * The row's maximum quantity as passed to the constructor.
     */
    public final int intValue;
    public final View itemView;

    public ItemListQuantityFocusListener(ItemRowBinder rowBinder,
                           EditText qtyField,
                           int position,
                           int maxQuantity,
                           View itemView) {
        this.rowBinder = rowBinder;
        this.quantityField = qtyField;
        this.position = position;
        this.intValue = maxQuantity;
        this.itemView = itemView;
    }

    /**
     * extraB must hold a number: Double.parseDouble throws NumberFormatException otherwise, and
     * the exception leaves this callback.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus does nothing; the check runs only on gaining focus.
        if (!hasFocus) return;
        // Empty or non-positive quantities skip the check entirely.
        if (quantityField.getText().toString().length() <= 0 ||
                WidgetUtils.readDouble(quantityField) <= 0) return;
        // With limits off, extraC is reset to "false", so this listener shows no alert for the row
        // until extraC is set to "true" again.
        if (Activity_OrdersHistory.quantityLimitMode.equals("none")) {
            rowBinder.loader.activity.items.get(position).extraC = "false";
            return;
        }
        // String.valueOf of an int is never empty, so only the extraB comparison decides this
        // condition.
        if (Double.parseDouble(rowBinder.loader.activity.items.get(position).extraB) < WidgetUtils.readDouble(quantityField) &&
                String.valueOf(intValue).length() != 0) {
            // The maximum goes through its text into a double: 5 becomes "5" and then 5.0. With
            // extraB "3" and a typed 7, both 3 < 7 and 5.0 < 7 hold, so the alert fires if extraC
            // is "true"; a typed 4 passes the first test but not the second.
            double max_limit_qty = Double.parseDouble(String.valueOf(intValue));
            if (max_limit_qty < WidgetUtils.readDouble(quantityField)) {
                // Clearing extraC before the alert keeps repeated focus changes from showing the
                // alert again.
                if (rowBinder.loader.activity.items.get(position).extraC.equals("true")) {
                    rowBinder.loader.activity.items.get(position).extraC = "false";
                    // The alert receives the double's text, so a maximum of 5 is passed as "5.0",
                    // not "5".
                    String str_max_limit_qty = String.valueOf(max_limit_qty);
                    // "List" tells showMaxQuantityAlert that the alert comes from the items list;
                    // the selectedItems watcher passes "Search".
                    rowBinder.loader.activity.showMaxQuantityAlert(position, itemView, str_max_limit_qty, "List");
                }
            }
        }
    }
}
