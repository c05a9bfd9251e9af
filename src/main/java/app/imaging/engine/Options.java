package app.imaging.engine;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

/**
 * A set of option values that also acts as a cache key; two instances are equal when their maps
 * hold equal entries.
 */
public final class Options implements Key {

    public final CachedHashCodeArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Each entry adds to the digest through its own option's updater, so options using the
        // no-op updater never affect the key.
        for (int i = 0; i < values.size(); i++) {
            Option option = (Option) values.keyAt(i);
            Object value = values.valueAt(i);
            Option.OptionUpdater updater = option.updater;
            // Key bytes are computed lazily and cached on the option
            if (option.keyBytes == null) {
                option.keyBytes = option.key.getBytes(Key.CHARSET);
            }
            updater.update(option.keyBytes, value, messageDigest);
        }
    }

    /**
     * Returns the value provided for the given {@link Option} if one exists, the option's
     * default value otherwise.
     *
     * @param option The option.
     * @param <T> The type of the value.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(Option<T> option) {
        // The containsKey check lets an explicitly stored null win over the option's default.
        return values.containsKey(option) ? (T) values.getOrDefault(option, null) : option.value;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{values=" + values + '}';
    }
}
