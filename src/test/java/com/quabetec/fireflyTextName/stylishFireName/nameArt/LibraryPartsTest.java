/*
 * Checks parts of the app and its support libraries under Robolectric with native graphics. It
 * checks that each of five drawable adapters puts a drawable into every row and hides that row's
 * progress view, and that every static font loader in AppUtils returns a Typeface. It checks that
 * HashCachingArrayMap's hashCode matches a fresh ArrayMap copy after each kind of change. It also
 * checks that FactoryPools build only on a miss, set the recycled flag on release and acquire, and
 * hand lists back empty. Glide's singleton is torn down after each test, so the next test starts
 * with a new one.
 */
package com.quabetec.fireflyTextName.stylishFireName.nameArt;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Looper;
import android.support.v4.util.*;
import android.support.v7.widget.*;
import android.view.View;
import android.widget.ImageView;
import com.bumptech.glide.Glide;
import com.mirezo.core.util.HashCachingArrayMap;
import com.mirezo.core.util.pool.*;
import com.quabetec.fireflyTextName.stylishFireName.nameArt.adapters.*;
import com.quabetec.fireflyTextName.stylishFireName.nameArt.utilities.AppUtils;
import java.lang.reflect.*;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryPartsTest {
    @After public void glide() { Glide.tearDown(); }

    @Test public void drawableAdaptersBindEveryItem() throws Exception {
        int[] ids = {R.drawable.bg1, R.drawable.sticker_heart1, R.drawable.sticker_smiley2};
        // Each pass builds a new activity. List.of constructs all five adapters and keeps only the
        // k-th, so each adapter is tested once against its own RecyclerView.
        for (int k = 0; k < 5; k++) {
            Activity a = Robolectric.buildActivity(Activity.class).setup().get();
            RecyclerView.Adapter<?> adapter = List.of(new ImageListAdapter(a, ids), new PhotoAdapter(a, ids),
                    new PreviewAdapter(a, ids), new ThumbnailAdapter(a, ids), new GridImageAdapter(a, ids, null)).get(k);
            RecyclerView rv = new RecyclerView(a);
            rv.setLayoutManager(new LinearLayoutManager(a));
            rv.setAdapter(adapter);
            a.setContentView(rv);
            // Rows fill in asynchronously, so this loop idles the main looper, where posted
            // results run, and sleeps 10 ms between rounds. It stops when all rows are loaded, or
            // after 500 rounds, in which case the assertions below report the failure.
            for (int i = 0; i < 500 && !loaded(rv, ids.length); i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10); }
            assertEquals(ids.length, adapter.getItemCount());
            for (int p = 0; p < ids.length; p++) {
                // findViewHolderForAdapterPosition gives null for a row that was never laid out,
                // so this only holds because the wait above saw all three rows bound.
                View item = rv.findViewHolderForAdapterPosition(p).itemView;
                String at = adapter.getClass().getSimpleName() + " #" + p;
                assertNotNull(at, ((ImageView) item.findViewById(R.id.country_photo)).getDrawable());
                assertEquals(at, View.GONE, item.findViewById(R.id.pb).getVisibility());
            }
        }
    }

    /**
     * True only when every position from 0 to n-1 has a view holder whose pb view is GONE. With n
     * = 3, positions 0, 1 and 2 must all be done.
     */
    private static boolean loaded(RecyclerView rv, int n) {
        for (int p = 0; p < n; p++) {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(p);
            if (h == null || h.itemView.findViewById(R.id.pb).getVisibility() != View.GONE) return false;
        }
        return true;
    }

    @Test public void everyFontLoads() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        int n = 0;
        // getMethods lists public methods, including inherited ones. The filter keeps static ones
        // whose name starts with load, contains Font later, and returns Typeface. Each is invoked
        // with the context as its only argument, so a match taking other parameters would throw.
        for (Method m : AppUtils.class.getMethods())
            if (Modifier.isStatic(m.getModifiers()) && m.getName().matches("load.*Font.*") && m.getReturnType() == Typeface.class) {
                assertNotNull(m.getName(), m.invoke(null, c));
                n++;
            }
        // The count guards the filter itself: if renames dropped loaders out of the pattern, the
        // test would fail instead of passing with fewer checks.
        assertTrue(n > 30);
    }

    @Test public void hashCacheIsDroppedByEveryMutator() {
        HashCachingArrayMap<String, Integer> m = new HashCachingArrayMap<>();
        m.put("a", 1); m.put("b", 2);
        // The hash is compared after each mutator in turn (new-key put, setValueAt, putAll,
        // removeAt, clear), so a cached value kept past any of them would differ from the copy's.
        same(m);
        m.put("c", 3); same(m);
        m.setValueAt(0, 40); same(m);
        SimpleArrayMap<String, Integer> more = new SimpleArrayMap<>();
        more.put("d", 5);
        m.putAll(more); same(m);
        m.removeAt(1); same(m);
        m.clear(); same(m);
    }

    private static void same(HashCachingArrayMap<String, Integer> m) {
        // The ArrayMap copy holds the same entries but no cached state, so its hashCode is
        // computed from those entries.
        assertEquals(new ArrayMap<>(m).hashCode(), m.hashCode());
    }

    /**
     * recycled is a Boolean, not a boolean, so null shows the pool never called setRecycled, which
     * a plain false could not tell apart.
     */
    static class Item extends StateVerifier implements FactoryPools.Poolable {
        Boolean recycled;
        @Override public void setRecycled(boolean r) { recycled = r; }
        @Override public StateVerifier getStateVerifier() { return this; }
    }

    @Test public void poolBuildsMissesAndTracksRecycledFlag() {
        int[] built = {0};
        // The factory counts its calls through a one-element array, because the lambda cannot
        // assign a local variable.
        Pools.Pool<Item> pool = FactoryPools.createSimplePool(2, () -> { built[0]++; return new Item(); });
        Item item = pool.acquire();
        assertEquals(1, built[0]);
        // Even a freshly built item is marked not recycled on acquire.
        assertEquals(Boolean.FALSE, item.recycled);
        pool.release(item);
        assertEquals(Boolean.TRUE, item.recycled);
        // The released item comes back from the pool, and built stays at 1 because no new item was
        // made.
        assertSame(item, pool.acquire());
        assertEquals(Boolean.FALSE, item.recycled);
        assertEquals(1, built[0]);
    }

    @Test public void releasedListComesBackEmpty() {
        Pools.Pool<List<String>> pool = FactoryPools.createListPool(2);
        List<String> list = pool.acquire();
        list.add("x");
        pool.release(list);
        List<String> again = pool.acquire();
        assertSame(list, again);
        // The list was not empty when released, so the pool cleared it on release or on acquire.
        assertTrue(again.isEmpty());
    }
}
