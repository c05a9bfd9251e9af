/*
 * Covers the Generate Invoice flow for a route order. The first test opens the Bellevue route's
 * 360 view, shows its orders, picks Generate Invoice from the first order's popup menu, and waits
 * for two order lines and a positive grand total. Completing posts to order/invoice and adds one
 * stored invoice. It also sends a fulfillment update naming the order and the new invoice, and the
 * route view shown again carries that invoice on the order. The other two tests start from
 * RouteFlow.generatedInvoice(): one checks a lone decimal point in the tax and shipping fields,
 * the other completion without a connection.
 */
package routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;

import com.bmobile.order.R;
import com.example.arcomdriver.route.Activity_GenerateInvoiceRoute;
import com.example.arcomdriver.route.Activity_Route360;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import stub.server.Store;
import testsupport.AppFlow;

/**
 * An invoice made on the route: an order of the route's 360 view, Generate Invoice from its
 * menu, the order's lines invoiced and posted, and the route shown again.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteInvoiceTest {
    /**
     * Id of order SO-1003, expected as the Id field of the fulfillment update.
     */
    static final String SO_1003 = "0d000000-0000-4000-8000-000000000003";
    /**
     * Customer id expected on the posted invoice and on the stored invoice.
     */
    static final String JORDAN_LEE = "c0000000-0000-4000-8000-000000000003";

    @Test
    public void anOrderOfTheRouteIsInvoiced() {
        Activity_Route360 route = RouteFlow.route360(RouteFlow.routes(), RouteFlow.BELLEVUE);
        route.findViewById(R.id.btnOrders).performClick();
        assertTrue(AppFlow.waitFor(() -> !route.orderItems.isEmpty(), 10000));
        // SO-1003 must be the first order listed, because later steps act on row 0.
        assertEquals("SO-1003", route.orderItems.get(0).orderNumber);
        AppFlow.tapRow(route.ordersList, 0).findViewById(R.id.Add_dots).performClick();
        AppFlow.popupPick("Generate Invoice");
        Activity_GenerateInvoiceRoute invoice = (Activity_GenerateInvoiceRoute) AppFlow.next(route, 10000);
        // Waits until both lines of the order are shown and the grand total has been computed
        // above zero.
        assertTrue("the order's lines are not shown", AppFlow.waitFor(() -> invoice.lineItems.size() == 2 && invoice.grandTotal > 0, 20000));

        // (the screen's permission request at start-up is not a screen of the flow)
        Shadows.shadowOf(invoice).clearNextStartedActivities();
        // Counting the stored invoices before Complete lets the test prove that exactly one is
        // added.
        int before = AppFlow.server().store().list("Invoices").size();
        invoice.findViewById(R.id.btn_orderComplete).performClick();
        Activity_Route360 again = RouteFlow.listed((Activity_Route360) AppFlow.next(invoice, 20000));
        JsonObject sent = AppFlow.server().requests("POST", "order/invoice").get(0).json().getAsJsonObject();
        assertEquals(JORDAN_LEE, sent.get("customerid").getAsString());
        assertEquals(RouteFlow.BELLEVUE_ID, sent.get("routedayid").getAsString());
        // Both order lines are posted as invoice products.
        assertEquals(2, sent.getAsJsonArray("invoiceproduct").size());
        assertEquals(before + 1, AppFlow.server().store().list("Invoices").size());
        JsonObject update = AppFlow.server().requests("POST", "order/warehouse/fulfillmentupdate").get(0).json().getAsJsonObject();
        // The fulfillment update names the order by Id and the new invoice by invoiceid; that
        // invoiceid must find a stored invoice for the same customer.
        assertEquals(SO_1003, update.get("Id").getAsString());
        JsonObject held = AppFlow.server().store().find("Invoices", update.get("invoiceid").getAsString());
        assertEquals(JORDAN_LEE, Store.str(held, "customerid"));
        // The route shown again has the order with its invoice.
        assertTrue(AppFlow.waitFor(() -> !again.orderItems.isEmpty()
                && update.get("invoiceid").getAsString().equals(again.orderItems.get(0).invoiceId), 20000));
    }

    @Test
    public void aLoneDecimalPointInTaxOrShippingCountsAsZero() {
        // SO-1003's juice line taxable, for a taxable customer.
        JsonObject taxable = new JsonObject();
        taxable.addProperty("itemistaxable", true);
        // The store is changed before the screen opens, so the screen loads the line as taxable.
        AppFlow.server().store().update("Orders_products", "0e000000-0000-4000-8000-000000000006", taxable);
        Activity_GenerateInvoiceRoute invoice = RouteFlow.generatedInvoice();
        // The selected total is checked before anything is changed, so the tax and shipping checks
        // start from a known screen.
        assertEquals(28.0, invoice.selectedTotal, 0.001);
        // CS_chkSelected is clicked before the fields are typed into; the lone "." in tax and in
        // shipping must each count as a zero amount.
        invoice.findViewById(R.id.CS_chkSelected).performClick();
        AppFlow.type(invoice, R.id.et_tax, ".");
        AppFlow.type(invoice, R.id.et_shippingCharge, ".");
        assertEquals(0.0, invoice.taxAmount, 0.001);
        assertEquals(0.0, invoice.shippingCharge, 0.001);
    }

    @Test
    public void anInvoiceCompletedWithoutAConnectionIsNotReportedAsCreated() {
        Activity_GenerateInvoiceRoute invoice = RouteFlow.generatedInvoice();
        // A null active network makes the screen see no connection when Complete is pressed.
        Shadows.shadowOf((ConnectivityManager) invoice.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        invoice.findViewById(R.id.btn_orderComplete).performClick();
        assertTrue(AppFlow.showsMessage(invoice, "No Network Connection! Please check internet Connection and try again later."));
        assertFalse(ShadowToast.showedToast("Invoice Created Successfully"));
        assertNull(Shadows.shadowOf(invoice).getNextStartedActivity());
        // With nothing sent, the screen must start nothing and stay open rather than finish.
        assertFalse(invoice.isFinishing());
    }
}
