/*
 * Exercises the goods-received list reached from the warehouse menu. The create form is a dialog
 * hosted by Activity_GRNList: the next GRN number is fetched, a purchase order is picked at
 * position 1 of createPoSpinner (position 0 holds the prompt), its lines load, and Receive or Save
 * posts to order/grn/creategrn. Receive puts the 20 outstanding units straight into stock, taking
 * on-hand from 240 to 260. Save leaves stock untouched until the row menu's Mark as Received posts
 * the GRN id. After each post a new list screen starts, and its reloaded grnList is polled for the
 * row and its status.
 */
package warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.bmobile.order.R;
import com.example.arcomdriver.InventoryWMS.GRN.Activity_GRNList;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.signin.BaseActivity;
import stub.server.Store;
import testsupport.AppFlow;

/** Goods received: what is left to receive of a purchase order taken into its warehouse. */
@RunWith(RobolectricTestRunner.class)
public class GrnReceiveTest {
    /**
     * The purchase order the service holds and the stock record for its product in the Main
     * Warehouse, whose on-hand is read back from the Store.
     */
    static final String PO = "f3000000-0000-4000-8000-000000000001";
    static final String WATER_IN_MAIN = "ea000000-0000-4000-8000-000000000001";

    @Test
    public void receivesPurchaseOrderIntoStock() {
        Activity_OrdersHistory home = AppFlow.signIn();
        Activity_GRNList list = (Activity_GRNList) AppFlow.warehouseMenu(home, "Goods Received");
        // Waiting for the GRN the service already holds lets the list finish loading before the
        // add button opens the form.
        assertTrue("the seed GRN is listed", AppFlow.waitFor(() -> list.grnList.size() >= 1, 15000));

        // addButton is reached as a static field of BaseActivity; clicking it opens the create
        // dialog.
        BaseActivity.addButton.performClick();
        Dialog form = AppFlow.dialogWith(R.id.CreategrnPo);
        // The GRN number is fetched from the service, so it is read only once shown; the posted
        // grnnumber must equal it.
        assertTrue("the next GRN number is shown", AppFlow.waitFor(() -> list.grnNumberText.getText().length() > 0, 15000));
        String grnNumber = list.grnNumberText.getText().toString();
        // Position 0 is the Choose PO Number prompt, so 1 is the first real purchase order.
        AppFlow.select(list.createPoSpinner, 1);
        // The order has one line left to receive.
        assertTrue("the PO's lines are shown", AppFlow.waitFor(() -> list.lineItems.size() == 1, 15000));
        // The location is filled in from the chosen purchase order.
        assertEquals("Main Warehouse", list.locationText.getText().toString());

        form.findViewById(R.id.btn_revieve).performClick();
        assertTrue("no GRN posted", AppFlow.requests("POST", "order/grn/creategrn", 1));
        JsonObject body = AppFlow.server().requests("POST", "order/grn/creategrn").get(0).json().getAsJsonObject();
        assertEquals(PO, body.get("purchaseorderid").getAsString());
        assertEquals(grnNumber, body.get("grnnumber").getAsString());
        // Status id expected in the body for a GRN received directly, compared as this exact
        // string.
        assertEquals("134753D1-98AA-4662-BE95-98B2E0D89D96", body.get("grnstatus").getAsString());
        assertEquals(1, body.getAsJsonArray("purchaseordergrn").size());
        // All 20 units left on the line are sent as QC-cleared.
        assertEquals("20", body.getAsJsonArray("purchaseordergrn").get(0).getAsJsonObject().get("quantityqccleared").getAsString());
        // On-hand is 240 before receiving, as the save-only case shows, so 240 + 20 gives 260.
        assertEquals("the 20 received are in stock", 260,
                Store.num(AppFlow.server().store().find("Products_warehousestocks", WATER_IN_MAIN), "onhand"), 0.001);
        // With its one line received, the purchase order's fulfillment status becomes Received.
        assertEquals("Received", Store.str(AppFlow.server().store().find("PurchaseOrders", PO), "fulfillmentstatus"));

        // After the post, the screen starts a fresh Activity_GRNList instead of updating this one,
        // so the new row is looked for on that screen.
        Activity reopened = AppFlow.next(list, 10000);
        assertTrue(reopened instanceof Activity_GRNList);
        assertTrue("the received GRN is listed", AppFlow.waitFor(() -> ((Activity_GRNList) reopened).grnList.stream()
                .anyMatch(g -> grnNumber.equals(g.grnNumber) && "Received".equals(g.status)), 15000));
    }

    @Test
    public void noPurchaseOrderChosenIsRefused() {
        Activity_OrdersHistory home = AppFlow.signIn();
        Activity_GRNList list = (Activity_GRNList) AppFlow.warehouseMenu(home, "Goods Received");
        BaseActivity.addButton.performClick();
        Dialog form = AppFlow.dialogWith(R.id.CreategrnPo);
        assertNotNull(form.findViewById(R.id.btn_revieve));
        // Receive with no purchase order chosen.
        form.findViewById(R.id.btn_revieve).performClick();
        // The message is shown inside the dialog's own window, so the dialog's decor view is
        // searched, not the activity's.
        assertTrue(AppFlow.waitFor(() -> AppFlow.shows(form.getWindow().getDecorView(), "PO Number required!"), 5000));
        // Nothing is posted.
        assertTrue(AppFlow.server().requests("POST", "order/grn/creategrn").isEmpty());
    }

