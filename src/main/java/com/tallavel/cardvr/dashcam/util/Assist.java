package com.tallavel.cardvr.dashcam.util;

import com.tallavel.cardvr.dashcam.myinterface.ImagesDAOInterface;
import com.tallavel.cardvr.dashcam.myinterface.VideoDAOInterface;

/**
 * The app's two record stores, created by MyApplication at start.
 */
public class Assist {
    /**
     * Null until MyApplication.onCreate sets them. The tests also save through these.
     */
    public static ImagesDAOInterface imageDBHelper;
    public static VideoDAOInterface videoDBHelper;
}
