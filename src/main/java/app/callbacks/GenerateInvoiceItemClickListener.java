/*
 * Handles a pick in the customer chooser dialog while generating an invoice. It first empties the
 * line items and recalculates totals. It then finds the picked text's index in the full customer
 * list and stores the customer's name and id on the activity. Unless pricing mode is "0", it
 * requests pricing for that customer, and finally it closes the dialog. The one-element pos array
 * is passed in, so whoever holds it sees the chosen index after this call.
 */
package app.callbacks;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import app.sync.ApiRequests;

import com.example.arcomdriver.route.Activity_GenerateInvoiceRoute;

import java.io.IOException;
import java.util.Date;

public final class GenerateInvoiceItemClickListener implements AdapterView.OnItemClickListener {


    public final Activity_GenerateInvoiceRoute route;
    public final ArrayAdapter adapter;
    public final int[] pos;
    public final androidx.appcompat.app.AlertDialog customersDialog;

    public GenerateInvoiceItemClickListener(Activity_GenerateInvoiceRoute route, ArrayAdapter adapter, int[] pos, androidx.appcompat.app.AlertDialog customersDialog) {
        this.route = route;
        this.adapter = adapter;
        this.pos = pos;
        this.customersDialog = customersDialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Activity_GenerateInvoiceRoute route = this.route;
        // Line items are cleared before a new customer is chosen. The adapter refresh and total
        // recalculation then reflect the empty list.
        route.lineItems.clear();
        route.itemAdapter.notifyDataSetChanged();
        route.recalculateTotals();

        // Map the clicked (possibly filtered) item back to its index in the full customer list
        for (int i = 0; i < route.customerNames.size(); i++)
            if (((String) adapter.getItem(position)).equalsIgnoreCase(route.customerNames.get(i)))
                pos[0] = i;
        // The adapter may be showing a filtered list, so position alone is not an index into
        // customerNames. If no name matches, pos[0] keeps whatever value it had before. If several
        // names match ignoring case, the last one wins. For example, names [Acme, ACME] and a pick
        // of "acme" give index 1.
        androidx.emoji2.text.WidgetUtils.printAppended(new StringBuilder("position---"), pos[0], System.out);
        route.customerTextView.setText(route.customerNames.get(pos[0]));

        route.selectedCustomerName = route.customerNames.get(pos[0]);


        // The id is read at the same index as the name, so customerNames and customerIds must stay
        // in the same order.
        route.customerId = route.customerIds.get(pos[0]);
        // Pricing mode "0" skips the request. Any other mode asks for this customer's pricing as
        // of the current time, and the result goes to an InvoiceRouteCallback.
        if (!route.pricingMode.equals("0")) {
            String customerId = route.customerId;
            String formatDate = androidx.activity.ScreenUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", new Date());
            try {
                ApiRequests.getInstance().getCustomerPricing(customerId, formatDate, route.userToken, new InvoiceRouteCallback(route));
            } catch (IOException ioException) {
                // An IOException while sending is only printed, and the name, id and dialog
                // dismissal below still go ahead.
                ioException.printStackTrace();
            }
        }

        androidx.emoji2.text.WidgetUtils.printAppended(new StringBuilder("-----pos_[0]_customerNew---"), route.selectedCustomerName, System.out);

        androidx.emoji2.text.WidgetUtils.printAppended(new StringBuilder("-------pos_[0]_customerIDNew---"), route.customerId, System.out);
        // The dialog closes last, after the customer fields are already set on the activity.
        this.customersDialog.dismiss();
    }

}
