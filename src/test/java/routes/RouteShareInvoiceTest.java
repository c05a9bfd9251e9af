/*
 * Tests the two screens that share an invoiced route order by e-mail. invoicedOrderShown gives the
 * Bellevue route's order record an invoice id in the store, opens the 360 view and lists its
 * orders. sharedFromOptions reaches ActivityShareInvoiceRoute through the row's options dialog,
 * and sharedFromOrdersMenu reaches ActivityShareInvoicerRoute through its popup menu; each waits
 * until the subject is filled in. send types the recipient and content, taps Send, expects to land
 * on the Route360 view, and returns the first order/email post. Other tests clear the invoice's
 * ordernumber or make a quantity fractional before opening, then check the subject, the mail body
 * or the attachment HTML.
 */
package routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bmobile.order.R;
import com.example.arcomdriver.route.ActivityShareInvoiceRoute;
import com.example.arcomdriver.route.ActivityShareInvoicerRoute;
import com.example.arcomdriver.route.Activity_Route360;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppFlow;

/**
 * An invoiced order of the route shared by e-mail, from the order's options or its menu: the
 * invoice loaded and made into the attachment, Send, and the route shown again.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteShareInvoiceTest {

    @Test
    public void theOrdersInvoiceIsMailed() {
        ActivityShareInvoiceRoute share = sharedFromOptions(invoicedOrderShown());
        // The subject is filled in from the loaded invoice's number, shown as IN_0002002.
        assertEquals("Invoice details for Order ID: IN_0002002", share.subjectEditText.getText().toString());

        // The typed subject replaces the default one and must be sent as emailsubject.
        AppFlow.type(share, R.id.st_Subject_et, "Your invoice");
        JsonObject sent = send(share);
        assertEquals("Your invoice", sent.get("emailsubject").getAsString());
        // Sending stores exactly one SentEmails record.
        assertEquals(1, AppFlow.server().store().list("SentEmails").size());
    }

    @Test
    public void anInvoiceNotNumberedYetIsShared() {
        invoiceNotNumberedYet();
        ActivityShareInvoiceRoute share = sharedFromOptions(invoicedOrderShown());
        // With a null ordernumber, the subject ends in IN_000- where the number would otherwise
        // be.
        assertEquals("Invoice details for Order ID: IN_000-", share.subjectEditText.getText().toString());
    }

    @Test
    public void theOrdersMenuSharesTheInvoiceGreetingItsCustomer() {
        ActivityShareInvoicerRoute share = sharedFromOrdersMenu(invoicedOrderShown());
        assertEquals("Invoice details for Order ID: IN_0002002", share.subjectField.getText().toString());

        JsonObject sent = send(share);
        // The mail body must open by greeting the order's customer; the body itself is the failure
        // message.
        assertTrue(sent.get("emailbody").getAsString(), sent.get("emailbody").getAsString().startsWith("<p>Dear Jordan Lee,</p>"));
    }

    @Test
    public void theOrdersMenuMailsAnInvoiceNotNumberedYet() {
        invoiceNotNumberedYet();
        ActivityShareInvoicerRoute share = sharedFromOrdersMenu(invoicedOrderShown());
        assertEquals("Invoice details for Order ID: IN_000-", share.subjectField.getText().toString());

        JsonObject sent = send(share);
        // The unnumbered invoice appears in the body as IN_000-.
        assertTrue(sent.get("emailbody").getAsString(), sent.get("emailbody").getAsString().contains("attached invoice IN_000- of"));
    }

    @Test
    public void theSharedInvoiceShowsEachLinesQuantity() {
        ActivityShareInvoicerRoute share = sharedFromOrdersMenu(invoicedOrderShown());
        // attachmentHtml stays null until the attachment has been built, so the test waits for it
        // before checking its contents.
        assertTrue("the invoice was not made", AppFlow.waitFor(() -> share.attachmentHtml != null, 20000));
        // Spring Water 24x500ml: 2 at 12.50, 25.00 in all.
        assertTrue(share.attachmentHtml.contains("align=\"left\">2</td>"));
    }

    @Test
    public void anInvoiceWithAFractionalQuantityIsShared() {
        JsonObject fractional = new JsonObject();
        // Sets one invoice product's quantity to 2.5 in the store before the share screen loads
        // the invoice.
        fractional.addProperty("quantity", 2.5);
        AppFlow.server().store().update("Invoices_products", "1b000000-0000-4000-8000-000000000005", fractional);
        ActivityShareInvoiceRoute share = sharedFromOptions(invoicedOrderShown());
        assertTrue("the invoice was not made", AppFlow.waitFor(() -> share.attachmentHtml != null, 20000));
        // Orange Juice 1 and Spring Water 2.5: each line counted without its fraction.
        assertTrue(share.attachmentHtml, share.attachmentHtml.contains("Total Units: 3<"));
    }

    /** The recipient and content typed, Send: the route shown again; returns the mail sent. */
    private static JsonObject send(Activity share) {
        // The recipient and content are typed before Send; the recipient must come back as toemail
        // in the posted mail.
        AppFlow.type(share, R.id.st_pEmail_et, "jordan.lee@example.com");
        AppFlow.type(share, R.id.st_Content_et, "Please find the invoice attached.");
        // Clearing the recorded activity starts means AppFlow.next picks up the screen that Send
        // opens.
        Shadows.shadowOf(share).clearNextStartedActivities();
        share.findViewById(R.id.btn_send_).performClick();
        // Send must end on a Route360 view that RouteFlow.listed accepts.
        assertNotNull(RouteFlow.listed((Activity_Route360) AppFlow.next(share, 20000)));
        // Takes the body of the first order/email post as JSON.
        JsonObject sent = AppFlow.server().requests("POST", "order/email").get(0).json().getAsJsonObject();
        assertEquals("jordan.lee@example.com", sent.get("toemail").getAsString());
        return sent;
    }

    /** Share Invoice from the order's options: the share screen once the invoice is loaded. */
    private static ActivityShareInvoiceRoute sharedFromOptions(Activity_Route360 route) {
        // Row 0 is the invoiced order; its options view opens the dialog that holds Share Invoice.
        AppFlow.tapRow(route.ordersList, 0).findViewById(R.id.options).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_invoice).performClick();
        ActivityShareInvoiceRoute share = (ActivityShareInvoiceRoute) AppFlow.next(route, 10000);
        // The subject is filled in only once the invoice has loaded, so a non-empty subject marks
        // the screen as ready.
        assertTrue("the invoice was not loaded", AppFlow.waitFor(() -> share.subjectEditText.getText().length() > 0, 20000));
        return share;
    }

    /** Share Invoice from the order's menu: the mail screen once the invoice is loaded. */
    private static ActivityShareInvoicerRoute sharedFromOrdersMenu(Activity_Route360 route) {
        // The Add_dots view of row 0 opens the popup menu, and Share Invoice is picked from it.
        AppFlow.tapRow(route.ordersList, 0).findViewById(R.id.Add_dots).performClick();
        AppFlow.popupPick("Share Invoice");
        ActivityShareInvoicerRoute share = (ActivityShareInvoicerRoute) AppFlow.next(route, 10000);
        // As with the options path, the screen is returned only once its subject is filled in.
        assertTrue("the invoice was not loaded", AppFlow.waitFor(() -> share.subjectField.getText().length() > 0, 20000));
        return share;
    }

    /** The route order's invoice loses its number, as one not numbered yet. */
    private static void invoiceNotNumberedYet() {
        JsonObject unnumbered = new JsonObject();
        // Setting ordernumber to JsonNull stores an explicit null, as for an invoice with no
        // number yet.
        unnumbered.add("ordernumber", JsonNull.INSTANCE);
        AppFlow.server().store().update("Invoices", "1a000000-0000-4000-8000-000000000002", unnumbered);
    }

    /** SO-1003 on the Bellevue route given its invoice (2002; shown as IN_000<number>), on the route's orders list. */
    private static Activity_Route360 invoicedOrderShown() {
        JsonObject invoiced = new JsonObject();
        // Linking the route's order record to the invoice before the 360 view opens makes the
        // order show as invoiced.
        invoiced.addProperty("invoiceid", "1a000000-0000-4000-8000-000000000002");
        AppFlow.server().store().update("RouteOrders", "7d000000-0000-4000-8000-000000000021", invoiced);
        Activity_Route360 route = RouteFlow.route360(RouteFlow.routes(), RouteFlow.BELLEVUE);
        // Orders shows the route's orders, and the wait holds until at least one order is listed.
        route.findViewById(R.id.btnOrders).performClick();
        assertTrue(AppFlow.waitFor(() -> !route.orderItems.isEmpty(), 10000));
        return route;
    }
}
