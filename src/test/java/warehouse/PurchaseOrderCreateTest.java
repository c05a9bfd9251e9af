/*
 * Walks the create purchase order screen started from the list's add button. The order is: vendor,
 * then its addresses and warehouse, then rep, approver and net terms, then every product from the
 * product dialog, and finally send to vendor. The posted body and the stub server's PurchaseOrders
 * are checked, then the reopened list's counts. The refusal test sends with nothing chosen and
 * expects the screen to stay, with no POST and no new screen.
 */
package warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.bmobile.order.R;
import com.example.arcomdriver.InventoryWMS.PurchaseOrder.Activity_CreatePO;
import com.example.arcomdriver.InventoryWMS.PurchaseOrder.Activity_PoList;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.signin.BaseActivity;
import testsupport.AppFlow;

/** Purchase orders: a vendor's products put on a new order and sent to the vendor. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseOrderCreateTest {
    @Test
    public void sendsNewOrderToVendor() {
        Activity_OrdersHistory home = AppFlow.signIn();
        Activity list = AppFlow.warehouseMenu(home, "Purchase Orders");
        assertTrue(list instanceof Activity_PoList);
        BaseActivity.addButton.performClick();
        Activity_CreatePO create = (Activity_CreatePO) AppFlow.next(list, 10000);

        AppFlow.select(create.vendorSpinner, 1);
        // Choosing a vendor loads its addresses and warehouse asynchronously, so the later
        // spinners are set only after that.
        assertTrue("the vendor's addresses are shown", AppFlow.waitFor(() -> create.billAddressText.getText().length() > 0, 15000));
        // This only waits; an index still at 0 after the timeout isn't asserted.
        AppFlow.waitFor(() -> create.selectedWarehouseIndex > 0, 15000);
        AppFlow.select(create.salesRepSpinner, 1);
        AppFlow.select(create.approverSpinner, 1);
        AppFlow.select(create.netTermsSpinner, 1);

        create.findViewById(R.id.fab_add).performClick();
        Dialog products = AppFlow.dialogWith(R.id.chkAllSelected);
        // Select all and then save put both offered products on the order, giving the two lines
        // awaited below.
        products.findViewById(R.id.chkAllSelected).performClick();
        products.findViewById(R.id.btn_save).performClick();
        assertTrue("products were added", AppFlow.waitFor(() -> create.productLines.size() == 2, 5000));
        ((TextView) create.findViewById(R.id.et_tax)).setText("10");

        create.findViewById(R.id.Btn_sendtoVendor).performClick();
        assertTrue("no purchase order posted", AppFlow.requests("POST", "order/purchaseorder", 1));
        JsonObject body = AppFlow.server().requests("POST", "order/purchaseorder").get(0).json().getAsJsonObject();
        assertEquals("f6000000-0000-4000-8000-000000000001", body.get("vendorid").getAsString());
        assertEquals("Sent to Vendor", body.get("orderstatus").getAsString());
        assertEquals(2, body.getAsJsonArray("purchaseorderproduct").size());
        // totalamount must equal the screen's own grandTotal, which exceeds subTotal because 10
        // was typed as tax.
        assertEquals(create.grandTotal, body.get("totalamount").getAsDouble(), 0.001);
        assertTrue(create.grandTotal > create.subTotal);
        // Matched by status and line count, since the new order's id isn't known to the test.
        assertTrue("the service holds the order", AppFlow.server().store().where("PurchaseOrders", po -> "Sent to Vendor".equals(po.get("orderstatus").getAsString())
                && po.has("purchaseorderproduct") && po.getAsJsonArray("purchaseorderproduct").size() == 2).size() >= 1);

        Activity after = AppFlow.next(create, 10000);
        assertTrue(after instanceof Activity_PoList);
        Activity_PoList reopened = (Activity_PoList) after;
        // The seeded order and the new one are both yet to be fulfilled, so the counts read 2 all,
        // 2 yet to and 0 fulfilled.
        assertTrue("the counts are of the orders held", AppFlow.waitFor(() -> "2".contentEquals(reopened.allOrdersText.getText())
                && "2".contentEquals(reopened.yetoText.getText()) && "0".contentEquals(reopened.fulfilledText.getText()), 15000));
    }

    @Test
    public void noVendorChosenIsRefused() {
        Activity_OrdersHistory home = AppFlow.signIn();
        Activity list = AppFlow.warehouseMenu(home, "Purchase Orders");
        BaseActivity.addButton.performClick();
        Activity_CreatePO create = (Activity_CreatePO) AppFlow.next(list, 10000);
        // Waits until the vendor spinner has an adapter, so the click hits a loaded form.
        AppFlow.waitFor(() -> create.vendorSpinner.getAdapter() != null, 15000);

        create.findViewById(R.id.Btn_sendtoVendor).performClick();
        assertTrue("the message is shown", AppFlow.showsMessage(create, "Vendor required!"));
        assertTrue(AppFlow.server().requests("POST", "order/purchaseorder").isEmpty());
        // The refused screen stays open and starts nothing.
        assertFalse(create.isFinishing());
        assertEquals(null, AppFlow.startedScreen(create));
    }
}
