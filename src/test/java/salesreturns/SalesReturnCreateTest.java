/*
 * Drives the sales-return create screen end to end under Robolectric. Each case signs in through
 * AppFlow and opens the screen with SalesReturnFlow.create for a customer and, optionally, a
 * reference: the order radio with a number, the invoice radio with a number, or none. It then adds
 * lines with SalesReturnFlow.addLine and submits. Each case checks the posted JSON body and the
 * records the service's Store then holds. A referenced order or invoice loads asynchronously, so
 * every referenced case polls taxPercent for that reference's rate before adding lines. Refusals
 * are checked through the latest toast and by comparing POST counts before and after.
 */
package salesreturns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.example.arcomdriver.salesreturn.ActivitySalesHistory;
import com.example.arcomdriver.salesreturn.Activity_CreateSalesReturn;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.Store;
import testsupport.AppFlow;

/** Create a sales return from a sales order, an invoice or no reference: its lines picked, quantity and reason typed, submitted. */
@RunWith(RobolectricTestRunner.class)
public class SalesReturnCreateTest {
    /**
     * Ids the service holds for the order, the invoice and the untaxed order; they are matched
     * against the ids the screen resolves from the typed numbers and against the ids it posts.
     */
    static final String SO_1001 = "0d000000-0000-4000-8000-000000000001";
    static final String INV_2001 = "1a000000-0000-4000-8000-000000000001";
    static final String SO_1003 = "0d000000-0000-4000-8000-000000000003";

    @Test
    public void returnsPartOfAnOrder() {
        Activity_OrdersHistory home = AppFlow.signIn();
        // Stock is read before the return is made, so the final wait can expect exactly
        // stockBefore + 2 once the two returned units are reflected in the app.
        double stockBefore = SalesReturnFlow.available(home, SalesReturnFlow.SPRING_WATER);
        // Typing SO-1001 resolves the customer and the order id on the screen straight away, as
        // the two asserts that follow expect without waiting.
        Activity_CreateSalesReturn create = SalesReturnFlow.create(home, "Bayside Market", R.id.radioOrder, "SO-1001");
        assertEquals(SalesReturnFlow.BAYSIDE, create.customerId);
        assertEquals(SO_1001, create.str_OrderId);
        // The order's lines and tax arrive asynchronously; seeing its 6.25 rate in taxPercent is
        // the signal to go on, and adding a line earlier would race the load.
        assertTrue("the order was not loaded", AppFlow.waitFor(() -> "6.25".equals(create.taxPercent), 15000));

        SalesReturnFlow.addLine(create, SalesReturnFlow.SPRING_WATER, "2", "Damaged");
        // Only the order's three products are offered, unlike the no-reference case, where any
        // catalogue product can be added.
        assertEquals("the order's lines are offered", 3, create.productList.size());
        // Ticking the mark-returned box is what the later markasreturned == true assert relies on.
        create.findViewById(R.id.srMarkReturned_chk).performClick();
        // The invoice POST count is taken before submitting, so the wait below looks for one
        // request more than were already made rather than for an absolute count.
        int invoices = AppFlow.server().requests("POST", "order/salesreturn/invoice").size();
        JsonObject body = SalesReturnFlow.submit(create);
        assertEquals(SalesReturnFlow.BAYSIDE, body.get("customerid").getAsString());
        assertEquals(SO_1001, body.get("orderid").getAsString());
        // Reference-type id expected for a return made from an order; the invoice and no-reference
        // cases each expect a different id.
        assertEquals("c47b8833-795c-42b6-a61b-384af8db8a6d", body.get("referencetypeid").getAsString());
        // Two units at 12.50 give 25.00; 6.25% of 25.00 is 1.5625, sent as 1.56, and 25.00 + 1.56
        // gives the 26.56 total.
        assertEquals("25.00", body.get("subtotal").getAsString());
        assertEquals("1.56", body.get("taxamount").getAsString());
        assertEquals("26.56", body.get("totalamount").getAsString());
        assertTrue(body.get("markasreturned").getAsBoolean());
        JsonObject posted = body.getAsJsonArray("salesreturnproduct").get(0).getAsJsonObject();
        assertEquals("2", posted.get("returnedquantity").getAsString());
        assertEquals("Damaged", posted.get("returnreason").getAsString());

        // The invoice request comes after the save reply, so it is polled for rather than expected
        // at once.
        assertTrue("no invoice asked for", AppFlow.requests("POST", "order/salesreturn/invoice", invoices + 1));
        // salesReturnId is the id the screen keeps after saving; finding it in the Store proves
        // the service kept the return, and the next lookups find its invoice under the same id.
        JsonObject held = AppFlow.server().store().find("SalesReturns", create.salesReturnId);
        assertNotNull("the service holds the return", held);
        assertEquals(SO_1001, Store.str(held, "orderid"));
        assertNotNull(AppFlow.server().store().findBy("SalesReturnInvoices", "salesreturnid", create.salesReturnId));

        // The dialog is taken while it is up, and stock is polled with a 20 s limit, because the
        // stock refresh completes after the save.
        Dialog options = AppFlow.dialogWith(R.id.btn_srOptionsHistory);
        assertTrue("the returned stock did not reach the app", AppFlow.waitFor(
                () -> SalesReturnFlow.available(create, SalesReturnFlow.SPRING_WATER) == stockBefore + 2, 20000));
        options.findViewById(R.id.btn_srOptionsHistory).performClick();
        // The dialog's history button leads to the sales-return history screen.
        assertTrue(AppFlow.next(create, 10000) instanceof ActivitySalesHistory);
    }

