/*
 * Holds the steps the route tests share. routes() changes the stub store's add-in setting, signs
 * the driver in and waits for the route list; every other helper works on screens reached from
 * there. row, startDay and route360 find a route's row by name and press its buttons; listed waits
 * until a 360 view holds all its stops; loading ticks every planned stop and moves on; stopRow and
 * orderRow find a row by its shown name or number. Most steps poll with AppFlow.waitFor and fail
 * the test through an assertion when a screen does not reach the expected state in time.
 */
package routes;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.example.arcomdriver.route.Activity_GenerateInvoiceRoute;
import com.example.arcomdriver.route.Activity_Route360;
import com.example.arcomdriver.route.Activity_RouteHistory;
import com.example.arcomdriver.route.Activity_RoutePlanning;
import com.example.arcomdriver.route.Activity_RouteSOD;
import com.google.gson.JsonObject;

import org.robolectric.Shadows;

import java.util.List;

import app.model.ModelItem;
import app.model.RouteHistoryItem;
import app.model.StatusRecord;
import stub.server.Store;
import testsupport.AppFlow;

/**
 * Steps of the route screens' tests: the tenant with routes only (so sign-in lands on the route
 * list), the driver of the seed's routes signed in, and a route's start of day.
 */
public final class RouteFlow {
    /**
     * Sign-in details of the driver the seed's routes belong to, typed by routes().
     */
    static final String DRIVER_EMAIL = "sam.okafor@harborfoods.example";
    static final String DRIVER_PASSWORD = "Driver@123";
    public static final String SEATTLE = "Seattle Downtown";
    public static final String SEATTLE_ID = "7a000000-0000-4000-8000-000000000001";
    public static final String BELLEVUE = "Bellevue Loop";
    /**
     * Route day id compared with routeId fields, routedayid bodies and request queries across the
     * tests.
     */
    static final String BELLEVUE_ID = "7a000000-0000-4000-8000-000000000002";
    /** A route that starts at a new location (not a warehouse) and loads at the Main Warehouse on its way. */
    static final String PIKE_STREET = "Pike Street Pickup";

    private RouteFlow() {
    }

    /** Signs the driver in with the tenant's add-ins set to routes only: the route list opens. */
    public static Activity_RouteHistory routes() {
        // The setting is changed before launch so the app reads the routes-only add-in list at
        // sign-in.
        Store store = AppFlow.server().store();
        JsonObject setting = store.findBy("Systemsettings", "settingsname", "AddinList");
        JsonObject routesOnly = new JsonObject();
        routesOnly.addProperty("settingsvalue", "Invoice,Route");
        store.update("Systemsettings", Store.str(setting, "id"), routesOnly);
        Activity signIn = AppFlow.launch();
        AppFlow.type(signIn, R.id.et_signInEmail, DRIVER_EMAIL);
        AppFlow.type(signIn, R.id.et_signInPassword, DRIVER_PASSWORD);
        signIn.findViewById(R.id.btn_signIn).performClick();
        // Sign-in is allowed up to 120 s to reach the next screen.
        Activity_RouteHistory history = (Activity_RouteHistory) AppFlow.next(signIn, 120000);
        // The list fills asynchronously; seeing the SEATTLE route is taken to mean it has loaded.
        assertTrue("no routes listed", AppFlow.waitFor(() -> position(history, SEATTLE) >= 0, 20000));
        return history;
    }

    /**
     * Linear search by exact route name over the items held at the moment of the call; returns the
     * first match or -1.
     */
    static int position(Activity_RouteHistory history, String routeName) {
        for (int i = 0; i < history.historyItems.size(); i++) {
            RouteHistoryItem item = history.historyItems.get(i);
            if (routeName.equals(item.routeName)) {
                return i;
            }
        }
        return -1;
    }

