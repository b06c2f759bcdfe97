/*
 * One-method callback that reports an integer size to its caller.
 */
package com.tallavel.cardvr.dashcam.myinterface;

public interface CallBackSize {
    void callbackSize(int size);
}
