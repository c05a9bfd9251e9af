/*
 * Creates an inventory adjustment through the list's add dialog and checks the posted body against
 * the stub server's stock. Two further tests check that a missing warehouse stops the product load
 * and that back closes the list. The dialog keeps its choices in fields of the list activity, such
 * as the warehouse spinners, newAdjustmentItems and productRecycler, so the test reads those
 * rather than the dialog. The order matters: a warehouse is picked before products are added, and
 * a line's new on hand is typed before save.
 */
package warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.bmobile.order.R;
import com.example.arcomdriver.InventoryWMS.InvAdjustment.Activity_InvAdjustmentList;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.signin.BaseActivity;
import stub.server.Store;
import testsupport.AppFlow;

/** Inventory adjustments: a warehouse's products adjusted for a reason to a typed on hand, posted and listed. */
@RunWith(RobolectricTestRunner.class)
public class InventoryAdjustmentCreateTest {
    @Test
    public void postsTypedOnHandOfTheMainWarehouse() {
        Activity_OrdersHistory home = AppFlow.signIn();
        Activity_InvAdjustmentList list = (Activity_InvAdjustmentList) AppFlow.warehouseMenu(home, "Inventory Adjustment");
        assertTrue("the seed adjustment is listed", AppFlow.waitFor(() -> list.allOrders.size() >= 1, 15000));

        BaseActivity.addButton.performClick();
        Dialog form = AppFlow.dialogWith(R.id.CEReason);
        // Entry 1 of the source spinner is Main Warehouse, whose id is the warehouseid later found
        // in the body.
        AppFlow.select(list.fromWarehouseSpinner, 1);
        assertEquals("Main Warehouse", list.fromWarehouseSpinner.getSelectedItem().toString());
        // Entry 1 here yields the reason id posted, which the server stores by its name, Damaged.
        AppFlow.select(list.warehouseSpinner, 1);
        WmsFlow.type(form, R.id.CE_comments, "Broken on shelf");

        // WmsFlow adds every product of the chosen warehouse, giving the five lines awaited below.
        WmsFlow.addAllProducts(form);
        assertTrue(AppFlow.waitFor(() -> list.newAdjustmentItems.size() == 5, 5000));
        // The water's new on hand is typed on its line.
        ((EditText) AppFlow.tapRow(list.productRecycler, 0).findViewById(R.id.MtQty_et)).setText("7");

        form.findViewById(R.id.btn_saveGRN).performClick();
        // Save only opens a confirm dialog; the POST happens after its OK.
        Dialog confirm = AppFlow.dialogWith(R.id.btn_ok);
        confirm.findViewById(R.id.btn_ok).performClick();

        assertTrue("no adjustment posted", AppFlow.requests("POST", "order/inventorytransfer/postinventoryadjustment", 1));
        JsonObject body = AppFlow.server().requests("POST", "order/inventorytransfer/postinventoryadjustment").get(0).json().getAsJsonObject();
        assertEquals(VanStockTransferTest.MAIN, body.get("warehouseid").getAsString());
        assertEquals("46000000-0000-4000-8000-000000000001", body.get("reason").getAsString());
        assertEquals("Broken on shelf", body.get("comments").getAsString());
        assertEquals(5, body.getAsJsonArray("Inventoryadjustmentproduct").size());
        JsonObject water = body.getAsJsonArray("Inventoryadjustmentproduct").get(0).getAsJsonObject();
        assertEquals(GrnReceiveTest.WATER_IN_MAIN, water.get("productwarehousestockid").getAsString());
        assertEquals(7, water.get("newonhandquantity").getAsInt());
        // adjustedquantity is new minus old: 7 − 240 = −233, given the water's seeded on hand of
        // 240.
        assertEquals(-233, water.get("adjustedquantity").getAsInt());
        // The server sets on hand to the typed 7 rather than adding the adjustment to it.
        assertEquals(7, Store.num(AppFlow.server().store().find("Products_warehousestocks", GrnReceiveTest.WATER_IN_MAIN), "onhand"), 0.001);
        JsonObject held = AppFlow.server().store().findBy("InventoryAdjustments", "comments", "Broken on shelf");
        assertNotNull(held);
        assertEquals("Damaged", held.get("reason").getAsString());
        Activity after = AppFlow.next(list, 10000);
        assertTrue(after instanceof Activity_InvAdjustmentList);
    }

    @Test
    public void noWarehouseChosenIsRefused() {
        Activity_OrdersHistory home = AppFlow.signIn();
        Activity_InvAdjustmentList list = (Activity_InvAdjustmentList) AppFlow.warehouseMenu(home, "Inventory Adjustment");
        BaseActivity.addButton.performClick();
        Dialog form = AppFlow.dialogWith(R.id.CEReason);
        // Entry 0 leaves no warehouse chosen, so adding products must show Warehouse required! and
        // never request Warehouseproducts.
        AppFlow.select(list.fromWarehouseSpinner, 0);
        form.findViewById(R.id.fab_add).performClick();
        assertTrue(AppFlow.waitFor(() -> AppFlow.shows(form.getWindow().getDecorView(), "Warehouse required!"), 5000));
        assertTrue(AppFlow.server().requests("GET", "order/inventorytransfer/Warehouseproducts").isEmpty());
    }

    @Test
    public void backLeavesTheList() {
        Activity_InvAdjustmentList list = (Activity_InvAdjustmentList) AppFlow.warehouseMenu(AppFlow.signIn(), "Inventory Adjustment");
        assertTrue("the seed adjustment is listed", AppFlow.waitFor(() -> list.allOrders.size() >= 1, 15000));
        // Back after the first load finishes the list and starts no other screen.
        list.onBackPressed();
        assertTrue("the list stays open", list.isFinishing() && AppFlow.startedScreen(list) == null);
    }
}
