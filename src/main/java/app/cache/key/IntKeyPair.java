/*
 * A Glide cache key that pairs another key with an int, so the same key with different numbers
 * gives distinct cache entries. Equality, hashing and the disk digest all cover both parts.
 */
package app.cache.key;

import com.bumptech.glide.load.Key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.util.Util;

public final class IntKeyPair implements Key {

    public final Key key;
    public final int number;

    public IntKeyPair(int number, Key key) {
        this.number = number;
        this.key = key;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The wrapped key's bytes go in first, then the int as four big-endian bytes; number 1
        // adds 00 00 00 01.
        key.updateDiskCacheKey(messageDigest);
        messageDigest.update(
                ByteBuffer.allocate(4).putInt(number).array());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof IntKeyPair) {
            IntKeyPair other = (IntKeyPair) o;
            return number == other.number && key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(key, number);
    }
}
