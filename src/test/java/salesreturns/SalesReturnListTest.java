/*
 * Checks the sales returns list against the server store: row and status counts, a customer name,
 * the reference filter, the sort sheet and the details screen. Status changes go through
 * SalesReturnFlow.markAs on fresh copies from serviceReturn. One test follows the warehouse stock
 * the server changes when a return is marked Returned. The sort and details checks read static
 * fields on the screens, which hold whatever the last screen set.
 */
package salesreturns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.example.arcomdriver.salesreturn.ActivitySalesDetails;
import com.example.arcomdriver.salesreturn.ActivitySalesHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.Store;
import testsupport.AppFlow;

/** The sales returns list from the home screen: its rows and counts, the reference filter, status changes, a return's details. */
@RunWith(RobolectricTestRunner.class)
public class SalesReturnListTest {
    @Test
    public void listsReturnsAndMarksOneAsReturned() {
        String id = SalesReturnFlow.serviceReturn("SR-9101");
        // The DISH_SOAP product's on-hand count in one warehouse, read from the store before any
        // change.
        double soapBefore = Store.num(AppFlow.server().store().where("Products_warehousestocks",
                s -> SalesReturnFlow.DISH_SOAP.equals(Store.str(s, "productid")) && "e0000000-0000-4000-8000-000000000001".equals(Store.str(s, "warehouseid"))).get(0), "onhand");
        Activity_OrdersHistory home = AppFlow.signIn();
        ActivitySalesHistory list = SalesReturnFlow.openList(home);

        // The list shows every return the store holds, including copies made by earlier calls.
        assertEquals(AppFlow.server().store().list("SalesReturns").size(), list.salesList.size());
        // The open count may update after the rows do, hence the wait; the closed count equals the
        // number of Received returns.
        assertTrue(AppFlow.waitFor(() -> String.valueOf(SalesReturnFlow.held("Open")).equals(list.openCount.getText().toString()), 10000));
        assertEquals(String.valueOf(SalesReturnFlow.held("Received")), list.closedCount.getText().toString());
        assertEquals("Green Leaf Cafe", ((android.widget.TextView) SalesReturnFlow.row(list, "SR-9101").findViewById(R.id.salesCustomer_tv)).getText().toString());

        // The copy holds 2 units of DISH_SOAP, so marking it Returned should add 2 to that
        // warehouse's on-hand count.
        SalesReturnFlow.markAs(list, "SR-9101", id, "Returned");
        double soapAfter = Store.num(AppFlow.server().store().where("Products_warehousestocks",
                s -> SalesReturnFlow.DISH_SOAP.equals(Store.str(s, "productid")) && "e0000000-0000-4000-8000-000000000001".equals(Store.str(s, "warehouseid"))).get(0), "onhand");
        assertEquals(soapBefore + 2, soapAfter, 0.001);
        // After the status change the app opens the list screen again.
        assertTrue(AppFlow.next(list, 10000) instanceof ActivitySalesHistory);
    }

    /** The reference filter keeps the returns of that reference type; Mark as Received posts the status, which the service holds. */
    @Test
    public void filtersByReferenceAndMarksOneAsReceived() {
        String id = SalesReturnFlow.serviceReturn("SR-9102");
        ActivitySalesHistory list = SalesReturnFlow.openList(AppFlow.signIn());
        // Index 1 of the screen's reference type ids is the id that the "No Reference" entry
        // keeps, as the wait below checks.
        String noReference = ActivitySalesHistory.REFERENCE_TYPE_IDS[1];
        int held = AppFlow.server().store().where("SalesReturns", r -> noReference.equals(Store.str(r, "referencetypeid"))).size();
        AppFlow.choose(list.filterSpinner, "No Reference");
        // Both the size and every row's type must match, so a list that is partly filtered or
        // unfiltered fails.
        assertTrue("the filter was not applied", AppFlow.waitFor(() -> list.salesList.size() == held
                && list.salesList.stream().allMatch(r -> noReference.equals(r.referenceTypeId)), 15000));

        SalesReturnFlow.markAs(list, "SR-9102", id, "Received");
    }

    /** The sort sheet's Return date (oldest first) orders the returns by date; its close icon orders them by number again (highest first). */
    @Test
    public void sortsByDateOldestFirstThenClosesToNumberOrder() {
        ActivitySalesHistory list = SalesReturnFlow.openList(AppFlow.signIn());
        list.findViewById(R.id.sortSales_img).performClick();
        AppFlow.dialogWith(R.id.sortDateAsc_rb).findViewById(R.id.sortDateAsc_rb).performClick();
        // sortType is static, so it holds the last sort chosen in the process.
        assertEquals("CustomerDate_ASC", ActivitySalesHistory.sortType);
        for (int i = 1; i < list.salesList.size(); i++) {
            // Each date must compare no later than the next, so equal dates are allowed.
            assertTrue(list.salesList.get(i - 1).date.compareTo(list.salesList.get(i).date) <= 0);
        }
        // SR-0001 is expected first, as the oldest return.
        assertEquals("SR-0001", list.salesList.get(0).number);

        list.findViewById(R.id.sortSales_img).performClick();
        android.app.Dialog sheet = AppFlow.dialogWith(R.id.close_img);
        sheet.findViewById(R.id.close_img).performClick();
        // Closing the sheet sets OrderNum_ASC; the loop then checks strictly falling numbers by
        // string comparison.
        assertTrue(!sheet.isShowing() && "OrderNum_ASC".equals(ActivitySalesHistory.sortType));
        for (int i = 1; i < list.salesList.size(); i++) {
            assertTrue(list.salesList.get(i - 1).number.compareTo(list.salesList.get(i).number) > 0);
        }
    }

    @Test
    public void opensTheDetailsOfAReturn() {
        Activity_OrdersHistory home = AppFlow.signIn();
        ActivitySalesHistory list = SalesReturnFlow.openList(home);
        SalesReturnFlow.row(list, "SR-0001").findViewById(R.id.salesNum_tv).performClick();
        ActivitySalesDetails details = (ActivitySalesDetails) AppFlow.next(list, 10000);

        // customerName_tv is static and null until the details screen sets it, so the null check
        // must come first.
        assertTrue("the return was not shown", AppFlow.waitFor(() -> ActivitySalesDetails.customerName_tv != null
                && "Jordan Lee".equals(ActivitySalesDetails.customerName_tv.getText().toString()), 15000));
        assertEquals(SalesReturnFlow.SR_0001, ActivitySalesDetails.salesId);
        // For SR-0001 this field shows "Invoice".
        assertEquals("Invoice", ActivitySalesDetails.DueDate_tv.getText().toString());
        assertEquals(1, ActivitySalesDetails.salesReturnItems.size());
        assertEquals("Orange Juice 12x1L", ActivitySalesDetails.salesReturnItems.get(0).productName);
        // The details screen fetches the return by its id.
        assertTrue(AppFlow.server().requests("GET", "order/salesreturn/" + SalesReturnFlow.SR_0001).size() > 0);
        assertTrue(!details.isFinishing());
    }
}
