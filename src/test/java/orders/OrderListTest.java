/*
 * Exercises the home order list after sign-in: the status filter, the refresh and sort buttons, a
 * system setting synced with an empty value, and the Confirm Order and Cancel Order entries of a
 * row's popup menu. Orders and settings go into the stub server's store before signIn so the sync
 * brings them down, and later changes to the store show only after a further sync. Rows are
 * checked through the numbers and status helpers, which read the screen's orders list rather than
 * its views.
 */
package orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Spinner;
import android.widget.TextView;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.model.OrderItem;
import stub.server.Store;
import testsupport.AppFlow;

/** The home screen's order list: its status filter, sort sheet and refresh, and each row's menu. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {
    @Test
    public void filtersRefreshesAndSortsTheList() {
        Activity_OrdersHistory home = AppFlow.signIn();
        // The expected row count is whatever the server's store holds, so the test does not depend
        // on how many orders are preloaded.
        int all = AppFlow.server().store().list("Orders").size();
        assertTrue("the orders are listed", AppFlow.waitFor(() -> home.orders.size() == all, 10000));

        // The test relies on SO-1002 being the only order whose status is New Order in the synced
        // data.
        AppFlow.select(home.statusSpinner, home.statusOptions.indexOf("New Order"));
        assertEquals(List.of("SO-1002"), numbers(home.orders));
        home.findViewById(R.id.refresh_img).performClick();
        assertEquals("the refresh keeps the filter", List.of("SO-1002"), numbers(home.orders));

        // Sorting by customer name A to Z lists every order again, so names must hold all rows and
        // not just the filtered one.
        home.findViewById(R.id.sort_img).performClick();
        AppFlow.dialogWith(R.id.rb_CustNameAZ).findViewById(R.id.rb_CustNameAZ).performClick();
        List<String> names = new ArrayList<>();
        home.orders.forEach(o -> names.add(o.customerName));
        List<String> sorted = new ArrayList<>(names);
        // A null comparator sorts by String's natural, case-sensitive order, and the list on
        // screen must already be in that order.
        sorted.sort(null);
        assertEquals(all, names.size());
        assertEquals(sorted, names);
    }

    /** A stock validation setting synced empty opens the home screen with the stock check off. */
    @Test
    public void anEmptyStockValidationSettingOpensTheHomeScreen() {
        // The setting is inserted before sign-in so the sync carries it down; its value is the
        // empty string.
        JsonObject setting = new JsonObject();
        setting.addProperty("id", "5e000000-0000-4000-8000-0000000000ff");
        setting.addProperty("settingsname", "stockvalidation");
        setting.addProperty("settingsvalue", "");
        setting.addProperty("modifiedon", "2024-05-01T08:00:00.000Z");
        AppFlow.server().store().insert("Systemsettings", setting);
        Activity_OrdersHistory home = AppFlow.signIn();
        // With the empty value the stock check mode reads none, and the shown create icon shows
        // that the home screen finished loading.
        assertEquals("none", Activity_OrdersHistory.quantityLimitMode);
        assertTrue(home.findViewById(R.id.createOrder_img).isShown());
    }

    /**
     * Confirm Order and Cancel Order from the rows' menu; the sync after the cancel refreshes the
     * list, which then shows an order the service got meanwhile.
     */
    @Test
    public void confirmsAndCancelsFromTheRowMenu() {
        String confirmed = AppFlow.serviceOrder("SO-2201");
        String cancelled = AppFlow.serviceOrder("SO-2202");
        Activity_OrdersHistory home = AppFlow.signIn();
        // viewImage opens the row's popup menu, and popupPick chooses the entry by its title.
        OrderFlow.orderRow(home, "SO-2201").findViewById(R.id.viewImage).performClick();
        AppFlow.popupPick("Confirm Order");
        AppFlow.dialogWith(R.id.btn_Confirm_).findViewById(R.id.btn_Confirm_).performClick();
        // The confirm is matched by order id through OrderDetailsTest.last. The app then reopens
        // the list as a new activity, which is the screen used from here on.
        assertTrue("no confirmation posted", AppFlow.waitFor(() -> OrderDetailsTest.last("order/common/presalestatusupdate", confirmed) != null, 20000));
        assertEquals("Confirmed", Store.str(AppFlow.server().store().find("Orders", confirmed), "submitstatus"));
        Activity_OrdersHistory list = (Activity_OrdersHistory) AppFlow.next(home, 10000);
        assertEquals("Confirmed", status(list, "SO-2201"));

        // Added to the server after sign-in, SO-2203 can appear only through the sync that the
        // cancel starts.
        AppFlow.serviceOrder("SO-2203");
        OrderFlow.orderRow(list, "SO-2202").findViewById(R.id.viewImage).performClick();
        AppFlow.popupPick("Cancel Order");
        Dialog cancel = AppFlow.dialogWith(R.id.cancelReason_sp);
        // The reason is picked by its index in the screen's cancelReasons list.
        AppFlow.select((Spinner) cancel.findViewById(R.id.cancelReason_sp), list.cancelReasons.indexOf("Customer request"));
        ((TextView) cancel.findViewById(R.id.edit_query_des)).setText("Closed that day");
        cancel.findViewById(R.id.btn_submit).performClick();
        assertTrue("no cancel posted", AppFlow.waitFor(() -> OrderDetailsTest.last("order/presale/cancelsave", cancelled) != null, 20000));
        JsonObject body = OrderDetailsTest.last("order/presale/cancelsave", cancelled).json().getAsJsonObject();
        assertEquals("Customer request", body.get("cancellationreason").getAsString());
        assertEquals("Closed that day", body.get("comments").getAsString());
        assertTrue("the row shows the cancel", AppFlow.waitFor(() -> "Cancelled".equals(status(list, "SO-2202")), 10000));
        // status stays null until the order is listed, and up to 30 seconds are allowed for that
        // sync.
        assertTrue("the refresh lists the new order", AppFlow.waitFor(() -> status(list, "SO-2203") != null, 30000));
    }

    /**
     * Order numbers in the list's current order, so filters and sorts can be compared as plain
     * lists.
     */
    private static List<String> numbers(List<OrderItem> orders) {
        List<String> out = new ArrayList<>();
        orders.forEach(o -> out.add(o.orderNumber));
        return out;
    }

    /**
     * The status of the first row with this number, or null when no row has it.
     */
    private static String status(Activity_OrdersHistory list, String number) {
        return list.orders.stream().filter(o -> number.equals(o.orderNumber)).map(o -> o.status).findFirst().orElse(null);
    }
}
