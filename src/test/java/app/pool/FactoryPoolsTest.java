/*
 * Checks a FactoryPools pool that holds one item. acquire creates an item through the factory when
 * the pool is empty, release stores the item and sets its inPool flag, and acquire clears the flag
 * again. A full pool refuses a release but still marks the item.
 */
package app.pool;

import static org.junit.Assert.*;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FactoryPoolsTest {

    /**
     * The pool marks items only through the StateHolder returned by getStateHolder, so Item just
     * exposes one.
     */
    static final class Item implements FactoryPools.Poolable {
        final StateTracker.StateHolder state = new StateTracker.StateHolder();

        @Override
        public StateTracker.StateHolder getStateHolder() {
            return state;
        }
    }

    @Test
    public void acquireCreatesWhenEmptyAndReleaseMarks() {
        FactoryPools.FactoryPool<Item> pool = FactoryPools.create(1, Item::new);
        Item item = pool.acquire();
        assertNotNull(item);
        assertFalse(item.state.inPool);
        assertTrue(pool.release(item));
        assertTrue(item.state.inPool);
        // The pooled item comes back, and taking it empties the pool again.
        assertSame(item, pool.acquire());
        assertFalse(item.state.inPool);
        // With the pool empty, the next acquire builds a new item through the factory.
        assertNotSame(item, pool.acquire());
    }

    @Test
    public void fullPoolRefusesButStillMarks() {
        FactoryPools.FactoryPool<Item> pool = FactoryPools.create(1, Item::new);
        assertTrue(pool.release(new Item()));
        Item extra = new Item();
        assertFalse(pool.release(extra));
        // A refused release still sets inPool, so the flag alone does not prove an item is
        // actually held in the pool.
        assertTrue(extra.state.inPool);
    }
}
