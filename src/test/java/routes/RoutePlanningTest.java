/*
 * Robolectric tests of route planning, together with the planning helpers the other route tests
 * build on. The helpers run start of day for a named route from the route list, wait for its
 * inspection questions, press Next into planning and wait until enough stops are listed before
 * pressing the stops button. The tests check the request that saves the planned stops, that Next
 * with no stop ticked does nothing, and the stop order saved after a stop is added.
 */
package routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bmobile.order.R;
import com.example.arcomdriver.route.Activity_AddStopPlanningBK;
import com.example.arcomdriver.route.Activity_RoutePlanning;
import com.example.arcomdriver.route.Activity_RouteSOD;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import app.model.ItemModel;
import testsupport.AppFlow;

/** Planning the day: a stop added to the plan, the route's stops ticked and saved, then the loading screen. */
@RunWith(RobolectricTestRunner.class)
public class RoutePlanningTest {

    /**
     * Shorthand used across the route tests: the SEATTLE route, ready once at least three stops
     * are listed.
     */
    static Activity_RoutePlanning planning() {
        return planning(RouteFlow.SEATTLE, 3);
    }

    /** The route's planning after its start of day, once it lists this many stops (its origin included). */
    static Activity_RoutePlanning planning(String routeName, int stops) {
        Activity_RouteSOD sod = RouteFlow.startDay(RouteFlow.routes(), routeName);
        // This wait carries no assertion: if the questions never arrive it ends after 20 seconds
        // and the Next click still goes ahead; RouteStartOfDayTest asserts this step instead.
        AppFlow.waitFor(() -> !sod.inspectionResults.isEmpty(), 20000);
        Activity_RoutePlanning planning = (Activity_RoutePlanning) AppFlow.click(sod, R.id.btn_next);
        // stops is a lower bound, so a route listing more stops than asked also passes.
        assertTrue("no stops", AppFlow.waitFor(() -> planning.stopList.size() >= stops, 20000));
        planning.findViewById(R.id.btnStops).performClick();
        // A fixed 300 ms pause after the stops button: the condition never holds, so the wait
        // always runs its full limit.
        AppFlow.waitFor(() -> false, 300);
        return planning;
    }

    @Test
    public void tickedStopsAreSavedAndLoadingOpens() {
        Activity_RoutePlanning planning = planning();
        Activity loading = RouteFlow.loading(planning);
        // RouteFlow.loading has already pressed Next and returned the loading screen, so the
        // saveplannedstops request is read at once, without a wait.
        JsonObject sent = AppFlow.server().requests("POST", "order/route/saveplannedstops").get(0).json().getAsJsonObject();
        assertEquals(RouteFlow.SEATTLE_ID, sent.get("routeDayID").getAsString());
        // Every listed stop is sent, the origin included: three listed stops mean three entries in
        // stops.
        assertEquals(planning.stopList.size(), sent.getAsJsonArray("stops").size());
        assertEquals("Planned", AppFlow.server().store().find("Routes", RouteFlow.SEATTLE_ID).get("routestatus").getAsString());
        // Only the class name's prefix is checked, since the plan can open any of the loading
        // screens tested in RouteLoadingTest and RouteLoadingWmsTest.
        assertTrue(loading.getClass().getSimpleName(), loading.getClass().getSimpleName().startsWith("Activity_RouteLoading"));
    }

    @Test
    public void nextWithNoStopTickedSendsNothing() {
        Activity_RoutePlanning planning = planning();
        // Requests made while building the plan are cleared first, so the empty check below
        // concerns only this Next.
        AppFlow.server().clearRequests();
        planning.findViewById(R.id.rp_next_btn).performClick();
        // The fixed pause gives a request or a new screen time to appear before their absence is
        // asserted.
        AppFlow.waitFor(() -> false, 500);
        assertEquals("Select the stops of the route", ShadowToast.getTextOfLatestToast());
        assertTrue(AppFlow.server().requests("POST", "order/route/saveplannedstops").isEmpty());
        assertNull(Shadows.shadowOf(planning).getNextStartedActivity());
    }

    @Test
    public void aStopAddedToThePlanComesAfterTheChosenOne() {
        Activity_RoutePlanning planning = planning();
        Activity_AddStopPlanningBK add = (Activity_AddStopPlanningBK) AppFlow.click(planning, R.id.rp_addStop_btn);
        // The add-stop screen is ready once its spinner of stops to add after lists four entries.
        assertTrue("no stops to add after", AppFlow.waitFor(() -> add.addNextSpinner.getCount() == 4, 20000));
        AppFlow.type(add, R.id.as_address_et, "1400 Pike Street");
        add.findViewById(R.id.as_search_btn).performClick();
        // Search looks the typed address up; the zip code field being filled shows the lookup came
        // back.
        assertTrue("the address was not looked up", AppFlow.waitFor(() -> "98101".equals(add.zipcodeField.getText().toString()), 20000));
        AppFlow.type(add, R.id.as_stopName_et, "Diner drop");
        // The spinner index is found by label, so the new stop goes after the named stop whatever
        // its position.
        AppFlow.select(add.addNextSpinner, add.stopLabels.indexOf("Bayside Market"));
        add.findViewById(R.id.as_add_btn).performClick();

        Activity_RoutePlanning again = (Activity_RoutePlanning) AppFlow.next(add, 30000);
        JsonObject sent = AppFlow.server().requests("POST", "order/route/addstop").get(0).json().getAsJsonObject();
        assertEquals("Diner drop", sent.get("stopName").getAsString());
        JsonObject saved = AppFlow.server().requests("POST", "order/route/updateroutelist").get(0).json().getAsJsonObject();
        // Stops are placed by their 1-based sequence field: a stop with sequence "3" lands at
        // index 2, so the array reads in route order however the list was sent.
        String[] order = new String[saved.getAsJsonArray("routelist").size()];
        for (JsonElement e : saved.getAsJsonArray("routelist")) {
            JsonObject stop = e.getAsJsonObject();
            order[Integer.parseInt(stop.get("sequence").getAsString()) - 1] = stop.get("stopName").getAsString();
        }
        assertEquals("[Main Warehouse, Bayside Market, Diner drop, Green Leaf Cafe, Main Warehouse]", java.util.Arrays.toString(order));
        // The reopened plan lists its stops only after its own load, so the new stop is polled for
        // by key.
        assertTrue("the plan does not list the new stop", AppFlow.waitFor(() -> {
            for (ItemModel stop : again.stopList) {
                if ("Diner drop".equals(stop.key)) {
                    return true;
                }
            }
            return false;
        }, 20000));
    }
}
