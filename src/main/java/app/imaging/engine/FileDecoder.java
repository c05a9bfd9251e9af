package app.imaging.engine;

import java.io.File;

/**
 * Handles an object of the given type together with a file and {@link Options}.
 *
 * @param <T> The type of the source object.
 */
public interface FileDecoder<T> {

    /**
     * @param source The source object.
     * @param outFile The file to use.
     * @param options The options.
     */
    boolean encode(T source, File outFile, Options options);
}
