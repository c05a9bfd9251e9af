/*
 * Robolectric tests that drive the loading screens against the stub server reached through
 * AppFlow.server(), checking the screens' public fields as well as the requests and stored records
 * the server ends up with. Each test first reaches a route's plan through
 * RoutePlanningTest.planning. RouteFlow.loading then opens the loading screen that plan leads to,
 * cast here to the class the test expects. Work that finishes asynchronously is awaited with
 * AppFlow.waitFor and a time limit, so a step that never happens shows as a false condition rather
 * than a hang.
 */
package routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bmobile.order.R;
import com.example.arcomdriver.route.Activity_Route360;
import com.example.arcomdriver.route.Activity_RouteLoading;
import com.example.arcomdriver.route.Activity_RouteLoading_NewLocation;
import com.example.arcomdriver.route.Activity_RoutePayment;
import com.example.arcomdriver.route.Activity_RoutePlanning;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import android.app.Dialog;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.model.StatusRecord;
import testsupport.AppFlow;

/**
 * Loading the truck at the start of day: an order of the route loaded on the loading screen, its
 * lines carried to the cash step, and the day started with them; a product of the start warehouse
 * added via products and loaded from the start-point list; a route that starts at a new
 * location goes on to the cash step, where the day's start removes the warehouse stop nothing was
 * loaded from, as the loading screen asked.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteLoadingTest {

    @Test
    public void aLoadedOrderStartsTheDay() throws Exception {
        Activity_RoutePlanning planning = RoutePlanningTest.planning();
        Activity_RouteLoading loading = (Activity_RouteLoading) RouteFlow.loading(planning);
        // The row index is looked up by order number and then reused both for the tap and for
        // reading loadOrders, so the list and the adapter behind ordersList must keep the same
        // order.
        int row = RouteFlow.orderRow(loading.loadOrders, "SO-1001");
        // tapRow returns the row's view; its load button changes that order's record in place,
        // which is why the same record object is read back just after.
        AppFlow.tapRow(loading.ordersList, row).findViewById(R.id.loadTruck_btn).performClick();
        StatusRecord order = loading.loadOrders.get(row);
        assertEquals("Loaded", order.state);

        // Next carries only the loaded orders on to the cash step as the truckJson string, so
        // exactly one entry is expected.
        Activity_RoutePayment payment = (Activity_RoutePayment) AppFlow.click(loading, R.id.btn_Lnext);
        JSONArray carried = new JSONArray(payment.truckJson);
        assertEquals(1, carried.length());
        JSONObject loaded = carried.getJSONObject(0);
        assertEquals("SO-1001", loaded.getString("ordernumber"));
        // The record's status string holds the order's line count: a status of "3" must match
        // three entries in orderprodarr, and the next line rules out the case where both are zero.
        assertEquals(Integer.parseInt(order.status), loaded.getJSONArray("orderprodarr").length());
        assertTrue(loaded.getJSONArray("orderprodarr").length() > 0);

        // The cash taken and the driver's signature, then Initiate starts the day.
        AppFlow.type(payment, R.id.et_CusAmt, "150");
        AppFlow.signAndSave(payment);
        payment.findViewById(R.id.btn_Intiate).performClick();
        // The start-of-day POST is sent asynchronously, so the test waits up to 20 seconds for it
        // before reading its body.
        assertTrue("the day was not started", AppFlow.waitFor(
                () -> !AppFlow.server().requests("POST", "order/route/saveliveroutedeatilssod").isEmpty(), 20000));
        JsonObject sent = AppFlow.server().requests("POST", "order/route/saveliveroutedeatilssod").get(0).json().getAsJsonObject();
        assertEquals(RouteFlow.SEATTLE_ID, sent.get("routedayid").getAsString());
        assertEquals("150", sent.get("cashamount").getAsString());
        // Only the order loaded on the loading screen is sent, matched by the orderid carried in
        // truckJson, which ties this request back to the loading step.
        JsonArray loadedOrders = sent.getAsJsonArray("loadedorders");
        assertEquals(1, loadedOrders.size());
        assertEquals(loaded.getString("orderid"), loadedOrders.get(0).getAsJsonObject().get("orderid").getAsString());
        // The stub server changes the route record itself, so the status change is awaited in its
        // store rather than read from any screen.
        assertTrue(AppFlow.waitFor(() -> "In-Transit".equals(
                AppFlow.server().store().find("Routes", RouteFlow.SEATTLE_ID).get("routestatus").getAsString()), 10000));
        // The server's message; OK opens the route, now live.
        AppFlow.dialogWith(R.id.btn_Okalrt).findViewById(R.id.btn_Okalrt).performClick();
        // The route screen opened after OK must be for the same route day that was just started.
        Activity_Route360 route = RouteFlow.listed((Activity_Route360) AppFlow.next(payment, 10000));
        assertEquals(RouteFlow.SEATTLE_ID, route.routeId);
    }

    @Test
    public void aStartWarehouseProductIsLoadedFromTheStartPointList() {
        Activity_RouteLoading loading = (Activity_RouteLoading) RouteFlow.loading(RoutePlanningTest.planning());
        // The loading screen fills pendingNames once the warehouses' data arrives; the products
        // path below needs it, so the test waits for it first.
        assertTrue("no warehouse products", AppFlow.waitFor(() -> !loading.pendingNames.isEmpty(), 20000));
        loading.findViewById(R.id.btn_ViaProducts).performClick();
        // Via Products switches the screen to adding products, and its add button opens the
        // products dialog, found next by its warehouse spinner.
        loading.findViewById(R.id.add_product).performClick();
        Dialog products = AppFlow.dialogWith(R.id.spWarehouse);
        // The route's start, the Main Warehouse: all of its products picked, then Add.
        AppFlow.select((Spinner) products.findViewById(R.id.spWarehouse), 1);
        products.findViewById(R.id.selectProduct).performClick();
        // Select Product opens a second, multi-select dialog; select all ticks every product of
        // the chosen warehouse, and that dialog's Add puts them in the first dialog's cart.
        Dialog picker = AppFlow.dialogWith(R.id.chk_select_all_spinnermulti);
        picker.findViewById(R.id.chk_select_all_spinnermulti).performClick();
        picker.findViewById(R.id.btn_add).performClick();
        // (Add counts the cart's laid-out rows)
        AppFlow.tapRow(products.findViewById(R.id.pl_itemslist), 0);
        // The products dialog's own Add moves the cart into the loading screen's start-point list.
        products.findViewById(R.id.btn_add).performClick();

        RecyclerView start = loading.findViewById(R.id.recycler_startpointitems);
        // The start-point list is backed by the pickStatusLabels adapter, and row 0 of it is the
        // record read back from saveButton below.
        assertSame(loading.pickStatusLabels, start.getAdapter());
        AppFlow.tapRow(start, 0).findViewById(R.id.loadTruck_btn).performClick();
        assertEquals("Loaded", loading.saveButton.get(0).state);
    }

    @Test
    public void aNewLocationRemovesTheWarehouseStopNothingWasLoadedFrom() {
        // A route chosen by its name constant, used once at least four stops are listed, its
        // origin included.
        Activity_RoutePlanning planning = RoutePlanningTest.planning(RouteFlow.PIKE_STREET, 4);
        Activity_RouteLoading_NewLocation loading = (Activity_RouteLoading_NewLocation) RouteFlow.loading(planning);
        // The new-location screen is ready only once loadMode reads "order"; isNewLocation then
        // confirms which branch of that screen is under test.
        assertTrue("the route was not loaded", AppFlow.waitFor(() -> loading.loadMode.equals("order"), 20000));
        assertTrue(loading.isNewLocation);

        // Next with nothing loaded from the start warehouse raises a confirmation naming that
        // warehouse, checked here word for word.
        loading.findViewById(R.id.btn_Lnext).performClick();
        Dialog ask = AppFlow.dialogWith(R.id.btn_Okalrt);
        assertTrue(AppFlow.shows(ask.getWindow().getDecorView(), "You have not loaded any items from the warehouses \"Main Warehouse\","
                + "during the loading stage. Are you sure want to remove those from stop list."));
        // Confirming moves on to the cash step with that warehouse recorded as inactive.
        ask.findViewById(R.id.btn_Okalrt).performClick();
        Activity_RoutePayment payment = (Activity_RoutePayment) AppFlow.next(loading, 10000);
        // Both values are JSON array strings, names and ids in the same order, one entry per
        // warehouse nothing was loaded from.
        assertEquals("[\"Main Warehouse\"]", payment.inactiveWarehouses);
        assertEquals("[\"e0000000-0000-4000-8000-000000000001\"]", payment.inactiveWarehouseIds);

        AppFlow.type(payment, R.id.et_CusAmt, "80");
        AppFlow.signAndSave(payment);
        payment.findViewById(R.id.btn_Intiate).performClick();
        // The stop is removed only once the day is started, so the removestop request is awaited
        // after Initiate and not after the confirmation.
        assertTrue("no stop removed", AppFlow.requests("POST", "order/route/removestop", 1));
        // The warehouse on the way is off the route; the same warehouse as its destination stays.
        assertTrue(AppFlow.waitFor(() -> AppFlow.server().store().find("RouteStops", "7b000000-0000-4000-8000-000000000031") == null, 10000));
        assertNotNull(AppFlow.server().store().find("RouteStops", "7b000000-0000-4000-8000-000000000033"));
    }
}
