package com.mirezo.core.util.pool;

/**
 * Kept by a Poolable; the pool marks it recycled on release and not recycled on acquire.
 */
public abstract class StateVerifier {
    public abstract void setRecycled(boolean isRecycled);
}
