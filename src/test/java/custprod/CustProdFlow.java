package custprod;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.example.arcomdriver.customer.Activity_CustomerHistory;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.example.arcomdriver.products.Activity_ProductHistory;

import org.robolectric.shadows.ShadowDialog;

import app.database.DatabaseHelper;
import testsupport.AppFlow;

/**
 * Steps of the customer, product and report tests: the way from the home screen to the lists,
 * rows tapped as a finger does, dialogs, spinners, snackbars and the app's database.
 */
final class CustProdFlow {
    static final String BAYSIDE = "c0000000-0000-4000-8000-000000000001";
    static final String GREEN_LEAF = "c0000000-0000-4000-8000-000000000002";
    static final String JORDAN = "c0000000-0000-4000-8000-000000000003";
    static final String WATER = "d0000000-0000-4000-8000-000000000001";

    private CustProdFlow() {
    }

    /** Signs in and opens the customer list with the home screen's customers button. */
    static Activity_CustomerHistory customers() {
        Activity_OrdersHistory home = AppFlow.signIn();
        Activity_CustomerHistory customers = (Activity_CustomerHistory) AppFlow.click(home, R.id.ll_home);
        assertTrue("the customers did not load", AppFlow.waitFor(() -> customers.allCustomers.size() >= 3, 20000));
        return customers;
    }

    /** Signs in and opens the product list through the customer list's products button. */
    static Activity_ProductHistory products() {
        Activity_CustomerHistory customers = customers();
        Activity_ProductHistory products = (Activity_ProductHistory) AppFlow.click(customers, R.id.ll_home);
        assertTrue("the products did not load", AppFlow.waitFor(() -> products.allProducts.size() >= 5, 20000));
        return products;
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

    /** The dialog shown last, once one holding this view shows. */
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

    static void type(Dialog dialog, int viewId, String text) {
        ((EditText) dialog.findViewById(viewId)).setText(text);
    }

    /** Chooses the spinner entry with this text, once the spinner's list has it. */
    static void choose(Spinner spinner, String text) {
        int[] position = {-1};
        assertTrue("no entry " + text, AppFlow.waitFor(() -> {
            if (spinner.getAdapter() == null) {
                return false;
            }
            for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
                if (text.equals(String.valueOf(spinner.getAdapter().getItem(i)))) {
                    position[0] = i;
                    return true;
                }
            }
            return false;
        }, 15000));
        spinner.setSelection(position[0]);
        AppFlow.waitFor(() -> false, 300);
    }

    /** The text of the snackbar shown on this view's screen or dialog, once one shows. */
    static String snackbarText(View root) {
        int id = com.google.android.material.R.id.snackbar_text;
        AppFlow.waitFor(() -> root.getRootView().findViewById(id) != null, 5000);
        TextView text = root.getRootView().findViewById(id);
        assertNotNull("no snackbar", text);
        return text.getText().toString();
    }

    /** Clicks OK on the app's success alert (activity_successalert) once it shows its title. */
    static String pressAlertOk() {
        Dialog alert = dialogWith(R.id.btn_Okalrt);
        String title = ((TextView) alert.findViewById(R.id.tittleAlert_tv)).getText().toString();
        alert.findViewById(R.id.btn_Okalrt).performClick();
        return title;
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

    /** Waits until the query gives this value. */
    static boolean waitForValue(Activity on, String expected, String sql, String... args) {
        return AppFlow.waitFor(() -> expected.equals(value(on, sql, args)), 30000);
    }
}
