/*
 * Static wrappers that set a job's estimated network traffic, choose hardware allocation for an
 * ImageDecoder, and clear a view's autofill id.
 */
package platform.compat;

import android.app.job.JobInfo;
import android.graphics.ImageDecoder;
import android.view.View;

/**
 * Job scheduler, hardware decoding, and autofill helpers.
 */
public final class JobImageCompat {

    public static void applyEstimatedNetworkBytes(JobInfo.Builder builder) {
        // Declares 0 bytes of download and 100000 bytes of upload for the job.
        builder.setEstimatedNetworkBytes(0L, 100000L);
    }

    public static void useHardwareAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }

    public static void clearAutofillId(View view) {
        view.setAutofillId(null);
    }
}
