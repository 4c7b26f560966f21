/*
 * Receives the coin count a provider credits on resume, which may be 0.
 */
package com.valvolia.free;

public interface IFreeResultListener {
    void onResult(int count);
}
