/*
 * A single Robolectric test of the start-of-day step: it opens the SEATTLE route's inspection
 * screen from the route list, waits for its questions and presses Next. It then checks the
 * inspection request the stub server received, the answers it stored, and the route day id
 * planning was opened with.
 */
package routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bmobile.order.R;
import com.example.arcomdriver.route.Activity_RoutePlanning;
import com.example.arcomdriver.route.Activity_RouteSOD;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppFlow;

/** Start of day: the truck inspection answered and sent, then the route's planning. */
@RunWith(RobolectricTestRunner.class)
public class RouteStartOfDayTest {

    @Test
    public void theInspectionIsSavedAndPlanningOpens() {
        Activity_RouteSOD sod = RouteFlow.startDay(RouteFlow.routes(), RouteFlow.SEATTLE);
        assertTrue("no inspection questions", AppFlow.waitFor(() -> !sod.inspectionResults.isEmpty(), 20000));
        Activity_RoutePlanning planning = (Activity_RoutePlanning) AppFlow.click(sod, R.id.btn_next);
        // The request is read right after planning opened, with no wait, so it must already have
        // been sent by then.
        JsonObject sent = AppFlow.server().requests("POST", "order/route/saveinspectiondetails").get(0).json().getAsJsonObject();
        assertEquals("7e000000-0000-4000-8000-000000000001", sent.get("answeredInspectionId").getAsString());
        assertTrue(sent.getAsJsonArray("ansdQuestions").size() > 0);
        assertFalse(AppFlow.server().store().list("RouteInspectionAnswers").isEmpty());
        // Planning receives the route day id of the route started from the list, so the plan that
        // follows belongs to that route.
        assertEquals(RouteFlow.SEATTLE_ID, planning.routeDayId);
    }
}
