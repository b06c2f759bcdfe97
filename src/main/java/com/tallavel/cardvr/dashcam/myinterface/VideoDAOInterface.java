/*
 * Storage contract for video records: save one, fetch the latest or all of them, delete, report a
 * size as a double, and set crash, upload and keep-forever flags on a record.
 */
package com.tallavel.cardvr.dashcam.myinterface;

import com.tallavel.cardvr.dashcam.pojo.VideoFileBean;

import java.util.List;

public interface VideoDAOInterface {
    long save(VideoFileBean videoFileBean);

    VideoFileBean getLatest();

    boolean del(VideoFileBean video);

    double getTempVideoSize();

    List<VideoFileBean> getAllVideoFileBean();

    void setOnCrashType(VideoFileBean video, Boolean crashType);

    void setUploadType(VideoFileBean video, Boolean uploadType);

    void setForeverSave(VideoFileBean video, Boolean foreverSave);
}
