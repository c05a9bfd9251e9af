/*
 * Robolectric tests of the order details screen, opening tabs by position: 2 is fulfillment, 3
 * delivery, 4 invoice, 5 payment and 6 notes. Where a test needs other data, the stub server's
 * store is changed before sign-in, so the app loads the altered records. Every tab loads its data
 * asynchronously, so each check polls with waitFor for up to 15 s before reading views. The helper
 * tab selects a tab the way a tap does and returns the fragment held at that position, and
 * assertShows checks an info dialog and then closes it.
 */
package orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.bmobile.order.R;
import com.example.arcomdriver.invoice.Activity_GenerateInvoice;
import com.example.arcomdriver.order.ActivityOrdersDetails;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppFlow;

/**
 * The Fulfillment, Delivery, Payment and Invoice tabs of the order details, opened from the home
 * list: a delivered and paid order, and a new one with none of these.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsTabsTest {
    /**
     * SO-1003: its lines picked on PCK-0009 (held by the service before the sign-in), packed in
     * PKG-0001 and shipped as SH-3002, delivered by Sam Okafor and paid in cash.
     */
    @Test
    public void showsThePicksPackShipmentDeliveryAndPaymentOfAnOrder() {
        // The pick list must be in the store before sign-in so the fulfillment tab loads it; its
        // two lines, picked 1 and 2, add up to the 3 shown below.
        AppFlow.server().store().insert("Picklists", JsonParser.parseString("{\"picknumber\":\"PCK-0009\",\"pickdate\":\"2024-04-28T00:00:00.000Z\","
                + "\"warehouseid\":\"e0000000-0000-4000-8000-000000000001\",\"pickstatus\":\"4b000000-0000-4000-8000-000000000003\","
                + "\"assignee\":\"0a000000-0000-4000-8000-000000000002\",\"pickedproducts\":["
                + "{\"orderproductid\":\"0e000000-0000-4000-8000-000000000006\",\"quantitytopick\":\"1\",\"pickedqty\":\"1\",\"pickproductstatusname\":\"Picked\"},"
                + "{\"orderproductid\":\"0e000000-0000-4000-8000-000000000007\",\"quantitytopick\":\"2\",\"pickedqty\":\"2\",\"pickproductstatusname\":\"Picked\"}]}").getAsJsonObject());
        ActivityOrdersDetails details = (ActivityOrdersDetails) OrderFlow.openDetails(AppFlow.signIn(), "SO-1003");
        // The tab at position 2 is fulfillment, held as a DetailsHolder.
        ActivityOrdersDetails.DetailsHolder fulfillment = (ActivityOrdersDetails.DetailsHolder) tab(details, 2);
        // All three parts load separately, so this waits until the single pick list and both the
        // pack and ship layouts are showing.
        assertTrue("the pick, pack and ship are shown", AppFlow.waitFor(() -> fulfillment.pickList.size() == 1
                && fulfillment.packInfoLayout.isShown() && fulfillment.shipInfoLayout.isShown(), 15000));
        View pick = AppFlow.tapRow(fulfillment.getView().findViewById(R.id.od_pickListView), 0);
        assertEquals("PCK-0009", text(pick, R.id.pick_number));
        // The picked quantity is the sum over the pick lines: 1 + 2 = 3.
        assertEquals("3", text(pick, R.id.picked_qty));
        assertEquals("Sam Okafor", fulfillment.assigneeText.getText().toString());
        assertEquals("3", fulfillment.packedQtyText.getText().toString());
        assertEquals("Delivered", fulfillment.shipStatusText.getText().toString());
        // Each of the next three clicks opens an info dialog that assertShows checks and then
        // closes, so the next dialog is looked up by itself.
        pick.findViewById(R.id.pick_action).performClick();
        assertShows(R.id.pick_no, "PCK-0009");
        fulfillment.packInfoLayout.performClick();
        assertShows(R.id.package_no, "PKG-0001");
        fulfillment.shipInfoLayout.performClick();
        assertShows(R.id.ship_no, "SH-3002");

        ActivityOrdersDetails.DetailsFragment delivery = (ActivityOrdersDetails.DetailsFragment) tab(details, 3);
        assertTrue("the delivery is shown", AppFlow.waitFor(() -> delivery.deliveryLayout.isShown()
                && "Left with store manager".equals(delivery.notesView.getText().toString()), 15000));
        // The status view shows the same person named as the pick assignee.
        assertEquals("Sam Okafor", delivery.statusView.getText().toString());
        // The delivery time is shown as month/day/year with a 12-hour clock and an AM/PM marker.
        assertEquals("04/29/2024 03:40 PM", delivery.deliveryDateView.getText().toString());
        assertTrue(!delivery.noDeliveryLayout.isShown());

        // The tab at position 5 is payment; the method text "Cash" marks the moment the payment
        // has loaded.
        ActivityOrdersDetails.PaymentFragment payment = (ActivityOrdersDetails.PaymentFragment) tab(details, 5);
        assertTrue("the payment is shown", AppFlow.waitFor(() -> payment.tableLayout.isShown()
                && "Cash".equals(payment.statusText.getText().toString()), 15000));
        assertEquals("Sam Okafor", payment.customerNameText.getText().toString());
        // The amount is shown with a dollar sign and two decimals.
        assertEquals("$48.00", payment.priceText.getText().toString());
    }

    /** SO-1002, new: each tab tells it holds nothing yet (picks, packs, shipments, delivery, payments, notes), and the Invoice tab generates its invoice. */
    @Test
    public void showsNoDataForANewOrderAndGeneratesItsInvoice() {
        ActivityOrdersDetails details = (ActivityOrdersDetails) OrderFlow.openDetails(AppFlow.signIn(), "SO-1002");
        ActivityOrdersDetails.DetailsHolder fulfillment = (ActivityOrdersDetails.DetailsHolder) tab(details, 2);
        assertTrue("no picks, packs or shipments", AppFlow.waitFor(() -> fulfillment.noDataView.isShown()
                && fulfillment.noPackInfoView.isShown() && fulfillment.noShipInfoView.isShown(), 15000));
        assertEquals("No pick lists yet", fulfillment.noDataView.getText().toString());
        assertTrue(!fulfillment.packInfoLayout.isShown() && !fulfillment.shipInfoLayout.isShown());

        ActivityOrdersDetails.DetailsFragment delivery = (ActivityOrdersDetails.DetailsFragment) tab(details, 3);
        // The progress view hides once the delivery answer has arrived, and only then is the empty
        // state meaningful.
        assertTrue("the delivery answer came", AppFlow.waitFor(() -> !delivery.progressView.isShown(), 15000));
        assertTrue(AppFlow.shows(delivery.noDeliveryLayout, "No delivery yet") && !delivery.deliveryLayout.isShown());

        ActivityOrdersDetails.PaymentFragment payment = (ActivityOrdersDetails.PaymentFragment) tab(details, 5);
        assertTrue("no payments", AppFlow.waitFor(() -> payment.noPaymentView.isShown(), 15000));
        assertEquals("No payments yet", payment.noPaymentView.getText().toString());

        ActivityOrdersDetails.OrderNotesFragment notes = (ActivityOrdersDetails.OrderNotesFragment) tab(details, 6);
        assertTrue("no notes", AppFlow.waitFor(() -> notes.noNotesView.isShown(), 15000));
        assertEquals("No notes yet", notes.noNotesView.getText().toString());

        // For an order without an invoice, the Invoice tab at position 4 offers a generate button
        // in place of invoice details.
        ActivityOrdersDetails.DetailsHost invoice = (ActivityOrdersDetails.DetailsHost) tab(details, 4);
        View generateButton = invoice.getView().findViewById(R.id.od_generateInvoiceButton);
        assertTrue("Generate Invoice is offered", generateButton.isShown());
        generateButton.performClick();
        Activity_GenerateInvoice generate = (Activity_GenerateInvoice) AppFlow.next(details, 10000);
        // The generate screen receives the order id in the In_OrderID extra.
        assertEquals(OrderFlow.SO_1002, generate.getIntent().getStringExtra("In_OrderID"));
    }

    /** SO-1001's invoice holds no shipping amount: the Invoice tab still shows it, with the shipping as N/A. */
    @Test
    public void showsAnInvoiceWithoutAShippingAmount() {
        JsonObject noFreight = new JsonObject();
        // JsonNull stores freightamount as null, so the invoice has no shipping amount when the
        // app loads it.
        noFreight.add("freightamount", JsonNull.INSTANCE);
        AppFlow.server().store().update("Invoices", "1a000000-0000-4000-8000-000000000001", noFreight);
        ActivityOrdersDetails details = (ActivityOrdersDetails) OrderFlow.openDetails(AppFlow.signIn(), "SO-1001");
        ActivityOrdersDetails.DetailsHost invoice = (ActivityOrdersDetails.DetailsHost) tab(details, 4);
        // Polling on the grand total waits for the invoice to load; a missing freight amount must
        // not block the display.
        assertTrue("the invoice is shown", AppFlow.waitFor(() -> "$245.25".equals(invoice.grandTotalView.getText().toString()), 15000));
        // A null shipping amount is shown as N/A rather than a number.
        assertEquals("N/A", invoice.shippingAmountView.getText().toString());
    }

    /** SO-1003 delivered at ten past noon: the Delivery tab shows 12:10 PM. */
    @Test
    public void showsADeliveryAtNoonAsPm() {
        JsonObject noon = new JsonObject();
        // An hour of 12 is the edge case of a 12-hour clock: it must read 12 PM, not 12 AM or 00.
        noon.addProperty("delivereddatetime", "2024-04-29T12:10:00.000Z");
        AppFlow.server().store().update("Shipments", "5a000000-0000-4000-8000-000000000002", noon);
        ActivityOrdersDetails details = (ActivityOrdersDetails) OrderFlow.openDetails(AppFlow.signIn(), "SO-1003");
        ActivityOrdersDetails.DetailsFragment delivery = (ActivityOrdersDetails.DetailsFragment) tab(details, 3);
        assertTrue("the delivery is shown", AppFlow.waitFor(() -> delivery.deliveryLayout.isShown()
                && "Left with store manager".equals(delivery.notesView.getText().toString()), 15000));
        assertEquals("04/29/2024 12:10 PM", delivery.deliveryDateView.getText().toString());
    }

    /** The tab at this position, selected as a tap on it does. */
    static androidx.fragment.app.Fragment tab(ActivityOrdersDetails details, int position) {
        // select() fires the same tab change a tap does; tabs holds the fragments at the same
        // positions.
        details.tabLayout.getTabAt(position).select();
        return details.tabs[position];
    }

    static String text(View root, int id) {
        // The view must be a TextView, otherwise the cast throws ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The info dialog with this view shows this text there, and is closed from its bar. */
    static void assertShows(int viewId, String expected) {
        // Finds the dialog that holds this view, polls up to 15 s for the expected text, then
        // closes it from its toolbar.
        android.app.Dialog dialog = AppFlow.dialogWith(viewId);
        assertTrue("the dialog shows " + expected, AppFlow.waitFor(() -> expected.equals(text(dialog.getWindow().getDecorView(), viewId)), 15000));
        dialog.findViewById(R.id.toolbar_c).performClick();
    }
}
