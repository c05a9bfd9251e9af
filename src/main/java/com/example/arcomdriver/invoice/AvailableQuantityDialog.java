/*
 * Shows a non-cancelable dialog for one row whose requested quantity is checked against an
 * available quantity, letting the user keep the typed quantity or adjust it to the available
 * amount. The mode string selects the row's list: "Search" and "List" rows live in searchProducts
 * and listProducts and are redrawn through productAdapter, while "Items" rows are cart lines in
 * cartItems whose totals are recomputed. The row's quantity field and amount label are found in
 * anchorView, and the choice is kept in a one-element array shared by the radio group and OK
 * listeners. OK, Close and the close image all dismiss the dialog.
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

import java.text.DecimalFormat;

public final class AvailableQuantityDialog implements Runnable {
    public final Activity_CreateInvoice activity;
    /**
     * One of "Search", "List" or "Items"; every listener below branches on it.
     */
    public final String mode;
    public final View anchorView;
    public final int position;
    /**
     * Available quantity as a decimal string; it is parsed with Double.parseDouble, so it must be
     * numeric, and it may be negative.
     */
    public final String quantity;

    public AvailableQuantityDialog(Activity_CreateInvoice activity_createInvoice, String theme, View view, int adapterPosition, String availableQty) {
        this.activity = activity_createInvoice;
        this.mode = theme;
        this.anchorView = view;
        this.position = adapterPosition;
        this.quantity = availableQty;
    }

    @SuppressLint("Range")
    @Override
    public final void run() {
        // These start null and are set only for the three known modes; the radio label below reads
        // the quantity field, so the mode must be one of them.
        EditText mQtyEditText = null;
        AppCompatTextView mAmountValueTextView = null;
        if (mode.equals("Search") || mode.equals("List")) {
            mQtyEditText = (EditText) anchorView.findViewById(R.id.MtQty_et);
            mAmountValueTextView = (AppCompatTextView) anchorView.findViewById(R.id.mtAmount_tv);
        } else if (mode.equals("Items")) {
            // For cart rows the stock alert flag is cleared as soon as the dialog opens, and again
            // on every exit path.
            activity.cartItems.get(position).stockAlert = "false";
            mQtyEditText = (EditText) anchorView.findViewById(R.id.cart_product_quantity_text_View);
            mAmountValueTextView = (AppCompatTextView) anchorView.findViewById(R.id.orderAmt_tv);
        }
        System.out.println("pos--" + position);
        System.out.println("Value--" + quantity);
        System.out.println("Flag_s--" + mode);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.available_alert, null);
        builder.setView(dialogView);
        // Neither the back key nor a touch outside closes the dialog; only the close image, OK and
        // Close dismiss it.
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        AppCompatImageView mClose_img = dialogView.findViewById(R.id.close_img);
        AppCompatButton mOk_btn = (AppCompatButton) dialogView.findViewById(R.id.btn_aOk);
        AppCompatButton mClose_btn = (AppCompatButton) dialogView.findViewById(R.id.btn_aClose);
        AppCompatTextView mtv_available = (AppCompatTextView) dialogView.findViewById(R.id.text_available_tv);
        RadioGroup mRadio_group = (RadioGroup) dialogView.findViewById(R.id.rg_lan);
        AppCompatRadioButton mAllowSame_rb = (AppCompatRadioButton) dialogView.findViewById(R.id.rb_as);
        AppCompatRadioButton mAdjusted_rb = (AppCompatRadioButton) dialogView.findViewById(R.id.rbds);

        // Copied into final locals so the anonymous listeners can capture them.
        final EditText finalMQtyEditText2 = mQtyEditText;
        final AppCompatTextView finalMAmountValueTextView2 = mAmountValueTextView;

        double myNumber = Double.parseDouble(quantity);
        // Pattern "#" prints the available quantity as a whole number with DecimalFormat's default
        // half-even rounding, e.g. 7.5 shows as 8 and 6.5 as 6.
        DecimalFormat df = new DecimalFormat("#");
        final String formatted = df.format(myNumber);

        // The keep option shows the quantity currently typed in the row, e.g. "Maintain same
        // quantity(12)".
        mAllowSame_rb.setText("Maintain same quantity(" + finalMQtyEditText2.getText().toString() + ")");
        mAdjusted_rb.setText("Adjust to available quantity(" + formatted + ")");

        // With the "error" status only the adjust option is offered, so selectedFlag starts at "1"
        // and OK without touching the radio group adjusts the quantity.
        if (Activity_OrdersHistory.quantityCheckStatus.equals("error")) {
            mAllowSame_rb.setVisibility(View.GONE);
        } else {
            mAllowSame_rb.setVisibility(View.VISIBLE);
        }

        // A one-element array lets the listeners change the choice; "0" means keep the typed
        // quantity and "1" means adjust it.
        final String[] selectedFlag = {Activity_OrdersHistory.quantityCheckStatus.equals("error") ? "1" : "0"};

        // The listener already runs on the UI thread, where runOnUiThread executes the block at
        // once, so the flag is set before any later OK click.
        mRadio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.rb_as) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            selectedFlag[0] = "0";
                        }
                    });
                } else if (checkedId == R.id.rbds) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            selectedFlag[0] = "1";
                        }
                    });
                }
            }
        });

        // The close image discards the choice: the row quantity is untouched and only the alert
        // flag (extraC or stockAlert) is cleared.
        mClose_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

                if (mode.equals("Search")) {
                    activity.searchProducts.get(position).extraC = "false";

                } else {
                    if (mode.equals("List")) {
                        activity.listProducts.get(position).extraC = "false";

                    } else if (mode.equals("Items")) {
                        activity.cartItems.get(position).stockAlert = "false";
                    }
                }


            }
        });

        mOk_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("selectedFlag[0]----" + selectedFlag[0]);
                // Adjust path: the row quantity becomes the available quantity, or 0 for search
                // and list rows and 1 for cart rows when the available quantity is negative.
                if (selectedFlag[0].equals("1")) {

                    if (mode.equals("Search")) {

                        // A negative available quantity resets a search row to 0 with a 0.0
                        // amount, stores "0" in mode and marks the row not dirty.
                        if (Double.parseDouble(quantity) < 0) {

                            activity.searchProducts.get(position).dirty = false;
                            finalMQtyEditText2.setText("0");
                            finalMAmountValueTextView2.setText(Activity_OrdersHistory.currencySymbol + 0.0);

                            activity.searchProducts.get(position).mode = "0";
                            activity.searchProducts.get(position).extraC = "false";

                        } else {

                            // intValue truncates toward zero, so an available 12.9 becomes 12; the
                            // amount is owner times that quantity, e.g. owner "2.5" and 12 give
                            // 30.0.
                            finalMQtyEditText2.setText(String.valueOf(Integer.valueOf(Double.valueOf(quantity).intValue())));

                            double mQty = Double.parseDouble(finalMQtyEditText2.getText().toString());

                            double orderAmt = Double.parseDouble(activity.searchProducts.get(position).owner) * mQty;

                            // The double is appended unformatted, so 30.0 shows as "30.0" after
                            // the currency symbol.
                            finalMAmountValueTextView2.setText(Activity_OrdersHistory.currencySymbol + orderAmt);

                            // The row's mode field holds the new quantity text, and dirty = true
                            // records that the row changed.
                            activity.searchProducts.get(position).mode = finalMQtyEditText2.getText().toString();
                            activity.searchProducts.get(position).extraC = "false";
                            activity.searchProducts.get(position).dirty = true;
                        }


                        /**
                         * Smart grid update
                         */
                        activity.productAdapter.notifyItemChanged(position);


                    } else if (mode.equals("List")) {

                        // Same handling as the search branch, applied to listProducts.
                        if (Double.parseDouble(quantity) < 0) {

                            activity.listProducts.get(position).dirty = false;
                            finalMQtyEditText2.setText("0");
                            finalMAmountValueTextView2.setText(Activity_OrdersHistory.currencySymbol + 0.0);

                            activity.listProducts.get(position).mode = "0";

                            activity.listProducts.get(position).extraC = "false";

                        } else {

                            finalMQtyEditText2.setText(String.valueOf(Integer.valueOf(Double.valueOf(quantity).intValue())));

                            double mQty = Double.parseDouble(finalMQtyEditText2.getText().toString());

                            double orderAmt = Double.parseDouble(activity.listProducts.get(position).owner) * mQty;

                            finalMAmountValueTextView2.setText(Activity_OrdersHistory.currencySymbol + orderAmt);

                            activity.listProducts.get(position).mode = finalMQtyEditText2.getText().toString();

                            activity.listProducts.get(position).extraC = "false";
                            activity.listProducts.get(position).dirty = true;

                        }


                        /**
                         * Smart grid update
                         */
                        activity.productAdapter.notifyItemChanged(position);

                    } else if (mode.equals("Items")) {

                        // For a cart line a negative available quantity sets the quantity to "1"
                        // rather than 0, shows a 0.0 amount and redraws only that cart row.
                        if (Double.parseDouble(quantity) < 0) {

                            finalMAmountValueTextView2.setText(Activity_OrdersHistory.currencySymbol + 0.0);
                            activity.cartItems.get(position).quantity = "1";
                            finalMQtyEditText2.setText("1");

                            activity.cartItems.get(position).stockAlert = "false";

                            activity.cartAdapter.notifyItemChanged(position);

                        } else {
                            finalMQtyEditText2.setText(String.valueOf(Integer.valueOf(Double.valueOf(quantity).intValue())));

                            double mQty = Double.parseDouble(finalMQtyEditText2.getText().toString());

                            // The cart amount uses the line's price instead of owner, e.g. price
                            // "4" and 12 units give 48.0; this branch makes no adapter call, only
                            // the totals update below.
                            double orderAmt = Double.parseDouble(activity.cartItems.get(position).price) * mQty;

                            finalMAmountValueTextView2.setText(Activity_OrdersHistory.currencySymbol + orderAmt);

                            activity.cartItems.get(position).quantity = finalMQtyEditText2.getText().toString();

                            activity.cartItems.get(position).stockAlert = "false";

                        }

                        // updateTotals runs for both cart outcomes, after the line's quantity
                        // string has been stored.
                        activity.updateTotals();

                    }


                } else {


                    // Keep path: the typed quantity stays; search and list rows are only marked
                    // dirty and redrawn, cart rows only lose their stock alert.
                    if (mode.equals("Search")) {

                        activity.searchProducts.get(position).extraC = "false";
                        activity.searchProducts.get(position).dirty = true;

                        /**
                         * Smart grid update
                         */
                        activity.productAdapter.notifyItemChanged(position);

                    } else if (mode.equals("List")) {

                        activity.listProducts.get(position).extraC = "false";
                        activity.listProducts.get(position).dirty = true;
                        /**
                         * Smart grid update
                         */
                        activity.productAdapter.notifyItemChanged(position);
                    } else if (mode.equals("Items")) {

                        activity.cartItems.get(position).stockAlert = "false";


                    }
                }
                // The dialog closes after every OK, whichever option was chosen.
                alertDialog.dismiss();
            }
        });

        // Behaves like the close image: dismiss and clear the alert flag without touching the
        // quantity.
        mClose_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                if (mode.equals("Search")) {
                    activity.searchProducts.get(position).extraC = "false";

                } else {
                    if (mode.equals("List")) {
                        activity.listProducts.get(position).extraC = "false";
                    } else if (mode.equals("Items")) {
                        activity.cartItems.get(position).stockAlert = "false";
                    }
                }
            }
        });

    }
}
