/*
 * Exercises the invoices list against the stub server and the local database. It checks that the
 * list and its count tile match the invoices table, and that search text and the status filter
 * narrow the list. A tap on an invoice number must open details with that invoice's number, status
 * and amount. The sort sheet orders rows by customer name. Status changes go through the
 * changeStatus helper, which submits the status dialog, checks the posted option and returns the
 * list screen that the app reopens.
 */
package invoices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.bmobile.order.R;
import com.example.arcomdriver.invoice.ActivityInvoiceDetails;
import com.example.arcomdriver.invoice.Activity_InvoiceHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.Store;
import testsupport.AppFlow;

/**
 * The invoices screen opened from the home screen's bar lists the synced invoices; the search
 * text and the status filter narrow the list; a tap on an invoice number opens its details; the
 * sort sheet orders the list and a row's status icon voids or writes off an invoice.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceHistoryTest {
    @Test
    public void listsSearchesFiltersAndOpensAnInvoice() {
        Activity_InvoiceHistory history = InvoiceFlow.invoices();
        // The in-memory list, the invoices table and the count tile must all agree on one number.
        assertEquals(AppFlow.value(history, "select count(*) from invoices"), String.valueOf(history.invoices.size()));
        assertEquals(String.valueOf(history.invoices.size()), ((TextView) history.findViewById(R.id.kpiAllInvoices_tv)).getText().toString());

        // The query is set without submitting, so filtering follows the text change. It is cleared
        // afterwards so that the status filter starts from the full list.
        history.searchView.setQuery("2002", false);
        assertEquals(1, history.listAdapter.items.size());
        assertEquals("2002", history.listAdapter.items.get(0).invoiceNumber);
        history.searchView.setQuery("", false);

        // The option is chosen by its position in the screen's own filterOptions, so the test
        // follows whatever order the screen defines. The filter applies asynchronously, hence the
        // poll on currentFilter.
        history.filterSpinner.setSelection(history.filterOptions.indexOf("Paid"));
        assertTrue("the filter is applied", AppFlow.waitFor(() -> history.currentFilter.equals("Paid"), 5000));
        // The size guard keeps the loop below from passing on an empty list.
        assertTrue(history.invoices.size() >= 1);
        for (Activity_InvoiceHistory.InvoiceEntry invoice : history.invoices) {
            assertEquals("Paid", invoice.status);
        }

        View row = InvoiceFlow.invoiceRow(history, "2002");
        row.findViewById(R.id.InvNum_tv).performClick();
        // The details screen must open within ten seconds of the tap.
        Activity details = AppFlow.next(history, 10000);
        assertTrue(details instanceof ActivityInvoiceDetails);
        assertEquals("2002", ((TextView) details.findViewById(R.id.invDetailNumber_tv)).getText().toString());
        assertEquals("Paid", ((TextView) details.findViewById(R.id.invDetailStatus_tv)).getText().toString());
        // endsWith ignores any currency prefix the details screen puts before the amount.
        assertTrue(((TextView) details.findViewById(R.id.invDetailAmount_tv)).getText().toString().endsWith("48.00"));
    }

    /** The sort sheet orders the list by customer name; a row's status change voids one invoice and writes off another. */
    @Test
    public void sortsAndChangesStatus() {
        // Two fresh invoices are seeded so the status changes never touch the invoices the other
        // tests rely on; their ids are kept to look up the stored rows.
        String voided = InvoiceFlow.serviceInvoice("2101", "");
        String writtenOff = InvoiceFlow.serviceInvoice("2102", "");
        Activity_InvoiceHistory history = InvoiceFlow.invoices();
        history.findViewById(R.id.sort_img).performClick();
        AppFlow.dialogWith(R.id.rb_CustNameAZ).findViewById(R.id.rb_CustNameAZ).performClick();
        // Each adjacent pair must be non-decreasing under String.compareTo, which is
        // case-sensitive.
        for (int i = 1; i < history.invoices.size(); i++) {
            assertTrue("not sorted by customer", history.invoices.get(i - 1).customerName.compareTo(history.invoices.get(i).customerName) <= 0);
        }

        // The variable is reassigned because submitting reopens the list, and the old screen would
        // no longer reflect the change.
        history = changeStatus(history, "2101", "Void");
        assertEquals("Void", Store.str(AppFlow.server().store().find("Invoices", voided), "submitstatus"));
        // The new status must reach both the server's store and the local invoices table.
        assertEquals("Void", AppFlow.value(history, "select Insubmitstatus from invoices where id = ? ;", voided));
        changeStatus(history, "2102", "Write off");
        assertEquals("Write off", Store.str(AppFlow.server().store().find("Invoices", writtenOff), "submitstatus"));
    }

    /** The row's status icon, the status chosen and submitted: the list the app opens again. */
    private static Activity_InvoiceHistory changeStatus(Activity_InvoiceHistory history, String number, String status) {
        InvoiceFlow.invoiceRow(history, number).findViewById(R.id.status_change_img).performClick();
        // The status dialog is found by its reason spinner, which only that dialog has.
        Dialog dialog = AppFlow.dialogWith(R.id.cancelReason_sp);
        AppFlow.choose((Spinner) dialog.findViewById(R.id.cancelReason_sp), status);
        // The count taken before submitting makes the request at index before the one this submit
        // made.
        int before = AppFlow.server().requests("POST", "order/invoice/updatestatus").size();
        dialog.findViewById(R.id.btn_submit).performClick();
        assertTrue("no status posted", AppFlow.requests("POST", "order/invoice/updatestatus", before + 1));
        // The posted selectedOption must be exactly the label chosen in the spinner.
        assertEquals(status, AppFlow.server().requests("POST", "order/invoice/updatestatus").get(before).json().getAsJsonObject().get("selectedOption").getAsString());
        // The list that opens after the submit is returned so that the caller works on the current
        // screen.
        return (Activity_InvoiceHistory) AppFlow.next(history, 10000);
    }
}
