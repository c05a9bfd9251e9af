/*
 * Compares two kinds of items by price, chosen by the constructor argument. Kind 0 compares
 * customer pricing records using the price field's own compareTo. Any other kind compares cart
 * products by parsed price, lowest first, and breaks ties on equal price text by name in reverse
 * order.
 */
package app.customer.callbacks;

import app.model.CartProduct;
import app.model.CustomerPricing;
import com.example.arcomdriver.customer.ActivityCustomerPricing;
import com.example.arcomdriver.order.Activity_UpdateOrder;

import java.util.Comparator;
import java.util.Objects;

public final class ItemComparator implements Comparator {


    public final int kind;


    public ItemComparator(int i) {
        kind = i;
    }


    public final int compare(Object first, Object second) {
        Object obj = first;
        Object objNext = second;

        switch(kind)
        {
            case 0:
                CustomerPricing customerPricing1 = (CustomerPricing) obj;
                CustomerPricing customerPricing2 = (CustomerPricing) objNext;

                String sessionToken = ActivityCustomerPricing.sessionToken;
                return customerPricing1.price.compareTo(customerPricing2.price);
            default:
                CartProduct product1 = (CartProduct) obj;
                CartProduct product2 = (CartProduct) objNext;

                int sortType = Activity_UpdateOrder.sortType;

                // Objects.equals lets two null prices count as equal, so they go to the name
                // comparison instead of throwing. A single null price still reaches parseDouble
                // and throws there.
                if(Objects.equals(product1.price, product2.price)) {
                    // The arguments are swapped, so ties order by name in reverse.
                    return product2.name.compareTo(product1.name);
                } else {
                    double price1 = Double.parseDouble(product1.price);
                    double price2 = Double.parseDouble(product2.price);
                    // Unlike the tie-break, prices ascend here: 2.0 sorts before 10.5.
                    return Double.compare(price1, price2);
                }
        }
    }

}
