/*
 * Applies a customer picked from a list dialog on the generate invoice screen. It first clears the
 * product lines and totals, then maps the clicked entry back to its index in the full customer
 * lists. It copies that customer's name and id onto the screen, notifies it, and closes the
 * dialog.
 */
package app.invoice;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;


import com.example.arcomdriver.invoice.Activity_GenerateInvoice;

import java.io.PrintStream;

public final class InvoiceItemClickListener implements AdapterView.OnItemClickListener {

    public final Activity_GenerateInvoice activity;
    public final ArrayAdapter adapter;
    /**
     * One-element array shared with the caller; slot 0 holds the chosen index and keeps its
     * previous value when no name matches.
     */
    public final int[] positions;
    public final AlertDialog dialog;

    public InvoiceItemClickListener(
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
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.productList.clear();
        this.activity.productAdapter.refresh();
        this.activity.resetTotals();
        // The clicked position indexes the adapter, which may be filtered, so the index is found
        // by name. Example: the clicked row shows acme and Acme sits at index 3 of customerNames,
        // so positions[0] becomes 3. With duplicate names, the last match wins.
        for (int i = 0; i < this.activity.customerNames.size(); i++) {
            String item = (String) this.adapter.getItem(position);
            CharSequence charSequence = this.activity.customerNames.get(i).toString();
            if (item.equalsIgnoreCase(charSequence.toString())) {
                this.positions[0] = i;
            }
        }
        PrintStream out = System.out;
        androidx.emoji2.text.WidgetUtils.printAppended(new StringBuilder("position---"), this.positions[0], out);
        this.activity.customerText.setText(this.activity.customerNames.get(this.positions[0]));
        this.activity.customerName = this.activity.customerNames.get(this.positions[0]);
        this.activity.customerId = this.activity.customerIds.get(this.positions[0]);
        this.activity.onCustomerChanged();
        if (!this.activity.invoiceMode.equals("0")) {
            this.activity.loadCustomerDetails(this.activity.customerId);
        }
        this.activity.applyCustomer(this.positions[0], "1");
        this.dialog.dismiss();
    }
}
