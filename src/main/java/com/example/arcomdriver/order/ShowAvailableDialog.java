/*
 * Shows a stock-availability prompt for one row of Activity_UpdateOrder and applies the user's
 * choice to that row. mode selects the backing list and the row's quantity and amount views:
 * "Search" uses filteredItems, "List" uses allItems and "Items" uses cartItems, each read at
 * position. Pressing OK with choice "1" replaces the row quantity with the available quantity and
 * recomputes the amount. Choice "0" keeps the entered quantity and clears the alert flag. Close
 * and cancel only clear the flag. The shared stockCheck value decides whether keeping the quantity
 * is offered at all.
 */
package com.example.arcomdriver.order;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;


import com.bmobile.order.R;

import java.text.DecimalFormat;

public final class ShowAvailableDialog implements Runnable {
    /**
     * The branches below handle only "Search", "List" and "Items".
     */
    public final String mode;
    public final int position;
    /**
     * The available quantity, as a decimal string read with Double.parseDouble. A negative value
     * takes the zero/reset branches on OK.
     */
    public final String quantity;
    public final View anchorView;
    public final Activity_UpdateOrder activity;

    public ShowAvailableDialog(Activity_UpdateOrder activity, String mode, View anchorView, int position, String quantity) {
        this.activity = activity;
        this.mode = mode;
        this.anchorView = anchorView;
        this.position = position;
        this.quantity = quantity;
    }

