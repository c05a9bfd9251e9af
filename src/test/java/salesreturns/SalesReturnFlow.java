/*
 * Shared steps for the sales return tests, built on AppFlow. They open the list from the home
 * screen, find and scroll to a row, use its popup menu, list dialogs and spinners, and make the
 * create screen's customer, source and line choices. Other steps submit and confirm, and read the
 * app's database and the server store. Every step waits, within a time budget, for the screen or
 * request it needs, and fails with a message when it does not come. Request counts are read before
 * an action, and the new request is then fetched at that index.
 */
package salesreturns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.example.arcomdriver.salesreturn.ActivitySalesHistory;
import com.example.arcomdriver.salesreturn.Activity_CreateSalesReturn;
import com.example.arcomdriver.salesreturn.Activity_UpdateSalesReturn;
import com.google.gson.JsonObject;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPopupMenu;

import stub.server.Store;
import testsupport.AppFlow;

/**
 * Steps of the sales return screens' tests: the list opened from the home screen's header, its
 * rows and row menu, dialogs, spinners, the app's database and returns held by the stand-in.
 */
final class SalesReturnFlow {
    /**
     * Fixture ids from the server store, shared by the test classes: one customer, two products
     * and two returns.
     */
    static final String BAYSIDE = "c0000000-0000-4000-8000-000000000001";
    static final String SPRING_WATER = "d0000000-0000-4000-8000-000000000001";
    static final String DISH_SOAP = "d0000000-0000-4000-8000-000000000005";
    static final String SR_0001 = "5a000000-0000-4000-8000-000000000001";
    static final String SR_0002 = "5a000000-0000-4000-8000-000000000002";

    /**
     * No instances; every step is static.
     */
    private SalesReturnFlow() {
    }

    /** The sales returns, opened with the home screen's header icon, once the list is loaded. */
    static ActivitySalesHistory openList(Activity_OrdersHistory home) {
        // Fails early if the header icon is hidden, rather than clicking a view the user could not
        // reach.
        assertTrue("the sales returns icon is shown", home.toolbarActionView.getVisibility() == View.VISIBLE);
        home.toolbarActionView.performClick();
        ActivitySalesHistory list = (ActivitySalesHistory) AppFlow.next(home, 10000);
        // salesList fills only after the list's request returns, so an empty list means it has not
        // loaded yet.
        assertTrue("the list was not loaded", AppFlow.waitFor(() -> !list.salesList.isEmpty(), 15000));
        return list;
    }

