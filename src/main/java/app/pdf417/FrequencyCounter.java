/*
 * Counts how often each int occurs and returns every value that ties for the highest count.
 */
package app.pdf417;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import com.google.zxing.pdf417.PDF417Common;

public final class FrequencyCounter {
   public final HashMap counts = new HashMap();

   public final void increment(int value) {
     HashMap counts = this.counts;
     Object count = counts.get(value);
     if (count == null) {
       // An unseen value starts from 0, so its first increment stores 1.
       count = 0;
     }

     Object incremented = ((Integer)count).intValue() + 1;
     counts.put(value, incremented);
   }

   public final int[] mostFrequentValues() {
     Collection keys = (Collection)(new ArrayList());
     // Starting below any count means the first entry always sets the maximum; an empty map
     // collects no keys. Example: 4,4,7,7,2 gives 4 and 7 in HashMap iteration order.
     int max = -1;

     Iterable entries = this.counts.entrySet();
     Iterator iterator = entries.iterator();

     while(iterator.hasNext()) {
       Map.Entry aMap = (Map.Entry)iterator.next();
       if (((Number)aMap.getValue()).intValue() > max) {
         max = ((Number)aMap.getValue()).intValue();
         keys.clear();
         keys.add(aMap.getKey());
       } else if (((Number)aMap.getValue()).intValue() == max) {
         keys.add(aMap.getKey());
       }
     }

     return PDF417Common.toIntArray(keys);
   }
}
