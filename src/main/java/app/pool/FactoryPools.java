/*
 * Object pool that hands out recycled instances and falls back to a factory when none is free.
 * create wraps an androidx SynchronizedPool of the given size, with a reset step that does
 * nothing. acquire and release keep the inPool flag of each Poolable's state holder in step: true
 * while pooled, false once handed out.
 */
package app.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

public final class FactoryPools {

    private static final String TAG = "FactoryPools";
    public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(@NonNull Object object) {}
    };

    public interface Factory<T> {

        T create();
    }

    public interface Poolable {

        @NonNull StateTracker.StateHolder getStateHolder();
    }

    public interface Resetter<T> {

        void reset(@NonNull T object);
    }

    public static final class FactoryPool<T> implements Pools.Pool<T> {

        public final Pools.Pool<T> pool;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public FactoryPool(@NonNull Pools.SynchronizedPool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // SynchronizedPool returns null when empty, so a new object is created; created
            // objects are not limited by the pool size.
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    // the class name is only computed when verbose logging is on
                    result.getClass().toString();
                }
            }
            if (result instanceof Poolable) {
                ((Poolable) result).getStateHolder().inPool = false;
            }
            return result;
        }

        @Override
        public boolean release(@NonNull T object) {
            if (object instanceof Poolable) {
                ((Poolable) object).getStateHolder().inPool = true;
            }
            // The object is flagged and reset before being offered back. The androidx pool returns
            // false when it already holds size objects, and then the object is not kept. Releasing
            // an object that is already pooled throws IllegalStateException.
            resetter.reset(object);
            return pool.release(object);
        }
    }

    @NonNull
    public static <T> FactoryPool<T> create(int size, @NonNull Factory<T> factory) {
        // androidx rejects a size of zero or less with IllegalArgumentException.
        Pools.SynchronizedPool<T> pool = new Pools.SynchronizedPool<>(size);
        return new FactoryPool<T>(pool, factory, (Resetter<T>) NO_OP_RESETTER);
    }
}