    /** The list's row of this return number, once it is shown; its view. */
    static View row(ActivitySalesHistory list, String number) {
        // A one-element array, because the lambda may only write to an effectively final variable;
        // -1 means no match yet.
        int[] position = {-1};
        assertTrue("return " + number + " is not listed", AppFlow.waitFor(() -> {
            // Compares each entry's number field and stops at the first match.
            for (int i = 0; i < list.salesList.size(); i++) {
                if (number.equals(list.salesList.get(i).number)) {
                    position[0] = i;
                    return true;
                }
            }
            return false;
        }, 15000));
        RecyclerView recycler = list.salesRecycler;
        // The row may be off screen; scrolling to it makes the recycler bind a holder for that
        // position.
        recycler.scrollToPosition(position[0]);
        assertTrue("row " + number + " is not shown", AppFlow.waitFor(() -> {
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position[0]);
            // A bound holder with zero height has not been laid out, so the wait lasts until the
            // row has a real size.
            return holder != null && holder.itemView.getHeight() > 0;
        }, 10000));
        return recycler.findViewHolderForAdapterPosition(position[0]).itemView;
    }

    /** Opens a row's menu and picks the entry with this title, as a tap on it does. */
    static Activity menu(ActivitySalesHistory list, String number, String title) {
        // The row's menu icon opens a PopupMenu, which Robolectric's shadow records as the latest
        // one.
        row(list, number).findViewById(R.id.salesMenu_img).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull("no row menu", popup);
        Menu menu = popup.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals(title)) {
                // Calls the popup's click listener with the matching item, the same callback a tap
                // on that entry fires.
                Shadows.shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.getItem(i));
                // Returns the list itself; the caller reads the entry's effect, such as a dialog
                // or a new screen.
                return list;
            }
        }
        // A title with no matching entry fails the test instead of silently doing nothing.
        throw new AssertionError("no menu entry " + title);
    }

    /** The row menu's "Mark as" entry of this status, confirmed: the status is posted for the return's id and the stand-in holds it. */
    static void markAs(ActivitySalesHistory list, String number, String id, String status) {
        // Counted first, so get(before) below is the request this step made.
        int before = AppFlow.server().requests("POST", "order/salesreturn/status").size();
        menu(list, number, "Mark as " + status);
        // The status is posted only after the confirm dialog's submit button is clicked.
        AppFlow.dialogWith(R.id.btn_submit).findViewById(R.id.btn_submit).performClick();
        assertTrue("no status posted", AppFlow.requests("POST", "order/salesreturn/status", before + 1));
        JsonObject body = AppFlow.server().requests("POST", "order/salesreturn/status").get(before).json().getAsJsonObject();
        assertEquals(id, body.get("id").getAsString());
        assertEquals(status, body.get("returnstatus").getAsString());
        // Read back from the store to show the server kept the status, not only that the request
        // arrived.
        assertEquals(status, Store.str(AppFlow.server().store().find("SalesReturns", id), "returnstatus"));
    }

    /** Signs in and opens the edit screen of this return from its list row, once its one line is loaded. */
    static Activity_UpdateSalesReturn edit(String number) {
        // Signs in afresh on each call, so it fits tests that start straight on the edit screen.
        ActivitySalesHistory list = openList(AppFlow.signIn());
        row(list, number).findViewById(R.id.editSales_img).performClick();
        Activity_UpdateSalesReturn edit = (Activity_UpdateSalesReturn) AppFlow.next(list, 10000);
        // Expects exactly one line, which holds for returns copied by serviceReturn.
        assertTrue("the return's line was not loaded", AppFlow.waitFor(() -> edit.cartItems.size() == 1, 15000));
        return edit;
    }

    /** Clicks the row of the list dialog with this text. */
    static void pick(Dialog dialog, String text) {
        // AppFlow.pick clicks the row of the dialog's list view whose text matches.
        AppFlow.pick(dialog.findViewById(R.id.srList_lv), text);
    }

    /** Waits until the spinner holds the text, then selects it as a tap does. */
    static void select(Spinner spinner, String text) {
        AppFlow.choose(spinner, text);
        int position = spinner.getSelectedItemPosition();
        // The listener is called by hand with the selected position as both position and id, and a
        // null view.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
        // A short idle wait so that work started by the selection can run.
        AppFlow.waitFor(() -> false, 200);
    }

    /** The create screen, opened from the list, with this customer picked (no reference is the screen's default source). */
    static Activity_CreateSalesReturn create(Activity_OrdersHistory home, String customer) {
        // The create screen opens from the list's create icon, so this step also loads the list
        // first.
        Activity_CreateSalesReturn create = (Activity_CreateSalesReturn) AppFlow.click(openList(home), R.id.createSales_img);
        create.findViewById(R.id.srCustomer_tv).performClick();
        // The customer field opens a list dialog, and the customer is picked in it by name.
        pick(AppFlow.dialogWith(R.id.srList_lv), customer);
        return create;
    }

    /** The create screen, opened from the list, with this customer and, as the source (radio button), this order or invoice number picked. */
    static Activity_CreateSalesReturn create(Activity_OrdersHistory home, String customer, int source, String number) {
        Activity_CreateSalesReturn create = create(home, customer);
        // Once the customer is picked, the screen loads that customer's order and invoice numbers;
        // the source chooser is opened only after the wanted number is among them.
        assertTrue("the customer's orders were not loaded", AppFlow.waitFor(() -> create.orderNumbers.contains(number) || create.invoiceNumbers.contains(number), 15000));
        // The source is a radio button id such as R.id.radioOrder or R.id.radioInvoice; it is
        // clicked before the chooser opens.
        create.findViewById(source).performClick();
        create.findViewById(R.id.srSourceChooser_tv).performClick();
        pick(AppFlow.dialogWith(R.id.srList_lv), number);
        return create;
    }

    /** Puts this many of the product the picker offers into the return, its line with this reason. */
    static void addLine(Activity_CreateSalesReturn create, String productId, String quantity, String reason) {
        create.findViewById(R.id.addItems_btn).performClick();
        Dialog picker = AppFlow.dialogWith(R.id.ry_productslist);
        // Same one-element array as in row, but the loop does not stop, so the last matching index
        // wins.
        int[] index = {-1};
        assertTrue("the product is not offered", AppFlow.waitFor(() -> {
            for (int i = 0; i < create.productList.size(); i++) {
                // Compares productId with each entry's name field.
                if (productId.equals(create.productList.get(i).name)) {
                    index[0] = i;
                }
            }
            return index[0] >= 0;
        }, 15000));
        // tapRow gives the picker's row view at that index, where the quantity is typed.
        View row = AppFlow.tapRow((RecyclerView) picker.findViewById(R.id.ry_productslist), index[0]);
        ((EditText) row.findViewById(R.id.MtQty_et)).setText(quantity);
        // Checking the row marks it as selected, and save then moves the selection into the cart.
        row.findViewById(R.id.chkSelected).performClick();
        picker.findViewById(R.id.btn_save).performClick();
        // Expects exactly one cart line, so addLine suits returns built with a single line.
        assertTrue("the line is in the return", AppFlow.waitFor(() -> create.cartItems.size() == 1, 5000));
        // The reason spinner sits on the cart row, so it can be set only after the line exists.
        select((Spinner) AppFlow.tapRow(create.cartRecycler, 0).findViewById(R.id.srItemReason_sp), reason);
    }

    /** Submits the return and confirms it; the body the stand-in got. */
    static JsonObject submit(Activity_CreateSalesReturn create) {
        // Counted before the click, so get(posts) returns the body of this submit.
        int posts = AppFlow.server().requests("POST", "order/salesreturn").size();
        create.findViewById(R.id.submitSalesReturn_btn).performClick();
        // Nothing is posted until the confirm dialog's button is clicked.
        AppFlow.dialogWith(R.id.btn_srConfirmSubmit).findViewById(R.id.btn_srConfirmSubmit).performClick();
        assertTrue("no sales return posted", AppFlow.requests("POST", "order/salesreturn", posts + 1));
        return AppFlow.server().requests("POST", "order/salesreturn").get(posts).json().getAsJsonObject();
    }

    /** After a submit: the return the stand-in holds, once the options dialog shows; its history button opens the list. */
    static JsonObject toList(Activity_CreateSalesReturn create) {
        // Waiting for the options dialog first means the store is read only after the submit has
        // finished.
        Dialog options = AppFlow.dialogWith(R.id.btn_srOptionsHistory);
        JsonObject held = AppFlow.server().store().find("SalesReturns", create.salesReturnId);
        assertNotNull("the service holds the return", held);
        options.findViewById(R.id.btn_srOptionsHistory).performClick();
        assertTrue(AppFlow.next(create, 10000) instanceof ActivitySalesHistory);
        return held;
    }

    /** The stock of a product the app holds. */
    static double available(Activity on, String productId) {
        String value = AppFlow.value(on, "select all_available from all_product where all_product_id = ? ;", productId);
        // An empty value or the text "null" counts as 0; any other value is parsed as a double.
        return value.isEmpty() || value.equals("null") ? 0 : Double.parseDouble(value);
    }

    /**
     * A new open return held by the stand-in, a copy of SR-0002 (Green Leaf Cafe, 2 Dish Soap)
     * under this number, so that a test changes a return no other test reads.
     */
    static String serviceReturn(String number) {
        // deepCopy leaves SR-0002 itself unchanged in the store.
        JsonObject copy = AppFlow.server().store().find("SalesReturns", SR_0002).deepCopy();
        // A random id on each call, so every copy is unique, even within one run.
        String id = java.util.UUID.randomUUID().toString();
        copy.addProperty("id", id);
        copy.addProperty("returnnumber", number);
        // Every copy starts Open and not marked as returned, whatever SR-0002 holds.
        copy.addProperty("returnstatus", "Open");
        copy.addProperty("markasreturned", false);
        // The first line also gets a new id, so the copy shares no line id with SR-0002.
        copy.getAsJsonArray("salesreturnproduct").get(0).getAsJsonObject().addProperty("id", java.util.UUID.randomUUID().toString());
        AppFlow.server().store().insert("SalesReturns", copy);
        return id;
    }

    /** The returns the stand-in holds with this status. */
    static int held(String status) {
        // The status match ignores case, so "open" and "Open" count alike.
        return AppFlow.server().store().where("SalesReturns", r -> status.equalsIgnoreCase(Store.str(r, "returnstatus"))).size();
    }
}
