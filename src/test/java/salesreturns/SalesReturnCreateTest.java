package salesreturns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.example.arcomdriver.salesreturn.ActivitySalesHistory;
import com.example.arcomdriver.salesreturn.Activity_CreateSalesReturn;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.Store;
import testsupport.AppFlow;

/** Create a sales return from a sales order: its lines picked, quantity and reason typed, submitted. */
@RunWith(RobolectricTestRunner.class)
public class SalesReturnCreateTest {
    static final String SO_1001 = "0d000000-0000-4000-8000-000000000001";

    @Test
    public void returnsPartOfAnOrder() {
        Activity_OrdersHistory home = AppFlow.signIn();
        double stockBefore = SalesReturnFlow.available(home, SalesReturnFlow.SPRING_WATER);
        ActivitySalesHistory list = SalesReturnFlow.openList(home);
        Activity_CreateSalesReturn create = (Activity_CreateSalesReturn) AppFlow.click(list, R.id.createSales_img);

        create.findViewById(R.id.srCustomer_tv).performClick();
        SalesReturnFlow.pick(SalesReturnFlow.dialogWith(R.id.srList_lv), "Bayside Market");
        assertEquals(SalesReturnFlow.BAYSIDE, create.customerId);
        assertTrue("the customer's orders were not loaded", AppFlow.waitFor(() -> create.orderNumbers.contains("SO-1001"), 15000));

        create.findViewById(R.id.radioOrder).performClick();
        create.findViewById(R.id.srSourceChooser_tv).performClick();
        SalesReturnFlow.pick(SalesReturnFlow.dialogWith(R.id.srList_lv), "SO-1001");
        assertEquals(SO_1001, create.str_OrderId);
        assertTrue("the order was not loaded", AppFlow.waitFor(() -> "6.25".equals(create.taxPercent), 15000));

        create.findViewById(R.id.addItems_btn).performClick();
        Dialog picker = SalesReturnFlow.dialogWith(R.id.ry_productslist);
        assertTrue("the order's lines were not offered", AppFlow.waitFor(() -> create.productList.size() == 3, 15000));
        int index = -1;
        for (int i = 0; i < create.productList.size(); i++) {
            if (SalesReturnFlow.SPRING_WATER.equals(create.productList.get(i).name)) {
                index = i;
            }
        }
        assertTrue("the order's line is offered", index >= 0);
        View row = SalesReturnFlow.tapRow((RecyclerView) picker.findViewById(R.id.ry_productslist), index);
        ((EditText) row.findViewById(R.id.MtQty_et)).setText("2");
        row.findViewById(R.id.chkSelected).performClick();
        picker.findViewById(R.id.btn_save).performClick();
        assertTrue("the line is in the return", AppFlow.waitFor(() -> create.cartItems.size() == 1, 5000));

        View line = SalesReturnFlow.tapRow(create.cartRecycler, 0);
        SalesReturnFlow.select((Spinner) line.findViewById(R.id.srItemReason_sp), "Damaged");
        create.findViewById(R.id.srMarkReturned_chk).performClick();
        int posts = AppFlow.server().requests("POST", "order/salesreturn").size();
        int invoices = AppFlow.server().requests("POST", "order/salesreturn/invoice").size();
        create.findViewById(R.id.submitSalesReturn_btn).performClick();
        SalesReturnFlow.dialogWith(R.id.btn_srConfirmSubmit).findViewById(R.id.btn_srConfirmSubmit).performClick();

        assertTrue("no sales return posted", SalesReturnFlow.requests("POST", "order/salesreturn", posts + 1));
        JsonObject body = AppFlow.server().requests("POST", "order/salesreturn").get(posts).json().getAsJsonObject();
        assertEquals(SalesReturnFlow.BAYSIDE, body.get("customerid").getAsString());
        assertEquals(SO_1001, body.get("orderid").getAsString());
        assertEquals("c47b8833-795c-42b6-a61b-384af8db8a6d", body.get("referencetypeid").getAsString());
        assertEquals("25.00", body.get("subtotal").getAsString());
        assertEquals("1.56", body.get("taxamount").getAsString());
        assertEquals("26.56", body.get("totalamount").getAsString());
        assertTrue(body.get("markasreturned").getAsBoolean());
        JsonObject posted = body.getAsJsonArray("salesreturnproduct").get(0).getAsJsonObject();
        assertEquals("2", posted.get("returnedquantity").getAsString());
        assertEquals("Damaged", posted.get("returnreason").getAsString());

        assertTrue("no invoice asked for", SalesReturnFlow.requests("POST", "order/salesreturn/invoice", invoices + 1));
        JsonObject held = AppFlow.server().store().find("SalesReturns", create.salesReturnId);
        assertNotNull("the service holds the return", held);
        assertEquals(SO_1001, Store.str(held, "orderid"));
        assertNotNull(AppFlow.server().store().findBy("SalesReturnInvoices", "salesreturnid", create.salesReturnId));

        Dialog options = SalesReturnFlow.dialogWith(R.id.btn_srOptionsHistory);
        assertTrue("the returned stock did not reach the app", AppFlow.waitFor(
                () -> SalesReturnFlow.available(create, SalesReturnFlow.SPRING_WATER) == stockBefore + 2, 20000));
        options.findViewById(R.id.btn_srOptionsHistory).performClick();
        assertTrue(AppFlow.next(create, 10000) instanceof ActivitySalesHistory);
    }

    @Test
    public void returnWithoutItemsIsRefused() {
        Activity_OrdersHistory home = AppFlow.signIn();
        ActivitySalesHistory list = SalesReturnFlow.openList(home);
        Activity_CreateSalesReturn create = (Activity_CreateSalesReturn) AppFlow.click(list, R.id.createSales_img);
        create.findViewById(R.id.srCustomer_tv).performClick();
        SalesReturnFlow.pick(SalesReturnFlow.dialogWith(R.id.srList_lv), "Green Leaf Cafe");
        int before = AppFlow.server().requests("POST", "order/salesreturn").size();

        create.findViewById(R.id.submitSalesReturn_btn).performClick();
        AppFlow.waitFor(() -> false, 2000);

        assertEquals("Please add the items to return!", ShadowToast.getTextOfLatestToast());
        assertEquals(before, AppFlow.server().requests("POST", "order/salesreturn").size());
        assertTrue("the create screen stays", !create.isFinishing());
    }
}
