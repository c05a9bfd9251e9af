/*
 * Exercises the customer pricing screens reached from the customer list. A status choice must send
 * a date filter in the query string and narrow the rules to one. Tapping a rule opens its info
 * screen, whose first tab shows the summary and whose second lists the rule's products with
 * customer and selling prices. The search tests check the empty view and that a tapped row of a
 * filtered list opens that row's own rule. Every test starts from open(), which waits for both
 * rules to load.
 */
package custprod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bmobile.order.R;
import com.example.arcomdriver.customer.ActivityCustomerPricing;
import com.example.arcomdriver.customer.ActivityCustomerPricingInfo;
import com.example.arcomdriver.customer.Activity_CustomerHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.Store;
import testsupport.AppFlow;

/** Customer pricing: the rule list with its date filter and search, and one rule's products with their prices. */
@RunWith(RobolectricTestRunner.class)
public class CustomerPricingTest {
    @Test
    public void filtersRulesAndShowsTheRulesPrices() {
        ActivityCustomerPricing rules = open();
        AppFlow.choose(rules.statusSpinner, "Ongoing Rule");
        // The filter choice is seen on the wire as CustomerPricingDate=ongoingDate in the query of
        // some pricing GET.
        assertTrue("the filter was not asked for", AppFlow.waitFor(() -> AppFlow.server().requests("GET", "order/customerpricing").stream()
                .anyMatch(r -> r.query.contains("CustomerPricingDate=ongoingDate")), 10000));
        assertTrue(AppFlow.waitFor(() -> rules.orders.size() == 1, 10000));
        assertEquals("Bayside Spring Deal", rules.orders.get(0).name);
        assertEquals("Active", rules.orders.get(0).status);

        AppFlow.tapRow(rules.recyclerView, 0);
        ActivityCustomerPricingInfo info = (ActivityCustomerPricingInfo) AppFlow.next(rules, 10000);
        // The tab adapter's fragment 0 is the summary. Its views are set late, so priceNameText is
        // null-checked inside the wait.
        ActivityCustomerPricingInfo.PricingInfoFragment summary = (ActivityCustomerPricingInfo.PricingInfoFragment) info.tabAdapter.fragments.get(0);
        assertTrue("the rule did not load", AppFlow.waitFor(() -> summary.priceNameText != null
                && "Bayside Spring Deal".contentEquals(summary.priceNameText.getText()), 15000));
        assertEquals("CPR-001", summary.priceCodeText.getText().toString());
        assertEquals("2", summary.productCountText.getText().toString());
        assertEquals("Active", summary.statusText.getText().toString());
        // Fragment 1 holds the rule's products, loaded separately from the summary.
        ActivityCustomerPricingInfo.PricingItemsFragment products = (ActivityCustomerPricingInfo.PricingItemsFragment) info.tabAdapter.fragments.get(1);
        assertTrue("the rule's products did not load", AppFlow.waitFor(() -> products.items.size() == 2, 15000));
        assertEquals("Spring Water 24x500ml", products.items.get(0).name);
        assertEquals("11.25", products.items.get(0).customerPrice);
        // The selling price comes from the product's own price in the store, while the customer
        // price 11.25 belongs to the rule.
        assertEquals(Store.str(AppFlow.server().store().find("Products", CustProdFlow.WATER), "price"), products.items.get(0).sellingPrice);
    }

    @Test
    public void searchWithoutMatchShowsTheEmptyView() {
        ActivityCustomerPricing rules = open();
        rules.searchView.setQuery("no such rule", false);
        // A query with no match shows the no-record view and hides the list entirely.
        assertEquals(View.VISIBLE, rules.noRecordView.getVisibility());
        assertEquals(View.GONE, rules.recyclerView.getVisibility());
        // The query "cafe" brings the list back with exactly one of the two rules.
        rules.searchView.setQuery("cafe", false);
        assertEquals(View.VISIBLE, rules.recyclerView.getVisibility());
        assertEquals(1, rules.pricingAdapter.items.size());
    }

    @Test
    public void searchedRowOpensItsOwnRule() {
        ActivityCustomerPricing rules = open();
        rules.searchView.setQuery("cafe", false);
        // The rule id is read from the filtered adapter, so the check below fails if the tap picks
        // a row by its position in the unfiltered list.
        String cafeRule = rules.pricingAdapter.items.get(0).priceId;
        AppFlow.tapRow(rules.recyclerView, 0);
        ActivityCustomerPricingInfo info = (ActivityCustomerPricingInfo) AppFlow.next(rules, 10000);
        // The info screen is told which rule to show through the "PriceID" extra.
        assertEquals(cafeRule, info.getIntent().getStringExtra("PriceID"));
    }

    /**
     * Opens the pricing list from the customer list and waits until both rules have loaded; each
     * test relies on that count.
     */
    private static ActivityCustomerPricing open() {
        Activity_CustomerHistory customers = CustProdFlow.customers();
        ActivityCustomerPricing rules = (ActivityCustomerPricing) AppFlow.click(customers, R.id.btn_customerPricing);
        assertTrue("the rules did not load", AppFlow.waitFor(() -> rules.orders.size() == 2, 15000));
        return rules;
    }
}
