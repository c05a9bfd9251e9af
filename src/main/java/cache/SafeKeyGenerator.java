/*
 * Turns cache keys into hex strings by digesting each key's disk-cache bytes with a pooled
 * MessageDigest. Computed strings are kept in an LRU map so repeated keys skip hashing, and up to
 * 10 digests are pooled through FactoryPools. keyCache and the shared Util.hexBuffer are each
 * guarded by their own lock, and the digest work runs outside both locks.
 */
package cache;

import java.security.MessageDigest;

import app.imaging.engine.CacheKey;
import app.pool.FactoryPools;
import app.pool.StateHolder;
import checks.Checks;
import util.LruCache;
import util.Util;

public final class SafeKeyGenerator {
    public final LruCache<CacheKey, String> keyCache;
    public final FactoryPools.FactoryPool digestPool;

    public SafeKeyGenerator() {
        this.keyCache = new LruCache<>(1000L);
        this.digestPool = FactoryPools.createPool(10, new DigestFactory());
    }

    public String getSafeKey(CacheKey key) {
        String safeKey;
        // The lookup and the later put are separate locked steps. Two threads that miss on the
        // same key both compute it, get the same string, and the second put just overwrites.
        synchronized(this.keyCache) {
            safeKey = this.keyCache.get(key);
        }

        if(safeKey == null) {
            Object acquired = this.digestPool.acquire();
            Checks.checkNotNull(acquired);
            PoolableDigest poolableDigest = (PoolableDigest)acquired;
            try {
                key.updateDiskCacheKey(poolableDigest.messageDigest);
                // digest() also resets the MessageDigest, so the instance returned to the pool is
                // ready for the next key.
                byte[] digest = poolableDigest.messageDigest.digest();
                // Hex-encode the digest into the shared buffer
                char[] hexBuffer = Util.hexBuffer;
                synchronized(hexBuffer) {
                    for(int i = 0; i < digest.length; i++) {
                        int value = digest[i] & 0xff;
                        // For example, byte -85 gives value 171. Position i*2 gets hexDigits[171
                        // >>> 4] = hexDigits[10] and position i*2+1 gets hexDigits[171 & 0xf] =
                        // hexDigits[11].
                        int index = i * 2;
                        char[] hexDigits = Util.hexDigits;
                        hexBuffer[index] = hexDigits[value >>> 4];
                        hexBuffer[index + 1] = hexDigits[value & 0xf];
                    }
                    // The String is built while the buffer lock is still held, because other
                    // callers overwrite the same shared buffer.
                    safeKey = new String(hexBuffer);
                }
            }
            finally {
                // Releasing in finally returns the digest to the pool even if updateDiskCacheKey
                // throws.
                this.digestPool.release(poolableDigest);
            }
        }

        // This also runs on a cache hit, putting the same value again for that key.
        synchronized(this.keyCache) {
            this.keyCache.put(key, safeKey);
            return safeKey;
        }
    }

    /**
     * Pool entry that pairs a MessageDigest with the StateHolder the pool's Poolable interface
     * requires.
     */
    public static final class PoolableDigest implements FactoryPools.Poolable {
        public final StateHolder.Default stateHolder = new StateHolder.Default();
        public final MessageDigest messageDigest;

        public PoolableDigest(MessageDigest messageDigest) {
            this.messageDigest = messageDigest;
        }

        @Override
        public final StateHolder.Default getStateHolder() {
            return stateHolder;
        }
    }
}
