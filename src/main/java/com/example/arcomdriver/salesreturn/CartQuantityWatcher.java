/*
 * Checks and stores a cart row's quantity after each edit of its quantity field on the create
 * screen. With no source document (sourceType "0") a positive quantity is taken as typed and an
 * empty or non-positive entry is reset to 1. With an order or invoice as source, the entry is
 * compared with the item's availableQuantity: a larger one raises a warning dialog and puts the
 * quantity back to 1, a valid one is priced and stored. Resetting the field with setText runs this
 * watcher again on "1", so the reset ends in the normal pricing path.
 */
package com.example.arcomdriver.salesreturn;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.activity.ScreenUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.text.WidgetUtils;

import util.MessageUtils;
import app.sync.AppUtils;
import app.salesreturn.ui.DismissAlertListener;

import com.example.arcomdriver.order.Activity_OrdersHistory;

import java.text.DecimalFormat;

public final class CartQuantityWatcher implements TextWatcher {

    public final CartItemBinder owner;
    public final EditText quantityText;
    public final int position;
    public final AppCompatTextView totalView;

    public CartQuantityWatcher(CartItemBinder owner, EditText quantityText, int position, AppCompatTextView totalView) {
        this.owner = owner;
        this.quantityText = quantityText;
        this.position = position;
        this.totalView = totalView;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public final void afterTextChanged(Editable s) {
        CartItemBinder b = owner;
        Activity_CreateSalesReturn activity = b.activity;
        // Without a source document the quantity is not limited
        if (activity.sourceType.equals("0")) {
            // The row amount is the typed quantity times the stored price, for example 4 × 2.5 =
            // 10.0.
            if (s.toString().length() > 0 && WidgetUtils.readDouble(quantityText) > 0) {
                double qty = WidgetUtils.readNumber(quantityText);
                double itemPrice = Double.parseDouble(activity.cartItems.get(position).price);
                double amount = qty * itemPrice;
                StringBuilder sb3 = new StringBuilder();
                ScreenUtils.setRawAmountText(sb3, Activity_OrdersHistory.currencySymbol, amount, totalView);
                // The raw text is stored, not the parsed number, so the item keeps what the user
                // typed.
                activity.cartItems.get(position).quantity = quantityText.getText().toString();
                activity.calculateTotals();
            } else {
                StringBuilder sb3 = new StringBuilder();
                ScreenUtils.setRawAmountText(sb3, Activity_OrdersHistory.currencySymbol, 0.0, totalView);
                // Empty or non-positive input falls back to quantity 1; the setText below
                // re-enters this watcher with "1", which then prices one unit.
                activity.cartItems.get(position).quantity = "1";
                quantityText.setText("1");
                // Rebinding the row makes the adapter show the reset quantity.
                activity.cartAdapter.notifyItemChanged(position);
                activity.calculateTotals();
            }
        } else {
            String available_qty = activity.cartItems.get(position).availableQuantity;
            // The text "null" in availableQuantity is treated as nothing available.
            if (available_qty.equals("null")) { available_qty = "0.0"; }
            // intValue drops the fraction, so an available quantity of "4.7" becomes 4 here.
            int added_number = Double.valueOf(available_qty).intValue();
            androidx.activity.ScreenUtils.printLabeled("added_number---", added_number, System.out);
            System.out.println("cart_qty.getText().toString()---" + quantityText.getText().toString());
            // With a source document, empty or non-positive text stores nothing and leaves the
            // totals as they were.
            if (quantityText.getText().toString().length() > 0 && WidgetUtils.readDouble(quantityText) > 0) {
                if (Double.parseDouble(available_qty) < WidgetUtils.readDouble(quantityText)) {
                    // The warning needs the entry to exceed both the exact available quantity and
                    // its whole part; with "4.7" available and 5 typed both hold and the message
                    // shows 4.
                    if (String.valueOf(added_number).length() != 0 && Double.parseDouble(String.valueOf(added_number)) < WidgetUtils.readDouble(quantityText)) {
                        // The "0.#" pattern drops a trailing ".0", so 4.0 is shown as "4".
                        String requiredQty = new DecimalFormat("0.#").format(Double.valueOf(String.valueOf(added_number)));
                        AlertDialog.Builder alertDialog4 = new AlertDialog.Builder(activity);
                        alertDialog4.setTitle("Warning Message")
                                .setMessage(MessageUtils.concat("Return quantity should be less than or equal to  (", requiredQty, ")"))
                                .setCancelable(false)
                                .setPositiveButton("Close", new DismissAlertListener());
                        // The dialog cannot be cancelled by back or an outside touch; its Close
                        // button dismisses it.
                        alertDialog4.show();
                    }
                }
                if (s.toString().length() > 0 && WidgetUtils.readDouble(quantityText) > 0) {
                    // Compares the text just typed, not the quantity stored in the item, with the
                    // available quantity.
                    if (WidgetUtils.readNumber(quantityText) > Double.parseDouble(available_qty)) {
                        // Over the limit the row shows the price of one unit, matching the
                        // quantity reset to "1" below.
                        totalView.setText(Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(Double.parseDouble(activity.cartItems.get(position).price)));
                        activity.cartItems.get(position).quantity = "1";
                        // With less than 1 available, "1" is itself over the limit; setting it again
                        // would fire this watcher without end.
                        if (!quantityText.getText().toString().equals("1")) {
                            quantityText.setText("1");
                        }
                    } else {
                        double qty = WidgetUtils.readNumber(quantityText);
                        double itemPrice = Double.parseDouble(activity.cartItems.get(position).price);
                        double amount = qty * itemPrice;
                        StringBuilder sb3 = new StringBuilder();
                        ScreenUtils.setRawAmountText(sb3, Activity_OrdersHistory.currencySymbol, amount, totalView);
                        activity.cartItems.get(position).quantity = quantityText.getText().toString();
                    }
                    // Totals are recomputed both after a reset and after an accepted quantity.
                    activity.calculateTotals();
                }
            }
        }
    }
}
