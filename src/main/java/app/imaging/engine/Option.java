package app.imaging.engine;

import android.text.TextUtils;

import util.MessageUtils;

import java.security.MessageDigest;

/**
 * A keyed option stored in {@link Options}, with a default value.
 *
 * @param <T> The type of value the option allows.
 */
public final class Option<T> {
    /** Updater that leaves the digest unchanged. */
    public static final OptionUpdater<Object> NO_OP_UPDATER = new OptionUpdater<Object>() {
        @Override
        public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
            // Do nothing.
        }
    };

    public final String key;
    public final T value;
    public final OptionUpdater<T> updater;
    /**
     * Filled lazily by Options.updateDiskCacheKey; volatile so a value written on one thread is
     * seen on others, and a racing recompute just writes equal bytes.
     */
    public volatile byte[] keyBytes;

    /**
     * A callback to optionally update a provided MessageDigest with the byte representation of
     * a value provided for a given key.
     *
     * @param <T> The type of the value provided.
     */
    public interface OptionUpdater<T> {

        /**
         * @param keyBytes The byte representation of the key this value was provided for.
         * @param value An object that was provided for this key.
         * @param messageDigest A MessageDigest to update.
         */
        void update(byte[] keyBytes, T value, MessageDigest messageDigest);
    }

    /**
     * A null or empty key is rejected because equality and hashing rest on the key alone.
     */
    public Option(String key, T value, OptionUpdater<T> updater) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.value = value;
        this.updater = updater;
    }

    @Override
    public String toString() {
        return MessageUtils.concat(new StringBuilder("Option{key='"), key, "'}");
    }

    /**
     * Note the argument order is value first, then key; the option never changes the digest.
     */
    public static Option of(Object value, String key) {
        return new Option<>(key, value, NO_OP_UPDATER);
    }

    /**
     * Two options with the same key are equal whatever their default value or updater, so a map
     * holds at most one value per key.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
