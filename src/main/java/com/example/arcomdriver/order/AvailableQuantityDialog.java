/*
 * Shows a non-cancelable stock-availability alert for one product or cart row and writes the
 * user's choice back into the owning activity's data. The mode string decides which activity list
 * and which row views are used: "Search" works on the filtered products, "List" on the full
 * product list, and "Items" on the cart items, each indexed by position. run finds the quantity
 * field and amount label inside the row view, then builds the dialog. A radio group records the
 * choice in a shared one-element array, and the OK handler reads it. The close icon and the Close
 * button both flag the row as still alerted and leave its quantity unchanged.
 */
package com.example.arcomdriver.order;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.activity.ScreenUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.text.WidgetUtils;

import app.model.SerialRecord;


import com.bmobile.order.R;

import java.text.DecimalFormat;

public final class AvailableQuantityDialog implements Runnable {
    public final Activity_CreateOrder activity;
    /**
     * Expected to be "Search", "List" or "Items"; any other value leaves the row's quantity field
     * and amount label null.
     */
    public final String mode;
    /**
     * Row view that holds the quantity field and the amount label this dialog updates.
     */
    public final View view;
    /**
     * Index into whichever activity list the mode selects; the same index is used for the adapter
     * notifications.
     */
    public final int position;
    /**
     * Available quantity as a decimal string; it is parsed with Double.parseDouble, so it must be
     * numeric when run builds the labels and when OK applies it.
     */
    public final String quantity;

    public AvailableQuantityDialog(Activity_CreateOrder activity_CreateOrder, String mode, View view, int position, String quantity) {
        this.activity = activity_CreateOrder;
        this.mode = mode;
        this.view = view;
        this.position = position;
        this.quantity = quantity;
    }

