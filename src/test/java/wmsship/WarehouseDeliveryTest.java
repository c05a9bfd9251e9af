/*
 * Runs a delivery at a warehouse stop against the Store behind AppFlow.server(). It first clones
 * TR_0001's record into TR_0002, links both to the Seattle route day as Loaded, and adds a
 * warehouse stop for VAN_1. It then opens that stop's options, ticks only TR-0001's row and moves
 * to the proof screen. Submit is tried once without a saved signature and must be refused. After a
 * photo and a signature, the checks confirm that the post names only TR-0001 and that the Store
 * marked it alone as delivered.
 */
package wmsship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.bmobile.order.R;
import com.example.arcomdriver.route.Activity_Route360;
import com.example.arcomdriver.route.deliverorders.Activity_DeliverOrders;
import com.example.arcomdriver.route.deliverorders.Activity_Route_ProofDelivery_Warehouse;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stub.server.Store;
import testsupport.AppFlow;

/**
 * An inventory transfer delivered at its warehouse stop of the live route: the stop's options
 * offer Deliver, one of the two transfers on the truck is chosen, and the proof (the receiver's
 * signature, a photo) is sent for it alone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WarehouseDeliveryTest {
    /**
     * Warehouse id of the added stop: stopOptions looks for it, and the delivery post must carry
     * it as warehouseid.
     */
    static final String VAN_1 = "e0000000-0000-4000-8000-000000000002";
    static final String TR_0001 = "f5000000-0000-4000-8000-000000000001";
    static final String TR_0002 = "f5000000-0000-4000-8000-000000000002";

    @Test
    public void theTickedTransferIsDeliveredAtItsWarehouseStop() throws Exception {
        // TR-0001 and TR-0002 (Main Warehouse to Van 1) are on the Seattle route's truck; Van 1 is one of its stops.
        Store store = AppFlow.server().store();
        // The second transfer is built from TR_0001's record with a new id and number; the later
        // checks expect it to keep New Request because it is never ticked.
        JsonObject second = store.find("InventoryTransfers", TR_0001);
        second.addProperty("id", TR_0002);
        second.addProperty("transferid", "TR-0002");
        store.insert("InventoryTransfers", second);
        WmsShipFlow.onRoute("inventory", TR_0001, "Loaded");
        WmsShipFlow.onRoute("inventory", TR_0002, "Loaded");
        // A route stop of type warehouse whose stopNameID is VAN_1; its options dialog is expected
        // to show the Deliver entry.
        JsonObject van = new JsonObject();
        van.addProperty("routedayid", WmsShipFlow.SEATTLE_ID);
        van.addProperty("stopNameID", VAN_1);
        van.addProperty("stopName", "Van 1");
        van.addProperty("address", "102 Harbor Way, Seattle, WA 98101, United States");
        van.addProperty("type", "warehouse");
        van.addProperty("sequence", "4");
        van.addProperty("isDestination", false);
        van.addProperty("iscancelled", false);
        van.addProperty("isCompleted", "0");
        van.addProperty("distance", "900");
        van.addProperty("duration", "300");
        AppFlow.server().store().insert("RouteStops", van);

        Activity_Route360 route = WmsShipFlow.seattleRoute();
        Dialog options = WmsShipFlow.stopOptions(route, VAN_1);
        assertEquals(View.VISIBLE, options.findViewById(R.id.delivery).getVisibility());
        options.findViewById(R.id.delivery).performClick();
        Activity_DeliverOrders deliver = (Activity_DeliverOrders) AppFlow.next(route, 10000);
        // Both Loaded transfers must be listed before a row is chosen, since the row is picked by
        // its order number.
        assertTrue("the transfers did not load", AppFlow.waitFor(() -> deliver.orderItems.size() == 2, 15000));
        // The order of orderItems is not fixed, so TR-0001's position is found first: 0 if it
        // leads, else 1.
        int tr0001 = "TR-0001".equals(deliver.orderItems.get(0).orderNumber) ? 0 : 1;
        AppFlow.tapRow(deliver.findViewById(R.id.rc_deliverOrderList), tr0001).findViewById(R.id.do_chkSelected).performClick();
        Activity_Route_ProofDelivery_Warehouse proof = (Activity_Route_ProofDelivery_Warehouse) AppFlow.click(deliver, R.id.btn_next_do);

        // No signature saved yet: nothing is sent.
        proof.findViewById(R.id.btn_shareInvoice).performClick();
        assertTrue(AppFlow.showsMessage(proof, "Please save signature!"));

        AppFlow.attachPhoto(proof, "pallet.jpg");
        AppFlow.signAndSave(proof);
        // The second Submit waits until canSubmit is true, or the wait fails the test after its
        // bound.
        assertTrue("the driver's signature on file was not read", AppFlow.waitFor(() -> proof.canSubmit, 10000));
        proof.findViewById(R.id.btn_shareInvoice).performClick();

        assertTrue("the delivery was not sent", AppFlow.requests("POST", "order/route/deliverinventoryorders", 1));
        JsonObject sent = AppFlow.server().requests("POST", "order/route/deliverinventoryorders").get(0).json().getAsJsonObject();
        assertEquals(VAN_1, sent.get("warehouseid").getAsString());
        // Only the ticked transfer is posted, as a single object with an id in transferIds.
        assertEquals(1, sent.getAsJsonArray("transferIds").size());
        assertEquals(TR_0001, sent.getAsJsonArray("transferIds").get(0).getAsJsonObject().get("id").getAsString());
        JsonArray uploads = sent.getAsJsonArray("uploadRequest");
        assertEquals(2, uploads.size());
        // The attached photo is expected second in uploadRequest, under its own file name.
        assertEquals("pallet.jpg", uploads.get(1).getAsJsonObject().get("fileName").getAsString());

        assertEquals("Delivered", Store.str(store.find("InventoryTransfers", TR_0001), "transferstatus"));
        assertEquals("New Request", Store.str(store.find("InventoryTransfers", TR_0002), "transferstatus"));
        assertEquals(1, store.where("RouteOrders", r -> TR_0001.equals(Store.str(r, "orderid"))
                && "Delivered".equals(Store.str(r, "status"))).size());
        // Both uploads are stored against TR_0001 through aggregateid.
        assertEquals(2, store.where("UploadedFiles", f -> TR_0001.equals(Store.str(f, "aggregateid"))).size());
        WmsShipFlow.continueToRoute(proof, "Delivered successfully");
    }
}
