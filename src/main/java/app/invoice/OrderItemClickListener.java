/*
 * Applies an order number picked from a list dialog on the generate invoice screen. It maps the
 * clicked entry back to its index in the full order lists and shows the number in both the label
 * and the input field. It stores the number and its matching id, notifies the screen, and closes
 * the dialog. Unlike the customer picker, it leaves the product lines and totals alone.
 */
package app.invoice;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;


import com.example.arcomdriver.invoice.Activity_GenerateInvoice;

import java.io.PrintStream;

public final class OrderItemClickListener implements AdapterView.OnItemClickListener {

    public final Activity_GenerateInvoice activity;
    public final ArrayAdapter adapter;
    /**
     * One-element array shared with the caller; slot 0 keeps the last chosen index when nothing
     * matches.
     */
    public final int[] positions;
    public final AlertDialog dialog;

    public OrderItemClickListener(
            Activity_GenerateInvoice activity,
            ArrayAdapter adapter,
            int[] positions,
            AlertDialog dialog
    ) {
        this.activity = activity;
        this.adapter = adapter;
        this.positions = positions;
        this.dialog = dialog;
    }

    @Override
    @SuppressLint("Range")
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The index is found by text because the adapter may be filtered. orderNumbers and
        // orderIds are parallel, so the same index picks the matching id. With duplicate numbers,
        // the last match wins.
        for (int i = 0; i < this.activity.orderNumbers.size(); i++) {
            String item = (String) this.adapter.getItem(position);
            CharSequence charSequence = this.activity.orderNumbers.get(i).toString();
            if (item.equalsIgnoreCase(charSequence.toString())) {
                this.positions[0] = i;
            }
        }
        PrintStream out = System.out;
        androidx.emoji2.text.WidgetUtils.printAppended(new StringBuilder("position---"), this.positions[0], out);
        this.activity.orderNumberText.setText(this.activity.orderNumbers.get(this.positions[0]));
        this.activity.orderNumberInput.setText(this.activity.orderNumbers.get(this.positions[0]));
        this.activity.orderNumber = this.activity.orderNumbers.get(this.positions[0]);
        this.activity.orderId = this.activity.orderIds.get(this.positions[0]);
        PrintStream out1 = System.out;
        androidx.emoji2.text.WidgetUtils.printAppended(new StringBuilder("-----pos_[0]str_OrderNum---"), this.activity.orderNumber, out1);
        System.out.println("-------pos_[0]str_OrderId---" + this.activity.orderId);
        this.activity.onOrderChanged();
        this.dialog.dismiss();
    }
}