    /** A return from an invoice: the invoice's lines are offered, and the return names the invoice. */
    @Test
    public void returnsPartOfAnInvoice() {
        // The invoice radio takes the bare number 2001, without a prefix.
        Activity_CreateSalesReturn create = SalesReturnFlow.create(AppFlow.signIn(), "Bayside Market", R.id.radioInvoice, "2001");
        assertEquals(INV_2001, create.str_InvoiceId);
        // 10.25 is the invoice's own rate, different from the order's 6.25, so this wait tells
        // that the invoice's data, not the order's, has arrived.
        assertTrue("the invoice was not loaded", AppFlow.waitFor(() -> "10.25".equals(create.taxPercent), 15000));
        SalesReturnFlow.addLine(create, SalesReturnFlow.SPRING_WATER, "3", "Damaged");

        JsonObject body = SalesReturnFlow.submit(create);
        assertEquals(INV_2001, body.get("invoiceid").getAsString());
        // A return made from an invoice still names the order that invoice belongs to.
        assertEquals(SO_1001, body.get("orderid").getAsString());
        assertEquals("4fa2564b-5cdb-4a64-9386-94b8f5a8d9a8", body.get("referencetypeid").getAsString());
        // Three units at 12.50 give 37.50.
        assertEquals("37.50", body.get("subtotal").getAsString());
        // The record SalesReturnFlow.toList hands back for this return also keeps the invoice id.
        assertEquals(INV_2001, Store.str(SalesReturnFlow.toList(create), "invoiceid"));
    }

    /** A return from an order without a tax code (Jordan Lee's SO-1003): no tax is charged. */
    @Test
    public void returnsPartOfAnUntaxedOrder() {
        Activity_CreateSalesReturn create = SalesReturnFlow.create(AppFlow.signIn(), "Jordan Lee", R.id.radioOrder, "SO-1003");
        // With no tax code, the loaded rate reads 0.00, and that value is the sign that the order
        // has arrived.
        assertTrue("the order was not loaded", AppFlow.waitFor(() -> "0.00".equals(create.taxPercent), 15000));
        SalesReturnFlow.addLine(create, SalesReturnFlow.SPRING_WATER, "1", "Damaged");

        JsonObject body = SalesReturnFlow.submit(create);
        assertEquals(SO_1003, body.get("orderid").getAsString());
        // One unit at 12.50 with no tax gives subtotal 12.50 and tax 0.00.
        assertEquals("12.50", body.get("subtotal").getAsString());
        assertEquals("0.00", body.get("taxamount").getAsString());
        assertEquals(SO_1003, Store.str(SalesReturnFlow.toList(create), "orderid"));
    }

