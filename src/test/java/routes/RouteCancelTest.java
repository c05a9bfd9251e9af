/*
 * Walks a route cancellation from the route list's row menu through the screens that follow: the
 * cancel dialog with a reason picked, the inspection screen titled as a cancel process, the
 * summary and the unloading screen. At each screen it checks the route id carried along and the
 * requests or stored answers the stub server recorded.
 */
package routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Spinner;

import com.bmobile.order.R;
import com.example.arcomdriver.route.Activity_RouteEOD;
import com.example.arcomdriver.route.Activity_RouteHistory;
import com.example.arcomdriver.route.Activity_RouteSummary;
import com.example.arcomdriver.route.Activity_RouteUnLoading;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppFlow;

/**
 * Cancel Route on a live route's row menu: a reason chosen, the end-of-day truck inspection
 * answered, then the summary and the unloading of that route.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteCancelTest {

    @Test
    public void aCancelledRouteGoesThroughItsEndOfDay() {
        Activity_RouteHistory history = RouteFlow.routes();
        RouteFlow.row(history, RouteFlow.BELLEVUE).findViewById(R.id.rh_dots_img).performClick();
        AppFlow.popupPick("Cancel Route");
        Dialog cancel = AppFlow.dialogWith(R.id.btn_submit);
        AppFlow.select((Spinner) cancel.findViewById(R.id.cancelReason_sp), 1);
        cancel.findViewById(R.id.btn_submit).performClick();

        // Submitting the cancel dialog opens the inspection screen on top of the route list, so
        // next waits on history.
        Activity_RouteEOD inspection = (Activity_RouteEOD) AppFlow.next(history, 10000);
        assertEquals(RouteFlow.BELLEVUE + "- Cancel Process", inspection.titleText.getText().toString());
        // Next is pressed only after the questions load; the single stored answer checked just
        // below comes from that click.
        assertTrue("no inspection questions", AppFlow.waitFor(() -> !inspection.questions.isEmpty(), 20000));
        Activity_RouteSummary summary = (Activity_RouteSummary) AppFlow.click(inspection, R.id.btn_next);
        assertEquals(1, AppFlow.server().store().list("RouteInspectionAnswers").size());
        assertEquals(RouteFlow.BELLEVUE_ID, summary.routeId);
        assertTrue(AppFlow.requests("GET", "order/route/getallDeliveredOrdersEOD", 1));
        // The summary's delivered-orders request must name this route's id in its query string.
        assertTrue(AppFlow.server().requests("GET", "order/route/getallDeliveredOrdersEOD").get(0).query.contains(RouteFlow.BELLEVUE_ID));

        Activity_RouteUnLoading unloading = (Activity_RouteUnLoading) AppFlow.click(summary, R.id.btn_next);
        assertEquals(RouteFlow.BELLEVUE_ID, unloading.routeId);
        // The unloading screen fills its orders asynchronously; at least one undelivered order
        // must appear.
        assertTrue("the undelivered order is not listed", AppFlow.waitFor(() -> !unloading.orderItems.isEmpty(), 20000));
    }
}
