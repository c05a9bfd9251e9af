package platform.compat;

import android.graphics.ImageDecoder;

/**
 * ImageDecoder policy helpers for low-memory bitmap decoding.
 */
public final class ImageDecoderCompat {

    public static void useDefaultMemoryPolicy(ImageDecoder imageDecoder) {
        // The decoder uses the most natural pixel format for the internal data.
        imageDecoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_DEFAULT);
    }
}