    /** A return with no reference (the screen's default): any product is offered, and the return names no order or invoice. */
    @Test
    public void returnsWithoutReference() {
        // With no radio chosen, the screen keeps its default of no reference, so a product such as
        // DISH_SOAP from outside any order can be added.
        Activity_CreateSalesReturn create = SalesReturnFlow.create(AppFlow.signIn(), "Green Leaf Cafe");
        SalesReturnFlow.addLine(create, SalesReturnFlow.DISH_SOAP, "2", "Wrong item");

        JsonObject body = SalesReturnFlow.submit(create);
        // Reference-type id expected when the return names neither an order nor an invoice.
        assertEquals("eb636df2-1489-4084-89a7-6c0d7adbff24", body.get("referencetypeid").getAsString());
        assertEquals("c0000000-0000-4000-8000-000000000002", body.get("customerid").getAsString());
        JsonObject held = SalesReturnFlow.toList(create);
        assertEquals("2", Store.str(held.getAsJsonArray("salesreturnproduct").get(0).getAsJsonObject(), "returnedquantity"));
    }

    /** The customer was removed from the service after the app got it: the refused save closes the progress and says so. */
    @Test
    public void returnRefusedByTheServiceIsTold() {
        Activity_CreateSalesReturn create = SalesReturnFlow.create(AppFlow.signIn(), "Green Leaf Cafe");
        SalesReturnFlow.addLine(create, SalesReturnFlow.DISH_SOAP, "2", "Wrong item");
        // The customer is deleted only after the line is added, so the screen still holds it and
        // only the service's save fails.
        AppFlow.server().store().delete("Customers", "c0000000-0000-4000-8000-000000000002");

        SalesReturnFlow.submit(create);
        // The refusal arrives with the service's reply, so the toast is polled for up to 10 s.
        assertTrue("the refusal is not told", AppFlow.waitFor(
                () -> "Sales return could not be sent. Please try again later.".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // On failure the progress dialog is dismissed and the screen is not finished, leaving the
        // return on screen for another try.
        assertTrue("the progress stays", !create.progressDialog.isShowing());
        assertTrue("the create screen stays", !create.isFinishing());
    }

    /** Clearing a typed discount takes it off the total again, shown and posted. */
    @Test
    public void clearedDiscountLeavesTheTotal() {
        Activity_CreateSalesReturn create = SalesReturnFlow.create(AppFlow.signIn(), "Green Leaf Cafe");
        SalesReturnFlow.addLine(create, SalesReturnFlow.DISH_SOAP, "2", "Wrong item");
        // The total shown before any discount is the value that clearing the discount must bring
        // back.
        String total = create.totalView.getText().toString();

        create.discountInput.setText("5");
        assertTrue("the discount is not taken off", !total.equals(create.totalView.getText().toString()));
        // An emptied discount field must count as zero rather than keep the last typed 5.
        create.discountInput.setText("");
        assertEquals(total, create.totalView.getText().toString());
        JsonObject body = SalesReturnFlow.submit(create);
        assertEquals("0.00", body.get("discountamount").getAsString());
        // With no discount, the posted total equals subtotal plus tax, within 0.001.
        assertEquals(body.get("subtotal").getAsDouble() + body.get("taxamount").getAsDouble(), body.get("totalamount").getAsDouble(), 0.001);
    }

    /**
     * Submitting with no lines is refused on the screen itself, with a toast and no POST.
     */
    @Test
    public void returnWithoutItemsIsRefused() {
        Activity_CreateSalesReturn create = SalesReturnFlow.create(AppFlow.signIn(), "Green Leaf Cafe");
        // POSTs already made are counted first, so the assert below shows that the click added
        // none.
        int before = AppFlow.server().requests("POST", "order/salesreturn").size();

        create.findViewById(R.id.submitSalesReturn_btn).performClick();
        // A condition that never holds just lets two seconds of asynchronous work run, so a late
        // POST would still be counted.
        AppFlow.waitFor(() -> false, 2000);

        assertEquals("Please add the items to return!", ShadowToast.getTextOfLatestToast());
        assertEquals(before, AppFlow.server().requests("POST", "order/salesreturn").size());
        assertTrue("the create screen stays", !create.isFinishing());
    }
}
