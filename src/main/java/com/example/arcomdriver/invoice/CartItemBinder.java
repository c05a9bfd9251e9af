/*
 * Binds each cart row's views to the cart item at the row's position, for either the
 * create-invoice or the generate-invoice screen. The constructor used decides which of the two
 * screen fields is set; the other stays null. On the create-invoice path, onItemClick wires the
 * row's watchers and buttons so they write quantity, selection and deletions back into
 * invoice.cartItems and then call invoice.updateTotals. On the generate-invoice path,
 * bindGenerateRow hands the same views to separate listener classes, each given this binder and
 * the position.
 */
package com.example.arcomdriver.invoice;

import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.AppCompatTextView;

import recycler.RowBinder;
import app.model.EditableLineItem;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;

import java.util.ArrayList;

public final class CartItemBinder implements RowBinder {

    /**
     * The create-invoice screen whose cart the rows show; null when the binder serves the
     * generate-invoice screen.
     */
    public final Activity_CreateInvoice invoice;

    /** The generate-invoice screen, when the rows are that screen's cart. */
    public final Activity_GenerateInvoice activity;

    public CartItemBinder(Activity_CreateInvoice invoice) {
        this.invoice = invoice;
        this.activity = null;
    }

    /**
     * Leaves invoice null, so onItemClick must route to bindGenerateRow before anything reads
     * invoice.
     */
    public CartItemBinder(Activity_GenerateInvoice activity) {
        this.invoice = null;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, final int i) {
        // A non-null activity means invoice is null, so returning here keeps the create-invoice
        // code below from dereferencing it.
        if (activity != null) {
            bindGenerateRow(view, i);
            return;
        }

        final EditText text = (EditText) view.findViewById(R.id.cart_product_quantity_text_View);
        final EditText text1 = (EditText)view.findViewById(R.id.ItPrice_et);
        final AppCompatTextView rowTotal = (AppCompatTextView) view.findViewById(R.id.orderAmt_tv);
        // A baseQuantity of the text "null" counts as 0, and a decimal is truncated, so "3.7"
        // gives 3. Any other non-numeric text makes Double.valueOf throw NumberFormatException.
        int qty = Double.valueOf(invoice.cartItems.get(i).baseQuantity.equals("null") ? "0.0" : invoice.cartItems.get(i).baseQuantity).intValue();
        text.setOnFocusChangeListener(new EmptyFocusListener());
        app.sync.AppUtils.replaceWatcher(text, R.id.cart_product_quantity_text_View, new QuantityTextWatcher(this, text, i, rowTotal,qty,view));
        view.findViewById(R.id.tag_img).setOnClickListener(new CustomerPriceClickListener(this, text1,i));
        app.sync.AppUtils.replaceWatcher(text1, R.id.ItPrice_et, new PriceTextWatcher(this, text1,i, rowTotal));
        //Quantity minus with 1 button
        view.findViewById(R.id.cart_product_minus_btn).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                // The minus button only acts above 1, so it never lowers the quantity below 1: 2
                // becomes 1, and 1 stays 1.
                if ((int) InvoiceFormActivity.number(text.getText().toString()) > 1) {
                    text.setText(String.valueOf((int) InvoiceFormActivity.number(text.getText().toString()) - 1));
                    // Re-reads the text just set, then multiplies it by the item's price string.
                    // For example, 3 times "2.50" gives a row total of 7.5. A non-numeric price
                    // makes parseDouble throw.
                    double itemqty = Double.parseDouble(text.getText().toString());
                    ArrayList<EditableLineItem> items = invoice.cartItems;
                    double amount = itemqty * Double.parseDouble(items.get(i).price);
                    String amountText = ScreenUtils.amountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, amount);
                    rowTotal.setText(amountText);
                    // The quantity is stored on the item before updateTotals is called, so the
                    // recomputation can read the new value.
                    invoice.cartItems.get(i).quantity = text.getText().toString();
                    invoice.updateTotals();
                }
            }
        });

        //Quantity plus with 1 button
        view.findViewById(R.id.cart_product_plus_btn).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                    // An empty field counts as 0 and a decimal quantity loses its fraction.
                    text.setText(String.valueOf((int) InvoiceFormActivity.number(text.getText().toString()) + 1));
                    // Same row-total arithmetic as the minus button, applied to the raised
                    // quantity.
                    double itemqty = Double.parseDouble(text.getText().toString());
                double amount = itemqty * Double.parseDouble(invoice.cartItems.get(i).price);
                String amountText = ScreenUtils.amountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, amount);
                rowTotal.setText(amountText);
                invoice.cartItems.get(i).quantity = text.getText().toString();
                invoice.updateTotals();
            }
        });
        //Delete item from cart
        view.findViewById(R.id.cart_product_delete_btn).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                    // The id is recorded before remove(i), because after the removal index i
                    // points at the next item. notifyDataSetChanged then rebinds the rows so the
                    // positions captured by these listeners match the shortened list.
                    invoice.deletedItemIds.add(invoice.cartItems.get(i).id);
                    invoice.cartItems.remove(i);
                    invoice.cartAdapter.notifyDataSetChanged();
                    invoice.updateTotals();
                    Toast.makeText(invoice, "Item has been deleted successfully!", Toast.LENGTH_SHORT).show();
            }
        });

        view.findViewById(R.id.AddchkSelected).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                    CheckBox isCheck = (CheckBox) v;
                    if (isCheck.isChecked()) {
                        // selected holds the text "true" or "false" rather than a boolean.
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

    /**
     * Wires a generate-invoice cart row's quantity, price and buttons to the cart item at its
     * position.
     */
    public final void bindGenerateRow(View view, int position) {
        final EditText quantityEditText = view.findViewById(R.id.cart_product_quantity_text_View);
        EditText priceEditText = view.findViewById(R.id.ItPrice_et);
        AppCompatTextView total = view.findViewById(R.id.orderAmt_tv);

        String qtyStr = activity.cartItems.get(position).availableQuantity;
        String priceFlag = activity.cartItems.get(position).priceFlag;

        int availableQty;
        // An availableQuantity of the text "null" counts as 0. Other values are truncated toward
        // zero, so "4.9" gives 4.
        if (qtyStr.equals("null")) {
            availableQty = Double.valueOf("0.0").intValue();
        } else {
            availableQty = Double.valueOf(qtyStr).intValue();
        }

        // The available quantity and price flag go only to the focus listener. The watchers and
        // buttons get the position and the row-total view.
        quantityEditText.setOnFocusChangeListener(new QuantityFocusListener(this, quantityEditText, position, availableQty, priceFlag, view));

        TextWatcher quantityWatcher = new QuantityWatcher(this, quantityEditText, position, total);
        // Text watchers replace the ones from the previous bind, so a row bound again keeps
        // a single watcher.
        app.sync.AppUtils.replaceWatcher(quantityEditText, R.id.cart_product_quantity_text_View, quantityWatcher);

        View tooltip = view.findViewById(R.id.tag_img);
        tooltip.setOnClickListener(new CustomerPriceClickListener(this, priceEditText, position));

        TextWatcher priceWatcher = new PriceWatcher(this, priceEditText, position, total);
        app.sync.AppUtils.replaceWatcher(priceEditText, R.id.ItPrice_et, priceWatcher);

        // Each button listener receives this binder and the position, so it acts on the
        // generate-invoice cart item the row was bound to.
        View minusButton = view.findViewById(R.id.cart_product_minus_btn);
        minusButton.setOnClickListener(new QuantityDecrementListener(this, quantityEditText, position, total));

        View plusButton = view.findViewById(R.id.cart_product_plus_btn);
        plusButton.setOnClickListener(new QuantityIncrementListener(this, quantityEditText, position, total));

        View deleteButton = view.findViewById(R.id.cart_product_delete_btn);
        deleteButton.setOnClickListener(new CartItemDeleteListener(this, position));

        View checkBox = view.findViewById(R.id.AddchkSelected);
        checkBox.setOnClickListener(new CartItemCheckListener(this, position));
    }
}
