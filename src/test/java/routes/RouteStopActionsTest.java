/*
 * Robolectric tests of two actions on the BELLEVUE route's 360 view, each confirmed in an alert
 * and checked three ways: the request the stub server received, the record it changed in its
 * store, and the message shown. Completing a stop then reopens the 360 view, which must show the
 * stop completed; cancelling an order reopens the route list, which must still list the route.
 */
package routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.Spinner;

import com.bmobile.order.R;
import com.example.arcomdriver.route.Activity_Route360;
import com.example.arcomdriver.route.Activity_RouteHistory;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.server.Store;
import testsupport.AppFlow;

/**
 * The live route's stop and order actions on its 360 view: Complete Stop on the current stop's
 * options, and Cancel Order on an order's menu, each confirmed and answered with the server's
 * message.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteStopActionsTest {
    /**
     * Expected first entry of the cancel request's orderids, the order at row 0 of the orders
     * list.
     */
    static final String SO_1003 = "0d000000-0000-4000-8000-000000000003";

    @Test
    public void theCurrentStopIsCompleted() {
        Activity_Route360 route = RouteFlow.route360(RouteFlow.routes(), RouteFlow.BELLEVUE);
        // The stop row is found by its label, and its row view opens the stop's options dialog.
        int row = RouteFlow.stopRow(route, "Jordan Lee");
        AppFlow.tapRow(route.stopsList, row).findViewById(R.id.rowll).performClick();
        View complete = ShadowDialog.getLatestDialog().findViewById(R.id.complete_stop);
        // Complete Stop must be visible among the options before it is pressed.
        assertEquals(View.VISIBLE, complete.getVisibility());
        complete.performClick();
        // The OK confirms; the completestops request is awaited only after it.
        AppFlow.dialogWith(R.id.btn_Okalrt).findViewById(R.id.btn_Okalrt).performClick();

        assertTrue(AppFlow.requests("POST", "order/route/completestops", 1));
        JsonObject sent = AppFlow.server().requests("POST", "order/route/completestops").get(0).json().getAsJsonObject();
        assertEquals(RouteFlow.BELLEVUE_ID, sent.get("routedayid").getAsString());
        Dialog message = AppFlow.dialogWith(R.id.btn_Okalrt);
        // The message text is polled for up to 5 seconds rather than read once.
        assertTrue(AppFlow.waitFor(() -> AppFlow.shows(message.getWindow().getDecorView(), "Jordan Lee completed successfully"), 5000));
        // The store keeps isCompleted as the string "1" for a completed stop, and the reopened
        // view reports the same value as the row's type.
        assertEquals("1", Store.str(AppFlow.server().store().find("RouteStops", "7b000000-0000-4000-8000-000000000022"), "isCompleted"));
        message.findViewById(R.id.btn_Okalrt).performClick();
        Activity_Route360 again = RouteFlow.listed((Activity_Route360) AppFlow.next(route, 20000));
        assertEquals("1", again.routeItems.get(RouteFlow.stopRow(again, "Jordan Lee")).type);
    }

    @Test
    public void anOrderIsCancelledFromItsMenu() {
        Activity_Route360 route = RouteFlow.route360(RouteFlow.routes(), RouteFlow.BELLEVUE);
        route.findViewById(R.id.btnOrders).performClick();
        // Orders load after the tab is pressed, and row 0 must exist for the menu below.
        assertTrue(AppFlow.waitFor(() -> !route.orderItems.isEmpty(), 10000));
        AppFlow.tapRow(route.ordersList, 0).findViewById(R.id.Add_dots).performClick();
        AppFlow.popupPick("Cancel Order");
        Dialog cancel = AppFlow.dialogWith(R.id.btn_submit);
        // A cancel reason is chosen in the dialog before submit sends the cancellation.
        AppFlow.select((Spinner) cancel.findViewById(R.id.cancelReason_sp), 1);
        cancel.findViewById(R.id.btn_submit).performClick();

        assertTrue(AppFlow.requests("POST", "order/route/cancelroutestops", 1));
        JsonObject sent = AppFlow.server().requests("POST", "order/route/cancelroutestops").get(0).json().getAsJsonObject();
        assertEquals(SO_1003, sent.getAsJsonArray("orderids").get(0).getAsString());
        Dialog message = AppFlow.dialogWith(R.id.btn_Okalrt);
        assertTrue(AppFlow.waitFor(() -> AppFlow.shows(message.getWindow().getDecorView(), "Cancelled successfully"), 5000));
        // The cancellation shows in the store on the route order record, whose status becomes
        // Cancelled.
        assertEquals("Cancelled", Store.str(AppFlow.server().store().find("RouteOrders", "7d000000-0000-4000-8000-000000000021"), "status"));
        // OK opens the route list.
        message.findViewById(R.id.btn_Okalrt).performClick();
        Activity_RouteHistory history = (Activity_RouteHistory) AppFlow.next(route, 10000);
        // The reopened list fills asynchronously, so the route's row is polled for; a negative
        // position means it is not listed yet.
        assertTrue(AppFlow.waitFor(() -> RouteFlow.position(history, RouteFlow.BELLEVUE) >= 0, 20000));
    }
}
