/*
 * Caches the map's hash code between calls. Every overridden mutator zeroes the cache before it
 * delegates to ArrayMap, and hashCode recomputes through the superclass only while the cache holds
 * zero.
 */
package com.mirezo.core.util;

import android.support.v4.util.ArrayMap;
import android.support.v4.util.SimpleArrayMap;

public final class HashCachingArrayMap<K, V> extends ArrayMap<K, V> {
    private int cachedHashCode;

    @Override
    public void clear() {
        this.cachedHashCode = 0;
        super.clear();
    }

    @Override
    public V setValueAt(int i, V v) {
        this.cachedHashCode = 0;
        return super.setValueAt(i, v);
    }

    @Override
    public V put(K k, V v) {
        this.cachedHashCode = 0;
        return super.put(k, v);
    }

    @Override
    public void putAll(SimpleArrayMap<? extends K, ? extends V> map) {
        this.cachedHashCode = 0;
        super.putAll(map);
    }

    @Override
    public V removeAt(int i) {
        this.cachedHashCode = 0;
        return super.removeAt(i);
    }

    @Override
    public int hashCode() {
        // Zero also means "not computed yet", so a map whose real hash is 0 recomputes on every
        // call. An empty map is one such case, since ArrayMap sums the hashes of its entries.
        if (this.cachedHashCode == 0) {
            this.cachedHashCode = super.hashCode();
        }
        return this.cachedHashCode;
    }
}
