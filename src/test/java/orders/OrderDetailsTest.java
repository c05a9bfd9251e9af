/*
 * Drives the order details screen. Most tests first place an order with AppFlow.serviceOrder
 * before signIn, so the sign-in sync brings it into the local database. They then open the order
 * from the list with OrderFlow.openDetails and act through its options menu, dialogs or tabs.
 * Results are checked in the recorded POSTs, the server store and the local rows, with
 * asynchronous effects polled through AppFlow.waitFor up to a timeout. The helper last finds a
 * route's latest post for one order, and pdfOf reads the file handed to the PDF viewer.
 */
package orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.Spinner;
import android.widget.TextView;

import com.bmobile.order.R;
import com.example.arcomdriver.order.ActivityOrdersDetails;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.sync.AppUtils;
import stub.server.Recorded;
import stub.server.Store;
import testsupport.AppFlow;

/**
 * Order details: its lines and totals, confirm, cancel with a reason, and a note on its timeline.
 * Each test works on its own order, which the stand-in holds before the sign-in sync.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsTest {
    @Test
    public void showsLinesAndTotalsAndCancelsWithAReason() {
        // serviceOrder returns the id of the order it places, and it must run before signIn for
        // the sync to copy that order down.
        String id = AppFlow.serviceOrder("SO-2101");
        Activity_OrdersHistory home = AppFlow.signIn();
        ActivityOrdersDetails details = (ActivityOrdersDetails) OrderFlow.openDetails(home, "SO-2101");

        String lines = AppFlow.value(details, "select count(*) from Orderproducts where orderid = ? ;", id);
        assertTrue("the order has lines", Integer.parseInt(lines) > 0);
        // The screen's list must hold exactly as many lines as the local table has for this order.
        assertEquals(Integer.parseInt(lines), details.orderProducts.size());
        String total = AppFlow.value(details, "select totalamount from orders where order_id = ? ;", id);
        TextView totalView = details.findViewById(R.id.od_totalAmountView);
        // endsWith is used because the view may put text before the formatted amount.
        assertTrue("the total is shown", totalView.getText().toString().endsWith(AppUtils.formatAmount(Double.parseDouble(total))));

        OrderFlow.menu(details, R.id.cancel_orderDetails);
        Dialog cancel = AppFlow.dialogWith(R.id.cancelReason_sp);
        Spinner reasons = cancel.findViewById(R.id.cancelReason_sp);
        // The check requires the reason at an index above 0, so the first entry of reasons is
        // never the one chosen here.
        int position = details.reasons.indexOf("Customer request");
        assertTrue("the reasons are offered", position > 0);
        reasons.setSelection(position);
        // The listener is called directly, so the activity records the chosen reason without
        // depending on the spinner to dispatch the selection.
        reasons.getOnItemSelectedListener().onItemSelected(reasons, null, position, position);
        ((TextView) cancel.findViewById(R.id.edit_query_des)).setText("Customer changed plans");
        cancel.findViewById(R.id.btn_submit).performClick();

        assertTrue("no cancel posted", AppFlow.requests("POST", "order/presale/cancelsave", 1));
        // last scans every cancelsave post for this id, so posts for other orders cannot be
        // mistaken for this one.
        Recorded post = last("order/presale/cancelsave", id);
        JsonObject body = post.json().getAsJsonObject();
        assertEquals("Customer request", body.get("cancellationreason").getAsString());
        assertEquals("Customer changed plans", body.get("comments").getAsString());
        assertEquals("Cancelled", Store.str(AppFlow.server().store().find("Orders", id), "submitstatus"));
        assertEquals("Cancelled", AppFlow.value(details, "select submitstatus from orders where order_id = ? ;", id));
        assertEquals("Customer request", AppFlow.value(details, "select cancellationreason from orders where order_id = ? ;", id));
        Activity list = AppFlow.next(details, 10000);
        assertTrue(list instanceof Activity_OrdersHistory);
    }

    @Test
    public void cancelWithoutAReasonIsRefused() {
        String id = AppFlow.serviceOrder("SO-2102");
        Activity_OrdersHistory home = AppFlow.signIn();
        ActivityOrdersDetails details = (ActivityOrdersDetails) OrderFlow.openDetails(home, "SO-2102");
        OrderFlow.menu(details, R.id.cancel_orderDetails);
        Dialog cancel = AppFlow.dialogWith(R.id.cancelReason_sp);
        // With no reason chosen, submit must leave the dialog open, post nothing and keep the
        // local status at "New Order".
        cancel.findViewById(R.id.btn_submit).performClick();
        AppFlow.waitFor(() -> false, 2000);
        assertTrue("the dialog stays", cancel.isShowing());
        assertEquals(null, last("order/presale/cancelsave", id));
        assertEquals("New Order", AppFlow.value(details, "select submitstatus from orders where order_id = ? ;", id));
    }

    @Test
    public void confirmsAnOrder() {
        String id = AppFlow.serviceOrder("SO-2103");
        Activity_OrdersHistory home = AppFlow.signIn();
        ActivityOrdersDetails details = (ActivityOrdersDetails) OrderFlow.openDetails(home, "SO-2103");
        OrderFlow.menu(details, R.id.confirmOrder);
        Dialog confirm = AppFlow.dialogWith(R.id.btn_Confirm_);
        confirm.findViewById(R.id.btn_Confirm_).performClick();

        // The confirmation post is polled for up to 20000 ms rather than read once after the
        // click.
        assertTrue("no confirmation posted", AppFlow.waitFor(() -> last("order/common/presalestatusupdate", id) != null, 20000));
        JsonObject body = last("order/common/presalestatusupdate", id).json().getAsJsonObject();
        assertEquals("Confirmed", body.get("submitstatus").getAsString());
        assertEquals("Confirmed", Store.str(AppFlow.server().store().find("Orders", id), "submitstatus"));
        // After confirming, the next activity is a fresh ActivityOrdersDetails whose local row
        // must read Confirmed.
        Activity reopened = AppFlow.next(details, 10000);
        assertTrue(reopened instanceof ActivityOrdersDetails);
        assertEquals("Confirmed", AppFlow.value(reopened, "select submitstatus from orders where order_id = ? ;", id));
    }

    /** An order the service no longer holds: its confirmation is refused, and the loader goes away. */
    @Test
    public void aRefusedConfirmationHidesTheLoader() {
        String id = AppFlow.serviceOrder("SO-2106");
        Activity_OrdersHistory home = AppFlow.signIn();
        ActivityOrdersDetails details = (ActivityOrdersDetails) OrderFlow.openDetails(home, "SO-2106");
        // The order is deleted on the server after the screen has opened, so the later status
        // update is refused.
        AppFlow.server().store().delete("Orders", id);
        OrderFlow.menu(details, R.id.confirmOrder);
        AppFlow.dialogWith(R.id.btn_Confirm_).findViewById(R.id.btn_Confirm_).performClick();

        assertTrue("no confirmation posted", AppFlow.waitFor(() -> last("order/common/presalestatusupdate", id) != null, 20000));
        // The latest dialog after the confirm click is taken as the loader, and it must close
        // within 10000 ms although the update failed.
        Dialog loader = ShadowDialog.getLatestDialog();
        assertTrue("the loader stays", AppFlow.waitFor(() -> !loader.isShowing(), 10000));
    }

    @Test
    public void savesANoteOnTheTimeline() {
        String id = AppFlow.serviceOrder("SO-2104");
        Activity_OrdersHistory home = AppFlow.signIn();
        ActivityOrdersDetails details = (ActivityOrdersDetails) OrderFlow.openDetails(home, "SO-2104");
        details.findViewById(R.id.od_timeline_tab_btn).performClick();
        AppFlow.waitFor(() -> details.findViewById(R.id.od_notesInput) != null, 5000);
        AppFlow.type(details, R.id.od_notesInput, "Deliver before noon");
        details.findViewById(R.id.od_saveNoteButton).performClick();

        // The note itself (the timeline's own "Notes added" update that follows carries no text).
        assertTrue("no note posted", AppFlow.waitFor(() -> last("identity/eventlogs", id) != null, 20000));
        // Index 0 is read rather than last(...), because last would return the later update for
        // the same order.
        JsonObject body = AppFlow.server().requests("POST", "identity/eventlogs").get(0).json().getAsJsonObject();
        assertEquals(id, body.get("aggregateId").getAsString());
        assertEquals("Deliver before noon", body.get("data").getAsString());
        assertEquals("Notes added", body.get("eventDescription").getAsString());
        assertTrue("the note is told saved", AppFlow.waitFor(() -> "Notes has been added Successfully".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertTrue("the timeline lists the note", AppFlow.waitFor(() -> {
            // The fragment is looked up on each poll, since the timeline tab may put it in the
            // container only after the click.
            ActivityOrdersDetails.OrderActionFragment timeline = (ActivityOrdersDetails.OrderActionFragment)
                    details.getSupportFragmentManager().findFragmentById(R.id.od_container);
            return timeline != null && timeline.tagList.stream().anyMatch(e -> "Notes added".equals(e.name));
        }, 20000));
    }

    /** Add Note and the PDF from the menu: the note is posted for the order, the PDF holds its number and lines. */
    @Test
    public void addsANoteAndMakesThePdfFromTheMenu() throws Exception {
        String id = AppFlow.serviceOrder("SO-2105");
        Activity_OrdersHistory home = AppFlow.signIn();
        ActivityOrdersDetails details = (ActivityOrdersDetails) OrderFlow.openDetails(home, "SO-2105");
        OrderFlow.menu(details, R.id.Add_note);
        Dialog note = AppFlow.dialogWith(R.id.edit_notequery_des);
        ((TextView) note.findViewById(R.id.edit_notequery_des)).setText("Call before delivery");
        note.findViewById(R.id.btn_Add).performClick();
        // The match needs this id, messageType "Notes" and the typed text, so other eventlogs
        // posts for the order do not satisfy it.
        assertTrue("no note posted", AppFlow.waitFor(() -> AppFlow.server().requests("POST", "identity/eventlogs").stream()
                .map(r -> r.json().getAsJsonObject()).anyMatch(b -> id.equals(b.get("aggregateId").getAsString())
                        && "Notes".equals(b.get("messageType").getAsString()) && "Call before delivery".equals(b.get("data").getAsString())), 20000));

        OrderFlow.menu(details, R.id.new_pdf);
        Activity viewer = AppFlow.next(details, 10000);
        assertTrue(viewer instanceof com.example.arcomdriver.PDFView);
        // pdfOf decodes with ISO-8859-1, which maps each byte to one char, so text in the PDF can
        // be found with contains.
        String pdf = pdfOf(viewer);
        assertTrue(pdf.startsWith("%PDF"));
        assertTrue("the PDF names the order", pdf.contains("Sales Order SO-2105"));
        // Every line name held by the details screen must appear in the PDF.
        for (model.OrderProduct line : details.orderProducts) {
            assertTrue("the PDF lists " + line.name, pdf.contains(line.name));
        }
    }

    /** The PDF of an order made in the app, which has no delivery date: its number and dates are still filled in. */
    @Test
    public void makesThePdfOfAnOrderWithoutADeliveryDate() throws Exception {
        com.example.arcomdriver.order.Activity_CreateOrder create =
                (com.example.arcomdriver.order.Activity_CreateOrder) AppFlow.click(AppFlow.signIn(), R.id.createOrder_img);
        OrderFlow.chooseCustomer(create, "Bayside Market");
        OrderFlow.addToCart(create, "Spring Water 24x500ml", "2");
        int before = AppFlow.server().requests("POST", "order/orders/updatepresale").size();
        create.findViewById(R.id.co_submit_btn).performClick();
        assertTrue("no order posted", AppFlow.requests("POST", "order/orders/updatepresale", before + 1));
        String orderId = AppFlow.server().requests("POST", "order/orders/updatepresale").get(before).json().getAsJsonObject().get("id").getAsString();
        String number = Store.str(AppFlow.server().store().find("Orders", orderId), "ordernumber");
        AppFlow.pressOk();
        ActivityOrdersDetails details = (ActivityOrdersDetails) OrderFlow.openDetails((Activity_OrdersHistory) AppFlow.next(create, 10000), number);

        OrderFlow.menu(details, R.id.new_pdf);
        Activity viewer = AppFlow.next(details, 10000);
        String pdf = pdfOf(viewer);
        assertTrue("the PDF names the order", pdf.contains("Sales Order " + number));
        // Placeholders such as $OrderDate$ must be replaced even though this order has no delivery
        // date.
        assertTrue("no placeholder is left", !pdf.contains("$OrderDate$") && !pdf.contains("$DeliveryDate$"));
    }

    /** Add Note with no connection: the note's dialog stays open with the typed note to tell it, and nothing is posted. */
    @Test
    public void aNoteAddedOfflineStaysInItsDialog() {
        AppFlow.serviceOrder("SO-2107");
        ActivityOrdersDetails details = (ActivityOrdersDetails) OrderFlow.openDetails(AppFlow.signIn(), "SO-2107");
        OrderFlow.menu(details, R.id.Add_note);
        Dialog note = AppFlow.dialogWith(R.id.edit_notequery_des);
        ((TextView) note.findViewById(R.id.edit_notequery_des)).setText("Call before delivery");
        int before = AppFlow.server().requests("POST", "identity/eventlogs").size();
        // Setting the active network to null makes the app see no connection before Add is
        // clicked.
        Shadows.shadowOf((ConnectivityManager) details.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        note.findViewById(R.id.btn_Add).performClick();
        AppFlow.waitFor(() -> false, 1000);
        assertTrue("the note's dialog was closed", note.isShowing());
        assertEquals("Call before delivery", ((TextView) note.findViewById(R.id.edit_notequery_des)).getText().toString());
        assertEquals("nothing is posted offline", before, AppFlow.server().requests("POST", "identity/eventlogs").size());
    }

    /** Collect Payment from the details of an order with an invoice pays that invoice's amount. */
    @Test
    public void collectsThePaymentOfTheOrdersInvoice() {
        // Id of the invoice the server holds for SO-1001.
        String invoiceId = "1a000000-0000-4000-8000-000000000001";
        Activity_OrdersHistory home = AppFlow.signIn();
        ActivityOrdersDetails details = (ActivityOrdersDetails) OrderFlow.openDetails(home, "SO-1001");
        OrderFlow.menu(details, R.id.collectPayment);
        com.example.arcomdriver.payments.Activity_OrderPayments pay =
                (com.example.arcomdriver.payments.Activity_OrderPayments) AppFlow.next(details, 10000);
        // The payable amount is prefilled with the invoice's amount, and the same 245.25 is posted
        // as paid.
        assertEquals("245.25", ((TextView) pay.findViewById(R.id.et_payableAmt)).getText().toString());
        pay.findViewById(R.id.btn_proceedNxt).performClick();

        assertTrue("the payment is posted", AppFlow.requests("POST", "order/payment", 1));
        JsonObject body = AppFlow.server().requests("POST", "order/payment").get(0).json().getAsJsonObject();
        assertEquals(invoiceId, body.get("invoiceid").getAsString());
        assertEquals("245.25", body.get("paid").getAsString());
        // waitForValue polls the local invoices table until Insubmitstatus reads Paid.
        assertTrue("the invoice is paid", AppFlow.waitForValue(pay, "Paid", "select Insubmitstatus from invoices where id = ?", invoiceId));
        assertEquals("Paid", Store.str(AppFlow.server().store().find("Invoices", invoiceId), "submitstatus"));
    }

    /**
     * The tabs of a shipped order (SO-1003: its two lines packed in PKG-0001, shipped as SH-3002):
     * the lines' counts, the tracking's packed count, and its invoice's amounts and customer.
     */
    @Test
    public void showsWhatWasPackedAndShippedAndTheInvoice() {
        Activity_OrdersHistory home = AppFlow.signIn();
        ActivityOrdersDetails details = (ActivityOrdersDetails) OrderFlow.openDetails(home, "SO-1003");
        // tabs[0] is the lines view, and each line's pick, pack and ship counts are joined with
        // slashes for the check.
        ActivityOrdersDetails.DetailsViews lines = (ActivityOrdersDetails.DetailsViews) details.tabs[0];
        assertTrue("the lines are shown", AppFlow.waitFor(() -> lines.productList.size() == 2, 15000));
        for (app.model.OrderDetailItem line : lines.productList) {
            String count = line.itemName.startsWith("Orange Juice") ? "1" : "2";
            assertEquals(line.itemName, "0/" + count + "/" + count, line.pickCount + "/" + line.packCount + "/" + line.shipCount);
        }

        details.tabLayout.getTabAt(1).select();
        ActivityOrdersDetails.OrderDetailsFragment tracking = (ActivityOrdersDetails.OrderDetailsFragment) details.tabs[1];
        // "(2/2)" means two lines packed out of two.
        assertTrue("the packed lines are tracked", AppFlow.waitFor(() -> tracking.packedText.getText().toString().contains("(2/2)"), 15000));

        details.tabLayout.getTabAt(4).select();
        ActivityOrdersDetails.DetailsHost invoice = (ActivityOrdersDetails.DetailsHost) details.tabs[4];
        // The invoice tab must show a grand total of $48.00 and a deduction of "- $0.00", and
        // orderNumberView must show the customer, Jordan Lee.
        assertTrue("the invoice is shown", AppFlow.waitFor(() -> invoice.grandTotalView.getText().toString().equals("$48.00"), 15000));
        assertEquals("- $0.00", invoice.deductionAmountView.getText().toString());
        assertEquals("Jordan Lee", invoice.orderNumberView.getText().toString());
    }

    /** The last request of this route that names the order (by "id" or "aggregateId"), or null. */
    static Recorded last(String route, String orderId) {
        // found is overwritten on every match, so the last matching post in recorded order wins,
        // and null is returned when none matches.
        Recorded found = null;
        for (Recorded r : AppFlow.server().requests("POST", route)) {
            JsonObject body = r.json().getAsJsonObject();
            // "id" is checked before "aggregateId"; a body with neither gives null, which never
            // equals orderId.
            String id = body.has("id") ? body.get("id").getAsString() : body.has("aggregateId") ? body.get("aggregateId").getAsString() : null;
            if (orderId.equals(id)) {
                found = r;
            }
        }
        return found;
    }

    /** The text of the PDF the viewer was opened on. */
    static String pdfOf(Activity viewer) throws java.io.IOException {
        // The viewer's pdfUri extra is parsed to a file path, and the whole file is read into one
        // string.
        return new String(java.nio.file.Files.readAllBytes(new java.io.File(android.net.Uri.parse(
                viewer.getIntent().getStringExtra("pdfUri")).getPath()).toPath()), java.nio.charset.StandardCharsets.ISO_8859_1);
    }
}
