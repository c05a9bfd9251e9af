/*
 * Runs one pickup end to end under Robolectric against the Store that AppFlow.server() exposes. A
 * RouteOrders link in Drafted state is seeded before the route opens, and the stop's options
 * dialog leads to the returns list. An empty selection is refused, then the ticked return moves on
 * to the proof screen. The camera result is fed back through the shadow activity. The test then
 * checks the posted JSON body, the SalesReturns and UploadedFiles records, and the way back to the
 * route's 360 view.
 */
package wmsship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;

import com.bmobile.order.R;
import com.example.arcomdriver.route.Activity_Route360;
import com.example.arcomdriver.route.deliverorders.Activity_Route_ProofDelivery_Returns;
import com.example.arcomdriver.route.deliverorders.Activity_Route_Returns;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import stub.server.Store;
import testsupport.AppFlow;

/**
 * A sales return picked up at a customer stop of the live route: the stop's options offer Pickup,
 * the returns are chosen, and the pickup's proof (a photo from the camera, the customer's
 * signature, a note) is sent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReturnsPickupTest {
    /**
     * Stop id of the customer: stopOptions matches it against each route item's date field, and
     * the pickup post must carry it as customerid.
     */
    static final String GREEN_LEAF = "c0000000-0000-4000-8000-000000000002";
    /**
     * Id of the sales return; both the first liveRouteCustomerDeliveryOrderId entry of the post
     * and the SalesReturns record in the Store are looked up by it.
     */
    static final String SR_0002 = "5a000000-0000-4000-8000-000000000002";

    @Test
    public void aReturnIsPickedUpWithItsProof() {
        // Seeded before the route opens; the size check of 1 below expects this link to be the
        // only return listed.
        WmsShipFlow.onRoute("salesreturn", SR_0002, "Drafted");
        Activity_Route360 route = WmsShipFlow.seattleRoute();
        Dialog options = WmsShipFlow.stopOptions(route, GREEN_LEAF);
        assertEquals(View.VISIBLE, options.findViewById(R.id.pickup).getVisibility());
        options.findViewById(R.id.pickup).performClick();
        Activity_Route_Returns returns = (Activity_Route_Returns) AppFlow.next(route, 10000);
        assertEquals(1, returns.returnItems.size());
        assertEquals("SR-0002", returns.returnItems.get(0).orderNumber);

        // Nothing chosen: the proof screen is not opened.
        returns.findViewById(R.id.btn_next_do).performClick();
        assertTrue(AppFlow.showsMessage(returns, "Please select atleast one order to deliver!"));
        // getNextStartedActivity gives null when nothing was started since it was last read, so
        // this shows the empty selection stopped the move to the proof screen.
        assertTrue(Shadows.shadowOf(returns).getNextStartedActivity() == null);

        AppFlow.tapRow(returns.findViewById(R.id.rc_deliverOrderList), 0).findViewById(R.id.do_chkSelected).performClick();
        Activity_Route_ProofDelivery_Returns proof = (Activity_Route_ProofDelivery_Returns) AppFlow.click(returns, R.id.btn_next_do);

        // A photo taken with the camera, the customer's signature, a note, then Submit.
        proof.findViewById(R.id.btn_floating).performClick();
        AppFlow.dialogWith(R.id.img_camera).findViewById(R.id.img_camera).performClick();
        // Reading the started intent also takes it off the shadow's queue, and that same intent is
        // handed to receiveResult, which uses it to find the request code the camera was launched
        // with.
        Intent capture = Shadows.shadowOf(proof).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera's picture comes back as the data extra, an 8 by 8 bitmap here; the next
        // assertion expects it to add exactly one entry to imageUris.
        Shadows.shadowOf(proof).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        assertEquals(1, proof.imageUris.size());
        AppFlow.signAndSave(proof);
        AppFlow.type(proof, R.id.et_Notes, "Two bottles, box taped");
        // Submit is pressed only once signatureCaptured is true, because the wait fails the test
        // after its bound otherwise.
        assertTrue("the driver's signature on file was not read", AppFlow.waitFor(() -> proof.signatureCaptured, 10000));
        proof.findViewById(R.id.btn_shareInvoice).performClick();

        assertTrue("the pickup was not sent", AppFlow.requests("POST", "order/route/saveLiveRouteCustomerSROrdersPick", 1));
        JsonObject sent = AppFlow.server().requests("POST", "order/route/saveLiveRouteCustomerSROrdersPick").get(0).json().getAsJsonObject();
        assertEquals(WmsShipFlow.SEATTLE_ID, sent.get("routedayId").getAsString());
        assertEquals(GREEN_LEAF, sent.get("customerid").getAsString());
        assertEquals(SR_0002, sent.getAsJsonArray("liveRouteCustomerDeliveryOrderId").get(0).getAsJsonObject().get("orderID").getAsString());
        assertEquals("Two bottles, box taped", sent.get("notes").getAsString());
        JsonArray uploads = sent.getAsJsonArray("uploadRequest");
        // Order matters: the first upload must belong to customer and the second to product.
        assertEquals(2, uploads.size());
        assertEquals("customer", uploads.get(0).getAsJsonObject().get("assetbelongsto").getAsString());
        assertEquals("product", uploads.get(1).getAsJsonObject().get("assetbelongsto").getAsString());

        Store store = AppFlow.server().store();
        assertEquals("Picked", Store.str(store.find("SalesReturns", SR_0002), "returnstatus"));
        assertEquals("Two bottles, box taped", Store.str(store.find("SalesReturns", SR_0002), "pickednotes"));
        // Exactly one file in the Proof folder must point at the return through aggregateid.
        assertEquals(1, store.where("UploadedFiles", f -> SR_0002.equals(Store.str(f, "aggregateid"))
                && "Proof".equals(Store.str(f, "foldername"))).size());
        WmsShipFlow.continueToRoute(proof, "Returns picked successfully");
    }
}
