/*
 * Reacts to clicks on an order row's checkbox in ProductPickerAdapter. It stores the checked state
 * in the item's dirty flag, puts a quantity into both the item's mode field and the row's quantity
 * box, and rewrites the row amount with Activity_OrdersHistory.currencyPrefix and
 * AppUtils.formatAmount. Each listener is built per row with the adapter, the holder and two
 * indices.
 */
package app.adapter;

import android.view.View;
import android.widget.CheckBox;

import app.sync.AppUtils;

import com.example.arcomdriver.order.Activity_OrdersHistory;

/**
 * Click listener for an order item's checkbox.
 *
 * <p>Checking the item keeps the entered quantity or sets it to one;
 * unchecking sets the quantity to zero. The row amount is recalculated
 * in every case.
 */
public final class QuantityChangeListener
        implements View.OnClickListener {
    public final ProductPickerAdapter adapter;
    /**
     * rowIndex selects the item whose dirty and mode fields are written; position selects the item
     * whose owner value is parsed as the price.
     */
    public final int rowIndex;
    public final ProductPickerAdapter.OrderItemViewHolder holder;
    public final int position;

    public QuantityChangeListener(ProductPickerAdapter adapter,
                                  int rowIndex,
                                  ProductPickerAdapter.OrderItemViewHolder holder,
                                  int position) {
        this.adapter = adapter;
        this.rowIndex = rowIndex;
        this.holder = holder;
        this.position = position;
    }

    /**
     * Three branches handle a checked box: a quantity matching "-.?\\d+" that parses as 0 or less becomes
     * 1, any other positive quantity is kept, and anything else becomes 1. Unchecking stores mode
     * "0". The amount is quantity times the price in owner, e.g. 3 × 2.5 = 7.5.
     */
    @Override
    public void onClick(View view) {
        // The clicked view must be a CheckBox; by the time onClick runs, the box has already
        // toggled, so isChecked gives the new state.
        final CheckBox eachInvoice = (CheckBox) view;
        double amount;
        String dname;
        if (eachInvoice.isChecked()) {
            adapter.items.get(rowIndex).dirty = eachInvoice.isChecked();
            dname = holder.qtyEdit.getText().toString();
            // The pattern needs a leading '-', then one optional character, then digits, so "-5"
            // and "-.5" match but "5" and "2.5" don't; ordinary positive entries take the else
            // branch.
            if (dname.matches("-.?\\d+")) {
                // A matching entry at or below zero, such as "-5", is replaced by 1.
                if (androidx.emoji2.text.WidgetUtils.readDouble(holder.qtyEdit) <= 0.0D) {
                    adapter.items.get(rowIndex).mode = "1";
                    holder.qtyEdit.setText("1");
                    System.out.println("One-------------");
                } else {
                    System.out.println("two-------------");
                    // mode stores the entered text unchanged, not a normalised number.
                    adapter.items.get(rowIndex).mode = holder.qtyEdit.getText().toString();
                    holder.qtyEdit.setText(holder.qtyEdit.getText().toString());
                }

                // owner is parsed with parseDouble, so a non-numeric price throws
                // NumberFormatException; with quantity 1 and owner "4.00" the amount is 4.0.
                amount = androidx.emoji2.text.WidgetUtils.readDouble(holder.qtyEdit) * Double.parseDouble(adapter.items.get(position).owner);
                holder.amountView.setText(new StringBuilder().append(Activity_OrdersHistory.currencyPrefix).append(AppUtils.formatAmount(Double.valueOf(amount).doubleValue())).toString());
            } else {
                System.out.println("three-------------");

                // A positive entry such as "3" is kept; a zero quantity becomes 1.
                if (androidx.emoji2.text.WidgetUtils.readDouble(holder.qtyEdit) > 0.0D) {
                    adapter.items.get(rowIndex).mode = holder.qtyEdit.getText().toString();
                    holder.qtyEdit.setText(holder.qtyEdit.getText().toString());
                    amount = androidx.emoji2.text.WidgetUtils.readDouble(holder.qtyEdit) * Double.parseDouble(adapter.items.get(position).owner);
                    holder.amountView.setText(new StringBuilder().append(Activity_OrdersHistory.currencyPrefix).append(AppUtils.formatAmount(Double.valueOf(amount).doubleValue())).toString());
                } else {
                    adapter.items.get(rowIndex).mode = "1";
                    holder.qtyEdit.setText("1");
                    // The amount is read after the box is set to "1", so it equals the price;
                    // owner "2.5" gives 2.5.
                    amount = androidx.emoji2.text.WidgetUtils.readDouble(holder.qtyEdit) * Double.parseDouble(adapter.items.get(position).owner);
                    holder.amountView.setText(new StringBuilder().append(Activity_OrdersHistory.currencyPrefix).append(AppUtils.formatAmount(Double.valueOf(amount).doubleValue())).toString());
                }
            }
        } else if (!eachInvoice.isChecked()) {
            adapter.items.get(rowIndex).dirty = eachInvoice.isChecked();
            adapter.items.get(rowIndex).mode = "0";
            holder.qtyEdit.setText("0");
            // Zero times the price gives 0, so an unticked row shows a zero amount with the
            // currency prefix.
            amount = Double.parseDouble("0.0") * Double.parseDouble(adapter.items.get(position).owner);
            holder.amountView.setText(new StringBuilder().append(Activity_OrdersHistory.currencyPrefix).append(AppUtils.formatAmount(Double.valueOf(amount).doubleValue())).toString());
        }
    }
}
