/*
 * Recorder lifecycle: start, stop, then release resources.
 */
package com.tallavel.cardvr.dashcam.myinterface;

public interface MakeVideoInterface {
    void startRecording();
    void stopRecording();
    void release();
}
