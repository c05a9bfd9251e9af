/*
 * Drives the edit-sales-return screen opened from a list row. Each test works on its own copy of a
 * held return from SalesReturnFlow.serviceReturn, so the changes never touch fixtures that other
 * tests read. One test changes a line's quantity and submits. It then follows the posted body, the
 * held record and the app's stock. The others change the server store before the screen opens,
 * covering a null deduction, a quantity capped by zero stock, and a return deleted after the list
 * loaded.
 */
package salesreturns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.example.arcomdriver.salesreturn.ActivitySalesHistory;
import com.example.arcomdriver.salesreturn.Activity_UpdateSalesReturn;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.Store;
import testsupport.AppFlow;

/** Edit a sales return: a line's quantity typed, marked as returned, submitted. */
@RunWith(RobolectricTestRunner.class)
public class SalesReturnEditTest {
    @Test
    public void changesTheQuantityOfALine() {
        String id = SalesReturnFlow.serviceReturn("SR-9201");
        Activity_OrdersHistory home = AppFlow.signIn();
        // Read from the app's database before the edit; the final wait expects a rise of the 3
        // units marked as returned.
        double stockBefore = SalesReturnFlow.available(home, SalesReturnFlow.DISH_SOAP);
        ActivitySalesHistory list = SalesReturnFlow.openList(home);
        SalesReturnFlow.row(list, "SR-9201").findViewById(R.id.editSales_img).performClick();
        Activity_UpdateSalesReturn edit = (Activity_UpdateSalesReturn) AppFlow.next(list, 10000);
        // The return's line arrives asynchronously; tapping the row before it exists would fail.
        assertTrue("the return's line was not loaded", AppFlow.waitFor(() -> edit.cartItems.size() == 1, 15000));

        View line = AppFlow.tapRow(edit.cartRecycler, 0);
        ((EditText) line.findViewById(R.id.cart_product_quantity_text_View)).setText("3");
        // Typing into the row's field updates cartItems at once, with no separate save step.
        assertEquals("3", edit.cartItems.get(0).quantity);
        edit.findViewById(R.id.srMarkReturned_chk).performClick();
        // Counted before the submit, so get(posts) below reads the request this submit made.
        int posts = AppFlow.server().requests("POST", "order/salesreturn").size();
        edit.findViewById(R.id.updateSalesReturn_btn).performClick();
        // The update is posted only after the confirm dialog's button is clicked.
        AppFlow.dialogWith(R.id.btn_srConfirmSubmit).findViewById(R.id.btn_srConfirmSubmit).performClick();

        assertTrue("no change posted", AppFlow.requests("POST", "order/salesreturn", posts + 1));
        JsonObject body = AppFlow.server().requests("POST", "order/salesreturn").get(posts).json().getAsJsonObject();
        // The edit posts the return's own id, so the service updates the held return rather than
        // creating another.
        assertEquals(id, body.get("id").getAsString());
        // Three units give 12.60, so the line copied from SR-0002 is priced at 4.20 each.
        assertEquals("12.60", body.get("subtotal").getAsString());
        JsonObject posted = body.getAsJsonArray("salesreturnproduct").get(0).getAsJsonObject();
        assertEquals("3", posted.get("returnedquantity").getAsString());
        // The reason copied from SR-0002 is kept when only the quantity changes.
        assertEquals("Wrong item", posted.get("returnreason").getAsString());
        JsonObject held = AppFlow.server().store().find("SalesReturns", id);
        assertEquals("SR-9201", Store.str(held, "returnnumber"));
        assertEquals("3", Store.str(held.getAsJsonArray("salesreturnproduct").get(0).getAsJsonObject(), "returnedquantity"));

        Dialog options = AppFlow.dialogWith(R.id.btn_srOptionsHistory);
        assertTrue("the returned stock did not reach the app", AppFlow.waitFor(
                () -> SalesReturnFlow.available(edit, SalesReturnFlow.DISH_SOAP) == stockBefore + 3, 20000));
        options.findViewById(R.id.btn_srOptionsHistory).performClick();
        assertTrue(AppFlow.next(edit, 10000) instanceof ActivitySalesHistory);
    }

    /** A return the service holds without a deduction (null) opens with its line and a zero deduction. */
    @Test
    public void editOfReturnWithoutDeductionLoads() {
        String id = SalesReturnFlow.serviceReturn("SR-9203");
        JsonObject noDeduction = new JsonObject();
        // JsonNull, not a missing key, so the held return carries an explicit null deduction.
        noDeduction.add("adddeductionamount", JsonNull.INSTANCE);
        AppFlow.server().store().update("SalesReturns", id, noDeduction);
        Activity_UpdateSalesReturn edit = SalesReturnFlow.edit("SR-9203");

        // The loader must close despite the null, and the deduction field then shows zero as
        // "0.0".
        assertTrue("the loader stays", AppFlow.waitFor(() -> !edit.progressDialog.isShowing(), 5000));
        assertEquals("0.0", edit.discountInput.getText().toString());
    }

    /** A return from an order whose product is out of stock: a typed quantity falls back to 1. */
    @Test
    public void quantityAboveStockFallsBackToOne() {
        String id = SalesReturnFlow.serviceReturn("SR-9204");
        JsonObject fromOrder = new JsonObject();
        // Sets the same reference type id that the order-source create test expects to see posted.
        fromOrder.addProperty("referencetypeid", "c47b8833-795c-42b6-a61b-384af8db8a6d");
        AppFlow.server().store().update("SalesReturns", id, fromOrder);
        JsonObject noStock = new JsonObject();
        noStock.addProperty("onhand", 0);
        // Both warehouse stock records are set to zero on hand before the edit screen opens.
        AppFlow.server().store().update("Products_warehousestocks", "ea000000-0000-4000-8000-000000000005", noStock);
        AppFlow.server().store().update("Products_warehousestocks", "ea000000-0000-4000-8000-000000000008", noStock);
        Activity_UpdateSalesReturn edit = SalesReturnFlow.edit("SR-9204");
        ((EditText) AppFlow.tapRow(edit.cartRecycler, 0).findViewById(R.id.cart_product_quantity_text_View)).setText("3");
        // With no stock left, the screen replaces the typed 3 with 1.
        assertEquals("1", edit.cartItems.get(0).quantity);
    }

    @Test
    public void editOfReturnGoneFromServerHidesLoader() {
        String id = SalesReturnFlow.serviceReturn("SR-9202");
        ActivitySalesHistory list = SalesReturnFlow.openList(AppFlow.signIn());
        // The row is taken before the delete, so the list still shows a return the server no
        // longer holds.
        View row = SalesReturnFlow.row(list, "SR-9202");
        AppFlow.server().store().delete("SalesReturns", id);
        row.findViewById(R.id.editSales_img).performClick();
        Activity_UpdateSalesReturn edit = (Activity_UpdateSalesReturn) AppFlow.next(list, 10000);

        // The screen's fetch gets a 404, and the loader must still close.
        assertTrue("the loader stays after the 404", AppFlow.waitFor(() -> !edit.progressDialog.isShowing(), 5000));
    }
}
