/*
 * Walks the customer list screen against the stub server's customer store: the KPI total, the
 * status filter that triggers a new fetch, a Z to A name sort, a text search by name and by email,
 * and then opening one customer's details. Expected counts come from the store, not from fixed
 * numbers, so the test tracks whatever the stub holds.
 */
package custprod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.bmobile.order.R;
import com.example.arcomdriver.customer.ActivityCustomerDetails;
import com.example.arcomdriver.customer.Activity_CustomerHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppFlow;

/** Customer list: counts, search by name and by email, status filter and sort, then one customer's details. */
@RunWith(RobolectricTestRunner.class)
public class CustomerListTest {
    @Test
    public void searchesFiltersAndOpensDetails() {
        Activity_CustomerHistory list = CustProdFlow.customers();
        // The number of customers the service holds is the expected value for both the KPI text
        // and the loaded list.
        int held = AppFlow.server().store().list("Customers").size();
        assertTrue("no KPI counts", AppFlow.waitFor(() -> String.valueOf(held).equals(list.totalCountText.getText().toString()), 10000));
        assertEquals(held, list.allCustomers.size());

        // GET requests are counted first so that a reload can be detected as a count that has
        // grown.
        int before = AppFlow.server().requests("GET", "order/customer").size();
        AppFlow.choose(list.statusSpinner, "Inactive");
        assertTrue("the list did not reload", AppFlow.waitFor(() -> AppFlow.server().requests("GET", "order/customer").size() > before, 10000));
        // The expected inactive count is taken from the store by filtering on its status field.
        int inactive = AppFlow.server().store().where("Customers", c -> "Inactive".equals(stub.server.Store.str(c, "status"))).size();
        assertTrue("the status filter was not applied", AppFlow.waitFor(() -> list.allCustomers.size() == inactive, 10000));
        AppFlow.choose(list.statusSpinner, "All");
        // Choosing All again must bring the list back to the full count.
        assertTrue(AppFlow.waitFor(() -> list.allCustomers.size() == held, 10000));

        // Sort by name, Z to A: the sheet's fourth choice.
        list.findViewById(R.id.sort_img).performClick();
        AppFlow.dialogWith(R.id.rb_CustNameZA).findViewById(R.id.rb_CustNameZA).performClick();
        // The condition never holds, so this is a plain 500 ms pause for the sort to apply; its
        // result is ignored.
        AppFlow.waitFor(() -> false, 500);
        for (int i = 1; i < list.allCustomers.size(); i++) {
            // Each neighbouring pair must be non-increasing by a case-insensitive comparison;
            // equal names pass.
            assertTrue("not sorted Z to A", list.allCustomers.get(i - 1).name.compareToIgnoreCase(list.allCustomers.get(i).name) >= 0);
        }

        // A lower-case query finding "Green Leaf Cafe" shows that the search ignores case.
        list.searchView.setQuery("green", false);
        assertEquals(1, list.adapter.items.size());
        assertEquals("Green Leaf Cafe", list.adapter.items.get(0).name);
        // An email address finds Jordan Lee, so the search covers email as well as name.
        list.searchView.setQuery("orders@jordanlee.example", false);
        assertEquals(1, list.adapter.items.size());
        assertEquals("Jordan Lee", list.adapter.items.get(0).name);
        // Clearing the query brings back every held customer.
        list.searchView.setQuery("", false);
        assertEquals(held, list.adapter.items.size());

        ActivityCustomerDetails details = CustProdFlow.details(list, CustProdFlow.GREEN_LEAF);
        assertTrue("the summary did not load", AppFlow.waitFor(() -> {
            TextView name = details.findViewById(R.id.cd_name_tv);
            return name != null && "Green Leaf Cafe".contentEquals(name.getText());
        }, 15000));
        // customerNumberText is read through the class, not the details instance, because it is
        // static.
        assertEquals("C-0002", ActivityCustomerDetails.customerNumberText.getText().toString());
        assertTrue("no request for the customer", AppFlow.server().requests("GET", "order/customer/" + CustProdFlow.GREEN_LEAF).size() > 0);
    }
}
