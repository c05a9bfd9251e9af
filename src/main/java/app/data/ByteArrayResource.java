/*
 * Wraps a caller's byte array as a Glide resource without copying it, handing back the same array
 * from get() and reporting its length as the size.
 */
package app.data;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

/**
 * A resource wrapping a byte array.
 */
public class ByteArrayResource implements Resource<byte[]> {
    public final byte[] bytes;

    public ByteArrayResource(byte[] instance) {
        // A null array fails here rather than later in getSize().
        Preconditions.checkNotNull(instance);
        bytes = instance;
    }

    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public byte[] get() {
        return bytes;
    }

    @Override
    public int getSize() {
        return bytes.length;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}
