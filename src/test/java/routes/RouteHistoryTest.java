/*
 * Checks the route list screen and the Route360 view reached from it, against the requests that
 * AppFlow's server records. RouteFlow.routes() signs in and returns the Activity_RouteHistory
 * screen, whose historyItems are searched by route through RouteFlow.position. The tests cover
 * route status, the getalldriverroutes query, opening a started route's 360 view, its distance
 * text, how long that view takes to open, and the Assigned filter.
 */
package routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.arcomdriver.route.Activity_Route360;
import com.example.arcomdriver.route.Activity_RouteHistory;
import com.bmobile.order.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.model.RouteHistoryItem;
import stub.server.Recorded;
import testsupport.AppFlow;

/** The route list (home screen with routes on), its filter, and a started route's 360 view. */
@RunWith(RobolectricTestRunner.class)
public class RouteHistoryTest {

    @Test
    public void signInListsTheDriversRoutes() {
        Activity_RouteHistory history = RouteFlow.routes();
        // A position of 0 or more means the Bellevue route is in the listed history items.
        assertTrue(RouteFlow.position(history, RouteFlow.BELLEVUE) >= 0);
        assertEquals("Assigned", history.historyItems.get(RouteFlow.position(history, RouteFlow.SEATTLE)).status);
        assertFalse(AppFlow.server().requests("GET", "order/route/getalldriverroutes").isEmpty());
        Recorded asked = AppFlow.server().requests("GET", "order/route/getalldriverroutes").get(0);
        // The route list request must carry a userid parameter in its query string; the query is
        // also used as the failure message.
        assertTrue(asked.query, asked.query.contains("userid="));
    }

    @Test
    public void viewOnAStartedRouteOpensIts360WithTheStops() {
        Activity_RouteHistory history = RouteFlow.routes();
        RouteFlow.row(history, RouteFlow.BELLEVUE).findViewById(R.id.rh_view_btn).performClick();
        // Tapping View on the Bellevue row opens its 360 view, and RouteFlow.listed must accept
        // that view before its routeId is checked.
        Activity_Route360 route = RouteFlow.listed((Activity_Route360) AppFlow.next(history, 10000));
        assertEquals("7a000000-0000-4000-8000-000000000002", route.routeId);
        // The 360 view loads its stops through a getalldriverplannedroute request.
        assertFalse(AppFlow.server().requests("GET", "order/route/getalldriverplannedroute").isEmpty());
    }

    @Test
    public void a360ShowsTheRoutesDistanceInMiles() {
        // 38500 m divided by 1609.344 m per mile is about 23.92, which is shown to one decimal
        // place as 23.9 mi.
        Activity_Route360 route = RouteFlow.route360(RouteFlow.routes(), RouteFlow.BELLEVUE);
        // The stand-in's Bellevue Loop is 38500 m long.
        assertTrue("the route's distance is not shown in miles",
                AppFlow.waitFor(() -> "23.9 mi".contentEquals(route.totalDistanceText.getText()), 10000));
    }

    @Test
    public void a360IsNotHeldByTheLastStopsLookup() {
        Activity_RouteHistory history = RouteFlow.routes();
        // Wall-clock time is measured around opening the 360 view.
        long start = System.currentTimeMillis();
        RouteFlow.route360(history, RouteFlow.BELLEVUE);
        // The last stop's position is looked up off the screen's thread (the platform geocoder
        // waits up to 15 s for an answer).
        long took = System.currentTimeMillis() - start;
        // The 10000 ms limit is below the geocoder's 15 s wait, so a lookup that held the screen's
        // thread would fail this check.
        assertTrue("the 360 view took " + took + " ms", took < 10000);
    }

    @Test
    public void theAssignedFilterListsOnlyTheRoutesNotStarted() {
        Activity_RouteHistory history = RouteFlow.routes();
        // The filter is selected by its index in the screen's filters list rather than by a fixed
        // position.
        AppFlow.select(history.filterSpinner, history.filters.indexOf("Assigned"));
        // The list is loaded again after the filter changes, so the test waits until both routes
        // that have not started are shown.
        assertTrue("the routes were not listed again", AppFlow.waitFor(() -> RouteFlow.position(history, RouteFlow.PIKE_STREET) >= 0
                && RouteFlow.position(history, RouteFlow.SEATTLE) >= 0, 20000));
        // The Bellevue route has been started, so the Assigned filter must leave it out.
        assertEquals(-1, RouteFlow.position(history, RouteFlow.BELLEVUE));
        // Every listed item must have the Assigned status; the route name is the failure message.
        for (RouteHistoryItem route : history.historyItems) {
            assertEquals(route.routeName, "Assigned", route.status);
        }
    }
}
