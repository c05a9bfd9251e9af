package invoices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bmobile.order.R;
import com.example.arcomdriver.invoice.ActivityInvoiceDetails;
import com.example.arcomdriver.invoice.Activity_InvoiceHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppFlow;

/**
 * The invoices screen opened from the home screen's bar lists the synced invoices; the search
 * text and the status filter narrow the list; a tap on an invoice number opens its details.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceHistoryTest {
    @Test
    public void listsSearchesFiltersAndOpensAnInvoice() {
        Activity_InvoiceHistory history = InvoiceFlow.invoices();
        assertEquals(AppFlow.value(history, "select count(*) from invoices"), String.valueOf(history.invoices.size()));
        assertEquals(String.valueOf(history.invoices.size()), ((TextView) history.findViewById(R.id.kpiAllInvoices_tv)).getText().toString());

        history.searchView.setQuery("2002", false);
        assertEquals(1, history.listAdapter.items.size());
        assertEquals("2002", history.listAdapter.items.get(0).invoiceNumber);
        history.searchView.setQuery("", false);

        history.filterSpinner.setSelection(history.filterOptions.indexOf("Paid"));
        assertTrue("the filter is applied", AppFlow.waitFor(() -> history.currentFilter.equals("Paid"), 5000));
        assertTrue(history.invoices.size() >= 1);
        for (Activity_InvoiceHistory.InvoiceEntry invoice : history.invoices) {
            assertEquals("Paid", invoice.status);
        }

        View row = InvoiceFlow.invoiceRow(history, "2002");
        row.findViewById(R.id.InvNum_tv).performClick();
        Activity details = AppFlow.next(history, 10000);
        assertTrue(details instanceof ActivityInvoiceDetails);
        assertEquals("2002", ((TextView) details.findViewById(R.id.invDetailNumber_tv)).getText().toString());
        assertEquals("Paid", ((TextView) details.findViewById(R.id.invDetailStatus_tv)).getText().toString());
        assertTrue(((TextView) details.findViewById(R.id.invDetailAmount_tv)).getText().toString().endsWith("48.00"));
    }
}
