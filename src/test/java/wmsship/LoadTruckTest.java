/*
 * Covers the Load Truck screen opened from a warehouse stop's options on the Seattle route.
 * Activity_LoadTruck lists the stop's orders not yet on the truck, and transfers drafted on the
 * route, as orderRows, each with a state. The driver switches to per-order mode with
 * viewOrderButton, ticks rows, may load them in bulk, and presses next, which posts to
 * order/route/updatewarehousepickup. Row order is not assumed, so each case finds its row by
 * subtitle before tapping. Checks cover the posted body and the route-order statuses in the Store,
 * where rows left unloaded stay Drafted.
 */
package wmsship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.bmobile.order.R;
import com.example.arcomdriver.route.Activity_Route360;
import com.example.arcomdriver.route.deliverorders.Activity_LoadTruck;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.Store;
import testsupport.AppFlow;

/**
 * Loading the truck at a warehouse stop of the live route: of the stop's orders not yet on the
 * truck, the one the driver loads is sent, and the route is shown again; a transfer the driver
 * ticks there is sent as loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadTruckTest {
    /**
     * Ids of the warehouse stop and of the transfer, matched against the posted body and the
     * Store.
     */
    static final String MAIN_WAREHOUSE = "e0000000-0000-4000-8000-000000000001";
    static final String TR_0001 = "f5000000-0000-4000-8000-000000000001";

    @Test
    public void theOrderLoadedAtAWarehouseStopIsSent() {
        Activity_Route360 route = WmsShipFlow.seattleRoute();
        Dialog options = WmsShipFlow.stopOptions(route, MAIN_WAREHOUSE);
        assertEquals(View.VISIBLE, options.findViewById(R.id.loadTruck).getVisibility());
        options.findViewById(R.id.loadTruck).performClick();
        Activity_LoadTruck load = (Activity_LoadTruck) AppFlow.next(route, 10000);
        // SO-1001 and SO-1002 are the two orders listed at this stop; they are compared as a set
        // because their order can vary.
        assertTrue(AppFlow.waitFor(() -> load.orderRows.size() == 2, 10000));
        Set<String> listed = new HashSet<>();
        load.orderRows.forEach(r -> listed.add(r.subtitle));
        assertEquals(Set.of("SO-1001", "SO-1002"), listed);

        // Nothing chosen yet: nothing is loaded.
        load.viaOrderButton.performClick();
        // Bulk load with nothing ticked is refused, and the rows stay NotLoaded.
        load.bulkLoadOrderButton.performClick();
        assertEquals("Select Items to Load!", ShadowToast.getTextOfLatestToast());
        assertEquals("NotLoaded", load.orderRows.get(0).state);

        // Only SO-1002 is loaded: only its lines are sent and put on the truck.
        int so1002 = "SO-1002".equals(load.orderRows.get(0).subtitle) ? 0 : 1;
        AppFlow.tapRow(load.findViewById(R.id.rcOrderList), so1002).findViewById(R.id.product_single_check).performClick();
        load.bulkLoadOrderButton.performClick();
        // Bulk load flips only the ticked row to Loaded.
        assertEquals("Loaded", load.orderRows.get(so1002).state);
        assertEquals("NotLoaded", load.orderRows.get(1 - so1002).state);
        load.findViewById(R.id.btn_Lnext).performClick();

        assertTrue("the load was not sent", AppFlow.requests("POST", "order/route/updatewarehousepickup", 1));
        JsonObject sent = AppFlow.server().requests("POST", "order/route/updatewarehousepickup").get(0).json().getAsJsonObject();
        assertEquals(WmsShipFlow.SEATTLE_ID, sent.get("routedayid").getAsString());
        assertEquals(MAIN_WAREHOUSE, sent.get("warehouseid").getAsString());
        Set<String> orders = new HashSet<>();
        // Every line sent carries isLoaded 1, and the set built here must hold only SO-1002.
        for (JsonElement e : sent.getAsJsonArray("lstorders")) {
            JsonObject line = e.getAsJsonObject();
            orders.add(line.get("orderNumber").getAsString());
            assertEquals(1, line.get("isLoaded").getAsInt());
        }
        assertEquals(Set.of("SO-1002"), orders);
        Store store = AppFlow.server().store();
        // The order not loaded keeps its Drafted route status.
        assertEquals("Drafted", Store.str(store.find("RouteOrders", WmsShipFlow.SO_1001_ON_ROUTE), "status"));
        assertEquals("Loaded", Store.str(store.find("RouteOrders", WmsShipFlow.SO_1002_ON_ROUTE), "status"));

        // The service's message; OK goes back to the route.
        Dialog done = AppFlow.dialogWith(R.id.btn_Okalrt);
        assertTrue(AppFlow.shows(done.getWindow().getDecorView(), "Truck loaded successfully"));
        done.findViewById(R.id.btn_Okalrt).performClick();
        assertTrue(AppFlow.next(load, 10000) instanceof Activity_Route360);
    }

    @Test
    public void theTransferTickedAtAWarehouseStopIsSent() {
        // TR-0001 (Main Warehouse to Van 1) is drafted on the Seattle route.
        WmsShipFlow.onRoute("inventory", TR_0001, "Drafted");
        Activity_Route360 route = WmsShipFlow.seattleRoute();
        WmsShipFlow.stopOptions(route, MAIN_WAREHOUSE).findViewById(R.id.loadTruck).performClick();
        Activity_LoadTruck load = (Activity_LoadTruck) AppFlow.next(route, 10000);
        // With the transfer added, the stop lists three rows.
        assertTrue(AppFlow.waitFor(() -> load.orderRows.size() == 3, 10000));
        int transfer = 0;
        // Scans forward to the row whose subtitle is TR-0001.
        while (!"TR-0001".equals(load.orderRows.get(transfer).subtitle)) {
            transfer++;
        }
        load.viaOrderButton.performClick();
        AppFlow.tapRow(load.findViewById(R.id.rcOrderList), transfer).findViewById(R.id.product_single_check).performClick();
        // Next is pressed right after ticking, with no bulk load, and the transfer is still sent
        // as loaded.
        load.findViewById(R.id.btn_Lnext).performClick();

        assertTrue("the load was not sent", AppFlow.requests("POST", "order/route/updatewarehousepickup", 1));
        // Transfers are posted under inventoryOrders, apart from the lstorders that carry orders.
        JsonArray sent = AppFlow.server().requests("POST", "order/route/updatewarehousepickup").get(0).json().getAsJsonObject().getAsJsonArray("inventoryOrders");
        assertEquals(1, sent.size());
        assertEquals(TR_0001, sent.get(0).getAsJsonObject().get("inventoryTransferID").getAsString());
        assertEquals(1, sent.get(0).getAsJsonObject().get("isLoaded").getAsInt());
        // Exactly one route record for the transfer ends up with status Loaded.
        assertEquals(1, AppFlow.server().store().where("RouteOrders", r -> TR_0001.equals(Store.str(r, "orderid"))
                && "Loaded".equals(Store.str(r, "status"))).size());
    }
}
