package com.android.internal.util;

/**
 * Stand-in for the hidden platform interface that Fresco 0.9.0 implements and the Android 15 host
 * no longer has; it is the host's, not the app's.
 */
public interface Predicate<T> {
    boolean apply(T t);
}
