package wmsship;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.example.arcomdriver.route.Activity_Route360;
import com.example.arcomdriver.route.Activity_RouteHistory;
import com.google.gson.JsonObject;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import stub.server.Store;
import testsupport.AppFlow;

/** Steps of the pick, pack, ship and delivery tests: menus, dialogs, lists and spinners of the screens. */
final class WmsShipFlow {
    private WmsShipFlow() {
    }

    /** The user has granted what the app declares, so the screens ask for no permission. */
    static void grantPermissions() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        try {
            Shadows.shadowOf(app).grantPermissions(app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** From the home screen, the warehouse menu's entry with this title. */
    static Activity open(Activity_OrdersHistory home, String title) {
        grantPermissions();
        assertTrue("the warehouse menu is shown", home.toolbarMenuView.getVisibility() == View.VISIBLE);
        home.toolbarMenuView.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull("no warehouse menu", popup);
        Menu menu = popup.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals(title)) {
                Shadows.shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.getItem(i));
                return AppFlow.next(home, 10000);
            }
        }
        throw new AssertionError("no menu entry " + title);
    }

    /** The newest showing dialog with this view (a loading dialog may have been shown after it). */
    static Dialog dialogWith(int viewId) {
        Dialog[] found = new Dialog[1];
        AppFlow.waitFor(() -> {
            java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0; i--) {
                Dialog d = shown.get(i);
                if (d.isShowing() && d.findViewById(viewId) != null) {
                    found[0] = d;
                    return true;
                }
            }
            return false;
        }, 10000);
        assertNotNull("no dialog with that view", found[0]);
        return found[0];
    }

    /** Waits until the spinner has that position, then selects it as a user does. */
    static void select(Spinner spinner, int position) {
        assertTrue("the spinner was not filled",
                AppFlow.waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > position
                        && spinner.getOnItemSelectedListener() != null, 15000));
        spinner.setSelection(position);
        AdapterView.OnItemSelectedListener listener = spinner.getOnItemSelectedListener();
        listener.onItemSelected(spinner, spinner.getSelectedView(), position, position);
        AppFlow.waitFor(() -> false, 200);
    }

    /** Clicks the row of a list with this text. */
    static void pick(ListView list, String text) {
        assertTrue("the list was not filled", AppFlow.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 10000));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (String.valueOf(list.getAdapter().getItem(i)).equals(text)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Waits until the list shows at least this many rows, laid out. */
    static void rows(RecyclerView list, int count) {
        assertTrue("the list was not filled", AppFlow.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, Math.max(list.getMeasuredHeight(), 1));
            return list.getAdapter() != null && list.getAdapter().getItemCount() >= count && list.getChildCount() >= count;
        }, 15000));
    }

    /** The row view at this position. */
    static View row(RecyclerView list, int position) {
        rows(list, position + 1);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Taps the row as a finger does, so the screen's row listener wires the row's views. */
    static View tap(RecyclerView list, int position) {
        View row = row(list, position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + Math.max(row.getHeight(), 2) / 2f;
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        list.dispatchTouchEvent(down);
        list.dispatchTouchEvent(up);
        AppFlow.waitFor(() -> false, 100);
        return row;
    }

    /** Whether a view under the root shows exactly this text (a snackbar's message, for example). */
    static boolean shows(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static boolean showsMessage(Activity activity, String text) {
        return AppFlow.waitFor(() -> shows(activity.getWindow().getDecorView(), text), 5000);
    }

    static final String DRIVER_EMAIL = "sam.okafor@harborfoods.example";
    static final String DRIVER_PASSWORD = "Driver@123";
    static final String SEATTLE = "Seattle Downtown";
    static final String SEATTLE_ID = "7a000000-0000-4000-8000-000000000001";

    /** The Seattle route's link to SO-1001 (Bayside Market) and to SO-1002 (Green Leaf Cafe). */
    static final String SO_1001_ON_ROUTE = "7d000000-0000-4000-8000-000000000011";
    static final String SO_1002_ON_ROUTE = "7d000000-0000-4000-8000-000000000012";

    /**
     * The driver's Seattle route, its day started with these route orders loaded on the truck (the
     * route screens' own jobs), held by the service before sign-in; the tenant runs routes only, so
     * sign-in opens the route list. View on the route's row opens its 360 view.
     */
    static Activity_Route360 seattleRoute(String... loadedRouteOrders) {
        Store store = AppFlow.server().store();
        JsonObject live = new JsonObject();
        live.addProperty("routestatus", "In-Transit");
        store.update("Routes", SEATTLE_ID, live);
        for (String routeOrder : loadedRouteOrders) {
            JsonObject loaded = new JsonObject();
            loaded.addProperty("status", "Loaded");
            store.update("RouteOrders", routeOrder, loaded);
        }
        JsonObject routesOnly = new JsonObject();
        routesOnly.addProperty("settingsvalue", "Invoice,Route");
        store.update("Systemsettings", Store.str(store.findBy("Systemsettings", "settingsname", "AddinList"), "id"), routesOnly);

        grantPermissions();
        Activity signIn = AppFlow.launch();
        AppFlow.type(signIn, R.id.et_signInEmail, DRIVER_EMAIL);
        AppFlow.type(signIn, R.id.et_signInPassword, DRIVER_PASSWORD);
        signIn.findViewById(R.id.btn_signIn).performClick();
        Activity_RouteHistory history = (Activity_RouteHistory) AppFlow.next(signIn, 120000);
        int[] position = {-1};
        assertTrue("the route is not listed", AppFlow.waitFor(() -> {
            for (int i = 0; i < history.historyItems.size(); i++) {
                if (SEATTLE.equals(history.historyItems.get(i).routeName)) {
                    position[0] = i;
                    return true;
                }
            }
            return false;
        }, 20000));
        row(history.findViewById(R.id.rc_RouteList), position[0]).findViewById(R.id.rh_view_btn).performClick();
        Activity_Route360 route = (Activity_Route360) AppFlow.next(history, 10000);
        assertTrue("no stops shown", AppFlow.waitFor(() -> !route.routeItems.isEmpty()
                && route.routeItems.size() == route.stopsArray.length() + 1, 20000));
        return route;
    }

    /** Taps the (first) stop of this customer or warehouse on the 360 view: its options dialog. */
    static Dialog stopOptions(Activity_Route360 route, String stopId) {
        int position = -1;
        for (int i = 0; i < route.routeItems.size(); i++) {
            if (stopId.equals(route.routeItems.get(i).date)) {
                position = i;
                break;
            }
        }
        assertTrue("no stop " + stopId, position >= 0);
        tap(route.findViewById(R.id.rc_CustomerLoc), position).findViewById(R.id.rowll).performClick();
        return dialogWith(R.id.delivery);
    }

    /** Waits for this many requests of the stand-in for that method and route. */
    static boolean requests(String method, String route, int count) {
        return AppFlow.waitFor(() -> AppFlow.server().requests(method, route).size() >= count, 20000);
    }
}
