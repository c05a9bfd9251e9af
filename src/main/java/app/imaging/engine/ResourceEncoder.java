package app.imaging.engine;

import app.imaging.resource.Resource;

/**
 * @param <T> The type of the resource's content.
 */
public interface ResourceEncoder<T> extends FileDecoder<Resource<T>> {
    /**
     * Returns the encoder for the given options.
     *
     * @param options The options.
     */
    Encoder getEncoder(Options options);
}
