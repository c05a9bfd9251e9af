/*
 * Lets Glide read a ByteBuffer again from its start. The Factory wraps each data object in a
 * ByteBufferFetcher, whose rewindAndGet() moves the buffer's position back to zero and returns
 * that same buffer.
 */
package app.data;

import com.bumptech.glide.load.data.DataRewinder;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferFetcher implements DataRewinder {
    public final ByteBuffer buffer;

    public ByteBufferFetcher(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public final Object rewindAndGet() throws IOException {
        // Only the position is reset; the limit and contents are left as they are, and the caller
        // gets the shared buffer, not a copy.
        ByteBuffer rewound = buffer;
        ((Buffer) rewound).position(0);
        return rewound;
    }

    @Override
    public final void cleanup() {
    }

    /**
     * Factory creating rewinders for {@link ByteBuffer}s.
     */
    public static final class Factory implements DataRewinder.Factory {

        @Override
        public DataRewinder build(Object o) {
            // Any object that is not a ByteBuffer throws ClassCastException here.
            return new ByteBufferFetcher((ByteBuffer) o);
        }

        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }
    }
}
