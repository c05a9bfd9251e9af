/*
 * Sorts Customer objects by their number field; because the strings are compared character by
 * character, "100" sorts before "20", since '1' is less than '2'.
 */
package app.customer.callbacks;

import app.model.Customer;

import java.util.Comparator;

/**
 * Orders customers by customer number.
 */
public final class OrderNumComparator implements Comparator {

    public final int kind;

    public OrderNumComparator(int i) {
        kind = i;
    }

    @Override
    public final int compare(Object first, Object second) {
        Customer customer1 = (Customer) first;
        Customer customer2 = (Customer) second;
        // Customer numbers are compared as text, so the order is that of the number strings.
        return customer1.number.compareTo(customer2.number);
    }
}
