/*
 * Static checks that keep no state: two forward network queries to AppUtils, and one compares the
 * default locale's layout direction with right to left. Each call reflects the device at that
 * moment.
 */
package androidx.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.sync.AppUtils;

import java.util.Locale;

/**
 * Checks made before a request is sent, and the layout direction used to place tooltips.
 */
public final class DeviceChecks {
    private DeviceChecks() {
    }

    /**
     * True when the device has an active network; see AppUtils.isNetworkConnected.
     */
    public static boolean isNetworkConnected(Context context) {
        return AppUtils.isNetworkConnected(context);
    }

    /**
     * True when the active network is connected; see AppUtils.isInternetAvailable.
     */
    public static boolean isInternetAvailable(Context context) {
        return AppUtils.isInternetAvailable(context);
    }

    /**
     * True when the current locale is written right to left.
     */
    public static boolean isRtlLocale() {
        // The default locale is read again on every call, so a locale change while the app runs
        // shows on the next call.
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}
