/*
 * A single Robolectric test of the loading screen reached when a module record is missing from the
 * stub server's store. Deleting that record before the plan is built makes RouteFlow.loading land
 * on Activity_RouteLoadingWMS, whose records list and ordersList take the place of the other
 * screen's loadOrders. The loaded order is then followed into the cash step's truckJson.
 */
package routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bmobile.order.R;
import com.example.arcomdriver.route.Activity_RouteLoadingWMS;
import com.example.arcomdriver.route.Activity_RoutePayment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppFlow;

/**
 * Loading for a tenant without the warehouse management module: the plan opens the other loading
 * screen, an order is loaded on it and carried to the cash step without warehouses.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteLoadingWmsTest {

    @Test
    public void anOrderIsLoadedWithoutWarehouses() throws Exception {
        // The deletion comes before the plan is built, so every screen from start of day onward
        // reads the store without that module.
        AppFlow.server().store().delete("Modules", "3a000000-0000-4000-8000-000000000005");
        Activity_RouteLoadingWMS loading = (Activity_RouteLoadingWMS) RouteFlow.loading(RoutePlanningTest.planning());
        int row = RouteFlow.orderRow(loading.records, "SO-1001");
        // The screen asks for the drafted route's orders with the route day id in the query; only
        // the first such request is checked.
        assertTrue(AppFlow.server().requests("GET", "order/route/getdraftedrouteallorderssod").get(0).query.contains(RouteFlow.SEATTLE_ID));
        AppFlow.tapRow(loading.ordersList, row).findViewById(R.id.loadTruck_btn).performClick();
        assertEquals("Loaded", loading.records.get(row).state);

        Activity_RoutePayment payment = (Activity_RoutePayment) AppFlow.click(loading, R.id.btn_Lnext);
        JSONArray carried = new JSONArray(payment.truckJson);
        assertEquals(1, carried.length());
        JSONObject loaded = carried.getJSONObject(0);
        assertEquals("SO-1001", loaded.getString("ordernumber"));
        assertEquals("00000000-0000-0000-0000-000000000000", loaded.getString("warehouseid"));
        assertTrue(loaded.getJSONArray("orderprodarr").length() > 0);
    }
}
