/*
 * Static wrappers that tie a job to a specific kind of network and make an ImageDecoder allocate
 * its bitmap in software memory.
 */
package platform.compat;

import android.app.job.JobInfo;
import android.graphics.ImageDecoder;
import android.net.NetworkRequest;

/**
 * Job scheduler network constraints and ImageDecoder allocator helpers.
 */
public final class JobNetworkCompat {

    public static void requireNetwork(JobInfo.Builder builder, NetworkRequest networkRequest) {
        // The job runs only while a network matching this request is available.
        builder.setRequiredNetwork(networkRequest);
    }

    public static void useSoftwareAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }
}
