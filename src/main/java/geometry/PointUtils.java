package geometry;

import android.graphics.PointF;

import java.util.ArrayList;

import render.RenderItem;

import query.QueryState;

public final class PointUtils {
    public static final PointF ZERO = new PointF();

    /**
     * Only when queryState matches the item's name at i is an entry added. It carries
     * queryState2's state plus that name and the item.
     */
    public static void addEntryIfMatch(QueryState queryState, int i, ArrayList arrayList, QueryState queryState2, RenderItem item) {
        if (queryState.matches(i, item.getName())) {
            String name = item.getName();
            QueryState queryState3 = new QueryState(queryState2);
            queryState3.names.add(name);
            QueryState queryState4 = new QueryState(queryState3);
            queryState4.item = item;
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
     * Both arguments are truncated to int first, and the result takes the divisor's sign. Example:
     * floorMod(-3, 10) gives 7. It throws ArithmeticException when y truncates to 0.
     */
    public static int floorMod(float x, float y) {
        int floorDiv = (int) x / (int) y;
        if (((((int) x) ^ ((int) y)) >= 0) || ((int) x) % ((int) y) == 0) {
            return (int) x - (((int) y) * floorDiv);
        }
        return (int) x - (((int) y) * (floorDiv - 1));
    }
}
