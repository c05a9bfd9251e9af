/*
 * Orders two kinds of list items, chosen by the kind passed at construction. Kind 0 compares
 * customers by their number field. Any other kind compares cart products by price from highest to
 * lowest, breaking ties on equal price text by name in reverse order.
 */
package app.customer.callbacks;

import app.model.CartProduct;
import app.model.Customer;
import com.example.arcomdriver.customer.Activity_CustomerHistory;
import com.example.arcomdriver.order.Activity_CreateOrder;

import java.util.Comparator;

public final class CustomerComparator implements Comparator {


    public final int kind;


    public CustomerComparator(int i) {
        kind = i;
    }


    public final int compare(Object first, Object second) {
        Object obj = first, objNext = second;

        switch(kind)
        {
            case 0:
                Customer customer1 = (Customer)obj;
                Customer customer2 = (Customer)objNext;

                int customerSortType = Activity_CustomerHistory.sortType;
                return customer1.number.compareTo(customer2.number);

            default:
                CartProduct product1 = (CartProduct)obj;
                CartProduct product2 = (CartProduct)objNext;

                int orderSortType = Activity_CreateOrder.sortType;
                // Prices are compared as text first. Identical text such as "5.0" and "5.0" falls
                // through to the name comparison. "5.0" and "5.00" differ as text, so both are
                // parsed and compare equal, returning 0. Both branches put the second argument
                // first, which makes the order descending. A price that is not a number throws
                // NumberFormatException.
                if(product1.price.equals(product2.price))
                    return product2.name.compareTo(product1.name);
                else
                    return Double.compare(Double.parseDouble(product2.price), Double.parseDouble(product1.price));
        }
    }

}