    @Test
    public void savedGrnIsMarkedReceivedFromItsRowMenu() {
        Activity_GRNList list = (Activity_GRNList) AppFlow.warehouseMenu(AppFlow.signIn(), "Goods Received");
        BaseActivity.addButton.performClick();
        Dialog form = AppFlow.dialogWith(R.id.CreategrnPo);
        assertTrue(AppFlow.waitFor(() -> list.grnNumberText.getText().length() > 0, 15000));
        String grnNumber = list.grnNumberText.getText().toString();
        AppFlow.select(list.createPoSpinner, 1);
        assertTrue(AppFlow.waitFor(() -> list.lineItems.size() == 1, 15000));
        // Save posts to the same endpoint as Receive, but the record is kept with status Saved.
        form.findViewById(R.id.btn_saveGRN).performClick();
        assertTrue("no GRN posted", AppFlow.requests("POST", "order/grn/creategrn", 1));
        JsonObject saved = AppFlow.server().store().findBy("Grns", "grnnumber", grnNumber);
        assertEquals("Saved", Store.str(saved, "status"));
        assertEquals("nothing is in stock yet", 240,
                Store.num(AppFlow.server().store().find("Products_warehousestocks", WATER_IN_MAIN), "onhand"), 0.001);

        Activity_GRNList reopened = (Activity_GRNList) AppFlow.next(list, 10000);
        // The saved GRN is expected as the first row of the reloaded list.
        assertTrue(AppFlow.waitFor(() -> reopened.grnList.size() >= 1 && grnNumber.equals(reopened.grnList.get(0).grnNumber), 15000));
        // The row's viewImage opens its popup menu; picking Mark as Received brings up a
        // confirmation whose OK posts the receipt.
        AppFlow.tapRow(reopened.grnRecyclerView, 0).findViewById(R.id.viewImage).performClick();
        AppFlow.popupPick("Mark as Received");
        AppFlow.dialogWith(R.id.can_subtitle).findViewById(R.id.btn_ok).performClick();

        assertTrue("no receipt posted", AppFlow.requests("POST", "order/grn/grnid", 1));
        // The receipt request carries the saved record's id under grnId.
        assertEquals(Store.str(saved, "id"), AppFlow.server().requests("POST", "order/grn/grnid").get(0).json().getAsJsonObject().get("grnId").getAsString());
        assertEquals("Received", Store.str(AppFlow.server().store().find("Grns", Store.str(saved, "id")), "status"));
        // Only now does on-hand rise by 20, to 260.
        assertEquals(260, Store.num(AppFlow.server().store().find("Products_warehousestocks", WATER_IN_MAIN), "onhand"), 0.001);
        // Receiving also starts another list screen, where the row is polled until its status is
        // Received.
        Activity_GRNList after = (Activity_GRNList) AppFlow.next(reopened, 10000);
        assertTrue(AppFlow.waitFor(() -> after.grnList.stream().anyMatch(g -> grnNumber.equals(g.grnNumber) && "Received".equals(g.status)), 15000));
    }

    @Test
    public void pickerShowsItsPromptOnceEveryOrderIsReceived() {
        Activity_GRNList list = (Activity_GRNList) AppFlow.warehouseMenu(AppFlow.signIn(), "Goods Received");
        BaseActivity.addButton.performClick();
        Dialog form = AppFlow.dialogWith(R.id.CreategrnPo);
        AppFlow.select(list.createPoSpinner, 1);
        assertTrue(AppFlow.waitFor(() -> list.lineItems.size() == 1, 15000));
        // Receiving the one open purchase order leaves none to choose next time.
        form.findViewById(R.id.btn_revieve).performClick();
        assertTrue("no GRN posted", AppFlow.requests("POST", "order/grn/creategrn", 1));
        Activity_GRNList reopened = (Activity_GRNList) AppFlow.next(list, 10000);
        BaseActivity.addButton.performClick();
        AppFlow.dialogWith(R.id.CreategrnPo);
        // Opening the form again asks the service for open orders a second time, not from a cached
        // list.
        assertTrue("the open POs were not asked for again", AppFlow.requests("GET", "order/grn/ponumber", 2));
        // With no open orders left, the adapter holds only its prompt.
        assertTrue("the picker shows its prompt", AppFlow.waitFor(() -> reopened.createPoSpinner.getAdapter() != null
                && reopened.createPoSpinner.getAdapter().getCount() == 1, 15000));
        assertEquals("Choose PO Number", reopened.createPoSpinner.getAdapter().getItem(0));
    }

    @Test
    public void backLeavesTheList() {
        Activity_GRNList list = (Activity_GRNList) AppFlow.warehouseMenu(AppFlow.signIn(), "Goods Received");
        // Back finishes the list, and startedScreen returning null shows that no screen was
        // launched in its place.
        list.onBackPressed();
        assertTrue(list.isFinishing());
        assertNull("the list is started again", AppFlow.startedScreen(list));
    }
}