    /** The row of a route, laid out. */
    static View row(Activity_RouteHistory history, String routeName) {
        int position = position(history, routeName);
        assertTrue(routeName + " is not listed", position >= 0);
        RecyclerView list = history.findViewById(R.id.rc_RouteList);
        // Scrolling makes the list bind the row; findViewHolderForAdapterPosition returns null for
        // an unbound position, so the wait also requires a laid-out row with nonzero height.
        list.scrollToPosition(position);
        assertTrue("row of " + routeName + " is not shown", AppFlow.waitFor(() -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            return holder != null && holder.itemView.getHeight() > 0;
        }, 10000));
        // The holder is looked up again after the wait, since the lambda keeps none.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Start on the route's row, Start Day on its sheet, then Continue on the not-at-origin warning. */
    static Activity_RouteSOD startDay(Activity_RouteHistory history, String routeName) {
        row(history, routeName).findViewById(R.id.rh_start_btn).performClick();
        // The sheet appears on the route list after the click and must be showing before its Start
        // Day button is used.
        assertTrue("no start sheet", AppFlow.waitFor(() -> history.sheet != null && history.sheet.isShowing(), 5000));
        history.sheet.findViewById(R.id.startDay_btn).performClick();
        // dialogWith finds the warning by the submit button it holds.
        AppFlow.dialogWith(R.id.btn_submit).findViewById(R.id.btn_submit).performClick();
        Activity_RouteSOD sod = (Activity_RouteSOD) AppFlow.next(history, 10000);
        assertNotNull(sod);
        return sod;
    }

    /** Every stop of the plan ticked, then Next: the loading screen the plan opens. */
    static Activity loading(Activity_RoutePlanning planning) {
        RecyclerView stops = planning.findViewById(R.id.rp_stops_rv);
        // Each position is scrolled to and bound before its checkbox is clicked, because
        // off-screen rows have no holder; stops are ticked in stopList order.
        for (int i = 0; i < planning.stopList.size(); i++) {
            int position = i;
            stops.scrollToPosition(position);
            assertTrue(AppFlow.waitFor(() -> stops.findViewHolderForAdapterPosition(position) != null, 5000));
            ((CheckBox) stops.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ps_select_chk)).performClick();
        }
        return AppFlow.click(planning, R.id.rp_next_btn);
    }

    /** View on a live route's row: its 360 view, once its stops are listed. */
    public static Activity_Route360 route360(Activity_RouteHistory history, String routeName) {
        row(history, routeName).findViewById(R.id.rh_view_btn).performClick();
        return listed((Activity_Route360) AppFlow.next(history, 10000));
    }

    /** The route once it lists all its stops and its end point, so that none is posted into the next test. */
    public static Activity_Route360 listed(Activity_Route360 route) {
        // The +1 counts the end point listed after the stops, so the list is complete only when
        // routeItems has one more entry than stopsArray.
        assertTrue("no stops shown", AppFlow.waitFor(() -> !route.routeItems.isEmpty() && route.routeItems.size() == route.stopsArray.length() + 1, 20000));
        return route;
    }

    /**
     * Generate Invoice on the first order of the Bellevue route's 360 view, once the order's two
     * lines and their total are shown.
     */
    public static Activity_GenerateInvoiceRoute generatedInvoice() {
        Activity_Route360 route = route360(routes(), BELLEVUE);
        route.findViewById(R.id.btnOrders).performClick();
        assertTrue(AppFlow.waitFor(() -> !route.orderItems.isEmpty(), 10000));
        AppFlow.tapRow(route.ordersList, 0).findViewById(R.id.Add_dots).performClick();
        AppFlow.popupPick("Generate Invoice");
        Activity_GenerateInvoiceRoute invoice = (Activity_GenerateInvoiceRoute) AppFlow.next(route, 10000);
        assertTrue("the order's lines are not shown", AppFlow.waitFor(() -> invoice.lineItems.size() == 2 && invoice.grandTotal > 0, 20000));
        // (the screen's permission request at start-up is not a screen of the flow)
        Shadows.shadowOf(invoice).clearNextStartedActivities();
        return invoice;
    }

    /** The position of the stop with this name in the route's stop list, or -1. */
    static int stopRow(Activity_Route360 route, String name) {
        for (int i = 0; i < route.routeItems.size(); i++) {
            ModelItem stop = route.routeItems.get(i);
            if (name.equals(stop.id)) {
                return i;
            }
        }
        return -1;
    }

    /** The position of the order with this number once the loading screen lists it. */
    static int orderRow(List<StatusRecord> orders, String orderNumber) {
        // The one-element array carries the index out of the polling lambda; each poll takes the
        // first matching order, and the method fails rather than returning -1 if the order never
        // appears.
        int[] row = {-1};
        assertTrue(orderNumber + " is not listed", AppFlow.waitFor(() -> {
            for (int i = 0; i < orders.size(); i++) {
                if (orderNumber.equals(orders.get(i).subtitle)) {
                    row[0] = i;
                    return true;
                }
            }
            return false;
        }, 20000));
        return row[0];
    }
}
