/*
 * Callbacks for starting and stopping recording and for switching between background and
 * foreground.
 */
package com.tallavel.cardvr.dashcam.myinterface;

public interface BackgroundMakeVideoInterface {
    void makeVideo();
    void stopVideo();
    void backgroundToForeground();
    void foregroundToBackground(Boolean is_forever_save);
}
