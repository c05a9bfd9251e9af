/*
 * Holds route sheet values in static fields shared by all printouts, and formats a calendar date
 * as text.
 */
package data;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Route sheet values kept between printouts (null until looked up).
 */
public final class RouteInfo {
    public static String salesRepNumber;
    public static String salesRepName;
    public static String routeNumber;
    public static String truckNumber;
    public static String routeDate;

    /**
     * The date as yyyy-MM-dd.
     */
    public static String formatDate(GregorianCalendar date, Context context) {
        // Locale.US keeps the digits ASCII on any device, and a new formatter per call is needed
        // because SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // The calendar's own zone is used, so a calendar at 23:30 on a given day prints that day
        // even when the device is in a zone where it is already the next one.
        format.setTimeZone(date.getTimeZone());
        return format.format(date.getTime());
    }
}
