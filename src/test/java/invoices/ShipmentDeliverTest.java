/*
 * Covers shipment delivery from an order's details menu, with native graphics so the drawn
 * signature becomes a real image. The open helper switches a module off before signing in, because
 * the menu offers delivery only then. The first test fills notes, a gallery photo and a signature,
 * submits through the popup, and checks the posted body, the server's shipment and image rows, the
 * local sync and the move to the orders list. The second submits without notes and checks that
 * nothing is posted and the shipment stays Packed.
 */
package invoices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.example.arcomdriver.payments.Activity_ShipmentDeliver;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import orders.OrderFlow;
import stub.server.Store;
import testsupport.AppFlow;

/**
 * Delivering the shipment of confirmed order SO-1001 from its details' menu: the notes, a proof
 * photo from the gallery and the signature drawn on the pad are posted, the service marks the
 * shipment Delivered, and the sync's alert leads to the orders. Real graphics for the signature.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShipmentDeliverTest {
    /** Deliver Shipment from SO-1001's details, for a tenant without warehouse management (the details offer it only then). */
    private static Activity_ShipmentDeliver open() {
        // The module must be switched off before sign-in and before the details open, or the menu
        // would not offer delivery.
        JsonObject off = new JsonObject();
        off.addProperty("isactive", false);
        AppFlow.server().store().update("Modules", "3a000000-0000-4000-8000-000000000005", off);
        Activity details = OrderFlow.openDetails(AppFlow.signIn(), "SO-1001");
        OrderFlow.menu(details, R.id.shipmentDeliver);
        // The delivery screen is whatever the menu entry starts within ten seconds.
        return (Activity_ShipmentDeliver) AppFlow.next(details, 10000);
    }

    @Test
    public void deliversTheShipmentWithItsSignature() throws Exception {
        Activity_ShipmentDeliver deliver = open();
        // The loading dialog closing marks the lines as loaded; their number must match the
        // order's rows in the local database.
        assertTrue("the order's lines are loaded", AppFlow.waitFor(() -> !deliver.loadingDialog.isShowing(), 10000));
        assertEquals(Integer.parseInt(AppFlow.value(deliver, "select count(*) from Orderproducts where orderid = ?",
                "0d000000-0000-4000-8000-000000000001")), deliver.items.size());

        ((EditText) deliver.findViewById(R.id.et_Notes)).setText("Signed by the receiver");
        AppFlow.attachPhoto(deliver, "proof.jpg");
        // The gallery pick must add exactly one image URI to the screen's list.
        assertEquals(1, deliver.selectedImageUris.size());
        // Strokes are drawn on the pad; native graphics are what let them render into the bitmap
        // that is posted.
        AppFlow.sign(deliver.signaturePad);

        // The image view opens a popup, and picking Deliver submits.
        deliver.findViewById(R.id.viewImage).performClick();
        AppFlow.popupPick("Deliver");
        assertTrue("the delivery is posted", AppFlow.requests("POST", "order/ship/postorderdeliver", 1));
        JSONObject body = InvoiceFlow.lastBody("POST", "order/ship/postorderdeliver");
        assertEquals("0d000000-0000-4000-8000-000000000001", body.getString("orderid"));
        assertEquals("Signed by the receiver", body.getString("deliverynotes"));
        // The photo is posted under the same file name it was picked with.
        assertEquals("proof.jpg", body.getJSONArray("uploadRequest").getJSONObject(0).getString("fileName"));
        // The signature is sent as a JPEG data URL.
        assertTrue(body.getJSONObject("uploadSign").getString("data").startsWith("data:image/jpeg;base64,"));
        JsonObject shipment = AppFlow.server().store().findBy("Shipments", "orderid", "0d000000-0000-4000-8000-000000000001");
        assertEquals("Delivered", Store.str(shipment, "shipstatus"));
        assertEquals("Signed by the receiver", Store.str(shipment, "deliverynotes"));
        // Exactly one delivery image row is stored for the order, keyed by an invoiceid field that
        // holds the order id.
        assertEquals("the proof photo is kept", 1, AppFlow.server().store().where("Invoicedeliveryimages", i -> "Delivery".equals(Store.str(i, "assettypename"))
                && "0d000000-0000-4000-8000-000000000001".equals(Store.str(i, "invoiceid"))).size());
        // The local shipment table must show Delivered once the sync runs.
        assertTrue("the sync brought the delivery", AppFlow.waitForValue(deliver, "Delivered",
                "select shipstatus from shipment where orderid = ?", "0d000000-0000-4000-8000-000000000001"));

        AppFlow.dialogWith(R.id.btn_Okalrt).findViewById(R.id.btn_Okalrt).performClick();
        Activity next = AppFlow.next(deliver, 10000);
        assertTrue(next instanceof Activity_OrdersHistory);
    }

    @Test
    public void deliveryWithoutNotesIsRefused() {
        Activity_ShipmentDeliver deliver = open();
        AppFlow.sign(deliver.signaturePad);
        deliver.findViewById(R.id.viewImage).performClick();
        AppFlow.popupPick("Deliver");
        // The missing notes are reported in a snackbar before anything is sent.
        assertEquals("Enter the Memo!", AppFlow.snackbarText(deliver.getWindow().getDecorView()));
        // A condition that is never true turns the poll into a half-second pause, giving any stray
        // post time to arrive before the count is checked.
        AppFlow.waitFor(() -> false, 500);
        assertEquals(0, AppFlow.server().requests("POST", "order/ship/postorderdeliver").size());
        // The seeded shipment keeps its Packed status because the refusal happens before any
        // request.
        assertEquals("Packed", Store.str(AppFlow.server().store().find("Shipments", "5a000000-0000-4000-8000-000000000001"), "shipstatus"));
    }
}
