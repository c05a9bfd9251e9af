/*
 * Compares four kinds of items, chosen by the constructor argument. Kind 0 orders customer pricing
 * records by name, ignoring case. Kind 1 orders invoice cart products by price, lowest first. Kind
 * 2 orders order cart products by price, highest first. Any other kind orders sales history items
 * by their number field. Kinds 1 and 2 both break ties on equal price text by name in reverse
 * order.
 */
package app.customer.callbacks;

import app.model.CartProduct;
import app.model.CustomerPricing;
import app.model.SalesHistoryItem;
import com.example.arcomdriver.customer.ActivityCustomerPricing;
import com.example.arcomdriver.invoice.Activity_CreateInvoice;
import com.example.arcomdriver.order.Activity_UpdateOrder;
import com.example.arcomdriver.salesreturn.ActivitySalesHistory;

import java.util.Comparator;

public final class SortComparator implements Comparator {


    public final int kind;


    public SortComparator(int i) {
        kind = i;
    }


    public final int compare(Object first, Object second) {
        switch(kind)
        {
            case 0:
                CustomerPricing pricing1 = (CustomerPricing) first;
                CustomerPricing pricing2 = (CustomerPricing) second;

                final String sessionToken = ActivityCustomerPricing.sessionToken;
                // Lowercasing makes "acme" and "Acme" compare as equal, so letter case alone never
                // separates two names.
                return pricing1.name.toLowerCase().compareTo(pricing2.name.toLowerCase());

            case 1:
                CartProduct invoiceProduct1 = (CartProduct) first;
                CartProduct invoiceProduct2 = (CartProduct) second;
                int invoiceSortType = Activity_CreateInvoice.sortType;

                // Price text is compared first. "5.0" and "5.00" differ as text, so they go on to
                // parsing, compare equal as numbers, and return 0 without the name tie-break.
                if(invoiceProduct1.price.equals(invoiceProduct2.price))
                    return invoiceProduct2.name.compareTo(invoiceProduct1.name);
                else {
                    double price1 = Double.parseDouble(invoiceProduct1.price);
                    double price2 = Double.parseDouble(invoiceProduct2.price);
                    // First is compared against second, so this kind ascends: 2.0 sorts before
                    // 10.5.
                    return Double.compare(price1, price2);
                }

            case 2:
                CartProduct orderProduct1 = (CartProduct) first;
                CartProduct orderProduct2 = (CartProduct) second;
                int orderSortType = Activity_UpdateOrder.sortType;
                // This uses the same tie rule as kind 1, but the parsed prices compare second
                // against first, so 10.5 sorts before 2.0.
                if(orderProduct1.price.equals(orderProduct2.price))
                    return orderProduct2.name.compareTo(orderProduct1.name);
                else
                    return Double.compare(Double.parseDouble(orderProduct2.price), Double.parseDouble(orderProduct1.price));
            default:
                SalesHistoryItem salesItem1 = (SalesHistoryItem)first;
                SalesHistoryItem salesItem2 = (SalesHistoryItem)second;
                final String salesSortType = ActivitySalesHistory.sortType;
                return salesItem1.number.compareTo(salesItem2.number);
        }
    }
}
