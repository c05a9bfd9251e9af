/*
 * Edits the discount of the already synced order SO-1002 from the edit icon on its home list row.
 * The change is followed both ways: the updatepresale POST the stub server records, the order in
 * the server's store, and the local orders row once the sync brings the change back. The
 * completion dialog's OK button then returns to the order list.
 */
package orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.example.arcomdriver.order.Activity_UpdateOrder;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.Recorded;
import stub.server.Store;
import testsupport.AppFlow;

/** Edit order: the discount of an order changed on its edit screen is sent and synced back. */
@RunWith(RobolectricTestRunner.class)
public class OrderEditTest {
    @Test
    public void changesTheDiscountOfAnOrder() {
        Activity_OrdersHistory home = AppFlow.signIn();
        View row = OrderFlow.orderRow(home, "SO-1002");
        row.findViewById(R.id.editOrder_img).performClick();
        Activity_UpdateOrder edit = (Activity_UpdateOrder) AppFlow.next(home, 10000);
        // The cart fills after the screen opens, so its lines are awaited and their count kept to
        // compare with the posted orderProducts.
        assertTrue("the order's lines are loaded", AppFlow.waitFor(() -> edit.cartItems.size() > 0, 10000));
        int lines = edit.cartItems.size();

        AppFlow.type(edit, R.id.uo_discount_et, "5");
        // Posts are counted before the click, so the new one is read at index before, whatever
        // updatepresale posts came earlier; the wait below needs the count to reach before + 1.
        int before = AppFlow.server().requests("POST", "order/orders/updatepresale").size();
        edit.findViewById(R.id.uo_update_btn).performClick();

        assertTrue("no update posted", AppFlow.requests("POST", "order/orders/updatepresale", before + 1));
        Recorded post = AppFlow.server().requests("POST", "order/orders/updatepresale").get(before);
        JsonObject body = post.json().getAsJsonObject();
        assertEquals(OrderFlow.SO_1002, body.get("id").getAsString());
        assertEquals(false, body.get("isInsert").getAsBoolean());
        // The percentage is posted as a two-decimal string, so the typed 5 arrives as 5.00.
        assertEquals("5.00", body.get("discountpercentage").getAsString());
        assertEquals(lines, body.getAsJsonArray("orderProducts").size());
        double subtotal = Double.parseDouble(body.get("totallineitemamount").getAsString());
        // The discount amount must be the posted subtotal times 5/100 with two decimals, so a
        // subtotal of 48.00 gives 2.40. Locale.US keeps the decimal separator a dot whatever the
        // default locale is.
        assertEquals(String.format(java.util.Locale.US, "%.2f", subtotal * 5 / 100), body.get("discountamount").getAsString());
        assertEquals("5.00", Store.str(AppFlow.server().store().find("Orders", OrderFlow.SO_1002), "discountpercentage"));

        // The local row changes only when the sync pulls the order back, which is why the wait
        // allows 30 seconds.
        assertTrue("the synced order holds the new discount", AppFlow.waitFor(() -> "5.00".equals(
                AppFlow.value(edit, "select discountpercentage from orders where order_id = ? ;", OrderFlow.SO_1002)), 30000));
        // The completion dialog is dismissed only after that, and its OK leads back to the order
        // list.
        Dialog done = AppFlow.dialogWith(R.id.btn_Okalrt);
        done.findViewById(R.id.btn_Okalrt).performClick();
        Activity list = AppFlow.next(edit, 10000);
        assertTrue(list instanceof Activity_OrdersHistory);
    }
}
