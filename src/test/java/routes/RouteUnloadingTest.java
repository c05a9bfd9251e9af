package routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bmobile.order.R;
import com.example.arcomdriver.route.Activity_Route360;
import com.example.arcomdriver.route.Activity_RoutePaymentEOD;
import com.example.arcomdriver.route.Activity_RouteSummary;
import com.example.arcomdriver.route.Activity_RouteUnLoading;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.model.RouteOrderItem;
import testsupport.AppFlow;

/**
 * End of day past the summary: the undelivered order unloaded from the truck and carried to the
 * day's cash step, which will not close the day without the driver's signature.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteUnloadingTest {

    @Test
    public void theUnloadedOrderGoesToTheEndOfDayCash() throws Exception {
        Activity_Route360 route = RouteFlow.route360(RouteFlow.routes(), RouteFlow.BELLEVUE);
        Activity_RouteSummary summary = (Activity_RouteSummary) AppFlow.click(route, R.id.r360_eod_btn);
        Activity_RouteUnLoading unloading = (Activity_RouteUnLoading) AppFlow.click(summary, R.id.btn_next);
        assertTrue("the undelivered order is not listed", AppFlow.waitFor(() -> !unloading.orderItems.isEmpty(), 20000));
        assertTrue(AppFlow.waitFor(() -> AppFlow.server().requests("GET", "order/route/getallundeliveredOrdersEOD").get(0).query
                .contains(RouteFlow.BELLEVUE_ID), 5000));

        unloading.findViewById(R.id.all_unloadCheck).performClick();
        unloading.findViewById(R.id.buld_unload).performClick();
        for (RouteOrderItem item : unloading.orderItems) {
            assertEquals("Loaded", item.loadStatus);
        }
        Activity_RoutePaymentEOD cash = (Activity_RoutePaymentEOD) AppFlow.click(unloading, R.id.btn_Lnext);
        JSONArray unloaded = new JSONArray(cash.undeliveredOrderDetails);
        assertEquals(unloading.orderItems.size(), unloaded.length());
        JSONObject line = unloaded.getJSONObject(0);
        assertEquals("0d000000-0000-4000-8000-000000000003", line.getString("orderid"));
        assertTrue(cash.fromEod);

        // Initiate before the driver signed: nothing is sent and the screen stays.
        AppFlow.waitFor(() -> false, 300);
        // (the screen's own permission request at start-up is not what is checked here)
        Shadows.shadowOf(cash).clearNextStartedActivities();
        cash.findViewById(R.id.btn_Intiate).performClick();
        AppFlow.waitFor(() -> false, 500);
        assertTrue(AppFlow.server().requests("POST", "order/route/saveliveroutedeatilseod").isEmpty());
        assertNull(Shadows.shadowOf(cash).getNextStartedActivity());
        assertFalse(cash.isFinishing());
    }
}
