/*
 * Shows a modal dialog that lets the user keep the quantity typed in a cart row or change it to
 * the available quantity in value, then writes the choice into activity.cartItems at position. The
 * row's quantity field and amount text are found in view, while the dialog comes from the
 * available_alert layout. Its listeners share selectedFlag, which the radio group sets and Submit
 * reads. With flag fixed to "Items" by the constructor, every way out of the dialog sets that
 * row's priceFlag to "false".
 */
package com.example.arcomdriver.invoice;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class ShowAvailableQuantityDialog implements Runnable {

    @SuppressLint("Range")
    @Override
    public void run() {
        // Holds the chosen option, "0" to keep the typed quantity and "1" to adjust. It is a
        // one-element array so the listeners can change it. It starts at "0", so Submit without a
        // choice keeps the quantity, or at "1" when only the adjust option is offered.
        String[] selectedFlag = {Activity_OrdersHistory.resultStatus.equals("Error") ? "1" : "0"};
        // Declare EditText variables at an appropriate scope
        EditText mtQtyEditText = null;
        // Only the pair of views that matches flag is looked up; the other pair stays null and is
        // not read on that flag's paths.
        EditText cartProductQtyEditText = null;
        AppCompatTextView mtAmountTextView = null;
        AppCompatTextView orderAmtTextView = null;

        // Initialize variables based on the 'flag' value
        if (flag.equals("Search") || flag.equals("List")) {
            mtQtyEditText = view.findViewById(R.id.MtQty_et);
            mtAmountTextView = view.findViewById(R.id.mtAmount_tv);
        } else if (flag.equals("Items")) {
            // These are looked up in the cart row passed in, not in the dialog, so the edits below
            // change the row on screen.
            cartProductQtyEditText = view.findViewById(R.id.cart_product_quantity_text_View);
            orderAmtTextView = view.findViewById(R.id.orderAmt_tv);
        }

        System.out.println("pos--" + position);
        System.out.println("Value--" + value);
        System.out.println("Flag_s--" + flag);

        final AlertDialog dialog;
        // The dialog cannot be closed by back press or an outside touch, so it closes only through
        // its three buttons, and each of them dismisses it.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.available_alert, null);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(false);
        dialog = dialogBuilder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        final AppCompatImageView cancel;
        final AppCompatButton submit;
        final AppCompatButton mRefresh_btn;
        final AppCompatTextView mErrorMessage;
        final RadioGroup radioGroup;
        AppCompatRadioButton radioButton1, radioButton2;
        cancel = dialogView.findViewById(R.id.close_img);
        submit = dialogView.findViewById(R.id.btn_aOk);
        mRefresh_btn = dialogView.findViewById(R.id.btn_aClose);
        mErrorMessage = dialogView.findViewById(R.id.text_available_tv);
        radioGroup = dialogView.findViewById(R.id.rg_lan);
        radioButton1 = dialogView.findViewById(R.id.rb_as);
        radioButton2 = dialogView.findViewById(R.id.rbds);

        // Shows the row's current text, so a field holding 12 gives "Maintain same quantity(12)".
        // value is shown as given, so "5" gives "Adjust to available quantity(5)".
        radioButton1.setText("Maintain same quantity("
                + (flag.equals("Items") ? cartProductQtyEditText : mtQtyEditText).getText().toString() + ")");
        radioButton2.setText("Adjust to available quantity(" + value + ")");

        // When the order status is "Error", keeping the same quantity is hidden. That leaves only
        // the adjust option, which selectedFlag already holds.
        if (Activity_OrdersHistory.resultStatus.equals("Error")) {
            radioButton1.setVisibility(View.GONE);
        } else {
            radioButton1.setVisibility(View.VISIBLE);
        }

        // Assign to final variables or use mutable references for lambda
        final EditText finalMtQtyEditText = mtQtyEditText;
        // The anonymous listeners cannot capture the locals above because those are assigned
        // twice, so these copies are made.
        final EditText finalCartProductQtyEditText = cartProductQtyEditText;
        final AppCompatTextView finalOrderAmtEditText = orderAmtTextView;

        // Listeners are called on the main thread, where runOnUiThread runs the update at once, so
        // Submit sees the latest choice.
        radioGroup.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        if (checkedId == R.id.rb_as) {
                            activity.runOnUiThread(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            selectedFlag[0] = "0";
                                        }
                                    });
                        } else if (checkedId == R.id.rbds) {
                            activity.runOnUiThread(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            selectedFlag[0] = "1";
                                        }
                                    });
                        }
                    }
                });

        // Closing keeps the quantity and amount as typed and only clears the row's priceFlag.
        cancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // This screen only supports the "Items" flag
                        if (flag.equals("Search")) {
                            throw new NullPointerException();
                        } else if (flag.equals("List")) {
                            throw new NullPointerException();
                        } else if (flag.equals("Items")) {
                            activity.cartItems.get(position).priceFlag = "false";
                        }
                    }
                });

        submit.setOnClickListener(
                new View.OnClickListener() {
                    @SuppressLint("Range")
                    @Override
                    public void onClick(View view) {
                        System.out.println("selectedFlag[0]----" + selectedFlag[0]);
                        // When adjust is chosen, the row takes the available quantity, or is reset
                        // when that value is negative.
                        if (selectedFlag[0].equals("1")) {
                            if (flag.equals("Search")) {
                                if (Double.parseDouble(value) < 0) {
                                    throw new NullPointerException();
                                }
                                finalMtQtyEditText.setText(String.valueOf(Double.valueOf(value).intValue()));
                                Double.parseDouble(finalMtQtyEditText.getText().toString());
                                throw new NullPointerException();
                            } else if (flag.equals("List")) {
                                if (Double.parseDouble(value) < 0) {
                                    throw new NullPointerException();
                                }
                                finalMtQtyEditText.setText(String.valueOf(Double.valueOf(value).intValue()));
                                Double.parseDouble(finalMtQtyEditText.getText().toString());
                                throw new NullPointerException();
                            } else if (flag.equals("Items")) {
                                // A negative available quantity resets the row to quantity 1 with
                                // a 0.00 amount. Unlike the other branch, this one also tells
                                // cartAdapter that the row changed.
                                if (Double.parseDouble(value) < 0) {
                                    StringBuilder amount = new StringBuilder();
                                    amount.append(Activity_OrdersHistory.priceLabel);
                                    double d = 0;
                                    amount.append(String.format(java.util.Locale.getDefault(), "%.2f", d));
                                    finalOrderAmtEditText.setText(amount);
                                    activity.cartItems.get(position).quantity = "1";
                                    finalCartProductQtyEditText.setText("1");
                                    activity.cartItems.get(position).priceFlag = "false";
                                    activity.cartAdapter.notifyItemChanged(position);
                                } else {
                                    // intValue truncates, so "7.9" and "7.0" both become 7. The
                                    // amount is that number times the row's price string: 7 at
                                    // "2.50" gives 17.50, formatted with two decimals in the
                                    // default locale, so the separator may be a comma. The stored
                                    // quantity is the field's text, "7".
                                    finalCartProductQtyEditText.setText(String.valueOf(Double.valueOf(value).intValue()));
                                    double f = Double.parseDouble(finalCartProductQtyEditText.getText().toString());
                                    double w = Double.parseDouble(activity.cartItems.get(position).price);
                                    double d = f * w;
                                    StringBuilder amount = new StringBuilder();
                                    amount.append(Activity_OrdersHistory.priceLabel);
                                    amount.append(String.format(java.util.Locale.getDefault(), "%.2f", d));
                                    finalOrderAmtEditText.setText(amount);
                                    activity.cartItems.get(position).quantity = finalCartProductQtyEditText.getText().toString();
                                    activity.cartItems.get(position).priceFlag = "false";
                                }
                                // Runs for both adjust cases, after the row has been updated.
                                activity.refreshItems();
                            }
                        } else {
                            if (flag.equals("Search")) {
                                throw new NullPointerException();
                            } else if (flag.equals("List")) {
                                throw new NullPointerException();
                            } else if (flag.equals("Items")) {
                                // Keeping the quantity changes nothing on the row except
                                // priceFlag.
                                activity.cartItems.get(position).priceFlag = "false";
                            }
                        }
                        dialog.dismiss();
                    }
                });

        // Acts exactly like the close icon: it dismisses the dialog and clears priceFlag.
        mRefresh_btn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        if (flag.equals("Search")) {
                            throw new NullPointerException();
                        } else if (flag.equals("List")) {
                            throw new NullPointerException();
                        } else if (flag.equals("Items")) {
                            activity.cartItems.get(position).priceFlag = "false";
                        }
                    }
                });
    }

    /**
     * value is the available quantity as text and must parse as a number, because the adjust path
     * passes it to Double.parseDouble. flag chooses which row fields and branches apply.
     */
    public final String value, flag;
    public final Activity_GenerateInvoice activity;
    /**
     * position must be a valid index into activity.cartItems, since every exit path reads that
     * element.
     */
    public final int position;
    /**
     * The cart row view that holds the quantity field and the amount text.
     */
    public final View view;

    /**
     * Only the "Items" use is built here. position must be a valid index into activity.cartItems.
     */
    public ShowAvailableQuantityDialog(Activity_GenerateInvoice activity, View view, int position, String value) {
        this.activity = activity;
        this.flag = "Items";
        this.view = view;
        this.position = position;
        this.value = value;

    }
}
