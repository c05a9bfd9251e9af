/*
 * Keeps five parallel lists: index i of keys matches index i of data, prefixes, suffixes and
 * advances, so the lists must be filled together. Lookups go by key.
 */
package printer.drivers;

import java.util.ArrayList;

public final class PrintTextUtil {
    public static final ArrayList<String>           keys     = new ArrayList();
    public static final ArrayList<Byte[]>           data     = new ArrayList();
    public static final ArrayList<StringBuilder>    prefixes = new ArrayList();
    public static final ArrayList<StringBuilder>    suffixes = new ArrayList();
    public static final ArrayList<Integer>          advances = new ArrayList();

    public static byte[] getBytes(String key) {
        byte[] result;

        int index;
        Byte[] boxed;
        // indexOf compares with equals and returns the first match, so a duplicate key never
        // reaches its later entries.
        if((index = keys.indexOf(key)) > -1) {
            boxed = data.get(index);
            result = new byte[boxed.length];
            int i = 0;

            for(int len = boxed.length; i < len; ++i) {
                result[i] = boxed[i].byteValue();
            }
        } else {
            // An unknown key gives an empty array, not null.
            result = new byte[0];
        }

        return result;
    }

    public static Integer getAdvance(String key) {
        int index;
        // An unknown key advances by 0.
        return (index = keys.indexOf(key)) > -1?advances.get(index):Integer.valueOf(0);
    }
}
