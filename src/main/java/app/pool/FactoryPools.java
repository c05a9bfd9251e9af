/*
 * Wraps a SimplePool so that acquire never returns null: an empty pool falls back to a Factory
 * that builds a new object. Objects that implement Poolable carry a PoolState whose isPooled flag
 * is cleared on acquire and set on release. A Resetter runs on every release before the object
 * goes back into the pool, and createPool supplies the shared no-op resetter.
 */
package app.pool;

import android.util.Log;

import pools.Pool;
import pools.SimplePool;

public final class FactoryPools {
    public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public final void reset(final Object o) {
        }
    };

    public static FactoryPool createPool(final int i, final Factory factory) {
        return new FactoryPool(new SimplePool(i), factory, FactoryPools.NO_OP_RESETTER);
    }

    public interface Factory<T> {
        T create();
    }

    public static final class FactoryPool<T> implements Pool<T> {
        public final Pool<T> pool;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public FactoryPool(final SimplePool pool, final Factory factory, final Resetter resetter) {
            super();
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public final T acquire() {
            final Object acquire = this.pool.acquire();
            if (acquire == null) {
                final Object create = this.factory.create();
                // Priority 2 is Log.VERBOSE, so the creation message appears only when verbose
                // logging is enabled for the FactoryPools tag.
                if (Log.isLoggable("FactoryPools", 2)) {
                    Log.v("FactoryPools", "Created new " + String.valueOf(create.getClass()));
                }
                if (create instanceof Poolable) {
                    ((Poolable)create).getPoolState().isPooled = false;
                }
                return (T) create;
            }
            if (acquire instanceof Poolable) {
                ((Poolable)acquire).getPoolState().isPooled = false;
            }
            return (T) acquire;
        }

        @Override
        public final boolean release(final T o) {
            // isPooled is set and the resetter runs before the inner release. Both therefore
            // happen even when the inner pool refuses the object and returns false.
            if (o instanceof Poolable) {
                ((Poolable)o).getPoolState().isPooled = true;
            }
            this.resetter.reset(o);
            return this.pool.release(o);
        }
    }

    public interface Poolable {
        PoolStates.PoolState getPoolState();
    }

    public interface Resetter<T> {
        void reset(final T item);
    }
}
