/*
 * Edits and rejects the seeded inventory transfer from its list row, then checks what is posted
 * and what the stub server holds. Editing reuses the create dialog, which fills the list
 * activity's selectedProducts and date fields from the held transfer. Saving posts to the same
 * endpoint as creation but carries the transfer's id, so the server updates the one record.
 * Rejecting posts a status change from the row's popup menu after a confirm dialog.
 */
package warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.bmobile.order.R;
import com.example.arcomdriver.InventoryWMS.DorriVan.Activity_DorriVanList;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppFlow;

/** Van stock: a listed transfer opened with the row's edit button, changed and saved again; one rejected from its row's menu. */
@RunWith(RobolectricTestRunner.class)
public class VanStockTransferEditTest {
    /**
     * Id of the single seeded transfer, TR-0001, shown at row 0.
     */
    static final String TRANSFER = "f5000000-0000-4000-8000-000000000001";

    @Test
    public void updatesListedTransfer() {
        Activity_OrdersHistory home = AppFlow.signIn();
        Activity_DorriVanList list = (Activity_DorriVanList) AppFlow.warehouseMenu(home, "Inventory Transfer");
        assertTrue(AppFlow.waitFor(() -> list.orderList.size() >= 1, 15000));

        View row = AppFlow.tapRow(list.orderRecyclerView, 0);
        row.findViewById(R.id.edit).performClick();
        Dialog form = AppFlow.dialogWith(R.id.CEfromWarehouse);
        // The transfer's one line loads after the dialog opens; saving before then would post no
        // products.
        assertTrue("the transfer's products are shown", AppFlow.waitFor(() -> list.selectedProducts.size() == 1, 15000));
        // The title tells the edit dialog apart from the create one.
        assertTrue(AppFlow.shows(form.getWindow().getDecorView(), "Update Inventory Transfer"));
        WmsFlow.type(form, R.id.CE_comments, "Evening load");

        form.findViewById(R.id.btn_saveGRN).performClick();
        assertTrue("no transfer posted", AppFlow.requests("POST", "order/inventorytransfer", 1));
        JsonObject body = AppFlow.server().requests("POST", "order/inventorytransfer").get(0).json().getAsJsonObject();
        // Posting with the existing id makes this an update: the number TR-0001 is kept and the
        // count of InventoryTransfers stays 1.
        assertEquals(TRANSFER, body.get("id").getAsString());
        assertEquals(VanStockTransferTest.VAN, body.get("towarehouseid").getAsString());
        assertEquals(1, body.getAsJsonArray("transferproducts").size());
        // The seeded line's quantity of 10 is sent back unchanged, as a string.
        assertEquals("10", body.getAsJsonArray("transferproducts").get(0).getAsJsonObject().get("quantity").getAsString());
        JsonObject held = AppFlow.server().store().find("InventoryTransfers", TRANSFER);
        assertEquals("Evening load", held.get("comments").getAsString());
        assertEquals("TR-0001", held.get("transferid").getAsString());
        assertEquals(1, AppFlow.server().store().list("InventoryTransfers").size());

        Activity after = AppFlow.next(list, 10000);
        assertTrue(after instanceof Activity_DorriVanList);
    }

    @Test
    public void rejectsTransferFromRowMenu() {
        Activity_DorriVanList list = (Activity_DorriVanList) AppFlow.warehouseMenu(AppFlow.signIn(), "Inventory Transfer");
        assertTrue(AppFlow.waitFor(() -> list.orderList.size() >= 1, 15000));
        AppFlow.tapRow(list.orderRecyclerView, 0).findViewById(R.id.viewImage).performClick();
        AppFlow.popupPick("Reject");
        // The confirm dialog is recognised by its subtitle view; its OK sends the reject.
        AppFlow.dialogWith(R.id.can_subtitle).findViewById(R.id.btn_ok).performClick();

        assertTrue("no reject posted", AppFlow.requests("POST", "order/inventorytransfer", 1));
        JsonObject body = AppFlow.server().requests("POST", "order/inventorytransfer").get(0).json().getAsJsonObject();
        assertEquals(TRANSFER, body.get("id").getAsString());
        assertEquals("TR-0001", body.get("transfernumber").getAsString());
        assertEquals("Rejected", body.get("transferstatus").getAsString());
        JsonObject held = AppFlow.server().store().find("InventoryTransfers", TRANSFER);
        // Only the status changes on the held record; its lines stay.
        assertEquals("Rejected", held.get("transferstatus").getAsString());
        assertEquals("the lines stay", 1, held.getAsJsonArray("transferproducts").size());
        Activity_DorriVanList after = (Activity_DorriVanList) AppFlow.next(list, 10000);
        // The reopened list must show the transfer with its new status.
        assertTrue(AppFlow.waitFor(() -> after.orderList.stream().anyMatch(t -> "Rejected".equals(t.transferStatus)), 15000));
    }

    @Test
    public void editFormShowsTheTransferDate() {
        Activity_DorriVanList list = (Activity_DorriVanList) AppFlow.warehouseMenu(AppFlow.signIn(), "Inventory Transfer");
        assertTrue(AppFlow.waitFor(() -> list.orderList.size() >= 1, 15000));
        AppFlow.tapRow(list.orderRecyclerView, 0).findViewById(R.id.edit).performClick();
        AppFlow.dialogWith(R.id.CEfromWarehouse);
        assertTrue(AppFlow.waitFor(() -> list.selectedProducts.size() == 1, 15000));
        // Both the transfer date and the created date show the held transfer's date in the form's
        // text format.
        assertEquals("05/04/2024", list.transferDateText.getText().toString());
        assertEquals("05/04/2024", list.createdDateText.getText().toString());
    }
}