    @SuppressLint("Range")
    @Override
    public void run() {
        // Bind views from the appropriate context
        final EditText quantityField;
        final AppCompatTextView amountField;
        // The row view is searched with the list layout's ids in the first two modes and with the
        // cart layout's ids in "Items".
        if (mode.equals("Search") || mode.equals("List")) {
            quantityField = anchorView.findViewById(R.id.MtQty_et);
            amountField = anchorView.findViewById(R.id.mtAmount_tv);
        } else if (mode.equals("Items")) {
            // In cart mode the row's alert flag is cleared as soon as the dialog opens, before any
            // button is pressed.
            activity.cartItems.get(position).stockAlert = "false";
            quantityField = anchorView.findViewById(R.id.cart_product_quantity_text_View);
            amountField = anchorView.findViewById(R.id.orderAmt_tv);
        } else {
            quantityField = null;
            amountField = null;
        }

        androidx.activity.ScreenUtils.printLabeled("pos--", position, System.out);
        System.out.println("Value--" + quantity);
        System.out.println("Flag_s--" + mode);

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        final LayoutInflater inflater = activity.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.available_alert, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        final androidx.appcompat.app.AlertDialog dialog = androidx.activity.ScreenUtils.showDialog(builder, false);

        final AppCompatImageView close_img = dialogView.findViewById(R.id.close_img);
        final AppCompatButton ok_btn = dialogView.findViewById(R.id.btn_aOk);
        final AppCompatButton cancel_btn = dialogView.findViewById(R.id.btn_aClose);
        final AppCompatTextView availableTv = dialogView.findViewById(R.id.text_available_tv);
        final RadioGroup radioG = dialogView.findViewById(R.id.rg_lan);
        final AppCompatRadioButton rb_qty = dialogView.findViewById(R.id.rb_as);
        final AppCompatRadioButton rb_available = dialogView.findViewById(R.id.rbds);
        // The "same quantity" label shows whatever text the row's quantity field currently holds.
        rb_qty.setText("Maintain same quantity(" + quantityField.getText().toString() + ")");
        // DecimalFormat("#") prints a whole number for the label, so a quantity of "4.6" appears
        // as "(5)".
        rb_available.setText("Adjust to available quantity(" +
                new DecimalFormat("#").format(Double.parseDouble(quantity)) + ")");

        // When the stock check reported an error, keeping the same quantity is not offered. The
        // default choice is then "1", so OK without picking an option adjusts to available.
        if (Activity_OrdersHistory.stockCheck.equals("error")) {
            rb_qty.setVisibility(View.GONE);
        } else {
            rb_qty.setVisibility(View.VISIBLE);
        }

        // A one-element array lets the listener lambdas replace the choice. The starting value
        // matches which radio option is visible.
        final String[] selectedFlag = {Activity_OrdersHistory.stockCheck.equals("error") ? "1" : "0"};
        radioG.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_as) {
                // Checking "same quantity" stores "0" and checking "available" stores "1". OK
                // reads whichever value was stored last.
                activity.runOnUiThread(() -> selectedFlag[0] = "0");
            } else if (checkedId == R.id.rbds) {
                activity.runOnUiThread(() -> selectedFlag[0] = "1");
            }
        });

        // Closing applies nothing. It only clears the row's alert flag for the active mode.
        close_img.setOnClickListener(v -> {
            dialog.dismiss();
            if (mode.equals("Search")) {
                activity.filteredItems.get(position).extraC = "false";
            } else if (mode.equals("List")) {
                activity.allItems.get(position).extraC = "false";
            } else if (mode.equals("Items")) {
                activity.cartItems.get(position).stockAlert = "false";
            }
        });

        ok_btn.setOnClickListener(v -> {
            System.out.println("selectedFlag[0]----" + selectedFlag[0]);
            if (selectedFlag[0].equals("1")) {
                if (mode.equals("Search")) {
                    // A negative available quantity sets the row to "0" with a zero amount and
                    // marks it not dirty, instead of using the number.
                    if (Double.parseDouble(quantity) < 0.0) {
                        activity.filteredItems.get(position).dirty = false;
                        quantityField.setText("0");
                        amountField.setText(Activity_OrdersHistory.currencySymbol + "0.0");
                        activity.filteredItems.get(position).mode = "0";
                        activity.filteredItems.get(position).extraC = "false";
                    } else {
                        // intValue truncates, so "4.6" becomes "4". The amount is the row's owner
                        // value parsed as a double times that count: owner "2.5" × 4 gives 10.0,
                        // shown as the currency symbol followed by "10.0".
                        quantityField.setText(String.valueOf(Integer.valueOf(Double.valueOf(quantity).intValue())));
                        double qty = Double.parseDouble(quantityField.getText().toString());
                        double amount = Double.parseDouble(activity.filteredItems.get(position).owner) * qty;
                        amountField.setText(Activity_OrdersHistory.currencySymbol + amount);
                        activity.filteredItems.get(position).mode = quantityField.getText().toString();
                        activity.filteredItems.get(position).extraC = "false";
                        activity.filteredItems.get(position).dirty = true;
                    }
                    // Notifying at position makes the list adapter rebind the row from the updated
                    // item.
                    activity.adapter.notifyItemChanged(position);
                } else {
                    if (mode.equals("List")) {
                        if (Double.parseDouble(quantity) < 0.0) {
                            activity.allItems.get(position).dirty = false;
                            quantityField.setText("0");
                            amountField.setText(Activity_OrdersHistory.currencySymbol + "0.0");
                            activity.allItems.get(position).mode = "0";
                            activity.allItems.get(position).extraC = "false";
                        } else {
                            quantityField.setText(String.valueOf(Integer.valueOf(Double.valueOf(quantity).intValue())));
                            double qty = Double.parseDouble(quantityField.getText().toString());
                            double amount = Double.parseDouble(activity.allItems.get(position).owner) * qty;
                            amountField.setText(Activity_OrdersHistory.currencySymbol + amount);
                            activity.allItems.get(position).mode = quantityField.getText().toString();
                            activity.allItems.get(position).extraC = "false";
                            activity.allItems.get(position).dirty = true;
                        }
                        activity.adapter.notifyItemChanged(position);
                    } else if (mode.equals("Items")) {
                        // In the cart, a negative available quantity sets the quantity to "1"
                        // rather than zero, with the amount text "0.0", and rebinds the row
                        // through cartAdapter.
                        if (Double.parseDouble(quantity) < 0.0) {
                            amountField.setText(Activity_OrdersHistory.currencySymbol + "0.0");
                            activity.cartItems.get(position).quantity = "1";
                            quantityField.setText("1");
                            activity.cartItems.get(position).stockAlert = "false";
                            activity.cartAdapter.notifyItemChanged(position);
                        } else {
                            quantityField.setText(String.valueOf(Integer.valueOf(Double.valueOf(quantity).intValue())));
                            double qty = Double.parseDouble(quantityField.getText().toString());
                            // Cart rows take the unit price from price, so "3" × 4 shows as the
                            // currency symbol followed by "12.0".
                            double amount = Double.parseDouble(activity.cartItems.get(position).price) * qty;
                            amountField.setText(Activity_OrdersHistory.currencySymbol + amount);
                            activity.cartItems.get(position).quantity = quantityField.getText().toString();
                            activity.cartItems.get(position).stockAlert = "false";
                        }
                        // Totals are recalculated after either cart branch, so the order sum
                        // reflects the new quantity.
                        activity.updateTotals();
                    }
                }
            } else {
                // Keeping the same quantity marks list rows dirty and rebinds them. Cart rows only
                // have their alert flag cleared.
                if (mode.equals("Search")) {
                    activity.filteredItems.get(position).extraC = "false";
                    activity.filteredItems.get(position).dirty = true;
                    activity.adapter.notifyItemChanged(position);
                } else if (mode.equals("List")) {
                    activity.allItems.get(position).extraC = "false";
                    activity.allItems.get(position).dirty = true;
                    activity.adapter.notifyItemChanged(position);
                } else if (mode.equals("Items")) {
                    activity.cartItems.get(position).stockAlert = "false";
                }
            }
            // The dialog closes only after the chosen changes have been written to the row.
            dialog.dismiss();
        });

        // Cancel behaves like the close icon: it applies nothing and clears the alert flag.
        cancel_btn.setOnClickListener(v -> {
            dialog.dismiss();
            if (mode.equals("Search")) {
                activity.filteredItems.get(position).extraC = "false";
            } else if (mode.equals("List")) {
                activity.allItems.get(position).extraC = "false";
            } else if (mode.equals("Items")) {
                activity.cartItems.get(position).stockAlert = "false";
            }
        });
    }
}
