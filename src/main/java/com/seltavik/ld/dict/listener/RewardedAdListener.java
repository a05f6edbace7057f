/*
 * Declares one callback, onRewardedAdFinished, taking a boolean flag; implementors supply the
 * reaction.
 */
package com.seltavik.ld.dict.listener;

/** Told when a rewarded ad has been watched to the end. */
public interface RewardedAdListener {
    void onRewardedAdFinished(boolean adHasFinished);
}
