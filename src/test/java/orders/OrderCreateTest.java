/*
 * Drives the create-order screen under Robolectric. Each test signs in through AppFlow, opens
 * Activity_CreateOrder from the orders list, and fills it with OrderFlow and AppFlow helpers. It
 * then checks up to three places the result lands: the requests recorded by AppFlow.server(), the
 * server's store, and the app's local database, read by SQL through AppFlow.value. Request counts
 * are taken before a submit so only the new POST to order/orders/updatepresale is inspected. After
 * the success dialog is dismissed with AppFlow.pressOk, the screen is expected to move on to
 * Activity_OrdersHistory.
 */
package orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_CreateOrder;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.Recorded;
import stub.server.Store;
import testsupport.AppFlow;

/** Create order: a customer, a product with its quantity and a discount typed in, submitted. */
@RunWith(RobolectricTestRunner.class)
public class OrderCreateTest {
    /**
     * Full submit path: a customer, three units of one product and a discount of 10, checked in
     * the posted body, the server's copy and the local rows.
     */
    @Test
    public void submitsOrderTypedIntoTheForm() {
        Activity_OrdersHistory home = AppFlow.signIn();
        Activity_CreateOrder create = (Activity_CreateOrder) AppFlow.click(home, R.id.createOrder_img);

        OrderFlow.chooseCustomer(create, "Bayside Market");
        assertEquals(OrderFlow.BAYSIDE, create.customerId);
        OrderFlow.addToCart(create, "Spring Water 24x500ml", "3");

        AppFlow.type(create, R.id.co_discount_et, "10");
        // The count is taken before the click, so the new post sits at index before even if
        // sign-in already posted to the same route.
        int before = AppFlow.server().requests("POST", "order/orders/updatepresale").size();
        create.findViewById(R.id.co_submit_btn).performClick();

        // AppFlow.requests waits until the route has at least before + 1 posts and returns false
        // if that count is not reached.
        assertTrue("no order posted", AppFlow.requests("POST", "order/orders/updatepresale", before + 1));
        Recorded post = AppFlow.server().requests("POST", "order/orders/updatepresale").get(before);
        JsonObject body = post.json().getAsJsonObject();
        String orderId = body.get("id").getAsString();
        assertEquals(OrderFlow.BAYSIDE, body.get("customerid").getAsString());
        assertEquals("New Order", body.get("submitstatus").getAsString());
        JsonObject line = body.getAsJsonArray("orderProducts").get(0).getAsJsonObject();
        assertEquals("3", line.get("quantity").getAsString());
        // Three units giving 37.50 means a unit price of 12.50, and the 10 typed as the discount
        // is taken as a percent: 10% of 37.50 is 3.75.
        assertEquals("37.50", line.get("baseamount").getAsString());
        assertEquals("37.50", body.get("totallineitemamount").getAsString());
        assertEquals("3.75", body.get("discountamount").getAsString());
        // The expected total is rebuilt from the posted tax, so the check holds for any tax rate
        // on the product; it is formatted with Locale.US to two decimals to match the posted
        // string.
        double total = 37.50 + Double.parseDouble(body.get("totaltax").getAsString()) - 3.75;
        assertEquals(String.format(java.util.Locale.US, "%.2f", total), body.get("totalamount").getAsString());

        JsonObject held = AppFlow.server().store().find("Orders", orderId);
        assertNotNull("the service holds the order", held);
        assertEquals("Bayside Market", Store.str(held, "customername"));
        // The order number is read from the server's copy, and the local row must carry the same
        // number once OK is pressed.
        String number = Store.str(held, "ordernumber");
        // The success dialog is dismissed before the local rows are read and before the screen
        // moves to the list.
        AppFlow.pressOk();
        assertEquals(number, AppFlow.value(create, "select ordernumber from orders where order_id = ? ;", orderId));
        assertEquals("3", AppFlow.value(create, "select quantity from Orderproducts where orderid = ? ;", orderId));
        // Waits up to 10000 ms for the activity the create screen starts next.
        Activity list = AppFlow.next(create, 10000);
        assertTrue(list instanceof Activity_OrdersHistory);
    }

