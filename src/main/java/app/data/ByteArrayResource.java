package app.data;

import u2.v_2;

/**
 * A resource wrapping a byte array.
 */
public class ByteArrayResource implements v_2<byte[]> {
    /**
     * The array is stored and returned as is, with no copy, so later writes by the caller show
     * through get().
     */
    public final byte[] bytes;

    public ByteArrayResource(byte[] instance) {
        // Runs before the field is assigned, so a rejected argument never yields a half-built
        // resource.
        y5.a_2.n(instance);
        bytes = instance;
    }

    @Override
    public Class<byte[]> j() {
        return byte[].class;
    }

    @Override
    public byte[] get() {
        return bytes;
    }

    @Override
    public int h() {
        return bytes.length;
    }

    @Override
    public void i() {
        // Do nothing.
    }
}