    @Override
    @SuppressLint("Range")
    public final void run() {
        EditText editText;
        AppCompatTextView appCompatTextView;
        // Search and List rows share the same view ids. Cart rows use their own ids and have their
        // stockAlert set to "false" before the dialog opens.
        if (this.mode.equals("Search") || this.mode.equals("List")) {
            editText = this.view.findViewById(R.id.MtQty_et);
            appCompatTextView = this.view.findViewById(R.id.mtAmount_tv);
        } else if (this.mode.equals("Items")) {
            editText = this.view.findViewById(R.id.cart_product_quantity_text_View);
            appCompatTextView = this.view.findViewById(R.id.orderAmt_tv);
            this.activity.cartItems.get(this.position).stockAlert = "false";
        } else {
            appCompatTextView = null;
            editText = null;
        }
        // Debug output of position, available quantity and mode to standard output.
        androidx.activity.ScreenUtils.printLabeled("pos--", this.position, System.out);
        WidgetUtils.printAppended(new StringBuilder("Value--"), this.quantity, System.out);
        System.out.println("Flag_s--".concat(this.mode));
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        View inflate = this.activity.getLayoutInflater().inflate(R.layout.available_alert, null);
        AlertDialog.Builder alertParams = builder;
        alertParams.setView(inflate);
        // With cancel disabled, back presses and outside taps do not close the dialog. Only the
        // close icon, Close and OK handlers below dismiss it.
        alertParams.setCancelable(false);
        final AlertDialog alertDialog = ScreenUtils.showDialog(builder, false);
        final EditText quantityEdit = editText;
        final AppCompatTextView appCompatTextView2 = appCompatTextView;
        AppCompatImageView appCompatImageView = inflate.findViewById(R.id.close_img);
        AppCompatButton appCompatButton3 = inflate.findViewById(R.id.btn_aOk);
        AppCompatButton appCompatButton = inflate.findViewById(R.id.btn_aClose);
        AppCompatTextView appCompatTextView3 = inflate.findViewById(R.id.text_available_tv);
        RadioGroup radioGroup = inflate.findViewById(R.id.rg_lan);
        AppCompatRadioButton appCompatRadioButton = inflate.findViewById(R.id.rb_as);
        final AppCompatRadioButton appCompatRadioButton2 = inflate.findViewById(R.id.rbds);
        // The keep option shows the quantity currently typed in the row, e.g. "Maintain same
        // quantity(12)".
        appCompatRadioButton.setText("Maintain same quantity(" + quantityEdit.getText().toString() + ")");
        // The "#" pattern prints no decimals, so an available quantity of "7.0" shows as "Adjust
        // to available quantity(7)".
        appCompatRadioButton2.setText("Adjust to available quantity(" + new DecimalFormat("#").format(Double.parseDouble(this.quantity)) + ")");
        // When the activity's availability status is "error", only the adjust option is offered.
        // The default choice below is then "1" to match.
        if (this.activity.availabilityStatus.equals("error")) {
            appCompatRadioButton.setVisibility(View.GONE);
        } else {
            appCompatRadioButton.setVisibility(View.VISIBLE);
        }
        // One-element array so the listeners can change the choice; "0" keeps the quantity, "1"
        // adjusts to availability; the default if nothing is picked is "0", or "1" when keep is hidden.
        final String[] strArr = new String[]{this.activity.availabilityStatus.equals("error") ? "1" : "0"};
        // Activity.runOnUiThread runs the action at once when already on the UI thread, so the
        // array holds the new choice as soon as the checked radio changes. Ids other than the two
        // radios leave the choice as it was.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rb_as) {
                    AvailableQuantityDialog.this.activity.runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            strArr[0] = "0";
                        }
                    });
                } else if (i == R.id.rbds) {
                    AvailableQuantityDialog.this.activity.runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            strArr[0] = "1";
                        }
                    });
                }
            }
        });
        // The close icon sets extraC "true" on a product row or stockAlert "true" on a cart row,
        // then dismisses. It changes no quantity or amount and notifies no adapter.
        appCompatImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (AvailableQuantityDialog.this.mode.equals("Search")) {
                    AvailableQuantityDialog.this.activity.filteredProducts.get(AvailableQuantityDialog.this.position).extraC = "true";
                } else if (AvailableQuantityDialog.this.mode.equals("List")) {
                    AvailableQuantityDialog.this.activity.allProducts.get(AvailableQuantityDialog.this.position).extraC = "true";
                } else if (AvailableQuantityDialog.this.mode.equals("Items")) {
                    AvailableQuantityDialog.this.activity.cartItems.get(AvailableQuantityDialog.this.position).stockAlert = "true";
                }
                alertDialog.dismiss();
            }
        });
        appCompatButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Debug output of the choice that OK is about to apply.
                WidgetUtils.printAppended(new StringBuilder("selectedFlag[0]----"), strArr[0], System.out);
                // Adjust path: the row's quantity is replaced by the available quantity. The keep
                // path further down leaves the typed quantity and only clears the alert.
                if (strArr[0].equals("1")) {
                    if (AvailableQuantityDialog.this.mode.equals("Search")) {
                        // A negative available quantity counts as none. The filtered product is
                        // reset to quantity "0" with amount 0, its alert is cleared and it is
                        // marked not dirty.
                        if (Double.parseDouble(AvailableQuantityDialog.this.quantity) < 0.0d) {
                            AvailableQuantityDialog.this.activity.filteredProducts.get(AvailableQuantityDialog.this.position).dirty = false;
                            quantityEdit.setText("0");
                            ScreenUtils.setRawAmountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, (double) 0.0f, appCompatTextView2);
                            AvailableQuantityDialog.this.activity.filteredProducts.get(AvailableQuantityDialog.this.position).getClass();
                            AvailableQuantityDialog.this.activity.filteredProducts.get(AvailableQuantityDialog.this.position).mode = "0";
                            AvailableQuantityDialog.this.activity.filteredProducts.get(AvailableQuantityDialog.this.position).extraC = "false";
                        } else {
                            // The available quantity is truncated through intValue, so "7.9"
                            // becomes "7". The field is then read back to get the number used for
                            // the amount.
                            quantityEdit.setText(String.valueOf(Integer.valueOf(Double.valueOf(AvailableQuantityDialog.this.quantity).intValue())));
                            double d = Double.parseDouble(quantityEdit.getText().toString());
                            // Amount = quantity × the product's owner value parsed as a number,
                            // e.g. 7 × 2.50 = 17.50. It is passed with the order history currency
                            // symbol to the row's amount label.
                            ScreenUtils.setRawAmountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, d * Double.parseDouble(AvailableQuantityDialog.this.activity.filteredProducts.get(AvailableQuantityDialog.this.position).owner), appCompatTextView2);
                            SerialRecord serialRecord = AvailableQuantityDialog.this.activity.filteredProducts.get(AvailableQuantityDialog.this.position);
                            String.valueOf(Double.parseDouble(AvailableQuantityDialog.this.activity.filteredProducts.get(AvailableQuantityDialog.this.position).owner) * d);
                            serialRecord.getClass();
                            // The product's mode field stores the new quantity text, extraC
                            // "false" clears the alert, and dirty marks the row as changed.
                            AvailableQuantityDialog.this.activity.filteredProducts.get(AvailableQuantityDialog.this.position).mode = quantityEdit.getText().toString();
                            AvailableQuantityDialog.this.activity.filteredProducts.get(AvailableQuantityDialog.this.position).extraC = "false";
                            AvailableQuantityDialog.this.activity.filteredProducts.get(AvailableQuantityDialog.this.position).dirty = true;
                        }
                        // Only this one product row is redrawn, in both outcomes.
                        AvailableQuantityDialog.this.activity.productAdapter.notifyItemChanged(AvailableQuantityDialog.this.position);
                    } else if (!AvailableQuantityDialog.this.mode.equals("List")) {
                        if (AvailableQuantityDialog.this.mode.equals("Items")) {
                            // For a cart row, a negative available quantity sets the quantity to
                            // "1" rather than "0" and shows amount 0. That cart row is then
                            // redrawn.
                            if (Double.parseDouble(AvailableQuantityDialog.this.quantity) < 0.0d) {
                                ScreenUtils.setRawAmountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, (double) 0.0f, appCompatTextView2);
                                AvailableQuantityDialog.this.activity.cartItems.get(AvailableQuantityDialog.this.position).quantity = "1";
                                quantityEdit.setText("1");
                                AvailableQuantityDialog.this.activity.cartItems.get(AvailableQuantityDialog.this.position).stockAlert = "false";
                                AvailableQuantityDialog.this.activity.cartAdapter.notifyItemChanged(AvailableQuantityDialog.this.position);
                            } else {
                                // Same truncation as the product branches, e.g. "4.5" gives "4".
                                quantityEdit.setText(String.valueOf(Integer.valueOf(Double.valueOf(AvailableQuantityDialog.this.quantity).intValue())));
                                double enteredQuantity = Double.parseDouble(quantityEdit.getText().toString());
                                // Amount = cart item price × quantity, e.g. 3.00 × 4 = 12.00. The
                                // cart item keeps the same quantity text as the field.
                                ScreenUtils.setRawAmountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, Double.parseDouble(AvailableQuantityDialog.this.activity.cartItems.get(AvailableQuantityDialog.this.position).price) * enteredQuantity, appCompatTextView2);
                                AvailableQuantityDialog.this.activity.cartItems.get(AvailableQuantityDialog.this.position).quantity = quantityEdit.getText().toString();
                                AvailableQuantityDialog.this.activity.cartItems.get(AvailableQuantityDialog.this.position).stockAlert = "false";
                            }
                            // Totals are recomputed after either cart outcome, so the order totals
                            // follow the changed quantity.
                            AvailableQuantityDialog.this.activity.calculateTotals();
                        }
                    } else {
                        // List mode repeats the Search logic on the activity's full product list
                        // instead of the filtered one.
                        if (Double.parseDouble(AvailableQuantityDialog.this.quantity) < 0.0d) {
                            AvailableQuantityDialog.this.activity.allProducts.get(AvailableQuantityDialog.this.position).dirty = false;
                            quantityEdit.setText("0");
                            ScreenUtils.setRawAmountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, (double) 0.0f, appCompatTextView2);
                            AvailableQuantityDialog.this.activity.allProducts.get(AvailableQuantityDialog.this.position).getClass();
                            AvailableQuantityDialog.this.activity.allProducts.get(AvailableQuantityDialog.this.position).mode = "0";
                            AvailableQuantityDialog.this.activity.allProducts.get(AvailableQuantityDialog.this.position).extraC = "false";
                        } else {
                            quantityEdit.setText(String.valueOf(Integer.valueOf(Double.valueOf(AvailableQuantityDialog.this.quantity).intValue())));
                            double enteredQuantity = Double.parseDouble(quantityEdit.getText().toString());
                            // Amount = quantity × the product's owner value, e.g. 5 × 1.20 = 6.00.
                            ScreenUtils.setRawAmountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, enteredQuantity * Double.parseDouble(AvailableQuantityDialog.this.activity.allProducts.get(AvailableQuantityDialog.this.position).owner), appCompatTextView2);
                            SerialRecord serialRecord2 = AvailableQuantityDialog.this.activity.allProducts.get(AvailableQuantityDialog.this.position);
                            String.valueOf(Double.parseDouble(AvailableQuantityDialog.this.activity.allProducts.get(AvailableQuantityDialog.this.position).owner) * enteredQuantity);
                            serialRecord2.getClass();
                            // The product stores the new quantity in its mode field, has its alert
                            // cleared and is marked dirty.
                            AvailableQuantityDialog.this.activity.allProducts.get(AvailableQuantityDialog.this.position).mode = quantityEdit.getText().toString();
                            AvailableQuantityDialog.this.activity.allProducts.get(AvailableQuantityDialog.this.position).extraC = "false";
                            AvailableQuantityDialog.this.activity.allProducts.get(AvailableQuantityDialog.this.position).dirty = true;
                        }
                        AvailableQuantityDialog.this.activity.productAdapter.notifyItemChanged(AvailableQuantityDialog.this.position);
                    }
                } else if (AvailableQuantityDialog.this.mode.equals("Search")) {
                    AvailableQuantityDialog.this.activity.filteredProducts.get(AvailableQuantityDialog.this.position).extraC = "false";
                    AvailableQuantityDialog.this.activity.filteredProducts.get(AvailableQuantityDialog.this.position).dirty = true;
                    AvailableQuantityDialog.this.activity.productAdapter.notifyItemChanged(AvailableQuantityDialog.this.position);
                } else if (!AvailableQuantityDialog.this.mode.equals("List")) {
                    if (AvailableQuantityDialog.this.mode.equals("Items")) {
                        AvailableQuantityDialog.this.activity.cartItems.get(AvailableQuantityDialog.this.position).stockAlert = "false";
                    }
                } else {
                    AvailableQuantityDialog.this.activity.allProducts.get(AvailableQuantityDialog.this.position).extraC = "false";
                    AvailableQuantityDialog.this.activity.allProducts.get(AvailableQuantityDialog.this.position).dirty = true;
                    AvailableQuantityDialog.this.activity.productAdapter.notifyItemChanged(AvailableQuantityDialog.this.position);
                }
                // OK dismisses the dialog only after the chosen branch has updated the data and
                // views.
                alertDialog.dismiss();
            }
        });
        // The Close button applies the same flags as the close icon, so the row stays alerted.
        appCompatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (AvailableQuantityDialog.this.mode.equals("Search")) {
                    AvailableQuantityDialog.this.activity.filteredProducts.get(AvailableQuantityDialog.this.position).extraC = "true";
                } else if (AvailableQuantityDialog.this.mode.equals("List")) {
                    AvailableQuantityDialog.this.activity.allProducts.get(AvailableQuantityDialog.this.position).extraC = "true";
                } else if (AvailableQuantityDialog.this.mode.equals("Items")) {
                    AvailableQuantityDialog.this.activity.cartItems.get(AvailableQuantityDialog.this.position).stockAlert = "true";
                }
                alertDialog.dismiss();
            }
        });
    }
}
