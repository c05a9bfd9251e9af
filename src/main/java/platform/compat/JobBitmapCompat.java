package platform.compat;

import android.app.job.JobInfo;
import android.graphics.BitmapFactory;

/**
 * Job scheduler battery constraints and bitmap output color space helpers.
 */
public final class JobBitmapCompat {

    public static void requireBatteryNotLow(JobInfo.Builder builder) {
        // The job waits to run until the device reports that the battery is not low.
        builder.setRequiresBatteryNotLow(true);
    }

    public static void clearOutColorSpace(BitmapFactory.Options options) {
        // This clears a result field; the decoder fills it in again on the next decode.
        options.outColorSpace = null;
    }
}
