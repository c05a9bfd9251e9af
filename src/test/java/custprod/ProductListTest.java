/*
 * Checks the product list against the stub store: the KPI total equals the held count, and a
 * search narrows the list to the water. Tapping its name opens the details, whose static summary
 * views and second tab's stock by warehouse are waited for. The second test shows that a search
 * with no match swaps the list for the empty animation.
 */
package custprod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bmobile.order.R;
import com.example.arcomdriver.products.ActivityProductDetails;
import com.example.arcomdriver.products.Activity_ProductHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppFlow;

/** Product list: counts and search, then one product's details with its stock by warehouse. */
@RunWith(RobolectricTestRunner.class)
public class ProductListTest {
    @Test
    public void searchesAndOpensDetailsWithStock() {
        Activity_ProductHistory list = CustProdFlow.products();
        int held = AppFlow.server().store().list("Products").size();
        // The KPI total must equal the number of products the service holds.
        assertTrue("no KPI counts", AppFlow.waitFor(() -> String.valueOf(held).equals(list.totalCountText.getText().toString()), 10000));

        // A lower-case query matches "Spring Water 24x500ml", so the search ignores case.
        list.searchView.setQuery("spring", false);
        assertEquals(1, list.productAdapter.items.size());
        assertEquals("Spring Water 24x500ml", list.productAdapter.items.get(0).productName);

        // The details open from a click on the row's name view, not on the row itself.
        AppFlow.tapRow(list.productList, 0).findViewById(R.id.pdr_name_tv).performClick();
        ActivityProductDetails details = (ActivityProductDetails) AppFlow.next(list, 10000);
        // csEmailText and productNumberText are static, so they are read through the class.
        assertTrue("the summary did not load", AppFlow.waitFor(() ->
                "Spring Water 24x500ml".contentEquals(ActivityProductDetails.csEmailText.getText()), 15000));
        assertEquals("P-1001", ActivityProductDetails.productNumberText.getText().toString());
        // The pager's fragment 1 holds the stock view, which loads after the summary.
        ActivityProductDetails.PricingFragment stock = (ActivityProductDetails.PricingFragment) details.pagerAdapter.fragments.get(1);
        assertTrue("the stock did not load", AppFlow.waitFor(() -> stock.warehouseItems.size() == 2, 15000));
        // 264 is the on-hand total shown for the water across its two warehouses.
        assertEquals("264", stock.onHandText.getText().toString());
        // SO-1003, loaded on a route day's truck and not delivered, carries 2 of the water.
        assertEquals("2", stock.truckText.getText().toString());
        // The stock view must have asked the service for the product's stock log.
        assertTrue("no stock log request", AppFlow.server().requests("GET", "order/product/stocklog").size() > 0);
    }

    @Test
    public void searchWithoutMatchShowsTheEmptyView() {
        Activity_ProductHistory list = CustProdFlow.products();
        list.searchView.setQuery("no such product", false);
        assertEquals(0, list.productAdapter.items.size());
        // An empty result shows the empty animation and hides the list.
        assertEquals(View.VISIBLE, list.emptyAnimation.getVisibility());
        assertEquals(View.GONE, list.productList.getVisibility());
    }
}
