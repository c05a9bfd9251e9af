/*
 * Drives one flow through the route's 360 view: open the live BELLEVUE route, open the add-stop
 * screen from its button, look up a typed address, pick the stop to add after, and submit. It then
 * checks the addstop and savestopsequence bodies the stub server recorded, and that the new stop
 * appears on the reopened 360 view. Next it removes that stop through its row's options dialog and
 * a confirmation, and checks the removestop post, the server's message and the stub store. Every
 * step waits on screen state before the next, because the screens fill in asynchronously.
 */
package routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.bmobile.order.R;
import com.example.arcomdriver.route.Activity_AddStopBK;
import com.example.arcomdriver.route.Activity_Route360;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.server.Store;
import testsupport.AppFlow;

/**
 * A stop added to the live route from its 360 view: the typed address looked up, the stop sent,
 * its place after the chosen stop saved, and the route shown again with the new stop; then Remove
 * Stop on its options takes it off the route again.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteAddStopTest {

    @Test
    public void aStopIsAddedAfterTheChosenOneAndRemovedAgain() {
        // route360 signs in, opens the route list and returns only once the 360 view lists every
        // stop plus its end point.
        Activity_Route360 route = RouteFlow.route360(RouteFlow.routes(), RouteFlow.BELLEVUE);
        // AppFlow.click returns the screen the click started, cast here to the add-stop screen.
        Activity_AddStopBK add = (Activity_AddStopBK) AppFlow.click(route, R.id.r360_addStop_btn);
        // Both the spinner and its backing list must hold three entries before index 2 is selected
        // below; selecting earlier could hit an unfilled spinner.
        assertTrue("no stops to add after", AppFlow.waitFor(() -> add.stopSpinner.getCount() == 3 && add.stops.size() == 3, 20000));

        AppFlow.type(add, R.id.as_address_et, "10200 NE 10th Street");
        add.findViewById(R.id.as_search_btn).performClick();
        // The lookup replaces the typed street with the place name it returns, and that name is
        // what the addstop body must carry as its address.
        assertTrue("the address was not looked up", AppFlow.waitFor(() -> add.addressField.getText().toString().equals("Bellevue Noodle House"), 20000));
        AppFlow.type(add, R.id.as_stopName_et, "Noodle House drop");
        // "Add after" 2. Jordan Lee, the route's customer stop
        add.stopSpinner.setSelection(2);
        // The selection sets nextStopId asynchronously, so the add click waits until it reads "2".
        assertTrue(AppFlow.waitFor(() -> "2".equals(add.nextStopId), 5000));
        add.findViewById(R.id.as_add_btn).performClick();

        Activity_Route360 again = RouteFlow.listed((Activity_Route360) AppFlow.next(add, 30000));
        JsonObject sent = AppFlow.server().requests("POST", "order/route/addstop").get(0).json().getAsJsonObject();
        assertEquals("Noodle House drop", sent.get("stopName").getAsString());
        assertEquals("Bellevue Noodle House", sent.get("address").getAsString());
        assertEquals("stop", sent.get("type").getAsString());
        JsonObject saved = AppFlow.server().requests("POST", "order/route/savestopsequence").get(0).json().getAsJsonObject();
        assertEquals(4, saved.getAsJsonArray("routelist").size());
        // sequence is 1-based, so one is subtracted to index the array: with four stops, sequence
        // 2 lands in order[1] and sequence 3 in order[2], which must hold the chosen stop and then
        // the new one.
        String[] order = new String[4];
        for (JsonElement e : saved.getAsJsonArray("routelist")) {
            JsonObject stop = e.getAsJsonObject();
            order[Integer.parseInt(stop.get("sequence").getAsString()) - 1] = stop.get("stopName").getAsString();
        }
        assertEquals("Jordan Lee", order[1]);
        assertEquals("Noodle House drop", order[2]);

        // A one-element array lets the polling lambda record the row it found, since a local
        // captured by a lambda must be effectively final.
        int[] row = {-1};
        assertTrue("the new stop is not shown", AppFlow.waitFor(() -> (row[0] = RouteFlow.stopRow(again, "Noodle House drop")) >= 0, 20000));

        // Remove Stop on the new stop's options, confirmed; the server's message, then OK shows the route again.
        AppFlow.tapRow(again.stopsList, row[0]).findViewById(R.id.rowll).performClick();
        View remove = ShadowDialog.getLatestDialog().findViewById(R.id.remove_stop);
        assertEquals(View.VISIBLE, remove.getVisibility());
        remove.performClick();
        // The first OK dialog is the removal confirmation; the removestop request is expected only
        // after it.
        AppFlow.dialogWith(R.id.btn_Okalrt).findViewById(R.id.btn_Okalrt).performClick();
        assertTrue(AppFlow.requests("POST", "order/route/removestop", 1));
        // dialogWith again finds the dialog by its OK button, which is now the server's result
        // message.
        Dialog message = AppFlow.dialogWith(R.id.btn_Okalrt);
        assertTrue(AppFlow.waitFor(() -> AppFlow.shows(message.getWindow().getDecorView(), "Noodle House drop removed successfully"), 5000));
        message.findViewById(R.id.btn_Okalrt).performClick();
        // OK on the message starts a fresh 360 view, which is waited on until fully listed so none
        // of its posts runs into the next test.
        Activity_Route360 after = RouteFlow.listed((Activity_Route360) AppFlow.next(again, 20000));
        assertEquals(-1, RouteFlow.stopRow(after, "Noodle House drop"));
        // The removal is checked in the stub store as well as on screen.
        assertFalse(AppFlow.server().store().list("RouteStops").stream().anyMatch(s -> "Noodle House drop".equals(Store.str(s, "stopName"))));
    }
}
