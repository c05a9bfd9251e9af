/*
 * Checks the warehouse list's counts against the stub server, edits the van through its row's edit
 * button, and makes the van primary from its row menu. listed opens the list and waits for both
 * seeded warehouses. vanRow then finds the van's position by id, so the tests don't depend on list
 * order. Every test calls listed first, since vanRow indexes displayedWarehouses.
 */
package warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.bmobile.order.R;
import com.example.arcomdriver.InventoryWMS.Warehouses.Activity_WarehouseList;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppFlow;

/**
 * Warehouses: the list's counts, a listed warehouse changed through its row's edit button, and one
 * made the primary warehouse from its row's menu.
 */
@RunWith(RobolectricTestRunner.class)
public class WarehouseEditTest {
    /**
     * Same id as VanStockTransferTest.VAN.
     */
    static final String VAN = "e0000000-0000-4000-8000-000000000002";

    static Activity_WarehouseList listed() {
        Activity_WarehouseList list = (Activity_WarehouseList) AppFlow.warehouseMenu(AppFlow.signIn(), "Warehouses");
        // At least two rows means both seeded warehouses are loaded.
        assertTrue(AppFlow.waitFor(() -> list.displayedWarehouses.size() >= 2, 15000));
        return list;
    }

    /** The van's row, tapped. */
    static View vanRow(Activity_WarehouseList list) {
        // Scans displayedWarehouses for VAN; if it isn't listed, get throws
        // IndexOutOfBoundsException and the test fails there.
        int index = 0;
        while (!VAN.equals(list.displayedWarehouses.get(index).id)) {
            index++;
        }
        return AppFlow.tapRow(list.recyclerView, index);
    }

    @Test
    public void showsCountsOfHeldWarehouses() {
        Activity_WarehouseList list = listed();
        // The count comes from the server's store, so the screen's totals are compared with what
        // is held.
        int held = AppFlow.server().store().list("Warehouses").size();
        // Every held warehouse counts in the total and as fulfilled, none as yet to; with 2 held
        // the screen shows 2, 2 and 0.
        assertTrue("the counts are shown", AppFlow.waitFor(() -> String.valueOf(held).equals(list.OrderTotal_tv.getText().toString()), 15000));
        assertEquals(String.valueOf(held), list.OrderFulfilled_tv.getText().toString());
        assertEquals("0", list.OrderYettoful_tv.getText().toString());
        // Exactly one filterkpi POST means the counts were loaded once.
        assertEquals(1, AppFlow.server().requests("POST", "order/warehouse/filterkpi").size());
    }

    @Test
    public void updatesWarehouseFromRowEdit() {
        Activity_WarehouseList list = listed();
        vanRow(list).findViewById(R.id.edit).performClick();
        Dialog form = AppFlow.dialogWith(R.id.et_number);
        assertEquals("V01", ((android.widget.TextView) form.findViewById(R.id.et_number)).getText().toString());
        // The van has no email nor contact number: the form shows them empty, and only the name is changed.
        assertEquals("", ((android.widget.TextView) form.findViewById(R.id.et_email)).getText().toString());
        assertEquals("", ((android.widget.TextView) form.findViewById(R.id.et_contactnumber)).getText().toString());
        WmsFlow.type(form, R.id.et_name, "Van One");
        // Waits, unasserted, for pendingIds before opening the type picker.
        AppFlow.waitFor(() -> list.pendingIds.size() > 0, 15000);
        form.findViewById(R.id.txtSearchType).performClick();
        AppFlow.pick((ListView) AppFlow.dialogWith(R.id.list_view).findViewById(R.id.list_view), "Van");
        form.findViewById(R.id.btn_submit).performClick();

        assertTrue("no warehouse posted", AppFlow.requests("POST", "order/warehouse", 1));
        JsonObject body = AppFlow.server().requests("POST", "order/warehouse").get(0).json().getAsJsonObject();
        // The id makes this an update of the van: the number V01 is sent unchanged and the held
        // count stays 2.
        assertEquals(VAN, body.get("id").getAsString());
        assertEquals("V01", body.get("warehousenumber").getAsString());
        assertEquals("Van", body.get("warehousetypenew").getAsString());
        JsonObject held = AppFlow.server().store().find("Warehouses", VAN);
        assertEquals("Van One", held.get("warehousename").getAsString());
        // The email shown empty in the form is stored as an empty string.
        assertEquals("", held.get("email").getAsString());
        assertEquals(2, AppFlow.server().store().list("Warehouses").size());

        Activity reopened = AppFlow.next(list, 10000);
        assertTrue(AppFlow.waitFor(() -> ((Activity_WarehouseList) reopened).displayedWarehouses
                .stream().anyMatch(w -> "Van One".equals(w.warehousename)), 15000));
    }

    @Test
    public void setsPrimaryFromRowMenu() {
        Activity_WarehouseList list = listed();
        vanRow(list).findViewById(R.id.viewImage).performClick();
        AppFlow.popupPick("Set as Primary");
        AppFlow.dialogWith(R.id.can_subtitle).findViewById(R.id.btn_ok).performClick();

        assertTrue("no primary posted", AppFlow.requests("POST", "order/warehouse/markasprimarywarehouse", 1));
        // The primary request names only the chosen warehouse's id.
        assertEquals(VAN, AppFlow.server().requests("POST", "order/warehouse/markasprimarywarehouse").get(0).json().getAsJsonObject().get("warehouseid").getAsString());
        assertTrue(AppFlow.server().store().find("Warehouses", VAN).get("isprimarywarehouse").getAsBoolean());
        // Making the van primary clears the flag on MAIN, leaving one primary among the two.
        assertFalse(AppFlow.server().store().find("Warehouses", VanStockTransferTest.MAIN).get("isprimarywarehouse").getAsBoolean());
        // After marking, the app asks the server for the primary warehouse again.
        assertTrue(AppFlow.requests("POST", "order/warehouse/getprimarywarehouse", 1));
        Activity_WarehouseList reopened = (Activity_WarehouseList) AppFlow.next(list, 10000);
        // The reopened list must flag the van's row as primary.
        assertTrue("the van is listed as primary", AppFlow.waitFor(() -> reopened.displayedWarehouses.stream()
                .anyMatch(w -> VAN.equals(w.id) && w.isprimary), 15000));
    }
}
