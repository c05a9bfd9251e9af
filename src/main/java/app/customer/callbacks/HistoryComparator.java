/*
 * Compares list items of four kinds, chosen by the constructor argument. Kind 0 orders customers
 * by name, ignoring case. Kind 1 orders cart products by price, highest first, with ties broken by
 * name in reverse order. Kind 2 orders product history items by date. Any other kind orders sales
 * history items by name, ignoring case. Each item must be of the class its kind expects, or the
 * cast throws ClassCastException.
 */
package app.customer.callbacks;

import app.model.CartProduct;
import app.model.Customer;
import app.model.ProductHistoryItem;
import app.model.SalesHistoryItem;
import com.example.arcomdriver.customer.Activity_CustomerHistory;
import com.example.arcomdriver.invoice.Activity_GenerateInvoice;
import com.example.arcomdriver.products.Activity_ProductHistory;
import com.example.arcomdriver.salesreturn.ActivitySalesHistory;

import java.util.Comparator;

public final class HistoryComparator implements Comparator {


    public final int kind;


    public HistoryComparator(int i) {
        kind = i;
    }


    public final int compare(Object first, Object second) {
        switch(kind)
        {
            case 0:
                Customer obj = (Customer)first;
                Customer objNext = (Customer)second;
                int customerSortType = Activity_CustomerHistory.sortType;
                // Lowercasing both names makes "apple" sort before "Banana"; a plain compareTo
                // would put "Banana" first, because uppercase letters have lower code values.
                return obj.name.toLowerCase().compareTo(objNext.name.toLowerCase());

            case 1:
                CartProduct product1 = (CartProduct)first;
                CartProduct product2 = (CartProduct)second;
                int invoiceSortType = Activity_GenerateInvoice.sortType;
                // Equal price text falls back to names in reverse order. Otherwise both prices are
                // parsed and compared second against first, so 10.5 sorts before 2.0. A price that
                // is not a number throws NumberFormatException.
                if(product1.price.equals(product2.price))
                    return product2.name.compareTo(product1.name);
                else
                    return Double.compare(Double.parseDouble(product2.price), Double.parseDouble(product1.price));

            case 2:
                ProductHistoryItem productItem1 = (ProductHistoryItem)first;
                ProductHistoryItem productItem2 = (ProductHistoryItem)second;
                final int productSortType = Activity_ProductHistory.sortType;
                return productItem1.date.compareTo(productItem2.date);

            default:
                SalesHistoryItem salesItem1 = (SalesHistoryItem)first;
                SalesHistoryItem salesItem2 = (SalesHistoryItem)second;
                final String salesSortType = ActivitySalesHistory.sortType;
                return salesItem1.name.toLowerCase().compareTo(salesItem2.name.toLowerCase());
        }
    }

}
