/*
 * Compares PoItem objects by number for equality only. It returns 0 when the numbers match and 1
 * otherwise, never a negative value.
 */
package app.host;

import java.util.Comparator;

import app.model.PoItem;

public final class ProductComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        PoItem mp1 = (PoItem) o1;
        PoItem mp2 = (PoItem) o2;
        return !mp1.number.equals(mp2.number) ? 1 : 0;
    }
}
