/*
 * Builds object pools that fall back to a Factory whenever the backing support-library pool is
 * empty, and that run a Resetter on every release. Each public factory method wraps a SimplePool
 * or a SynchronizedPool in ResettingFactoryPool. Poolable types get a no-op Resetter, and their
 * StateVerifier's recycled flag is cleared on acquire and set on release. List pools clear each
 * list as it is released.
 */
package com.mirezo.core.util.pool;

import android.support.v4.util.Pools;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FactoryPools {
    /**
     * One instance serves every element type. Its reset ignores the argument, so the unchecked
     * cast in getNoOpResetter cannot fail at runtime.
     */
    private static final Resetter<Object> noOpResetter = new Resetter<Object>() {
        @Override
        public void reset(Object instance) {
        }
    };

    private static final class ResettingFactoryPool<T> implements Pools.Pool<T> {
        private final Pools.Pool<T> pool;
        private final Factory<T> factory;
        private final FactoryPools.Resetter<T> resetter;

        ResettingFactoryPool(Pools.Pool<T> pool, Factory<T> factory, FactoryPools.Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // The backing pool returns null when it holds nothing, and only then is the factory
            // called. A reused instance is never logged.
            T result = this.pool.acquire();
            if (result == null) {
                result = this.factory.create();
                // Creation is logged only when that tag is enabled at verbose level.
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }

            // Reused and newly created Poolable instances alike are marked not recycled before the
            // caller gets them.
            if (result instanceof FactoryPools.Poolable) {
                ((FactoryPools.Poolable)result).getStateVerifier().setRecycled(false);
            }

            return result;
        }

        @Override
        public boolean release(T instance) {
            // The flag is set before the reset and before the backing pool is offered the
            // instance. It is set even when a full pool then declines to keep the object.
            if (instance instanceof FactoryPools.Poolable) {
                ((FactoryPools.Poolable)instance).getStateVerifier().setRecycled(true);
            }

            this.resetter.reset(instance);
            // Passes on the backing pool's answer, which is false when the pool is full and the
            // instance is dropped. The support pools throw IllegalStateException if this same
            // instance is already held.
            return this.pool.release(instance);
        }
    }

    /**
     * SimplePool does no locking, so this pool must stay on one thread. createSynchronizedPool is
     * the locking variant.
     */
    public static <T extends FactoryPools.Poolable> Pools.Pool<T> createSimplePool(int size, Factory<T> factory) {
        Pools.Pool pool = new Pools.SimplePool(size);
        return createResettingPool(pool, factory);
    }

    public static <T extends FactoryPools.Poolable> Pools.Pool<T> createSynchronizedPool(int size, Factory<T> factory) {
        Pools.Pool pool = new Pools.SynchronizedPool(size);
        return createResettingPool(pool, factory);
    }

    /**
     * Holds at most 20 idle lists. Beyond that, a released list is dropped and a new ArrayList is
     * created on demand.
     */
    public static <T> Pools.Pool<List<T>> createDefaultListPool() {
        return createListPool(20);
    }

    public static <T> Pools.Pool<List<T>> createListPool(int size) {
        // Same SynchronizedPool type as createSynchronizedPool. Lists are cleared on release, so a reused
        // list always starts empty.
        Pools.Pool pool = new Pools.SynchronizedPool(size);
        Factory factory = new Factory<List<T>>() {
            @Override
            public List<T> create() {
                return new ArrayList();
            }
        };
        Resetter resetter = new Resetter<List<T>>() {
            @Override
            public void reset(List<T> object) {
                object.clear();
            }
        };
        return newFactoryPool(pool, factory, resetter);
    }

    /**
     * Poolable pools get the no-op resetter. A released instance keeps its field values until
     * whoever acquires it sets them again.
     */
    private static <T extends FactoryPools.Poolable> Pools.Pool<T> createResettingPool(Pools.Pool<T> pool, Factory<T> factory) {
        Resetter<T> resetter = getNoOpResetter();
        return newFactoryPool(pool, factory, resetter);
    }

    private static <T> Pools.Pool<T> newFactoryPool(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
        return new FactoryPools.ResettingFactoryPool(pool, factory, resetter);
    }

    private static <T> Resetter<T> getNoOpResetter() {
        return (Resetter<T>) noOpResetter;
    }

    public interface Resetter<T> {
        void reset(T object);
    }

    public interface Poolable {
        StateVerifier getStateVerifier();
    }

    public interface Factory<T> {
        T create();
    }
}
