package com.example.arcomdriver.invoice;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.z_2;
import androidx.appcompat.widget.AppCompatTextView;

import recycler.RowBinder;
import app.model.OrderItem2;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;

import java.util.ArrayList;

/**
 * Binds one cart row of the create-invoice screen, wiring quantity, price, delete and selection
 * controls to the invoice's cartItems entry at the row position.
 */
public final class CartItemBinder implements RowBinder {

    public final Activity_CreateInvoice invoice;

    public CartItemBinder(Activity_CreateInvoice invoice) {
        this.invoice = invoice;
    }

    @Override
    public final void onItemClick(View view, final int i) {

        final EditText text = (EditText) view.findViewById(R.ViewIds.cart_product_quantity_text_View);
        final EditText text1 = (EditText)view.findViewById(R.ViewIds.ItPrice_et);
        final AppCompatTextView rowTotal = (AppCompatTextView) view.findViewById(R.ViewIds.orderAmt_tv);
        // A baseQuantity of the text "null" is read as 0; any other value must parse as a number,
        // and the fraction is dropped.
        int qty = Double.valueOf(invoice.cartItems.get(i).baseQuantity.equals("null") ? "0.0" : invoice.cartItems.get(i).baseQuantity).intValue();
        text.setOnFocusChangeListener(new EmptyFocusListener());
        text.addTextChangedListener(new QuantityTextWatcher(this, text, i, rowTotal,qty,view));
        view.findViewById(R.ViewIds.tag_img).setOnClickListener(new CustomerPriceClickListener(this, text1,i));
        text1.addTextChangedListener(new PriceTextWatcher(this, text1,i, rowTotal));
        //Quantity minus with 1 button
        view.findViewById(R.ViewIds.cart_product_minus_btn).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                // Keeps the quantity from going below 1, so the minus button never produces zero
                // or negative quantities.
                if (z_2.g(text) != 1) {
                    text.setText(String.valueOf(Integer.parseInt(text.getText().toString()) - 1));
                    double itemqty = Double.parseDouble(text.getText().toString());
                    ArrayList<OrderItem2> items = invoice.cartItems;
                    // Row total is quantity times unit price, e.g. 3 x 2.50 gives 7.50; price must
                    // be a parseable number.
                    double amount = itemqty * Double.parseDouble(items.get(i).price);
                    String amountText = z_2.z(new StringBuilder(), Activity_OrdersHistory.currencySymbol, amount);
                    rowTotal.setText(amountText);
                    // The item's quantity is stored as the field's text, so it always matches what
                    // is shown.
                    invoice.cartItems.get(i).quantity = text.getText().toString();
                    invoice.updateTotals();
                }
            }
        });

        //Quantity plus with 1 button
        view.findViewById(R.ViewIds.cart_product_plus_btn).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                    // The field must hold an integer here, otherwise parseInt throws.
                    text.setText(String.valueOf(Integer.parseInt(text.getText().toString()) + 1));
                    double itemqty = Double.parseDouble(text.getText().toString());
                double amount = itemqty * Double.parseDouble(invoice.cartItems.get(i).price);
                String amountText = z_2.z(new StringBuilder(), Activity_OrdersHistory.currencySymbol, amount);
                rowTotal.setText(amountText);
                invoice.cartItems.get(i).quantity = text.getText().toString();
                invoice.updateTotals();
            }
        });
        //Delete item from cart
        view.findViewById(R.ViewIds.cart_product_delete_btn).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                    // The id is recorded before removal so the deleted item can still be referred
                    // to after it leaves the list.
                    invoice.deletedItemIds.add(invoice.cartItems.get(i).id);
                    // Removes by the position captured at bind time; the adapter refresh that
                    // follows rebinds the remaining rows with their new positions.
                    invoice.cartItems.remove(i);
                    invoice.cartAdapter.notifyDataSetChanged();
                    invoice.updateTotals();
                    Toast.makeText(invoice, "Item has been deleted successfully!", Toast.LENGTH_SHORT).show();
            }
        });

        view.findViewById(R.ViewIds.AddchkSelected).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                    CheckBox isCheck = (CheckBox) v;
                    // The flag is stored as the text "true" or "false", not a boolean.
                    if (isCheck.isChecked()) {
                        invoice.cartItems.get(i).selected = String.valueOf(true);
                        invoice.cartAdapter.notifyDataSetChanged();
                    } else if (!isCheck.isChecked()) {
                        invoice.cartItems.get(i).selected = String.valueOf(false);
                        invoice.cartAdapter.notifyDataSetChanged();
                    } else {
                        return;
                    }
                    invoice.updateTotals();
            }
        });
    }

    public final void onLongItemClick() {
    }
}
