/*
 * Helpers shared by the invoice tests, each built on AppFlow. invoices signs in and opens the
 * list; invoiceRow and openDetails find a row by number and open it; pay and generate open the
 * payment and generate invoice screens; saveAddress fills and saves the address form.
 * serviceInvoice and lastBody work directly on the stub server's store and request log. The
 * helpers that open a screen return it only after AppFlow.next or a waitFor has seen it.
 */
package invoices;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.bmobile.order.R;
import com.example.arcomdriver.invoice.Activity_InvoiceHistory;
import com.example.arcomdriver.order.Activity_OrdersHistory;

import testsupport.AppFlow;

/**
 * Steps of the invoice screens' tests: the invoices screen from the home screen's bar, an
 * invoice's row and details, the stand-in's invoices and the bodies it was sent.
 */
final class InvoiceFlow {
    /**
     * Ids fixed in the stub server's data: INV_2001 is the template serviceInvoice copies,
     * INV_2002 the invoice the notes test opens, and GREEN_LEAF a customer the create tests pick
     * by name.
     */
    static final String INV_2001 = "1a000000-0000-4000-8000-000000000001";
    static final String INV_2002 = "1a000000-0000-4000-8000-000000000002";
    static final String GREEN_LEAF = "c0000000-0000-4000-8000-000000000002";

    private InvoiceFlow() {
    }

    /** Signs in and opens the invoices from the home screen's bar. */
    static Activity_InvoiceHistory invoices() {
        Activity_OrdersHistory home = AppFlow.signIn();
        Activity_InvoiceHistory history = (Activity_InvoiceHistory) AppFlow.click(home, R.id.ll_route);
        // Waits until at least two invoices are listed, so the list has loaded before a caller
        // looks for rows.
        assertTrue("no invoices listed", AppFlow.waitFor(() -> history.invoices.size() >= 2, 15000));
        return history;
    }

    /** The invoices list's row of this invoice number, tapped. */
    static View invoiceRow(Activity_InvoiceHistory history, String number) {
        // A one-element array lets the lambda hand the found position back out.
        int[] position = {-1};
        assertTrue("invoice " + number + " is not listed", AppFlow.waitFor(() -> {
            // The adapter's items are searched afresh on each poll, since they change as the list
            // loads.
            java.util.ArrayList<Activity_InvoiceHistory.InvoiceEntry> shown = history.listAdapter.items;
            for (int i = 0; i < shown.size(); i++) {
                if (number.equals(shown.get(i).invoiceNumber)) {
                    position[0] = i;
                    return true;
                }
            }
            return false;
        }, 15000));
        // If no row matched, the assert above has already failed, so position is never -1 here.
        return AppFlow.tapRow(history.invoicesRecycler, position[0]);
    }

    /** The body of the last request of the stand-in for that method and route. */
    static org.json.JSONObject lastBody(String method, String route) throws org.json.JSONException {
        java.util.List<stub.server.Recorded> held = AppFlow.server().requests(method, route);
        // The most recent recorded body; with none recorded for that route, get throws an index
        // error.
        return new org.json.JSONObject(held.get(held.size() - 1).body);
    }

    /**
     * A new invoice held by the stand-in: a copy of 2001 with its lines under this number,
     * awaiting payment, not delivered and for the given order (the empty id for none), so that a
     * test changes an invoice no other test reads; it reaches the app in the sign-in sync.
     */
    static String serviceInvoice(String number, String orderId) {
        // deepCopy leaves the original 2001 unchanged in the store.
        com.google.gson.JsonObject invoice = AppFlow.server().store().find("Invoices", INV_2001).deepCopy();
        // A random id per call, so repeated calls in one run never collide.
        String id = java.util.UUID.randomUUID().toString();
        invoice.addProperty("id", id);
        invoice.addProperty("ordernumber", number);
        invoice.addProperty("name", "Invoice " + number);
        invoice.addProperty("orderid", orderId);
        invoice.addProperty("submitstatus", "Payment pending");
        invoice.addProperty("paymentid", "00000000-0000-0000-0000-000000000000");
        invoice.add("deliverydatetime", null);
        AppFlow.server().store().insert("Invoices", invoice);
        // Each line of 2001 is copied with a new id and pointed at the new invoice.
        for (com.google.gson.JsonObject line : AppFlow.server().store().where("Invoices_products",
                l -> INV_2001.equals(stub.server.Store.str(l, "invoiceid")))) {
            com.google.gson.JsonObject copy = line.deepCopy();
            copy.addProperty("id", java.util.UUID.randomUUID().toString());
            copy.addProperty("invoiceid", id);
            AppFlow.server().store().insert("Invoices_products", copy);
        }
        return id;
    }

    /** Opens the details of one invoice from its number on the invoices list. */
    static com.example.arcomdriver.invoice.ActivityInvoiceDetails openDetails(Activity_InvoiceHistory history, String number) {
        View row = invoiceRow(history, number);
        row.findViewById(R.id.InvNum_tv).performClick();
        // Waits up to ten seconds for the details screen the tap started.
        return (com.example.arcomdriver.invoice.ActivityInvoiceDetails) AppFlow.next(history, 10000);
    }

    /** Presses Pay on the details' Payments tab and shows the payment screen it opens. */
    static Activity pay(com.example.arcomdriver.invoice.ActivityInvoiceDetails details) {
        // Index 1 of the pager is the payments tab.
        details.viewPager.setCurrentItem(1);
        assertTrue("the payments tab is shown", AppFlow.waitFor(() -> details.pagerAdapter.fragments.get(1).getView() != null, 10000));
        details.pagerAdapter.fragments.get(1).getView().findViewById(R.id.btn_pay).performClick();
        return AppFlow.next(details, 10000);
    }

    /** Signs in and opens "Generate Invoice" of the order with this number from its row menu on the home list. */
    static com.example.arcomdriver.invoice.Activity_GenerateInvoice generate(String number) {
        Activity_OrdersHistory home = AppFlow.signIn();
        // Reuses the order tests' helper to find the row by order number.
        View row = orders.OrderFlow.orderRow(home, number);
        row.findViewById(R.id.viewImage).performClick();
        AppFlow.popupPick("Generate Invoice");
        return (com.example.arcomdriver.invoice.Activity_GenerateInvoice) AppFlow.next(home, 10000);
    }

    /** Types street, country, state, city and postal code into the open address form and saves it; the body it posts. */
    static org.json.JSONObject saveAddress(String... typed) throws org.json.JSONException {
        // The form must already be open; it is found as the dialog holding the save button.
        android.app.Dialog form = AppFlow.dialogWith(R.id.btn_BillingSave);
        int[] fields = {R.id.et_address, R.id.et_country, R.id.et_state, R.id.et_city, R.id.et_postalzipcode};
        // typed must give the five values in the order of fields; fewer throws an index error.
        for (int i = 0; i < fields.length; i++) {
            ((android.widget.EditText) form.findViewById(fields[i])).setText(typed[i]);
        }
        int posted = AppFlow.server().requests("POST", "order/customer/address").size();
        form.findViewById(R.id.btn_BillingSave).performClick();
        // Waits until one more address post than before has been recorded.
        assertTrue("the address is posted", AppFlow.requests("POST", "order/customer/address", posted + 1));
        return lastBody("POST", "order/customer/address");
    }
}
