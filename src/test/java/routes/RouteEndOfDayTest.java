/*
 * Opens the BELLEVUE route's 360 view from the route list, presses its end-of-day button, and
 * checks that the summary asks the stub server for delivered orders with the route's id in the
 * query and stays open.
 */
package routes;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bmobile.order.R;
import com.example.arcomdriver.route.Activity_Route360;
import com.example.arcomdriver.route.Activity_RouteHistory;
import com.example.arcomdriver.route.Activity_RouteSummary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.Recorded;
import testsupport.AppFlow;

/** End of day from the route's 360 view: the route summary of what was delivered. */
@RunWith(RobolectricTestRunner.class)
public class RouteEndOfDayTest {

    @Test
    public void endOfDayOpensTheRouteSummary() {
        Activity_RouteHistory history = RouteFlow.routes();
        RouteFlow.row(history, RouteFlow.BELLEVUE).findViewById(R.id.rh_view_btn).performClick();
        Activity_Route360 route = RouteFlow.listed((Activity_Route360) AppFlow.next(history, 10000));
        Activity_RouteSummary summary = (Activity_RouteSummary) AppFlow.click(route, R.id.r360_eod_btn);
        // The request is sent after the summary opens, so its recording is waited for before the
        // first one is read.
        assertTrue(AppFlow.waitFor(() -> !AppFlow.server().requests("GET", "order/route/getallDeliveredOrdersEOD").isEmpty(), 20000));
        Recorded asked = AppFlow.server().requests("GET", "order/route/getallDeliveredOrdersEOD").get(0);
        // The query itself is the failure message, so a failing run shows what was actually asked.
        assertTrue(asked.query, asked.query.contains("7a000000-0000-4000-8000-000000000002"));
        assertFalse(summary.isFinishing());
    }
}
