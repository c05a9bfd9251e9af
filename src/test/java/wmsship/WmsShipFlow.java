/*
 * Shared steps for the warehouse ship and route delivery tests, all working on the Store behind
 * AppFlow.server(). A test first seeds records with onRoute or packedPackage. It then opens a
 * screen with open or seattleRoute, reaches rows with row or stopOptions, and ends a proof with
 * continueToRoute. seattleRoute itself updates the Route and RouteOrders records before the route
 * screens open, and the tests call the seeding steps ahead of it.
 */
package wmsship;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.example.arcomdriver.route.Activity_Route360;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import routes.RouteFlow;
import stub.server.Store;
import testsupport.AppFlow;

/**
 * Steps of the pick, pack, ship and delivery tests beside those of testsupport.AppFlow: the
 * warehouse menu with the app's permissions granted, laid-out list rows, the driver's route.
 */
final class WmsShipFlow {
    /**
     * Static steps only; there are no instances.
     */
    private WmsShipFlow() {
    }

    /** From the home screen, the warehouse menu's entry with this title. */
    static Activity open(Activity_OrdersHistory home, String title) {
        AppFlow.grantPermissions();
        return AppFlow.warehouseMenu(home, title);
    }

    /** Waits until the list shows at least this many rows, laid out. */
    static void rows(RecyclerView list, int count) {
        assertTrue("the list was not filled", AppFlow.waitFor(() -> {
            // Each poll measures the list at 1080 wide and up to 1920 high, then lays it out,
            // because a RecyclerView creates its row views only during layout.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            // Math.max keeps the height at least 1 when the list measures empty, since a
            // zero-height list gets no rows at all.
            list.layout(0, 0, 1080, Math.max(list.getMeasuredHeight(), 1));
            // Both the adapter's item count and the laid-out children must reach count; rows
            // beyond the measured height may get no child view, and then the wait fails.
            return list.getAdapter() != null && list.getAdapter().getItemCount() >= count && list.getChildCount() >= count;
        }, 15000));
    }

    /** The row view at this position. */
    static View row(RecyclerView list, int position) {
        // Asks for position + 1 rows, e.g. 3 for position 2, so a holder exists at that position
        // before it is looked up.
        rows(list, position + 1);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /**
     * Taken from RouteFlow so the links inserted here name the same route day its screens open.
     */
    static final String SEATTLE_ID = RouteFlow.SEATTLE_ID;

    /** The Seattle route's link to SO-1001 (Bayside Market) and to SO-1002 (Green Leaf Cafe). */
    static final String SO_1001_ON_ROUTE = "7d000000-0000-4000-8000-000000000011";
    static final String SO_1002_ON_ROUTE = "7d000000-0000-4000-8000-000000000012";

    /**
     * The driver's Seattle route, its day started with these route orders loaded on the truck (the
     * route screens' own jobs), held by the service before sign-in; the driver signed in with the
     * route screens' steps, View on the route's row opens its 360 view.
     */
    static Activity_Route360 seattleRoute(String... loadedRouteOrders) {
        // Sets the route In-Transit and each given RouteOrders id to Loaded in the Store before
        // the screens open; with no ids given, only the route's status changes.
        Store store = AppFlow.server().store();
        JsonObject live = new JsonObject();
        live.addProperty("routestatus", "In-Transit");
        store.update("Routes", SEATTLE_ID, live);
        for (String routeOrder : loadedRouteOrders) {
            JsonObject loaded = new JsonObject();
            loaded.addProperty("status", "Loaded");
            store.update("RouteOrders", routeOrder, loaded);
        }
        AppFlow.grantPermissions();
        return RouteFlow.route360(RouteFlow.routes(), RouteFlow.SEATTLE);
    }

    /** Taps the (first) stop of this customer or warehouse on the 360 view: its options dialog. */
    static Dialog stopOptions(Activity_Route360 route, String stopId) {
        int position = -1;
        // Stop ids are compared with each item's date field. The first match wins, so a stop
        // listed twice opens at its first row, and no match fails the assertion below.
        for (int i = 0; i < route.routeItems.size(); i++) {
            if (stopId.equals(route.routeItems.get(i).date)) {
                position = i;
                break;
            }
        }
        assertTrue("no stop " + stopId, position >= 0);
        AppFlow.tapRow(route.findViewById(R.id.rc_CustomerLoc), position).findViewById(R.id.rowll).performClick();
        // The options dialog is found by its delivery view; the pickup entry sits in the same
        // dialog.
        return AppFlow.dialogWith(R.id.delivery);
    }

    /** The service's message after a proof is sent; Continue goes back to the route's 360 view. */
    static Activity_Route360 continueToRoute(Activity proof, String message) {
        Dialog done = AppFlow.dialogWith(R.id.btn_AlertInvoice);
        // The message may sit anywhere in the dialog's view tree, so its decor view is searched.
        assertTrue(AppFlow.shows(done.getWindow().getDecorView(), message));
        done.findViewById(R.id.btn_AlertInvoice).performClick();
        return RouteFlow.listed((Activity_Route360) AppFlow.next(proof, 10000));
    }

    /** The Seattle route day carries this record (type "inventory" or "salesreturn") in that state. */
    static void onRoute(String type, String recordId, String status) {
        // Adds a RouteOrders link to the Seattle day. The status is whatever the test passes, such
        // as Drafted or Loaded.
        JsonObject link = new JsonObject();
        link.addProperty("routedayid", SEATTLE_ID);
        link.addProperty("orderid", recordId);
        link.addProperty("type", type);
        link.addProperty("status", status);
        AppFlow.server().store().insert("RouteOrders", link);
    }

    /** A package of SO-1001's orange juice, packed and not shipped. */
    static final String PACKAGE = "5e000000-0000-4000-8000-0000000000f1";

    /** The package held by the service before the screen opens. */
    static void packedPackage() {
        // Inserts only when no package with this id is held, so a second call in the same run
        // keeps a single record.
        if (AppFlow.server().store().find("Packages", PACKAGE) == null) {
            AppFlow.server().store().insert("Packages", JsonParser.parseString("{\"id\":\"" + PACKAGE + "\",\"packagenumber\":\"PKG-0900\","
                    + "\"packdate\":\"2024-05-04T00:00:00.000Z\",\"packagestatus\":\"4d000000-0000-4000-8000-000000000001\","
                    + "\"customerid\":\"c0000000-0000-4000-8000-000000000001\",\"packerid\":\"0a000000-0000-4000-8000-000000000001\","
                    + "\"warehouseid\":\"e0000000-0000-4000-8000-000000000001\",\"packageproduct\":[{\"productid\":\"d0000000-0000-4000-8000-000000000002\","
                    + "\"orderproductid\":\"0e000000-0000-4000-8000-000000000003\",\"packedquantity\":2,\"ordernumber\":\"SO-1001\"}]}").getAsJsonObject());
        }
    }
}
