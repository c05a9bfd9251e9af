/*
 * Tests paying an invoice from its details screen: InvoiceFlow.serviceInvoice puts an invoice in
 * the stub service, openDetails finds it in the invoice list, and pay opens the payments screen.
 * Each test presses proceed and checks a different outcome: the payment post and both stores
 * marked Paid, a single success alert, or a refused zero payment that closes the loader and shows
 * an error toast. successAlerts counts success dialogs among the shown ones.
 */
package invoices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.bmobile.order.R;
import com.example.arcomdriver.invoice.ActivityInvoiceDetails;
import com.example.arcomdriver.invoice.Activity_InvoiceHistory;
import com.example.arcomdriver.payments.Activity_InvoicePayments;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppFlow;

/**
 * Paying an invoice from its details' Payments tab: the amount due is offered, the payment is
 * posted with it, and the invoice is marked Paid in the local database.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoicePaymentTest {
    @Test
    public void paysAnInvoiceFromItsDetails() throws Exception {
        String invoiceId = InvoiceFlow.serviceInvoice("9401", "00000000-0000-0000-0000-000000000000");
        Activity_InvoiceHistory history = InvoiceFlow.invoices();
        ActivityInvoiceDetails details = InvoiceFlow.openDetails(history, "9401");
        Activity_InvoicePayments pay = (Activity_InvoicePayments) InvoiceFlow.pay(details);
        // The payable field is filled with the invoice's amount due, to be paid without typing.
        assertEquals("245.25", ((TextView) pay.findViewById(R.id.et_payableAmt)).getText().toString());

        int posted = AppFlow.server().requests("POST", "order/payment").size();
        pay.findViewById(R.id.btn_proceedNxt).performClick();
        assertTrue("the payment is posted", AppFlow.requests("POST", "order/payment", posted + 1));
        JSONObject body = InvoiceFlow.lastBody("POST", "order/payment");
        assertEquals(invoiceId, body.getString("invoiceid"));
        // The posted paid amount is the offered one, unchanged.
        assertEquals("245.25", body.getString("paid"));
        assertTrue("the invoice is paid", AppFlow.waitForValue(pay, "Paid",
                "select Insubmitstatus from invoices where id = ?", invoiceId));
        assertEquals("Paid", stub.server.Store.str(AppFlow.server().store().find("Invoices", invoiceId), "submitstatus"));
    }

    @Test
    public void thePaymentIsConfirmedOnce() throws Exception {
        InvoiceFlow.serviceInvoice("9402", "00000000-0000-0000-0000-000000000000");
        ActivityInvoiceDetails details = InvoiceFlow.openDetails(InvoiceFlow.invoices(), "9402");
        Activity_InvoicePayments pay = (Activity_InvoicePayments) InvoiceFlow.pay(details);
        pay.findViewById(R.id.btn_proceedNxt).performClick();
        // Waits for the first alert, then counts again, so a second alert from the same payment
        // would fail the test.
        assertTrue("no success alert", AppFlow.waitFor(() -> successAlerts() > 0, 15000));
        assertEquals(1, successAlerts());
    }

    @Test
    public void aRefusedPaymentClosesTheLoader() throws Exception {
        InvoiceFlow.serviceInvoice("9403", "00000000-0000-0000-0000-000000000000");
        ActivityInvoiceDetails details = InvoiceFlow.openDetails(InvoiceFlow.invoices(), "9403");
        Activity_InvoicePayments pay = (Activity_InvoicePayments) InvoiceFlow.pay(details);
        // Zero amounts in both fields make the payment refused.
        AppFlow.type(pay, R.id.et_payableAmt, "0");
        AppFlow.type(pay, R.id.et_ReceivedAmt, "0");
        pay.findViewById(R.id.btn_proceedNxt).performClick();
        // The loader closing is checked on its own, since a refused payment must not leave it
        // showing.
        assertTrue("the loader stays up", AppFlow.waitFor(() -> !pay.loadingDialog.isShowing(), 15000));
        assertEquals("Error, Please try again later!!", ShadowToast.getTextOfLatestToast());
    }

    /** The "Payment Captured Successfully" alerts showing. */
    private static int successAlerts() {
        int count = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Robolectric's list also holds dialogs already closed; those give a null title and
            // are not counted, and so do dialogs without that title view.
            TextView title = dialog.isShowing() ? dialog.findViewById(R.id.tittleAlert_tv) : null;
            if (title != null && "Payment Captured Successfully".contentEquals(title.getText())) {
                count++;
            }
        }
        return count;
    }
}
