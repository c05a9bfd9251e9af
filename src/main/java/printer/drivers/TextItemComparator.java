package printer.drivers;

import java.util.Comparator;

/**
 * Orders PrintLine items by column, ascending, and equal sizes compare as 0. Any other argument type
 * throws ClassCastException.
 */
public final class TextItemComparator implements Comparator {

    public int compare(Object first, Object second) {
        PrintLine a = (PrintLine)first;
        PrintLine b = (PrintLine)second;
        int result = 0;
        if(a.column < b.column) {
            result = -1;
        } else if(a.column > b.column) {
            result = 1;
        }

        return result;
    }
}
