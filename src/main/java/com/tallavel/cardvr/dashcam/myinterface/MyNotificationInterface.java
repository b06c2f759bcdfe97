/*
 * Shows or cancels a notification and reports whether one is showing.
 */
package com.tallavel.cardvr.dashcam.myinterface;

public interface MyNotificationInterface {
    void showNotification();
    void cancelNotification();
    boolean isShowing();
}
