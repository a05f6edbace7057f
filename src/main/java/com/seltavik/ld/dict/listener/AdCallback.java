/*
 * Declares one callback, onAdClosed, which receives a boolean flag; implementors supply the
 * reaction.
 */
package com.seltavik.ld.dict.listener;

/** Told when an interstitial ad has closed. */
public interface AdCallback {
    void onAdClosed(boolean adHasClosed);
}
