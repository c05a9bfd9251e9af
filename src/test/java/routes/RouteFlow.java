package routes;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.example.arcomdriver.route.Activity_Route360;
import com.example.arcomdriver.route.Activity_RouteHistory;
import com.example.arcomdriver.route.Activity_RouteSOD;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import app.model.RouteHistoryItem;
import stub.server.Store;
import testsupport.AppFlow;

/**
 * Steps of the route screens' tests: the tenant with routes only (so sign-in lands on the route
 * list), the driver of the seed's routes signed in, and a route's start of day.
 */
final class RouteFlow {
    static final String DRIVER_EMAIL = "sam.okafor@harborfoods.example";
    static final String DRIVER_PASSWORD = "Driver@123";
    static final String SEATTLE = "Seattle Downtown";
    static final String SEATTLE_ID = "7a000000-0000-4000-8000-000000000001";
    static final String BELLEVUE = "Bellevue Loop";
    static final String BELLEVUE_ID = "7a000000-0000-4000-8000-000000000002";

    private RouteFlow() {
    }

    /** Signs the driver in with the tenant's add-ins set to routes only: the route list opens. */
    static Activity_RouteHistory routes() {
        Store store = AppFlow.server().store();
        JsonObject setting = store.findBy("Systemsettings", "settingsname", "AddinList");
        JsonObject routesOnly = new JsonObject();
        routesOnly.addProperty("settingsvalue", "Invoice,Route");
        store.update("Systemsettings", Store.str(setting, "id"), routesOnly);
        Activity signIn = AppFlow.launch();
        AppFlow.type(signIn, R.id.et_signInEmail, DRIVER_EMAIL);
        AppFlow.type(signIn, R.id.et_signInPassword, DRIVER_PASSWORD);
        signIn.findViewById(R.id.btn_signIn).performClick();
        Activity_RouteHistory history = (Activity_RouteHistory) AppFlow.next(signIn, 120000);
        assertTrue("no routes listed", AppFlow.waitFor(() -> position(history, SEATTLE) >= 0, 20000));
        return history;
    }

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
        list.scrollToPosition(position);
        assertTrue("row of " + routeName + " is not shown", AppFlow.waitFor(() -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            return holder != null && holder.itemView.getHeight() > 0;
        }, 10000));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Start on the route's row, Start Day on its sheet, then Continue on the not-at-origin warning. */
    static Activity_RouteSOD startDay(Activity_RouteHistory history, String routeName) {
        row(history, routeName).findViewById(R.id.rh_start_btn).performClick();
        assertTrue("no start sheet", AppFlow.waitFor(() -> history.sheet != null && history.sheet.isShowing(), 5000));
        history.sheet.findViewById(R.id.startDay_btn).performClick();
        assertTrue("no warning", AppFlow.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.btn_submit) != null;
        }, 20000));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        Activity_RouteSOD sod = (Activity_RouteSOD) AppFlow.next(history, 10000);
        assertNotNull(sod);
        return sod;
    }

    /** View on a live route's row: its 360 view, once its stops are listed. */
    static Activity_Route360 route360(Activity_RouteHistory history, String routeName) {
        row(history, routeName).findViewById(R.id.rh_view_btn).performClick();
        Activity_Route360 route = (Activity_Route360) AppFlow.next(history, 10000);
        assertTrue("no stops shown", AppFlow.waitFor(() -> !route.routeItems.isEmpty() && route.routeItems.size() == route.stopsArray.length() + 1, 20000));
        return route;
    }

    /** A row of a list, tapped as a finger does (the lists bind a row's buttons on the tap). */
    static View tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        assertTrue("row " + position + " is not shown", AppFlow.waitFor(() -> {
            if (list.getHeight() == 0) {
                // A list the small test screen leaves no room for is laid out on its own.
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
                list.layout(0, 0, 1080, 1920);
            }
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            return holder != null && holder.itemView.getHeight() > 0;
        }, 10000));
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_UP, x, y, 0));
        AppFlow.waitFor(() -> false, 200);
        return row;
    }

    /** Picks the entry with this title in the popup menu shown last, as a tap on it does. */
    static void popupPick(String title) {
        PopupWindow[] popup = new PopupWindow[1];
        assertTrue("no popup menu", AppFlow.waitFor(() -> (popup[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && popup[0].isShowing(), 5000));
        ListView list = findList(popup[0].getContentView());
        assertNotNull("the popup holds no list", list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no menu entry " + title);
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
