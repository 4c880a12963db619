/*
 * Callback with a single no-argument method that signals completion.
 */
package com.melsatia;

public interface OnDone {
    void onDone();
}
