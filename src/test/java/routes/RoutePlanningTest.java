package routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bmobile.order.R;
import com.example.arcomdriver.route.Activity_RoutePlanning;
import com.example.arcomdriver.route.Activity_RouteSOD;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppFlow;

/** Planning the day: the route's stops ticked and saved, then the loading screen. */
@RunWith(RobolectricTestRunner.class)
public class RoutePlanningTest {

    static Activity_RoutePlanning planning() {
        Activity_RouteSOD sod = RouteFlow.startDay(RouteFlow.routes(), RouteFlow.SEATTLE);
        AppFlow.waitFor(() -> !sod.inspectionResults.isEmpty(), 20000);
        Activity_RoutePlanning planning = (Activity_RoutePlanning) AppFlow.click(sod, R.id.btn_next);
        assertTrue("no stops", AppFlow.waitFor(() -> planning.stopList.size() >= 3, 20000));
        planning.findViewById(R.id.btnStops).performClick();
        AppFlow.waitFor(() -> false, 300);
        return planning;
    }

    @Test
    public void tickedStopsAreSavedAndLoadingOpens() {
        Activity_RoutePlanning planning = planning();
        Activity loading = RouteFlow.loading(planning);
        JsonObject sent = AppFlow.server().requests("POST", "order/route/saveplannedstops").get(0).json().getAsJsonObject();
        assertEquals(RouteFlow.SEATTLE_ID, sent.get("routeDayID").getAsString());
        assertEquals(planning.stopList.size(), sent.getAsJsonArray("stops").size());
        assertEquals("Planned", AppFlow.server().store().find("Routes", RouteFlow.SEATTLE_ID).get("routestatus").getAsString());
        assertTrue(loading.getClass().getSimpleName(), loading.getClass().getSimpleName().startsWith("Activity_RouteLoading"));
    }

    @Test
    public void nextWithNoStopTickedSendsNothing() {
        Activity_RoutePlanning planning = planning();
        AppFlow.server().clearRequests();
        planning.findViewById(R.id.rp_next_btn).performClick();
        AppFlow.waitFor(() -> false, 500);
        assertEquals("Select the stops of the route", ShadowToast.getTextOfLatestToast());
        assertTrue(AppFlow.server().requests("POST", "order/route/saveplannedstops").isEmpty());
        assertNull(Shadows.shadowOf(planning).getNextStartedActivity());
    }
}
