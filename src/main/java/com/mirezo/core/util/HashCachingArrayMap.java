package com.mirezo.core.util;

import android.support.v4.g.a_2;
import android.support.v4.g.l;

public final class HashCachingArrayMap<K, V> extends a_2<K, V> {
    /**
     * Zero means not yet computed; every overridden mutator clears it before delegating, so the
     * next hashCode call recomputes it.
     */
    private int cachedHashCode;

    @Override
    public void clear() {
        this.cachedHashCode = 0;
        super.clear();
    }

    @Override
    public V a(int i, V v) {
        this.cachedHashCode = 0;
        return super.a(i, v);
    }

    @Override
    public V put(K k, V v) {
        this.cachedHashCode = 0;
        return super.put(k, v);
    }

    @Override
    public void a(l<? extends K, ? extends V> lVar) {
        this.cachedHashCode = 0;
        super.a(lVar);
    }

    @Override
    public V d(int i) {
        this.cachedHashCode = 0;
        return super.d(i);
    }

    @Override
    public int hashCode() {
        // A map whose hash really is zero is recomputed on every call.
        if (this.cachedHashCode == 0) {
            this.cachedHashCode = super.hashCode();
        }
        return this.cachedHashCode;
    }
}
