package orders;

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

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;

import org.robolectric.shadows.ShadowDialog;

import app.database.DatabaseHelper;
import testsupport.AppFlow;

/**
 * Steps of the order screens' tests: dialogs, list rows tapped as a finger does, the home list's
 * rows, and reading the app's database.
 */
final class OrderFlow {
    static final String BAYSIDE = "c0000000-0000-4000-8000-000000000001";
    static final String SO_1002 = "0d000000-0000-4000-8000-000000000002";

    private OrderFlow() {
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

    /** The home list's row of this order number, tapped. */
    static View orderRow(Activity_OrdersHistory home, String orderNumber) {
        int[] position = {-1};
        assertTrue("order " + orderNumber + " is not listed", AppFlow.waitFor(() -> {
            for (int i = 0; i < home.orders.size(); i++) {
                if (orderNumber.equals(home.orders.get(i).orderNumber)) {
                    position[0] = i;
                    return true;
                }
            }
            return false;
        }, 15000));
        return tapRow(home.ordersRecycler, position[0]);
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

    /** The text of the snackbar the screen shows, once one shows. */
    static String snackbarText(Activity on) {
        int id = com.google.android.material.R.id.snackbar_text;
        AppFlow.waitFor(() -> on.getWindow().getDecorView().findViewById(id) != null, 5000);
        android.widget.TextView text = on.getWindow().getDecorView().findViewById(id);
        assertNotNull("no snackbar", text);
        return text.getText().toString();
    }

    /** Waits for this many requests of the stand-in for that method and route. */
    static boolean requests(String method, String route, int count) {
        return AppFlow.waitFor(() -> AppFlow.server().requests(method, route).size() >= count, 20000);
    }

    /**
     * A new order held by the stand-in, a copy of SO-1002 (status New) and its lines under this
     * number, so that a test changes an order no other test reads; it reaches the app in the
     * sign-in sync.
     */
    static String serviceOrder(String number) {
        com.google.gson.JsonObject order = AppFlow.server().store().find("Orders", SO_1002).deepCopy();
        String id = java.util.UUID.randomUUID().toString();
        order.addProperty("id", id);
        order.addProperty("ordernumber", number);
        order.addProperty("name", "Order " + number);
        AppFlow.server().store().insert("Orders", order);
        for (com.google.gson.JsonObject line : AppFlow.server().store().where("Orders_products",
                l -> SO_1002.equals(stub.server.Store.str(l, "orderid")))) {
            com.google.gson.JsonObject copy = line.deepCopy();
            copy.addProperty("id", java.util.UUID.randomUUID().toString());
            copy.addProperty("orderid", id);
            AppFlow.server().store().insert("Orders_products", copy);
        }
        return id;
    }

    /** Opens the details screen's menu and picks the entry with this id, as a tap on it does. */
    static void menu(Activity details, int itemId) {
        details.findViewById(R.id.od_menu_img).performClick();
        android.view.Menu menu = com.example.arcomdriver.order.ActivityOrdersDetails.detailsMenu;
        assertNotNull("no menu", menu);
        assertNotNull("no menu entry", menu.findItem(itemId));
        assertTrue("the menu entry is hidden", menu.findItem(itemId).isVisible());
        menu.performIdentifierAction(itemId, 0);
    }

    /** Chooses the customer with this name in the create screen's customer dialog. */
    static void chooseCustomer(com.example.arcomdriver.order.Activity_CreateOrder create, String name) {
        create.findViewById(R.id.co_customer_tv).performClick();
        Dialog customers = dialogWith(R.id.searchBox);
        pick((ListView) customers.findViewById(R.id.list), name);
    }

    /** Puts the product with this name into the cart: its row tapped, the quantity typed, the row ticked, saved. */
    static void addToCart(com.example.arcomdriver.order.Activity_CreateOrder create, String name, String quantity) {
        int lines = create.cartItems.size();
        create.findViewById(R.id.co_addproduct_btn).performClick();
        Dialog products = dialogWith(R.id.ry_productslist);
        assertTrue("no products offered", AppFlow.waitFor(() -> create.allProducts.size() > 0, 5000));
        int index = -1;
        for (int i = 0; i < create.allProducts.size(); i++) {
            if (name.equals(create.allProducts.get(i).kind)) {
                index = i;
            }
        }
        assertTrue("the product is offered", index >= 0);
        View row = tapRow((RecyclerView) products.findViewById(R.id.ry_productslist), index);
        ((android.widget.EditText) row.findViewById(R.id.MtQty_et)).setText(quantity);
        row.findViewById(R.id.chkSelected).performClick();
        products.findViewById(R.id.btn_save).performClick();
        assertTrue("the product is in the cart", AppFlow.waitFor(() -> create.cartItems.size() == lines + 1, 5000));
    }

    /** The details screen of one order, opened from its number on the home list. */
    static Activity openDetails(Activity_OrdersHistory home, String orderNumber) {
        View row = orderRow(home, orderNumber);
        row.findViewById(R.id.orderNum_tv).performClick();
        return AppFlow.next(home, 10000);
    }
}
