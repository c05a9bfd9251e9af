package app.imaging.engine;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.engine.Resource;

/**
 * @param <T> The type of the resource's content.
 */
public interface ResourceEncoder<T> extends FileDecoder<Resource<T>> {
    /**
     * Returns the encoder for the given options.
     *
     * @param options The options.
     */
    EncodeStrategy getEncoder(Options options);
}
