/*
 * Walks a delivery at a route stop through three screens in order. Activity_DeliverOrders lists
 * the stop's orders, Activity_AddPayment takes the received amount for those ticked, and
 * Activity_Route_ProofDelivery collects a photo, a signature and a note before posting to
 * order/route/saveLiveRouteCustomerOrdersDeliver. openStop is the shared entry point: it opens the
 * live route through WmsShipFlow, picks Deliver in the stop's options and waits for the orders to
 * load. Each screen hands its data to the next, so the proof screen's paramsJson is checked for
 * the chosen order and payment status before anything is sent. Native graphics mode lets the
 * posted signature JPEG be decoded into a Bitmap and its width compared with the pad's.
 */
package wmsship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.example.arcomdriver.route.Activity_Route360;
import com.example.arcomdriver.route.deliverorders.Activity_AddPayment;
import com.example.arcomdriver.route.deliverorders.Activity_DeliverOrders;
import com.example.arcomdriver.route.deliverorders.Activity_Route_ProofDelivery;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stub.server.Store;
import testsupport.AppFlow;

/**
 * Deliveries at a stop: the stop's orders are chosen, the payment is taken and the proof of
 * delivery (photo, signature, note) is sent. The stop is opened from the driver's live route: its 360 view, the stop's
 * options, Deliver.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeliveryTest {
    /**
     * Ids of the stop's customer and of the order delivered there, matched against the request
     * query and the posted bodies.
     */
    static final String BAYSIDE = "c0000000-0000-4000-8000-000000000001";
    static final String SO_1001 = "0d000000-0000-4000-8000-000000000001";

    /** Deliver on the Bayside Market stop of the driver's live route: the stop's orders to deliver. */
    static Activity_DeliverOrders openStop() {
        // The route is opened with SO_1001's route order on it, which gives the stop an order to
        // deliver.
        Activity_Route360 route = WmsShipFlow.seattleRoute(WmsShipFlow.SO_1001_ON_ROUTE);
        Dialog options = WmsShipFlow.stopOptions(route, BAYSIDE);
        // Deliver must be visible in this customer's stop options before it is tapped.
        assertEquals(View.VISIBLE, options.findViewById(R.id.delivery).getVisibility());
        options.findViewById(R.id.delivery).performClick();
        // Allows up to 20 s for the deliver screen to be started.
        Activity_DeliverOrders stop = (Activity_DeliverOrders) AppFlow.next(route, 20000);
        // Orders load asynchronously, so callers get the screen only once at least one order is
        // listed.
        assertTrue("the stop's orders did not load", AppFlow.waitFor(() -> stop.orderItems.size() >= 1, 15000));
        return stop;
    }

    @Test
    public void deliversAnOrderWithPaymentAndProof() throws Exception {
        Activity_DeliverOrders stop = openStop();
        // The orders request is scoped to the stop's customer through its query string.
        assertTrue(AppFlow.server().requests("GET", "order/route/getliveroutecustomerordersall").get(0).query.contains(BAYSIDE));
        assertEquals("SO-1001", stop.orderItems.get(0).orderNumber);

        RecyclerView orders = stop.findViewById(R.id.rc_deliverOrderList);
        // Ticking the row's checkbox sets the item's isSelected, which holds the string "true".
        AppFlow.tapRow(orders, 0).findViewById(R.id.do_chkSelected).performClick();
        assertEquals("true", stop.orderItems.get(0).isSelected);
        Activity payment = AppFlow.click(stop, R.id.btn_next_do);
        assertTrue(payment instanceof Activity_AddPayment);
        // 245.25 is the payable total the payment screen receives for the ticked order.
        assertEquals(245.25, ((Activity_AddPayment) payment).totalAmount, 0.001);

        // Typing the full 245.25 is what makes paymentstatus full in the params passed to the
        // proof screen.
        AppFlow.type(payment, R.id.et_ReceivedAmt, "245.25");
        Activity proof = AppFlow.click(payment, R.id.btn_proceedNxt);
        assertTrue(proof instanceof Activity_Route_ProofDelivery);
        // paramsJson is the JSON text the proof screen receives; the delivered orders are listed
        // under liveRouteCustomerDeliveryOrderId.
        JSONObject params = new JSONObject(((Activity_Route_ProofDelivery) proof).paramsJson);
        JSONArray delivered = params.getJSONArray("liveRouteCustomerDeliveryOrderId");
        assertEquals(1, delivered.length());
        assertEquals(SO_1001, delivered.getJSONObject(0).getString("orderID"));
        assertTrue("full".equalsIgnoreCase(params.getString("paymentstatus")));

        // No photo of the delivery yet: the proof is not sent.
        proof.findViewById(R.id.btn_shareInvoice).performClick();
        // Without a photo, Submit shows Upload Proof and sends nothing.
        assertTrue(AppFlow.showsMessage(proof, "Upload Proof"));
        assertEquals(0, AppFlow.server().requests("POST", "order/route/saveLiveRouteCustomerOrdersDeliver").size());

        // A photo picked from the gallery (the camera kept it in the media store), the customer's
        // signature drawn and saved, a note, then Submit.
        Activity_Route_ProofDelivery pod = (Activity_Route_ProofDelivery) proof;
        // attachPhoto goes through the gallery result and adds one URI to selectedImageUris.
        AppFlow.attachPhoto(pod, "porch.jpg");
        assertEquals(1, pod.selectedImageUris.size());
        // The returned pad view is kept so its width can be compared with the decoded signature.
        View pad = AppFlow.signAndSave(pod);
        assertEquals("Signature saved successfully!", ShadowToast.getTextOfLatestToast());
        AppFlow.type(pod, R.id.et_Notes, "Left with the store manager");
        // signatureSigned is set asynchronously, so Submit is pressed only after it turns true.
        assertTrue("the driver's signature on file was not read", AppFlow.waitFor(() -> pod.signatureSigned, 10000));
        pod.findViewById(R.id.btn_shareInvoice).performClick();

        assertTrue("the proof was not sent", AppFlow.requests("POST", "order/route/saveLiveRouteCustomerOrdersDeliver", 1));
        JsonObject sent = AppFlow.server().requests("POST", "order/route/saveLiveRouteCustomerOrdersDeliver").get(0).json().getAsJsonObject();
        assertEquals(SO_1001, sent.getAsJsonArray("liveRouteCustomerDeliveryOrderId").get(0).getAsJsonObject().get("orderID").getAsString());
        assertEquals("Left with the store manager", sent.get("notes").getAsString());
        JsonArray uploads = sent.getAsJsonArray("uploadRequest");
        // Two uploads in a set order: the customer's signature first, then the product photo.
        assertEquals(2, uploads.size());
        JsonObject signature = uploads.get(0).getAsJsonObject();
        assertEquals("customer", signature.get("assetbelongsto").getAsString());
        String signed = signature.get("data").getAsString();
        assertTrue(signed.startsWith("data:image/jpeg;base64,"));
        // The data URL prefix, up to and including the comma, is cut off before Base64 decoding.
        byte[] jpeg = Base64.decode(signed.substring(signed.indexOf(',') + 1), Base64.DEFAULT);
        Bitmap drawn = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // The decoded image is as wide as the pad, so the signature is sent at the pad's own size.
        assertEquals(pad.getWidth(), drawn.getWidth());
        assertEquals("product", uploads.get(1).getAsJsonObject().get("assetbelongsto").getAsString());
        assertEquals("porch.jpg", uploads.get(1).getAsJsonObject().get("fileName").getAsString());

        Store store = AppFlow.server().store();
        // One delivery updates three records: the order is Fulfilled, its invoice Paid and the
        // route order Delivered.
        assertEquals("Fulfilled", Store.str(store.find("Orders", SO_1001), "submitstatus"));
        assertEquals("Paid", Store.str(store.findBy("Invoices", "orderid", SO_1001), "submitstatus"));
        assertEquals("Delivered", Store.str(store.find("RouteOrders", WmsShipFlow.SO_1001_ON_ROUTE), "status"));
        // Exactly one file in the Signature folder is stored against the order.
        assertEquals(1, store.where("UploadedFiles", f -> SO_1001.equals(Store.str(f, "aggregateid"))
                && "Signature".equals(Store.str(f, "foldername"))).size());

        // The service's message; Continue goes back to the route.
        WmsShipFlow.continueToRoute(pod, "Delivered successfully");
    }

    /** A stop where another order was delivered earlier on the route: its delivered products do not read as orders, so the loader closes and the error is told. */
    @Test
    public void aStopWithAnOrderDeliveredEarlierClosesTheLoader() {
        // A second order is created, moved to the same customer and put on the route as already
        // Delivered.
        String earlier = AppFlow.serviceOrder("SO-2301");
        JsonObject bayside = new JsonObject();
        bayside.addProperty("customerid", BAYSIDE);
        bayside.addProperty("customername", "Bayside Market");
        AppFlow.server().store().update("Orders", earlier, bayside);
        WmsShipFlow.onRoute("order", earlier, "Delivered");
        Activity_DeliverOrders stop = openStop();
        // Even though the load fails, the loading dialog must close.
        assertTrue("the loader stays up", AppFlow.waitFor(() -> !stop.loadingDialog.isShowing(), 15000));
        assertEquals("Error, Please try again later!!", ShadowToast.getTextOfLatestToast());
    }

    /** Left unpaid on the payment screen: the order is delivered, its invoice stays unpaid. */
    @Test
    public void anUnpaidDeliveryLeavesTheInvoiceUnpaid() throws Exception {
        Activity_DeliverOrders stop = openStop();
        AppFlow.tapRow(stop.findViewById(R.id.rc_deliverOrderList), 0).findViewById(R.id.do_chkSelected).performClick();
        Activity_AddPayment payment = (Activity_AddPayment) AppFlow.click(stop, R.id.btn_next_do);
        // Choosing Partial hides paymentdetails; the short wait lets that change take effect.
        payment.findViewById(R.id.radioPartial).performClick();
        AppFlow.waitFor(() -> false, 200);
        assertEquals(View.GONE, payment.paymentdetails.getVisibility());
        // Even with the full amount typed, the Partial choice makes the payment status unpaid in
        // the params and in the post.
        AppFlow.type(payment, R.id.et_ReceivedAmt, "245.25");
        Activity_Route_ProofDelivery proof = (Activity_Route_ProofDelivery) AppFlow.click(payment, R.id.btn_proceedNxt);
        assertEquals("unpaid", new JSONObject(proof.paramsJson).getString("paymentstatus"));

        AppFlow.attachPhoto(proof, "door.jpg");
        AppFlow.signAndSave(proof);
        assertTrue(AppFlow.waitFor(() -> proof.signatureSigned, 10000));
        proof.findViewById(R.id.btn_shareInvoice).performClick();
        assertTrue("the proof was not sent", AppFlow.requests("POST", "order/route/saveLiveRouteCustomerOrdersDeliver", 1));
        assertEquals("unpaid", AppFlow.server().requests("POST", "order/route/saveLiveRouteCustomerOrdersDeliver").get(0)
                .json().getAsJsonObject().get("paymentstatus").getAsString());
        Store store = AppFlow.server().store();
        // The order's status is polled, since it may be written after the request is seen.
        assertTrue(AppFlow.waitFor(() -> "Fulfilled".equals(Store.str(store.find("Orders", SO_1001), "submitstatus")), 5000));
        // The invoice keeps the status Payment pending.
        assertEquals("Payment pending", Store.str(store.findBy("Invoices", "orderid", SO_1001), "submitstatus"));
        WmsShipFlow.continueToRoute(proof, "Delivered successfully");
    }

    @Test
    public void partOfTheAmountIsRefused() {
        Activity_DeliverOrders stop = openStop();
        RecyclerView orders = stop.findViewById(R.id.rc_deliverOrderList);
        AppFlow.tapRow(orders, 0).findViewById(R.id.do_chkSelected).performClick();
        Activity payment = AppFlow.click(stop, R.id.btn_next_do);
        // 100 of 245.25 is refused: the paid amount must equal the payable amount, and no next
        // screen is started.
        AppFlow.type(payment, R.id.et_ReceivedAmt, "100");
        payment.findViewById(R.id.btn_proceedNxt).performClick();
        assertEquals("Amount paid should be equal to payable amount.", ShadowToast.getTextOfLatestToast());
        assertTrue(org.robolectric.Shadows.shadowOf(payment).getNextStartedActivity() == null);
    }

    /** A received amount begun with "." counts as nothing received yet: the whole amount is due. */
    @Test
    public void aLoneDecimalPointCountsAsNothingReceived() {
        Activity_DeliverOrders stop = openStop();
        AppFlow.tapRow(stop.findViewById(R.id.rc_deliverOrderList), 0).findViewById(R.id.do_chkSelected).performClick();
        Activity_AddPayment payment = (Activity_AddPayment) AppFlow.click(stop, R.id.btn_next_do);
        // A lone "." reads as nothing received, so the due amount stays 245.25 and proceeding is
        // refused as a short payment.
        AppFlow.type(payment, R.id.et_ReceivedAmt, ".");
        assertEquals("245.25", payment.etDueAmt.getText().toString());
        payment.findViewById(R.id.btn_proceedNxt).performClick();
        assertEquals("Amount paid should be equal to payable amount.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nothingChosenIsRefused() {
        Activity_DeliverOrders stop = openStop();
        // Next with no order ticked shows the message and starts no screen.
        stop.findViewById(R.id.btn_next_do).performClick();
        assertTrue(AppFlow.showsMessage(stop, "Please select atleast one order to deliver!"));
        assertTrue(org.robolectric.Shadows.shadowOf(stop).getNextStartedActivity() == null);
    }
}
