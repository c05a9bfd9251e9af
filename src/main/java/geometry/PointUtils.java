/*
 * Small point and number helpers: adding PointF values, clamping, an integer floor modulo used by
 * path trimming, and extending a Lottie key path when a content item's name matches.
 */
package geometry;

import android.graphics.PointF;

import java.util.ArrayList;

import com.airbnb.lottie.animation.content.KeyPathElementContent;
import com.airbnb.lottie.model.KeyPath;

public final class PointUtils {
    public static final PointF ZERO = new PointF();

    public static void addEntryIfMatch(KeyPath queryState, int i, ArrayList arrayList, KeyPath queryState2, KeyPathElementContent item) {
        if (queryState.fullyResolvesTo(item.getName(), i)) {
            String name = item.getName();
            KeyPath queryState3 = queryState2.addKey(name);
            KeyPath queryState4 = queryState3.resolve(item);
            arrayList.add(queryState4);
        }
    }

    public static PointF add(PointF point, PointF entry) {
        return new PointF(point.x + entry.x, point.y + entry.y);
    }

    public static float clamp(float x, float min, float max) {
        return Math.max(min, Math.min(max, x));
    }

    /**
     * Both arguments are truncated to int first, and the remainder takes the divisor's sign: -3.5
     * and 10 give 7, while 25 and 10 give 5.
     */
    public static int floorMod(float x, float y) {
        int floorDiv = (int) x / (int) y;
        if (((((int) x) ^ ((int) y)) >= 0) || ((int) x) % ((int) y) == 0) {
            return (int) x - (((int) y) * floorDiv);
        }
        return (int) x - (((int) y) * (floorDiv - 1));
    }
}
