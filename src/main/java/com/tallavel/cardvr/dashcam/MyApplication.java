package com.tallavel.cardvr.dashcam;

import android.app.Application;

import com.tallavel.cardvr.dashcam.util.Assist;
import com.tallavel.cardvr.dashcam.util.ImageDBHelper;
import com.tallavel.cardvr.dashcam.util.VideoDBHelper;

/**
 * The app's start: opens the two record stores that the screens read through Assist.
 */
public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Assist's fields are null until this runs, so it must run before any screen reads them.
        Assist.imageDBHelper = new ImageDBHelper(this);
        Assist.videoDBHelper = new VideoDBHelper(this);
    }
}
