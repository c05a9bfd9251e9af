/*
 * Compares three kinds of items, chosen by the constructor argument. Kind 0 orders customer
 * pricing records by code. Kind 1 orders cart products by numeric price, highest first, with ties
 * broken by name in reverse order. Any other kind orders sales history items by date, first
 * argument against second.
 */
package app.customer.callbacks;

import app.model.CartProduct;
import app.model.CustomerPricing;
import app.model.SalesHistoryItem;
import com.example.arcomdriver.customer.ActivityCustomerPricing;
import com.example.arcomdriver.invoice.Activity_CreateInvoice;
import com.example.arcomdriver.salesreturn.ActivitySalesHistory;

import java.util.Comparator;

public final class SalesComparator implements Comparator {


    public final int kind;


    public SalesComparator(int i) {
        kind = i;
    }


    public final int compare(Object first, Object second) {
        Object obj = first, objNext = second;

        switch(kind)
        {
            case 0:
                CustomerPricing pricing1 = (CustomerPricing)obj;
                CustomerPricing pricing2 = (CustomerPricing)objNext;

                final String sessionToken = ActivityCustomerPricing.sessionToken;
                return pricing1.code.compareTo(pricing2.code);

            case 1:
                CartProduct product1 = (CartProduct)obj;
                CartProduct product2 = (CartProduct)objNext;

                int invoiceSortType = Activity_CreateInvoice.sortType;
                // Unlike the other comparators in this package, equality here is decided on the
                // parsed numbers, so "5" and "5.00" tie and fall to the name. When the prices
                // differ, each one is parsed a second time for the return value. Swapping the
                // arguments makes the order descending: 10.5 before 2.0.
                if(Double.compare(Double.parseDouble(product2.price), Double.parseDouble(product1.price)) == 0)
                    return product2.name.compareTo(product1.name);
                else
                    return Double.compare(Double.parseDouble(product2.price), Double.parseDouble(product1.price));

            default:

                SalesHistoryItem salesItem1 = (SalesHistoryItem)obj;
                SalesHistoryItem salesItem2 = (SalesHistoryItem)objNext;

                final String salesSortType = ActivitySalesHistory.sortType;
                return salesItem1.date.compareTo(salesItem2.date);
        }
    }

}
