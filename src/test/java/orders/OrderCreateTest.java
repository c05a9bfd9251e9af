package orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
    @Test
    public void submitsOrderTypedIntoTheForm() {
        Activity_OrdersHistory home = AppFlow.signIn();
        Activity_CreateOrder create = (Activity_CreateOrder) AppFlow.click(home, R.id.createOrder_img);

        OrderFlow.chooseCustomer(create, "Bayside Market");
        assertEquals(OrderFlow.BAYSIDE, create.customerId);
        OrderFlow.addToCart(create, "Spring Water 24x500ml", "3");

        AppFlow.type(create, R.id.co_discount_et, "10");
        int before = AppFlow.server().requests("POST", "order/orders/updatepresale").size();
        create.findViewById(R.id.co_submit_btn).performClick();

        assertTrue("no order posted", OrderFlow.requests("POST", "order/orders/updatepresale", before + 1));
        Recorded post = AppFlow.server().requests("POST", "order/orders/updatepresale").get(before);
        JsonObject body = post.json().getAsJsonObject();
        String orderId = body.get("id").getAsString();
        assertEquals(OrderFlow.BAYSIDE, body.get("customerid").getAsString());
        assertEquals("New Order", body.get("submitstatus").getAsString());
        JsonObject line = body.getAsJsonArray("orderProducts").get(0).getAsJsonObject();
        assertEquals("3", line.get("quantity").getAsString());
        assertEquals("37.50", line.get("baseamount").getAsString());
        assertEquals("37.50", body.get("totallineitemamount").getAsString());
        assertEquals("3.75", body.get("discountamount").getAsString());
        double total = 37.50 + Double.parseDouble(body.get("totaltax").getAsString()) - 3.75;
        assertEquals(String.format(java.util.Locale.US, "%.2f", total), body.get("totalamount").getAsString());

        JsonObject held = AppFlow.server().store().find("Orders", orderId);
        assertNotNull("the service holds the order", held);
        String number = Store.str(held, "ordernumber");
        OrderFlow.pressOk();
        assertEquals(number, OrderFlow.value(create, "select ordernumber from orders where order_id = ? ;", orderId));
        assertEquals("3", OrderFlow.value(create, "select quantity from Orderproducts where orderid = ? ;", orderId));
        Activity list = AppFlow.next(create, 10000);
        assertTrue(list instanceof Activity_OrdersHistory);
    }

    @Test
    public void orderWithoutCustomerIsRefused() {
        Activity_OrdersHistory home = AppFlow.signIn();
        Activity_CreateOrder create = (Activity_CreateOrder) AppFlow.click(home, R.id.createOrder_img);
        int before = AppFlow.server().requests("POST", "order/orders/updatepresale").size();
        create.findViewById(R.id.co_submit_btn).performClick();
        assertEquals("Choose the Customer!", OrderFlow.snackbarText(create));
        AppFlow.waitFor(() -> false, 2000);
        assertEquals(before, AppFlow.server().requests("POST", "order/orders/updatepresale").size());
        assertTrue("the create screen stays", !create.isFinishing());
    }
}
