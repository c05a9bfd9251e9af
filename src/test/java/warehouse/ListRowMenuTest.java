/*
 * Opens a row's popup menu on the purchase order and inventory adjustment lists and checks two of
 * its entries. Timeline asks the server for the row's event log, and Info shows the adjustment's
 * seeded number and comments. Both tests wait for displayedOrders to fill before tapping row 0,
 * since the row views exist only after the list loads.
 */
package warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.bmobile.order.R;
import com.example.arcomdriver.InventoryWMS.InvAdjustment.Activity_InvAdjustmentList;
import com.example.arcomdriver.InventoryWMS.PurchaseOrder.Activity_PoList;
import com.example.arcomdriver.order.Activity_OrdersHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppFlow;

/** The menus of the purchase order and inventory adjustment rows: a row's timeline and its info. */
@RunWith(RobolectricTestRunner.class)
public class ListRowMenuTest {
    @Test
    public void timelineOfAPurchaseOrderAsksForItsEvents() {
        Activity_OrdersHistory home = AppFlow.signIn();
        Activity_PoList list = (Activity_PoList) AppFlow.warehouseMenu(home, "Purchase Orders");
        assertTrue("the seed order is listed", AppFlow.waitFor(() -> !list.displayedOrders.isEmpty(), 15000));
        // The first listed order's id is what the timeline request must name as AggregateId in its
        // query.
        String orderId = list.displayedOrders.get(0).id;
        AppFlow.tapRow(list.recyclerView, 0).findViewById(R.id.viewImage).performClick();
        AppFlow.popupPick("Timeline");
        // The timeline dialog must be open before the event log request is awaited.
        AppFlow.dialogWith(R.id.rc_timelinelist);
        assertTrue("no timeline asked", AppFlow.requests("GET", "identity/eventlogs", 1));
        // The match is by substring of the query, so other parameters in it don't affect the
        // check.
        assertTrue(AppFlow.server().requests("GET", "identity/eventlogs").stream().anyMatch(r -> r.query.contains("AggregateId=" + orderId)));
    }

    @Test
    public void infoOfAnAdjustmentShowsItsDetails() {
        Activity_OrdersHistory home = AppFlow.signIn();
        Activity_InvAdjustmentList list = (Activity_InvAdjustmentList) AppFlow.warehouseMenu(home, "Inventory Adjustment");
        assertTrue("the seed adjustment is listed", AppFlow.waitFor(() -> !list.displayedOrders.isEmpty(), 15000));
        AppFlow.tapRow(list.listRecycler, 0).findViewById(R.id.viewImage).performClick();
        AppFlow.popupPick("Info");
        Dialog info = AppFlow.dialogWith(R.id.requestedBy);
        // IA-0001 and Monthly count are the seeded adjustment's number and comments.
        assertEquals("IA-0001", ((TextView) info.findViewById(R.id.picklistnumber)).getText().toString());
        assertEquals("Monthly count", ((TextView) info.findViewById(R.id.comments)).getText().toString());
    }
}
