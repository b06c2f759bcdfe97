/*
 * One-method callback that hands back a boolean result, possibly null.
 */
package com.tallavel.cardvr.dashcam.myinterface;

public interface CallBackResult {
    void callbackResult(Boolean result);
}
