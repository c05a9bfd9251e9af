/*
 * Memory cache of engine resources whose capacity is counted in each resource's own size, with
 * evictions reported back to the engine.
 */
package cache;

import engine.Engine;
import engine.Resource;
import util.LruCache;

public final class ResourceLruCache extends LruCache implements MemoryCache {
    public MemoryCache.ResourceRemovedListener listener;

    @Override  // util.LruCache
    public int sizeOf(Object item) {
        Resource resource = (Resource)item;
        // A null entry counts as 1, so it still uses space against maxSize.
        return resource == null ? 1 : resource.getSize();
    }

    @Override  // util.LruCache
    public void onItemEvicted(Object key, Object item) {
        Resource resource = (Resource)item;
        MemoryCache.ResourceRemovedListener removedListener = this.listener;
        if(removedListener != null && resource != null) {
            // The listener must be an Engine, because it is cast. The evicted resource goes to
            // that engine's resourceListener with true.
            Engine engine = (Engine)removedListener;
            engine.resourceListener.onResourceReleased(resource, true);
        }
    }

    public ResourceLruCache(long maxSize) {
        super(maxSize);
    }
}
