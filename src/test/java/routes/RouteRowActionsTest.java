/*
 * Two Robolectric tests that act on list rows. One opens a route's row menu in the route list and
 * cancels the route; the other changes an invoice's lines with their row buttons and completes it.
 * Both check the request the stub server received, and the cancellation also follows the answer's
 * alert back to a reopened route list.
 */
package routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bmobile.order.R;
import com.example.arcomdriver.route.Activity_GenerateInvoiceRoute;
import com.example.arcomdriver.route.Activity_RouteHistory;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppFlow;

/**
 * Row actions of the route screens: a route not yet started cancelled from its row's menu, and the
 * lines of an invoice generated on the route raised and removed with their row buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteRowActionsTest {
    @Test
    public void anAssignedRouteIsCancelledFromItsRow() {
        Activity_RouteHistory history = RouteFlow.routes();
        // The three-dots image on the SEATTLE row opens the popup that offers Cancel Route.
        RouteFlow.row(history, RouteFlow.SEATTLE).findViewById(R.id.rh_dots_img).performClick();
        AppFlow.popupPick("Cancel Route");
        // The first OK confirms the cancellation; the request is awaited only after it.
        AppFlow.dialogWith(R.id.btn_Okalrt).findViewById(R.id.btn_Okalrt).performClick();
        assertTrue("no cancellation posted", AppFlow.requests("POST", "order/route/saveliveroutedeatilseod", 1));
        JsonObject sent = AppFlow.server().requests("POST", "order/route/saveliveroutedeatilseod").get(0).json().getAsJsonObject();
        assertEquals(RouteFlow.SEATTLE_ID, sent.get("routedayid").getAsString());
        // Cancelling goes through the end-of-day endpoint, with Cancel as the route status.
        assertEquals("Cancel", sent.get("routestatus").getAsString());
        // The answer's alert; OK opens the route list again.
        AppFlow.dialogWith(R.id.btn_Okalrt).findViewById(R.id.btn_Okalrt).performClick();
        // The list reopens as a new Activity_RouteHistory while the old one finishes.
        assertTrue(AppFlow.next(history, 10000) instanceof Activity_RouteHistory);
        assertTrue(history.isFinishing());
    }

    @Test
    public void linesOfAGeneratedInvoiceAreRaisedAndRemovedOnTheirRows() {
        Activity_GenerateInvoiceRoute invoice = RouteFlow.generatedInvoice();
        // quantity is a string; it is parsed so the value expected after plus can be built, for
        // example "2" becomes "3".
        int quantity = Integer.parseInt(invoice.lineItems.get(0).quantity);
        double total = invoice.grandTotal;
        // Plus raises the first line by one and recomputes grandTotal, so the total must grow.
        AppFlow.tapRow(invoice.itemsList, 0).findViewById(R.id.cart_product_plus_btn).performClick();
        assertEquals(String.valueOf(quantity + 1), invoice.lineItems.get(0).quantity);
        assertTrue(invoice.grandTotal > total);
        // The second line's id is kept before deleting, since the removal shifts the list and only
        // deletedRowIds still names it afterwards.
        String removed = invoice.lineItems.get(1).id;
        AppFlow.tapRow(invoice.itemsList, 1).findViewById(R.id.cart_product_delete_btn).performClick();
        assertEquals(1, invoice.lineItems.size());
        assertEquals(removed, invoice.deletedRowIds.get(0));

        // Completing posts only the remaining line, carrying the raised quantity.
        invoice.findViewById(R.id.btn_orderComplete).performClick();
        assertTrue("no invoice posted", AppFlow.requests("POST", "order/invoice", 1));
        JsonArray lines = AppFlow.server().requests("POST", "order/invoice").get(0).json().getAsJsonObject().getAsJsonArray("invoiceproduct");
        assertEquals(1, lines.size());
        assertEquals(String.valueOf(quantity + 1), lines.get(0).getAsJsonObject().get("quantity").getAsString());
    }
}
