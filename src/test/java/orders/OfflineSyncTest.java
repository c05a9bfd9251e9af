/*
 * Robolectric tests of the offline order path: an order submitted while the shadowed
 * ConnectivityManager reports no active network is stored locally instead of posted, is listed on
 * the Offline Sync screen, and is posted to order/orders/updatepresale when the sync button is
 * pressed, or removed for good when deleted. The helpers submitOffline and offlineSync must run in
 * that order: the first cuts the network and submits, and the second waits for the orders list,
 * restores a connected Wi-Fi network and opens Offline Sync. Tests count recorded POSTs before
 * acting, so requests made during sign-in do not disturb the checks.
 */
package orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_CreateOrder;
import com.example.arcomdriver.order.Activity_OfflineSync;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;

import stub.server.Recorded;
import testsupport.AppFlow;

/** Offline orders: an order submitted without a connection is kept, listed, and sent when asked. */
@RunWith(RobolectricTestRunner.class)
public class OfflineSyncTest {
    /**
     * Follows one offline order from submission through local storage and listing to its sync,
     * checking both the app database and the stub server.
     */
    @Test
    public void sendsAnOrderSavedOffline() {
        Activity_OrdersHistory home = AppFlow.signIn();
        // This count is the baseline for the "nothing sent" check and the index of the first POST
        // recorded afterwards.
        int before = AppFlow.server().requests("POST", "order/orders/updatepresale").size();
        Activity_CreateOrder create = submitOffline(home, "Green Leaf Cafe", "Dish Soap 1L", "4");
        // The condition is never true, so this only lets 1000 ms pass, giving any asynchronous
        // post time to show up before asserting that none did.
        AppFlow.waitFor(() -> false, 1000);
        assertEquals("nothing is sent offline", before, AppFlow.server().requests("POST", "order/orders/updatepresale").size());
        // The row is found by its local flags: netStatus "Offline" with SyncStatus "non_Sync"
        // marks an order saved without a connection and not yet sent.
        String orderId = AppFlow.value(create, "select order_id from orders where netStatus = ? and SyncStatus = ? ;", "Offline", "non_Sync");
        assertTrue("the order is kept offline", !orderId.isEmpty());
        String draft = AppFlow.value(create, "select draftnumber from orders where order_id = ? ;", orderId);
        // An order kept offline carries a draft number with the DRFOM prefix.
        assertTrue(draft.startsWith("DRFOM"));
        assertEquals("4", AppFlow.value(create, "select quantity from Orderproducts where orderid = ? ;", orderId));

        // Dismisses the saved-order alert; the orders list it opens is what offlineSync waits for.
        AppFlow.pressOk();
        Activity_OfflineSync offline = offlineSync(create);
        // Both id and draft number must match, so the listed item is this very order.
        assertTrue("the offline order is listed", offline.items.stream().anyMatch(i -> orderId.equals(i.id) && draft.equals(i.draftNumber)));

        offline.findViewById(R.id.offline_sync_btn).performClick();
        // The target count is before + 1: one new POST for the single offline order.
        assertTrue("the order is sent", AppFlow.requests("POST", "order/orders/updatepresale", before + 1));
        Recorded post = AppFlow.server().requests("POST", "order/orders/updatepresale").get(before);
        JsonObject body = post.json().getAsJsonObject();
        assertEquals(orderId, body.get("id").getAsString());
        assertEquals("4", body.getAsJsonArray("orderProducts").get(0).getAsJsonObject().get("quantity").getAsString());
        assertNotNull("the service holds the order", AppFlow.server().store().find("Orders", orderId));
        // SyncStatus turns to "Sync" only after the post completes, so it is polled for up to 20
        // s.
        assertTrue("the order is marked sent", AppFlow.waitFor(() -> "Sync".equals(
                AppFlow.value(offline, "select SyncStatus from orders where order_id = ? ;", orderId)), 20000));
    }

    /** An unsent order deleted from Offline Sync leaves the list and the database, and nothing is sent for it. */
    @Test
    public void deletesAnUnsentOrder() {
        // A fresh sign-in, so this order is expected to be the only entry on Offline Sync.
        Activity_CreateOrder create = submitOffline(AppFlow.signIn(), "Bayside Market", "Spring Water 24x500ml", "1");
        AppFlow.pressOk();
        Activity_OfflineSync offline = offlineSync(create);
        assertEquals(1, offline.items.size());
        String orderId = offline.items.get(0).id;

        // tapRow yields the view of row 0; its delete icon removes the entry.
        AppFlow.tapRow(offline.listView, 0).findViewById(R.id.Or_delete_img).performClick();
        assertTrue("the row is gone", offline.items.isEmpty());
        // count(*) comes back as the string "0"; both the order row and its product lines must be
        // gone.
        assertEquals("0", AppFlow.value(offline, "select count(*) from orders where order_id = ? ;", orderId));
        assertEquals("0", AppFlow.value(offline, "select count(*) from Orderproducts where orderid = ? ;", orderId));
        offline.findViewById(R.id.offline_sync_btn).performClick();
        assertEquals("No offline records to sync!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // An absolute 0, not a baseline: nothing was posted at any point in this test.
        assertEquals(0, AppFlow.server().requests("POST", "order/orders/updatepresale").size());
    }

    /** From the home screen, an order of one product submitted with no connection. */
    private static Activity_CreateOrder submitOffline(Activity_OrdersHistory home, String customer, String product, String quantity) {
        Activity_CreateOrder create = (Activity_CreateOrder) AppFlow.click(home, R.id.createOrder_img);
        OrderFlow.chooseCustomer(create, customer);
        OrderFlow.addToCart(create, product, quantity);
        // The network is cut only after the cart is filled, so just the submission sees no
        // connection.
        Shadows.shadowOf((ConnectivityManager) create.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        create.findViewById(R.id.co_submit_btn).performClick();
        return create;
    }

    /** Back on the orders list that the saved order's alert opened, the connection returns and Offline Sync is opened. */
    private static Activity_OfflineSync offlineSync(Activity_CreateOrder create) {
        // Waits up to 10 s for the next activity; the cast fails if anything but the orders list
        // opens.
        Activity_OrdersHistory list = (Activity_OrdersHistory) AppFlow.next(create, 10000);
        // A connected Wi-Fi network is restored before Offline Sync opens, so the sync button can
        // post.
        Shadows.shadowOf((ConnectivityManager) create.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        return (Activity_OfflineSync) AppFlow.click(list, R.id.offlineSync_img);
    }

    /**
     * Pressing sync with an empty Offline Sync list only shows a toast and posts nothing.
     */
    @Test
    public void syncWithNothingChosenSendsNothing() {
        Activity_OrdersHistory home = AppFlow.signIn();
        // Opened straight from the home screen, with no order saved offline.
        Activity_OfflineSync offline = (Activity_OfflineSync) AppFlow.click(home, R.id.offlineSync_img);
        assertTrue("no offline orders", offline.items.isEmpty());
        int before = AppFlow.server().requests("POST", "order/orders/updatepresale").size();
        offline.findViewById(R.id.offline_sync_btn).performClick();
        assertEquals("No offline records to sync!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(before, AppFlow.server().requests("POST", "order/orders/updatepresale").size());
    }
}
