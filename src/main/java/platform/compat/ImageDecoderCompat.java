package platform.compat;

import android.graphics.ImageDecoder;

/**
 * ImageDecoder policy helpers for low-memory bitmap decoding.
 */
public final class ImageDecoderCompat {

    public static void useDefaultMemoryPolicy(ImageDecoder imageDecoder) {
        // The decoder may use a smaller pixel format or other means to save memory.
        imageDecoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
    }
}
