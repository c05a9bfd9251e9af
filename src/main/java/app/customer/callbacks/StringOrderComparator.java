/*
 * Compares items of four kinds, chosen by the constructor argument. Kind 0 orders customers by
 * date. Kind 1 orders cart products by price, lowest first, with ties on equal price text broken
 * by name in reverse order. Kind 2 orders product history items by name, ignoring case. Any other
 * kind orders plain strings.
 */
package app.customer.callbacks;

import app.model.CartProduct;
import app.model.Customer;
import app.model.ProductHistoryItem;
import com.example.arcomdriver.customer.Activity_CustomerHistory;
import com.example.arcomdriver.order.Activity_CreateOrder;
import com.example.arcomdriver.products.Activity_ProductHistory;

import java.util.Comparator;

public final class StringOrderComparator implements Comparator {


    public final int kind;


    public StringOrderComparator(int i) {
        kind = i;
    }


    public final int compare(Object first, Object second) {
        switch(kind)
        {
            case 0:
                Customer customer1 = (Customer)first;
                Customer customer2 = (Customer)second;

                final int customerSortType = Activity_CustomerHistory.sortType;
                return customer1.date.compareTo(customer2.date);

            case 1:
                CartProduct product1 = (CartProduct)first;
                CartProduct product2 = (CartProduct)second;

                final int orderSortType = Activity_CreateOrder.sortType;
                // Unlike the product case in CustomerComparator, parsed prices here compare first
                // against second, so 2.0 sorts before 10.5. A price that is not a number throws
                // NumberFormatException.
                if(product1.price.equals(product2.price))
                    return product2.name.compareTo(product1.name);
                else
                    return Double.compare(Double.parseDouble(product1.price), Double.parseDouble(product2.price));

            case 2:
                ProductHistoryItem productItem1 = (ProductHistoryItem)first;
                ProductHistoryItem productItem2 = (ProductHistoryItem) second;

                final int productSortType = Activity_ProductHistory.sortType;
                return productItem1.name.toLowerCase().compareTo(productItem2.name.toLowerCase());

            default:
                // Both arguments must be Strings, or the cast throws ClassCastException. The order
                // is String's natural one, so "B" precedes "a", because uppercase letters have
                // lower code values.
                return ((String) first).compareTo((String) second);
        }
    }

}
