package routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bmobile.order.R;
import com.example.arcomdriver.route.Activity_AddStopBK;
import com.example.arcomdriver.route.Activity_Route360;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.model.ModelItem;
import testsupport.AppFlow;

/**
 * A stop added to the live route from its 360 view: the typed address looked up, the stop sent,
 * its place in the sequence saved, and the route shown again with the new stop.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteAddStopTest {

    @Test
    public void aTypedAddressBecomesAStopOfTheRoute() {
        Activity_Route360 route = RouteFlow.route360(RouteFlow.routes(), RouteFlow.BELLEVUE);
        Activity_AddStopBK add = (Activity_AddStopBK) AppFlow.click(route, R.id.r360_addStop_btn);
        assertTrue("no stops to add after", AppFlow.waitFor(() -> add.stopSpinner.getCount() == 3 && add.stops.size() == 3, 20000));

        AppFlow.type(add, R.id.as_address_et, "10200 NE 10th Street");
        add.findViewById(R.id.as_search_btn).performClick();
        assertTrue("the address was not looked up", AppFlow.waitFor(() -> add.addressField.getText().toString().equals("Bellevue Noodle House"), 20000));
        AppFlow.type(add, R.id.as_stopName_et, "Noodle House drop");
        // "Add after" Jordan Lee, the route's customer stop
        add.stopSpinner.setSelection(2);
        assertTrue(AppFlow.waitFor(() -> "1".equals(add.nextStopId), 5000));
        add.findViewById(R.id.as_add_btn).performClick();

        Activity_Route360 again = RouteFlow.listed((Activity_Route360) AppFlow.next(add, 30000));
        JsonObject sent = AppFlow.server().requests("POST", "order/route/addstop").get(0).json().getAsJsonObject();
        assertEquals("Noodle House drop", sent.get("stopName").getAsString());
        assertEquals("Bellevue Noodle House", sent.get("address").getAsString());
        assertEquals("stop", sent.get("type").getAsString());
        JsonObject saved = AppFlow.server().requests("POST", "order/route/savestopsequence").get(0).json().getAsJsonObject();
        boolean listed = false;
        for (JsonElement e : saved.getAsJsonArray("routelist")) {
            JsonObject stop = e.getAsJsonObject();
            if ("Noodle House drop".equals(stop.get("stopName").getAsString())) {
                assertEquals("Bellevue Noodle House", stop.get("address").getAsString());
                listed = true;
            }
        }
        assertTrue("the new stop is not in the saved sequence", listed);
        assertEquals(4, saved.getAsJsonArray("routelist").size());

        assertTrue("the new stop is not shown", AppFlow.waitFor(() -> {
            for (ModelItem stop : again.routeItems) {
                if ("Noodle House drop".equals(stop.id)) {
                    return true;
                }
            }
            return false;
        }, 20000));
    }
}
