/*
 * Creates a transfer from the main warehouse to the van through the list's add dialog, raising the
 * first line by one. It then checks the posted body and the record the stub server keeps. A second
 * test saves the empty dialog and expects the mandatory-details message and no POST. MAIN and VAN
 * are also used by the adjustment, edit and warehouse tests as the seeded warehouses' ids.
 */
package warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.bmobile.order.R;
import com.example.arcomdriver.InventoryWMS.DorriVan.Activity_DorriVanList;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.signin.BaseActivity;
import testsupport.AppFlow;

/** Van stock: products of the main warehouse moved to the van as a new transfer request, a line's quantity raised. */
@RunWith(RobolectricTestRunner.class)
public class VanStockTransferTest {
    /**
     * Seeded warehouse ids: MAIN is entry 1 of the from spinner and VAN entry 1 of the to spinner.
     */
    static final String MAIN = "e0000000-0000-4000-8000-000000000001";
    static final String VAN = "e0000000-0000-4000-8000-000000000002";

    @Test
    public void createsTransferToTheVan() {
        Activity_OrdersHistory home = AppFlow.signIn();
        Activity_DorriVanList list = (Activity_DorriVanList) AppFlow.warehouseMenu(home, "Inventory Transfer");
        assertTrue("the seed transfer is listed", AppFlow.waitFor(() -> list.orderList.size() >= 1, 15000));

        BaseActivity.addButton.performClick();
        Dialog form = AppFlow.dialogWith(R.id.CEfromWarehouse);
        AppFlow.select(list.fromWarehouseSpinner, 1);
        AppFlow.select(list.toWarehouseSpinner, 1);
        WmsFlow.type(form, R.id.CE_comments, "Morning load");

        WmsFlow.addAllProducts(form);
        // Every product of MAIN becomes a line, five in all.
        assertTrue(AppFlow.waitFor(() -> list.selectedProducts.size() == 5, 5000));
        // One more of the first line.
        AppFlow.tapRow(list.productRecyclerView, 0).findViewById(R.id.MtProduct_plus).performClick();

        form.findViewById(R.id.btn_saveGRN).performClick();
        assertTrue("no transfer posted", AppFlow.requests("POST", "order/inventorytransfer", 1));
        JsonObject body = AppFlow.server().requests("POST", "order/inventorytransfer").get(0).json().getAsJsonObject();
        assertEquals(MAIN, body.get("fromwarehouseid").getAsString());
        assertEquals(VAN, body.get("towarehouseid").getAsString());
        assertEquals("Morning load", body.get("comments").getAsString());
        assertEquals("New Request", body.get("transferstatus").getAsString());
        assertEquals(5, body.getAsJsonArray("transferproducts").size());
        assertEquals("2", body.getAsJsonArray("transferproducts").get(0).getAsJsonObject().get("quantity").getAsString());
        assertEquals("1", body.getAsJsonArray("transferproducts").get(1).getAsJsonObject().get("quantity").getAsString());
        JsonObject held = AppFlow.server().store().findBy("InventoryTransfers", "comments", "Morning load");
        assertNotNull(held);
        // The server fills in the destination's name, Van 1, from the posted id.
        assertEquals("Van 1", held.get("towarehouse").getAsString());

        Activity after = AppFlow.next(list, 10000);
        assertTrue(after instanceof Activity_DorriVanList);
    }

    @Test
    public void noWarehousesChosenIsRefused() {
        Activity_OrdersHistory home = AppFlow.signIn();
        Activity_DorriVanList list = (Activity_DorriVanList) AppFlow.warehouseMenu(home, "Inventory Transfer");
        BaseActivity.addButton.performClick();
        Dialog form = AppFlow.dialogWith(R.id.CEfromWarehouse);
        // Save with neither warehouse picked must be refused inside the dialog.
        form.findViewById(R.id.btn_saveGRN).performClick();
        assertTrue(AppFlow.waitFor(() -> AppFlow.shows(form.getWindow().getDecorView(), "Mandatory details required!"), 5000));
        assertTrue(AppFlow.server().requests("POST", "order/inventorytransfer").isEmpty());
    }
}
