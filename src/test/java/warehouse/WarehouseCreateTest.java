/*
 * Fills the warehouse list's add dialog, picks a type from a second dialog and submits. It then
 * checks the posted body, the warehouse held by the stub server and the reopened list. The second
 * test leaves the number empty and expects a toast, no POST and the form still open.
 */
package warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;

import com.bmobile.order.R;
import com.example.arcomdriver.InventoryWMS.Warehouses.Activity_WarehouseList;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.signin.BaseActivity;
import stub.server.Recorded;
import testsupport.AppFlow;

/** Warehouses: a warehouse typed into the add form is posted, held by the service and listed. */
@RunWith(RobolectricTestRunner.class)
public class WarehouseCreateTest {
    @Test
    public void createsWarehouseFromTheForm() {
        Activity_OrdersHistory home = AppFlow.signIn();
        Activity list = AppFlow.warehouseMenu(home, "Warehouses");
        assertTrue(list instanceof Activity_WarehouseList);
        // Waits for the two seeded warehouses; the result isn't asserted.
        AppFlow.waitFor(() -> ((Activity_WarehouseList) list).displayedWarehouses.size() >= 2, 15000);

        BaseActivity.addButton.performClick();
        Dialog form = AppFlow.dialogWith(R.id.et_number);
        WmsFlow.type(form, R.id.et_number, "W09");
        WmsFlow.type(form, R.id.et_name, "North Depot");
        WmsFlow.type(form, R.id.et_email, "north@harborfoods.example");
        // Waits for the list's pendingIds to fill before opening the type picker; it isn't
        // asserted, so on timeout the test goes on.
        AppFlow.waitFor(() -> ((Activity_WarehouseList) list).pendingIds.size() > 0, 15000);
        form.findViewById(R.id.txtSearchType).performClick();
        Dialog types = AppFlow.dialogWith(R.id.list_view);
        // Picked by its shown text, Van, which is also the posted warehousetypenew.
        AppFlow.pick((ListView) types.findViewById(R.id.list_view), "Van");
        form.findViewById(R.id.btn_submit).performClick();

        assertTrue("no warehouse posted", AppFlow.requests("POST", "order/warehouse", 1));
        Recorded post = AppFlow.server().requests("POST", "order/warehouse").get(0);
        JsonObject body = post.json().getAsJsonObject();
        assertEquals("North Depot", body.get("warehousename").getAsString());
        assertEquals("W09", body.get("warehousenumber").getAsString());
        assertEquals("Van", body.get("warehousetypenew").getAsString());
        // A new warehouse is posted as Active without the test choosing a status.
        assertEquals("Active", body.get("status").getAsString());
        JsonObject held = AppFlow.server().store().findBy("Warehouses", "warehousenumber", "W09");
        assertNotNull("the service holds the warehouse", held);

        Activity reopened = AppFlow.next(list, 10000);
        assertTrue(reopened instanceof Activity_WarehouseList);
        assertTrue("the new warehouse is listed", AppFlow.waitFor(() -> ((Activity_WarehouseList) reopened).displayedWarehouses
                .stream().anyMatch(w -> "North Depot".equals(w.warehousename)), 15000));
    }

    @Test
    public void emptyNumberIsRefused() {
        Activity_OrdersHistory home = AppFlow.signIn();
        Activity list = AppFlow.warehouseMenu(home, "Warehouses");
        BaseActivity.addButton.performClick();
        Dialog form = AppFlow.dialogWith(R.id.et_number);
        WmsFlow.type(form, R.id.et_name, "Nameless Depot");
        // The count is taken before the click, so the comparison ignores any earlier posts.
        int before = AppFlow.server().requests("POST", "order/warehouse").size();
        form.findViewById(R.id.btn_submit).performClick();
        // A condition that never holds makes waitFor run the full 4 seconds, giving a stray POST
        // time to arrive before counting.
        AppFlow.waitFor(() -> false, 4000);
        assertEquals("Number Required", ShadowToast.getTextOfLatestToast());
        assertEquals(before, AppFlow.server().requests("POST", "order/warehouse").size());
        // Refused input keeps the form open.
        assertTrue(form.isShowing());
    }
}
