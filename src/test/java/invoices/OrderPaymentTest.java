/*
 * Covers the order payment screen, which Pay opens for an invoice that already carries a payment
 * id. The first test checks the amounts and the date taken from the order, pays by cheque, and
 * checks the posted body, the local Paid status, the stored payment method and the move to the
 * orders list. The second checks that a received amount of only "." leaves the due amount whole
 * instead of failing.
 */
package invoices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.bmobile.order.R;
import com.example.arcomdriver.invoice.ActivityInvoiceDetails;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.example.arcomdriver.payments.Activity_OrderPayments;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppFlow;

/**
 * Paying against the order of an invoice that already holds a payment: Pay on its details fetches
 * the order and opens the order payment screen with the order's total and date; the payment is
 * posted for the invoice, which is marked Paid, and the sync's alert leads to the orders.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPaymentTest {
    @Test
    public void paysTheOrderOfAnInvoice() throws Exception {
        String invoiceId = InvoiceFlow.serviceInvoice("9411", "0d000000-0000-4000-8000-000000000001");
        // Putting a payment id on the stored invoice before the details open is what sends Pay to
        // the order payment screen rather than the invoice one.
        JsonObject paid = new JsonObject();
        paid.addProperty("paymentid", "9a000000-0000-4000-8000-000000000001");
        AppFlow.server().store().update("Invoices", invoiceId, paid);
        ActivityInvoiceDetails details = InvoiceFlow.openDetails(InvoiceFlow.invoices(), "9411");

        Activity_OrderPayments pay = (Activity_OrderPayments) InvoiceFlow.pay(details);
        // SO-1001: 245.25, submitted on 2024-05-02.
        assertEquals("245.25", ((TextView) pay.findViewById(R.id.et_payableAmt)).getText().toString());
        // Due is 0.00 because the payable amount starts equal to the order total: 245.25 − 245.25
        // = 0.
        assertEquals("0.00", ((TextView) pay.findViewById(R.id.et_dueAmt)).getText().toString());
        // The order date is shown as month/day/year.
        assertEquals("05/02/2024", pay.paymentDateView.getText().toString());

        // Choosing cheque decides the payment method id that is posted and the method name the
        // server stores.
        pay.findViewById(R.id.radioCheque).performClick();
        pay.findViewById(R.id.btn_proceedNxt).performClick();
        // A count of 1 needs no snapshot, since nothing earlier in this test posts a payment.
        assertTrue("the payment is posted", AppFlow.requests("POST", "order/payment", 1));
        JSONObject body = InvoiceFlow.lastBody("POST", "order/payment");
        assertEquals(invoiceId, body.getString("invoiceid"));
        assertEquals("245.25", body.getString("paid"));
        assertEquals("7E1C2265-33C4-4F38-A1B3-55A80662A99C", body.getString("paymentmethodid"));
        // The payment date posted is the order's date at midnight; the prefix check leaves any
        // fraction or zone suffix free.
        assertTrue(body.getString("paymentdate").startsWith("2024-05-02T00:00:00"));
        assertTrue("the invoice is paid", AppFlow.waitForValue(pay, "Paid",
                "select Insubmitstatus from invoices where id = ?", invoiceId));
        assertEquals("Cheque", stub.server.Store.str(AppFlow.server().store().find("Invoices", invoiceId), "paymentmethod"));

        // Confirming the sync's success alert must lead to the orders list.
        AppFlow.dialogWith(R.id.btn_Okalrt).findViewById(R.id.btn_Okalrt).performClick();
        Activity next = AppFlow.next(pay, 10000);
        assertTrue(next instanceof Activity_OrdersHistory);
    }

    @Test
    public void partlyTypedReceivedAmountCountsAsZero() {
        String invoiceId = InvoiceFlow.serviceInvoice("9412", "0d000000-0000-4000-8000-000000000001");
        JsonObject paid = new JsonObject();
        paid.addProperty("paymentid", "9a000000-0000-4000-8000-000000000002");
        AppFlow.server().store().update("Invoices", invoiceId, paid);
        Activity_OrderPayments pay = (Activity_OrderPayments) InvoiceFlow.pay(InvoiceFlow.openDetails(InvoiceFlow.invoices(), "9412"));
        // "." alone is not a number, so it counts as zero received: 245.25 − 0 leaves the whole
        // 245.25 due.
        AppFlow.type(pay, R.id.et_ReceivedAmt, ".");
        assertEquals("245.25", ((TextView) pay.findViewById(R.id.et_dueAmt)).getText().toString());
    }
}
