package wmsship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.example.arcomdriver.route.deliverorders.Activity_AddPayment;
import com.example.arcomdriver.route.deliverorders.Activity_DeliverOrders;
import com.example.arcomdriver.route.deliverorders.Activity_Route_ProofDelivery;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppFlow;

/**
 * Deliveries at a stop: the stop's orders are chosen, the payment is taken and the proof of
 * delivery is asked for. The stop is opened as the route screen's deliver button opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class DeliveryTest {
    static final String BAYSIDE = "c0000000-0000-4000-8000-000000000001";

    /** The route screen's deliver button for a customer stop: Activity_DeliverOrders with the stop's extras. */
    static Activity_DeliverOrders openStop(Activity_OrdersHistory home) {
        Bundle b = new Bundle();
        b.putString("CustomerID", BAYSIDE);
        b.putString("Route_ID", "7c000000-0000-4000-8000-000000000001");
        b.putString("inv_response", "[]");
        b.putString("RouteProduct", "[]");
        b.putBoolean("warehousedeliver", false);
        Activity_DeliverOrders stop = (Activity_DeliverOrders) AppFlow.start(new Intent(home, Activity_DeliverOrders.class).putExtras(b));
        assertTrue("the stop's orders did not load", AppFlow.waitFor(() -> stop.orderItems.size() >= 1, 15000));
        return stop;
    }

    @Test
    public void deliversAnOrderWithPaymentUpToTheProof() throws Exception {
        Activity_OrdersHistory home = AppFlow.signIn();
        Activity_DeliverOrders stop = openStop(home);
        assertTrue(AppFlow.server().requests("GET", "order/route/getliveroutecustomerordersall").get(0).query.contains(BAYSIDE));
        assertEquals("SO-1001", stop.orderItems.get(0).orderNumber);

        RecyclerView orders = stop.findViewById(R.id.rc_deliverOrderList);
        WmsShipFlow.tap(orders, 0).findViewById(R.id.do_chkSelected).performClick();
        assertEquals("true", stop.orderItems.get(0).isSelected);
        Activity payment = AppFlow.click(stop, R.id.btn_next_do);
        assertTrue(payment instanceof Activity_AddPayment);
        assertEquals(245.25, ((Activity_AddPayment) payment).totalAmount, 0.001);

        AppFlow.type(payment, R.id.et_ReceivedAmt, "245.25");
        Activity proof = AppFlow.click(payment, R.id.btn_proceedNxt);
        assertTrue(proof instanceof Activity_Route_ProofDelivery);
        JSONObject params = new JSONObject(((Activity_Route_ProofDelivery) proof).paramsJson);
        JSONArray delivered = params.getJSONArray("liveRouteCustomerDeliveryOrderId");
        assertEquals(1, delivered.length());
        assertEquals("0d000000-0000-4000-8000-000000000001", delivered.getJSONObject(0).getString("orderID"));
        assertTrue("full".equalsIgnoreCase(params.getString("paymentstatus")));

        // No photo of the delivery yet: the proof is not sent.
        proof.findViewById(R.id.btn_shareInvoice).performClick();
        assertTrue(WmsShipFlow.showsMessage(proof, "Upload Proof"));
        assertEquals(0, AppFlow.server().requests("POST", "order/route/saveLiveRouteCustomerOrdersDeliver").size());
    }

    @Test
    public void partOfTheAmountIsRefused() {
        Activity_OrdersHistory home = AppFlow.signIn();
        Activity_DeliverOrders stop = openStop(home);
        RecyclerView orders = stop.findViewById(R.id.rc_deliverOrderList);
        WmsShipFlow.tap(orders, 0).findViewById(R.id.do_chkSelected).performClick();
        Activity payment = AppFlow.click(stop, R.id.btn_next_do);
        AppFlow.type(payment, R.id.et_ReceivedAmt, "100");
        payment.findViewById(R.id.btn_proceedNxt).performClick();
        assertEquals("Amount paid should be equal to payable amount.", ShadowToast.getTextOfLatestToast());
        assertTrue(org.robolectric.Shadows.shadowOf(payment).getNextStartedActivity() == null);
    }

    @Test
    public void nothingChosenIsRefused() {
        Activity_OrdersHistory home = AppFlow.signIn();
        Activity_DeliverOrders stop = openStop(home);
        stop.findViewById(R.id.btn_next_do).performClick();
        assertTrue(WmsShipFlow.showsMessage(stop, "Please select atleast one order to deliver!"));
        assertTrue(org.robolectric.Shadows.shadowOf(stop).getNextStartedActivity() == null);
    }
}
