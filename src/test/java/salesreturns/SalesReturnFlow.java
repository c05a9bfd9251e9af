package salesreturns;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.example.arcomdriver.salesreturn.ActivitySalesHistory;
import com.google.gson.JsonObject;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import app.database.DatabaseHelper;
import stub.server.Store;
import testsupport.AppFlow;

/**
 * Steps of the sales return screens' tests: the list opened from the home screen's header, its
 * rows and row menu, dialogs, spinners, the app's database and returns held by the stand-in.
 */
final class SalesReturnFlow {
    static final String BAYSIDE = "c0000000-0000-4000-8000-000000000001";
    static final String SPRING_WATER = "d0000000-0000-4000-8000-000000000001";
    static final String DISH_SOAP = "d0000000-0000-4000-8000-000000000005";
    static final String SR_0001 = "5a000000-0000-4000-8000-000000000001";
    static final String SR_0002 = "5a000000-0000-4000-8000-000000000002";

    private SalesReturnFlow() {
    }

    /** The sales returns, opened with the home screen's header icon, once the list is loaded. */
    static ActivitySalesHistory openList(Activity_OrdersHistory home) {
        assertTrue("the sales returns icon is shown", home.toolbarActionView.getVisibility() == View.VISIBLE);
        home.toolbarActionView.performClick();
        ActivitySalesHistory list = (ActivitySalesHistory) AppFlow.next(home, 10000);
        assertTrue("the list was not loaded", AppFlow.waitFor(() -> !list.salesList.isEmpty(), 15000));
        return list;
    }

    /** The list's row of this return number, once it is shown; its view. */
    static View row(ActivitySalesHistory list, String number) {
        int[] position = {-1};
        assertTrue("return " + number + " is not listed", AppFlow.waitFor(() -> {
            for (int i = 0; i < list.salesList.size(); i++) {
                if (number.equals(list.salesList.get(i).number)) {
                    position[0] = i;
                    return true;
                }
            }
            return false;
        }, 15000));
        RecyclerView recycler = list.salesRecycler;
        recycler.scrollToPosition(position[0]);
        assertTrue("row " + number + " is not shown", AppFlow.waitFor(() -> {
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position[0]);
            return holder != null && holder.itemView.getHeight() > 0;
        }, 10000));
        return recycler.findViewHolderForAdapterPosition(position[0]).itemView;
    }

    /** Opens a row's menu and picks the entry with this title, as a tap on it does. */
    static Activity menu(ActivitySalesHistory list, String number, String title) {
        row(list, number).findViewById(R.id.salesMenu_img).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull("no row menu", popup);
        Menu menu = popup.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals(title)) {
                Shadows.shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.getItem(i));
                return list;
            }
        }
        throw new AssertionError("no menu entry " + title);
    }

    /** Taps the row at this position (a down and an up on its middle) and returns its view. */
    static View tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        assertTrue("row " + position + " is not shown", AppFlow.waitFor(() -> {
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

    /** The dialog with this view, once one is showing (the newest such; a loader shown over it does not hide it). */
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
        }, 15000);
        assertNotNull("no dialog with that view", found[0]);
        return found[0];
    }

    /** Clicks the row of the list dialog with this text. */
    static void pick(Dialog dialog, String text) {
        ListView list = dialog.findViewById(R.id.srList_lv);
        assertTrue("the list was not filled", AppFlow.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 10000));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (String.valueOf(list.getAdapter().getItem(i)).equals(text)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Waits until the spinner holds the text, then selects it as a tap does. */
    static void select(Spinner spinner, String text) {
        int[] position = {-1};
        assertTrue("the spinner has no " + text, AppFlow.waitFor(() -> {
            for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
                if (text.equals(String.valueOf(spinner.getAdapter().getItem(i)))) {
                    position[0] = i;
                    return true;
                }
            }
            return false;
        }, 15000));
        spinner.setSelection(position[0]);
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position[0], position[0]);
        AppFlow.waitFor(() -> false, 200);
    }

    /** Waits for this many requests of the stand-in for that method and route. */
    static boolean requests(String method, String route, int count) {
        return AppFlow.waitFor(() -> AppFlow.server().requests(method, route).size() >= count, 20000);
    }

    /** The first value of one query of the app's database ("" when no row). */
    static String value(Activity on, String sql, String... args) {
        DatabaseHelper helper = new DatabaseHelper(on);
        SQLiteDatabase db = helper.getReadableDatabase();
        try (Cursor cursor = db.rawQuery(sql, args)) {
            return cursor.moveToFirst() ? String.valueOf(cursor.getString(0)) : "";
        } finally {
            helper.close();
        }
    }

    /** The stock of a product the app holds. */
    static double available(Activity on, String productId) {
        String value = value(on, "select all_available from all_product where all_product_id = ? ;", productId);
        return value.isEmpty() || value.equals("null") ? 0 : Double.parseDouble(value);
    }

    /**
     * A new open return held by the stand-in, a copy of SR-0002 (Green Leaf Cafe, 2 Dish Soap)
     * under this number, so that a test changes a return no other test reads.
     */
    static String serviceReturn(String number) {
        JsonObject copy = AppFlow.server().store().find("SalesReturns", SR_0002).deepCopy();
        String id = java.util.UUID.randomUUID().toString();
        copy.addProperty("id", id);
        copy.addProperty("returnnumber", number);
        copy.addProperty("returnstatus", "Open");
        copy.addProperty("markasreturned", false);
        copy.getAsJsonArray("salesreturnproduct").get(0).getAsJsonObject().addProperty("id", java.util.UUID.randomUUID().toString());
        AppFlow.server().store().insert("SalesReturns", copy);
        return id;
    }

    /** The returns the stand-in holds with this status. */
    static int held(String status) {
        return AppFlow.server().store().where("SalesReturns", r -> status.equalsIgnoreCase(Store.str(r, "returnstatus"))).size();
    }
}
