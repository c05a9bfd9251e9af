package wmsship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.example.arcomdriver.route.Activity_Route360;
import com.example.arcomdriver.route.deliverorders.Activity_AddPayment;
import com.example.arcomdriver.route.deliverorders.Activity_DeliverOrders;
import com.example.arcomdriver.route.deliverorders.Activity_Route_ProofDelivery;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.OutputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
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
    static final String BAYSIDE = "c0000000-0000-4000-8000-000000000001";
    static final String SO_1001 = "0d000000-0000-4000-8000-000000000001";

    /** Deliver on the Bayside Market stop of the driver's live route: the stop's orders to deliver. */
    static Activity_DeliverOrders openStop() {
        Activity_Route360 route = WmsShipFlow.seattleRoute(WmsShipFlow.SO_1001_ON_ROUTE);
        Dialog options = WmsShipFlow.stopOptions(route, BAYSIDE);
        assertEquals(View.VISIBLE, options.findViewById(R.id.delivery).getVisibility());
        options.findViewById(R.id.delivery).performClick();
        Activity_DeliverOrders stop = (Activity_DeliverOrders) AppFlow.next(route, 20000);
        assertTrue("the stop's orders did not load", AppFlow.waitFor(() -> stop.orderItems.size() >= 1, 15000));
        return stop;
    }

    @Test
    public void deliversAnOrderWithPaymentAndProof() throws Exception {
        Activity_DeliverOrders stop = openStop();
        assertTrue(AppFlow.server().requests("GET", "order/route/getliveroutecustomerordersall").get(0).query.contains(BAYSIDE));
        assertEquals("SO-1001", stop.orderItems.get(0).orderNumber);

        RecyclerView orders = stop.findViewById(R.id.rc_deliverOrderList);
        WmsShipFlow.tap(orders, 0).findViewById(R.id.do_chkSelected).performClick();
        assertEquals("true", stop.orderItems.get(0).isSelected);
        Activity payment = AppFlow.click(stop, R.id.btn_next_do);
        assertTrue(payment instanceof Activity_AddPayment);
        assertEquals(245.25, ((Activity_AddPayment) payment).totalAmount, 0.001);

        AppFlow.type(payment, R.id.et_ReceivedAmt, "245.25");
        Activity proof = AppFlow.click(payment, R.id.btn_proceedNxt);
        assertTrue(proof instanceof Activity_Route_ProofDelivery);
        JSONObject params = new JSONObject(((Activity_Route_ProofDelivery) proof).paramsJson);
        JSONArray delivered = params.getJSONArray("liveRouteCustomerDeliveryOrderId");
        assertEquals(1, delivered.length());
        assertEquals(SO_1001, delivered.getJSONObject(0).getString("orderID"));
        assertTrue("full".equalsIgnoreCase(params.getString("paymentstatus")));

        // No photo of the delivery yet: the proof is not sent.
        proof.findViewById(R.id.btn_shareInvoice).performClick();
        assertTrue(WmsShipFlow.showsMessage(proof, "Upload Proof"));
        assertEquals(0, AppFlow.server().requests("POST", "order/route/saveLiveRouteCustomerOrdersDeliver").size());

        // A photo picked from the gallery (the camera kept it in the media store), the customer's
        // signature drawn and saved, a note, then Submit.
        Activity_Route_ProofDelivery pod = (Activity_Route_ProofDelivery) proof;
        ContentResolver resolver = pod.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "porch.jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri photo = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        pod.findViewById(R.id.btn_floating).performClick();
        WmsShipFlow.dialogWith(R.id.img_gallery).findViewById(R.id.img_gallery).performClick();
        Intent chooser = Shadows.shadowOf(pod).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Shadows.shadowOf(pod).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(1, pod.selectedImageUris.size());

        View pad = pod.signaturePad;
        assertTrue(AppFlow.waitFor(() -> pad.getWidth() > 0, 5000));
        long time = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, pad.getWidth() / 2f, 30, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_UP, pad.getWidth() - 10f, 20, 0));
        pod.findViewById(R.id.save_button).performClick();
        assertEquals("Signature saved successfully!", ShadowToast.getTextOfLatestToast());
        AppFlow.type(pod, R.id.et_Notes, "Left with the store manager");
        pod.findViewById(R.id.btn_shareInvoice).performClick();

        assertTrue("the proof was not sent", WmsShipFlow.requests("POST", "order/route/saveLiveRouteCustomerOrdersDeliver", 1));
        JsonObject sent = AppFlow.server().requests("POST", "order/route/saveLiveRouteCustomerOrdersDeliver").get(0).json().getAsJsonObject();
        assertEquals(SO_1001, sent.getAsJsonArray("liveRouteCustomerDeliveryOrderId").get(0).getAsJsonObject().get("orderID").getAsString());
        assertEquals("Left with the store manager", sent.get("notes").getAsString());
        JsonArray uploads = sent.getAsJsonArray("uploadRequest");
        assertEquals(2, uploads.size());
        JsonObject signature = uploads.get(0).getAsJsonObject();
        assertEquals("customer", signature.get("assetbelongsto").getAsString());
        String signed = signature.get("data").getAsString();
        assertTrue(signed.startsWith("data:image/jpeg;base64,"));
        byte[] jpeg = Base64.decode(signed.substring(signed.indexOf(',') + 1), Base64.DEFAULT);
        Bitmap drawn = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(pad.getWidth(), drawn.getWidth());
        assertEquals("product", uploads.get(1).getAsJsonObject().get("assetbelongsto").getAsString());
        assertEquals("porch.jpg", uploads.get(1).getAsJsonObject().get("fileName").getAsString());

        Store store = AppFlow.server().store();
        assertEquals("Fulfilled", Store.str(store.find("Orders", SO_1001), "submitstatus"));
        assertEquals("Paid", Store.str(store.findBy("Invoices", "orderid", SO_1001), "submitstatus"));
        assertEquals("Delivered", Store.str(store.find("RouteOrders", WmsShipFlow.SO_1001_ON_ROUTE), "status"));
        assertEquals(1, store.where("UploadedFiles", f -> SO_1001.equals(Store.str(f, "aggregateid"))
                && "Signature".equals(Store.str(f, "foldername"))).size());

        // The service's message; Continue goes back to the route.
        Dialog done = WmsShipFlow.dialogWith(R.id.btn_AlertInvoice);
        assertTrue(WmsShipFlow.shows(done.getWindow().getDecorView(), "Delivered successfully"));
        done.findViewById(R.id.btn_AlertInvoice).performClick();
        assertTrue(AppFlow.next(pod, 10000) instanceof Activity_Route360);
    }

    @Test
    public void partOfTheAmountIsRefused() {
        Activity_DeliverOrders stop = openStop();
        RecyclerView orders = stop.findViewById(R.id.rc_deliverOrderList);
        WmsShipFlow.tap(orders, 0).findViewById(R.id.do_chkSelected).performClick();
        Activity payment = AppFlow.click(stop, R.id.btn_next_do);
        AppFlow.type(payment, R.id.et_ReceivedAmt, "100");
        payment.findViewById(R.id.btn_proceedNxt).performClick();
        assertEquals("Amount paid should be equal to payable amount.", ShadowToast.getTextOfLatestToast());
        assertTrue(org.robolectric.Shadows.shadowOf(payment).getNextStartedActivity() == null);
    }

    @Test
    public void nothingChosenIsRefused() {
        Activity_DeliverOrders stop = openStop();
        stop.findViewById(R.id.btn_next_do).performClick();
        assertTrue(WmsShipFlow.showsMessage(stop, "Please select atleast one order to deliver!"));
        assertTrue(org.robolectric.Shadows.shadowOf(stop).getNextStartedActivity() == null);
    }
}
