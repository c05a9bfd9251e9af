/*
 * Opens the sales and delivery item reports from the customers screen, types a date range and
 * checks the list and summary each report builds from synced data. The sales test derives its
 * expected count and total from the stub server's orders rather than fixed numbers, so a change to
 * the order data moves the expectation with it. A range without a from date is refused with a
 * snackbar and leaves the list empty.
 */
package custprod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bmobile.order.R;
import com.example.arcomdriver.customer.Activity_CustomerHistory;
import com.example.arcomdriver.reports.Activity_DeliveryItemReportsDetails;
import com.example.arcomdriver.reports.Activity_SalesReportsDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.gson.JsonObject;

import stub.server.Store;
import testsupport.AppFlow;

/** Sales and delivery item reports over the synced orders and shipments of the dates typed. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    @Test
    public void salesReportSumsTheOrdersOfTheDates() {
        Activity_CustomerHistory customers = CustProdFlow.customers();
        Activity_SalesReportsDetails report = (Activity_SalesReportsDetails) AppFlow.click(customers, R.id.btn_salesReport);
        AppFlow.type(report, R.id.et_fromDate, "2024-05-01");
        AppFlow.type(report, R.id.et_toDate, "2024-05-31");
        report.findViewById(R.id.btn_showReport).performClick();
        // SO-1001 and SO-1002 were created in May 2024; SO-1003 in April.
        double total = 0;
        int count = 0;
        for (JsonObject order : AppFlow.server().store().list("Orders")) {
            // String.valueOf turns a missing creation value into the text null, which sorts above
            // both bounds and so falls outside the range instead of throwing.
            String created = String.valueOf(Store.str(order, "creratedon"));
            // Plain string comparison of timestamps; the upper bound uses day 32 so a value on the
            // month's last day, which carries a time after the date and sorts above the bare day,
            // still counts.
            if (created.compareTo("2024-05-01") >= 0 && created.compareTo("2024-05-32") < 0) {
                count++;
                total += Store.num(order, "totalamount");
            }
        }
        // Copied into a final local so the lambda below can read it.
        int orders = count;
        assertTrue("the report did not fill", AppFlow.waitFor(() -> report.reportList.size() == orders, 15000));
        assertEquals("SO 1001", report.reportList.get(0).salesNum);
        assertEquals("Bayside Market", report.reportList.get(0).customerName);
        // The row's status must be whatever the server holds as that order's submitstatus.
        assertEquals(Store.str(AppFlow.server().store().findBy("Orders", "ordernumber", "SO-1001"), "submitstatus"), report.reportList.get(0).status);
        // Locale.US keeps a dot as the decimal mark; for example, a count of 2 and a total of
        // 250.5 give "2 order(s) | Total : $250.50".
        assertEquals(count + " order(s) | Total : $" + String.format(java.util.Locale.US, "%.2f", total), report.summaryText.getText().toString());
    }

    @Test
    public void deliveryReportListsTheDeliveredItems() {
        Activity_CustomerHistory customers = CustProdFlow.customers();
        Activity_DeliveryItemReportsDetails report = (Activity_DeliveryItemReportsDetails) AppFlow.click(customers, R.id.btn_deliveryReport);
        AppFlow.type(report, R.id.et_fromDate, "2024-04-01");
        AppFlow.type(report, R.id.et_toDate, "2024-04-30");
        report.findViewById(R.id.btn_showReport).performClick();
        // SH-3002 delivered SO-1003 on 2024-04-29: 1 orange juice and 2 spring water.
        assertTrue("the report did not fill", AppFlow.waitFor(() -> report.reportList.size() == 1, 15000));
        assertEquals("SO-1003", report.reportList.get(0).key);
        // Two item lines, one juice and two water, give 1 + 2 = 3.00 units.
        assertEquals("1 order(s) | 2 item(s) | 3.00 unit(s)", report.summaryText.getText().toString());

        // Tapping the order opens its items.
        AppFlow.tapRow(report.reportRecycler, 0);
        assertTrue("the order's items did not show", AppFlow.waitFor(() -> report.itemsList.size() == 2, 5000));
        assertEquals(2, report.itemsAdapter.getItemCount());
        assertEquals("Orange Juice 12x1L", report.itemsList.get(0).key);
        // The quantity is shown with two decimals.
        assertEquals("1.00", report.itemsList.get(0).value);
    }

    @Test
    public void reportWithoutDatesIsRefused() {
        Activity_CustomerHistory customers = CustProdFlow.customers();
        Activity_SalesReportsDetails report = (Activity_SalesReportsDetails) AppFlow.click(customers, R.id.btn_salesReport);
        // Only the to date is typed, so the from date check fires first.
        AppFlow.type(report, R.id.et_toDate, "2024-05-31");
        report.findViewById(R.id.btn_showReport).performClick();
        assertEquals("Select From Date!", AppFlow.snackbarText(report.findViewById(R.id.btn_showReport)));
        assertEquals(0, report.reportList.size());
    }
}