    /** A lone decimal point typed as the discount leaves the total as it was, and a cart change counts no discount; the number typed next applies. */
    @Test
    public void aLoneDecimalPointInTheDiscountKeepsTheTotal() {
        Activity_CreateOrder create = (Activity_CreateOrder) AppFlow.click(AppFlow.signIn(), R.id.createOrder_img);
        OrderFlow.chooseCustomer(create, "Bayside Market");
        OrderFlow.addToCart(create, "Spring Water 24x500ml", "3");
        String total = create.totalView.getText().toString();
        AppFlow.type(create, R.id.co_discount_et, ".");
        assertEquals(total, create.totalView.getText().toString());
        // A cart change while the "." stands counts no discount.
        AppFlow.tapRow(create.cartRecycler, 0).findViewById(R.id.cart_product_plus_btn).performClick();
        assertEquals(0.0, create.discountAmount, 0.001);
        AppFlow.type(create, R.id.co_discount_et, "10");
        // Typing 10 after the "." gives 10% of 50.00, which is 5.0.
        assertEquals(5.0, create.discountAmount, 0.001);
    }

    /** A draft is sent and kept as "Draft"; back on the list, its row menu offers no confirming. */
    @Test
    public void savesADraftThatCannotBeConfirmed() {
        Activity_OrdersHistory home = AppFlow.signIn();
        Activity_CreateOrder create = (Activity_CreateOrder) AppFlow.click(home, R.id.createOrder_img);
        OrderFlow.chooseCustomer(create, "Bayside Market");
        OrderFlow.addToCart(create, "Spring Water 24x500ml", "2");
        int before = AppFlow.server().requests("POST", "order/orders/updatepresale").size();
        create.findViewById(R.id.co_draft_btn).performClick();

        assertTrue("no draft posted", AppFlow.requests("POST", "order/orders/updatepresale", before + 1));
        String orderId = AppFlow.server().requests("POST", "order/orders/updatepresale").get(before).json().getAsJsonObject().get("id").getAsString();
        JsonObject held = AppFlow.server().store().find("Orders", orderId);
        assertEquals("Draft", Store.str(held, "submitstatus"));
        AppFlow.pressOk();
        assertEquals("Draft", AppFlow.value(create, "select submitstatus from orders where order_id = ? ;", orderId));
        Activity_OrdersHistory list = (Activity_OrdersHistory) AppFlow.next(create, 10000);
        // The row's image opens a popup menu, and popupPick throws an AssertionError whose message
        // is matched exactly when the entry is absent.
        OrderFlow.orderRow(list, Store.str(held, "ordernumber")).findViewById(R.id.viewImage).performClick();
        assertEquals("no menu entry Confirm Order", assertThrows(AssertionError.class, () -> AppFlow.popupPick("Confirm Order")).getMessage());
    }

    @Test
    public void orderWithoutCustomerIsRefused() {
        Activity_OrdersHistory home = AppFlow.signIn();
        Activity_CreateOrder create = (Activity_CreateOrder) AppFlow.click(home, R.id.createOrder_img);
        int before = AppFlow.server().requests("POST", "order/orders/updatepresale").size();
        create.findViewById(R.id.co_submit_btn).performClick();
        assertEquals("Choose the Customer!", AppFlow.snackbarText(create.getWindow().getDecorView()));
        // The condition never holds, so this only lets 2000 ms pass; a post sent late would then
        // show in the count.
        AppFlow.waitFor(() -> false, 2000);
        assertEquals(before, AppFlow.server().requests("POST", "order/orders/updatepresale").size());
        assertTrue("the create screen stays", !create.isFinishing());
    }

    /** For a company with no logo on file, the orders screen still opens and starts an order. */
    @Test
    public void aCompanyWithoutALogoStillStartsAnOrder() {
        // Removes the company's logo record from the server before sign-in, so the sync finds
        // none.
        AppFlow.server().store().delete("UploadedFiles", "f0c0a000-0000-4000-8000-000000000001");
        Activity_OrdersHistory home = AppFlow.signIn();
        // Two GETs of the uploaded-files route must arrive even though no logo is found.
        assertTrue("the logo is asked for", AppFlow.requests("GET", "order/common/alluploadedfilesdata", 2));
        Activity_CreateOrder create = (Activity_CreateOrder) AppFlow.click(home, R.id.createOrder_img);
        OrderFlow.chooseCustomer(create, "Bayside Market");
        assertEquals(OrderFlow.BAYSIDE, create.customerId);
        // With no logo file, the list screen leaves companyLogo as the empty string.
        assertEquals("", home.companyLogo);
    }
}
