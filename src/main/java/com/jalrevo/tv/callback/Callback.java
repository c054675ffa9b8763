/*
 * Single-method generic callback that hands one result of type T back to its caller.
 */
package com.jalrevo.tv.callback;

public interface Callback<T> {
    void onResult(T t);
}
