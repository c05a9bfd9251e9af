/*
 * Validates and applies a typed return quantity for one cart row, all inside afterTextChanged.
 * When the activity's referenceType is "0", any positive quantity is accepted and multiplied by
 * the row's stored price, while zero or empty resets the row to quantity "1". In any other mode
 * the quantity is capped by the row's availableQuantity. Going over the cap shows a warning dialog
 * and resets the quantity to "1", and an accepted value updates the row amount and the totals.
 */
package com.example.arcomdriver.salesreturn;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;

import app.sync.AppUtils;
import util.MessageUtils;

import com.example.arcomdriver.order.Activity_OrdersHistory;
import app.salesreturn.ui.DialogDismissClickListener;

import java.text.DecimalFormat;

public final class QuantityTextWatcher implements TextWatcher {

    public final CartItemBinder.UpdateRow cartItemBinder;

    public QuantityTextWatcher(CartItemBinder.UpdateRow cartItemBinder, EditText editPrice, int position, AppCompatTextView itemAmt) {
        this.cartItemBinder = cartItemBinder;
        this.editPrice = editPrice;
        this.position = position;
        this.itemAmt = itemAmt;
    }

    /**
     * editPrice is the field whose text is read and stored as the row's quantity.
     */
    public final EditText editPrice;
    public final int position;
    public final AppCompatTextView itemAmt;

    @Override public final void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override public final void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override public final void afterTextChanged(Editable s) {

        // Mode "0" has no returnable limit; in any other mode the quantity is checked against
        // availableQuantity.
        if (cartItemBinder.activity.referenceType.equals("0")) {
            if (s.toString().length() > 0) {
                if (androidx.emoji2.text.WidgetUtils.readDouble(editPrice) > 0) {
                    // The value read from the field is multiplied by the row's price string;
                    // quantity 4 and price "2.50" give 10.0.
                    double totalSum = androidx.emoji2.text.WidgetUtils.readNumber(editPrice) * Double.parseDouble(cartItemBinder.activity.cartItems.get(position).price);
                    androidx.activity.ScreenUtils.setRawAmountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, totalSum, itemAmt);
                    cartItemBinder.activity.cartItems.get(position).quantity = editPrice.getText().toString();
                    cartItemBinder.activity.updateTotals();
                } else {
                    // For a zero or negative value, the amount label is set to 0 and both the row
                    // and the field are reset to "1". notifyItemChanged makes the adapter rebind
                    // this row.
                    androidx.activity.ScreenUtils.setRawAmountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, 0, itemAmt);
                    cartItemBinder.activity.cartItems.get(position).quantity = "1";
                    editPrice.setText("1");
                    cartItemBinder.activity.cartAdapter.notifyItemChanged(position);
                    cartItemBinder.activity.updateTotals();
                }
            } else {
                // Empty text is handled the same way as a non-positive value.
                androidx.activity.ScreenUtils.setRawAmountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, 0, itemAmt);
                cartItemBinder.activity.cartItems.get(position).quantity = "1";
                editPrice.setText("1");
                cartItemBinder.activity.cartAdapter.notifyItemChanged(position);
                cartItemBinder.activity.updateTotals();
               
            }
        } else {
            int holdqtyint;
            String hold = cartItemBinder.activity.cartItems.get(position).availableQuantity;
            // A availableQuantity of "null" counts as 0. The value is truncated to an int, so
            // "3.7" becomes 3.
            holdqtyint = Double.valueOf((cartItemBinder.activity.cartItems.get(position).availableQuantity.equals("null") ? "0.0" : hold)).intValue();
            // holdqty keeps the fraction and holdqtyint drops it. The warning needs the typed
            // value to exceed both, while acceptance below compares only with holdqty.
            double holdqty = Double.parseDouble(hold.equals("null") ? "0.0" : hold);
            // With availableQuantity "3.7", typing 4 exceeds both 3.7 and 3, so the dialog shows
            // the limit as "3". Typing 3.5 exceeds 3 but not 3.7, so no dialog appears and the
            // value is accepted below.
            if (editPrice.getText().toString().length() > 0 && androidx.emoji2.text.WidgetUtils.readDouble(editPrice) > 0 && holdqty < androidx.emoji2.text.WidgetUtils.readDouble(editPrice) && String.valueOf(holdqtyint).length() != 0 && Double.parseDouble(String.valueOf(holdqtyint)) < androidx.emoji2.text.WidgetUtils.readDouble(editPrice)) {
                String str_holdqty = String.valueOf(holdqtyint);
                Double db_qty = Double.valueOf(str_holdqty);
                // The pattern "0.#" prints a whole number without a decimal part, so 3.0 is shown
                // as "3".
                DecimalFormat decimal = new DecimalFormat("0.#");
                String qtyvalue = decimal.format(db_qty);
                androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(cartItemBinder.activity);
                AlertDialog.Builder params = alertDialog;
                params.setTitle("Warning Message");
                params.setMessage(MessageUtils.concat("Return quantity should be less than or equal to  (", qtyvalue, ")"));
                // Because it is not cancelable, the dialog cannot be closed by the back key or an
                // outside touch, only through its Close button.
                params.setCancelable(false);
                alertDialog.setNegativeButton("Close", new DialogDismissClickListener());
                alertDialog.show();
            }
            // In this mode, empty or non-positive text does nothing: the row keeps its last stored
            // quantity and the totals are not recomputed.
            if (s.toString().length() > 0) {
                if (androidx.emoji2.text.WidgetUtils.readDouble(editPrice) > 0) {
                    // The typed quantity is compared before the new text is saved. The typed
                    // value is accepted only while it is within the returnable
                    // limit.
                    if (androidx.emoji2.text.WidgetUtils.readDouble(editPrice) <= holdqty) {
                            double totalSum = androidx.emoji2.text.WidgetUtils.readNumber(editPrice) * Double.parseDouble(cartItemBinder.activity.cartItems.get(position).price);
                            androidx.activity.ScreenUtils.setRawAmountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, totalSum, itemAmt);
                            cartItemBinder.activity.cartItems.get(position).quantity = editPrice.getText().toString();
                    } else {
                        // Over the limit the row falls back to quantity 1, so the amount shown is
                        // just the price.
                        itemAmt.setText(Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(Double.parseDouble(cartItemBinder.activity.cartItems.get(position).price)));
                        cartItemBinder.activity.cartItems.get(position).quantity = "1";
                        // The field is rewritten only when it does not already read "1".
                        if (!editPrice.getText().toString().equals("1")) {
                            editPrice.setText("1");
                        }

                    }
                    // Totals are recomputed for both an accepted quantity and a reset one.
                    cartItemBinder.activity.updateTotals();
                }
            }


        }
    }
}
