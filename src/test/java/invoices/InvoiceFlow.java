package invoices;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.example.arcomdriver.invoice.Activity_InvoiceHistory;
import com.example.arcomdriver.order.Activity_OrdersHistory;

import org.robolectric.shadows.ShadowDialog;

import app.database.DatabaseHelper;
import testsupport.AppFlow;

/**
 * Steps of the invoice screens' tests: the invoices screen from the home screen's bar, list rows
 * tapped as a finger does, dialogs, and reading the app's database.
 */
final class InvoiceFlow {
    static final String INV_2001 = "1a000000-0000-4000-8000-000000000001";
    static final String INV_2002 = "1a000000-0000-4000-8000-000000000002";
    static final String GREEN_LEAF = "c0000000-0000-4000-8000-000000000002";

    private InvoiceFlow() {
    }

    /** Signs in and opens the invoices from the home screen's bar. */
    static Activity_InvoiceHistory invoices() {
        Activity_OrdersHistory home = AppFlow.signIn();
        Activity_InvoiceHistory history = (Activity_InvoiceHistory) AppFlow.click(home, R.id.ll_route);
        assertTrue("no invoices listed", AppFlow.waitFor(() -> history.invoices.size() >= 2, 15000));
        return history;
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

    /** The invoices list's row of this invoice number, tapped. */
    static View invoiceRow(Activity_InvoiceHistory history, String number) {
        int[] position = {-1};
        assertTrue("invoice " + number + " is not listed", AppFlow.waitFor(() -> {
            java.util.ArrayList<Activity_InvoiceHistory.InvoiceEntry> shown = history.listAdapter.items;
            for (int i = 0; i < shown.size(); i++) {
                if (number.equals(shown.get(i).invoiceNumber)) {
                    position[0] = i;
                    return true;
                }
            }
            return false;
        }, 15000));
        return tapRow(history.invoicesRecycler, position[0]);
    }

    /** The dialog shown last, once one with this view is showing. */
    static Dialog dialogWith(int viewId) {
        Dialog[] found = new Dialog[1];
        AppFlow.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing() && d.findViewById(viewId) != null) {
                found[0] = d;
                return true;
            }
            return false;
        }, 10000);
        assertNotNull("no dialog with that view", found[0]);
        return found[0];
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

    /** Presses the positive button of the alert shown last, once it shows. */
    static void pressOk() {
        assertTrue("no alert", AppFlow.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE) != null, 15000));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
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

    /** Waits for the query to give this value. */
    static boolean waitForValue(Activity on, String expected, String sql, String... args) {
        return AppFlow.waitFor(() -> expected.equals(value(on, sql, args)), 30000);
    }

    /** The text of the snackbar the screen shows, once one shows. */
    static String snackbarText(Activity on) {
        int id = com.google.android.material.R.id.snackbar_text;
        AppFlow.waitFor(() -> on.getWindow().getDecorView().findViewById(id) != null, 5000);
        TextView text = on.getWindow().getDecorView().findViewById(id);
        assertNotNull("no snackbar", text);
        return text.getText().toString();
    }

    /** Waits for this many requests of the stand-in for that method and route. */
    static boolean requests(String method, String route, int count) {
        return AppFlow.waitFor(() -> AppFlow.server().requests(method, route).size() >= count, 20000);
    }

    /** The body of the last request of the stand-in for that method and route. */
    static org.json.JSONObject lastBody(String method, String route) throws org.json.JSONException {
        java.util.List<stub.server.Recorded> held = AppFlow.server().requests(method, route);
        return new org.json.JSONObject(held.get(held.size() - 1).body);
    }

    /**
     * A new invoice held by the stand-in: a copy of INV-2001 with its lines under this number,
     * awaiting payment, not delivered and for the given order (the empty id for none), so that a
     * test changes an invoice no other test reads; it reaches the app in the sign-in sync.
     */
    static String serviceInvoice(String number, String orderId) {
        com.google.gson.JsonObject invoice = AppFlow.server().store().find("Invoices", INV_2001).deepCopy();
        String id = java.util.UUID.randomUUID().toString();
        invoice.addProperty("id", id);
        invoice.addProperty("ordernumber", number);
        invoice.addProperty("name", "Invoice " + number);
        invoice.addProperty("orderid", orderId);
        invoice.addProperty("submitstatus", "Payment pending");
        invoice.addProperty("paymentid", "00000000-0000-0000-0000-000000000000");
        invoice.add("deliverydatetime", null);
        AppFlow.server().store().insert("Invoices", invoice);
        for (com.google.gson.JsonObject line : AppFlow.server().store().where("Invoices_products",
                l -> INV_2001.equals(stub.server.Store.str(l, "invoiceid")))) {
            com.google.gson.JsonObject copy = line.deepCopy();
            copy.addProperty("id", java.util.UUID.randomUUID().toString());
            copy.addProperty("invoiceid", id);
            AppFlow.server().store().insert("Invoices_products", copy);
        }
        return id;
    }

    /** A new order held by the stand-in, a copy of SO-1002 (Green Leaf Cafe, two lines) under this number. */
    static String serviceOrder(String number) {
        String so1002 = "0d000000-0000-4000-8000-000000000002";
        com.google.gson.JsonObject order = AppFlow.server().store().find("Orders", so1002).deepCopy();
        String id = java.util.UUID.randomUUID().toString();
        order.addProperty("id", id);
        order.addProperty("ordernumber", number);
        order.addProperty("name", "Order " + number);
        AppFlow.server().store().insert("Orders", order);
        for (com.google.gson.JsonObject line : AppFlow.server().store().where("Orders_products",
                l -> so1002.equals(stub.server.Store.str(l, "orderid")))) {
            com.google.gson.JsonObject copy = line.deepCopy();
            copy.addProperty("id", java.util.UUID.randomUUID().toString());
            copy.addProperty("orderid", id);
            AppFlow.server().store().insert("Orders_products", copy);
        }
        return id;
    }

    /** Opens the details of one invoice from its number on the invoices list. */
    static com.example.arcomdriver.invoice.ActivityInvoiceDetails openDetails(Activity_InvoiceHistory history, String number) {
        View row = invoiceRow(history, number);
        row.findViewById(R.id.InvNum_tv).performClick();
        return (com.example.arcomdriver.invoice.ActivityInvoiceDetails) AppFlow.next(history, 10000);
    }

    /** Picks the entry with this title in the popup menu shown last, as a tap on it does. */
    static void popupPick(String title) {
        android.widget.PopupWindow[] popup = new android.widget.PopupWindow[1];
        assertTrue("no popup menu", AppFlow.waitFor(() -> (popup[0] = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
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
