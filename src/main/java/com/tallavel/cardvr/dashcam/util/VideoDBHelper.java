/*
 * The recording store: FileDBHelper's video table in video.db, with three flag columns, read back
 * into VideoFileBean and set one at a time by file path.
 */
package com.tallavel.cardvr.dashcam.util;

import android.content.Context;
import android.database.Cursor;

import com.tallavel.cardvr.dashcam.myinterface.VideoDAOInterface;
import com.tallavel.cardvr.dashcam.pojo.VideoFileBean;

import java.io.File;
import java.util.List;

/**
 * The saved recordings, in video.db.
 */
public class VideoDBHelper extends FileDBHelper<VideoFileBean> implements VideoDAOInterface {
    public VideoDBHelper(Context context) {
        // The flag order fixes the columns that read and save use: on_crash at 6, upload_type at 7
        // and forever_save at 8.
        super(context, "video", "on_crash", "upload_type", "forever_save");
    }

    @Override
    protected VideoFileBean read(Cursor cursor) {
        VideoFileBean video = new VideoFileBean(cursor.getString(1), cursor.getString(2), cursor.getString(3),
                cursor.getString(4), cursor.getString(5));
        video.setOnCrash(cursor.getInt(6) != 0);
        video.setUploadType(cursor.getInt(7) != 0);
        video.setForeverSave(cursor.getInt(8) != 0);
        return video;
    }

    @Override
    public long save(VideoFileBean videoFileBean) {
        // Flag values go in the constructor's order; the new row id comes back, or -1 on failure.
        return insert(videoFileBean, videoFileBean.isOnCrash(), videoFileBean.isUploadType(), videoFileBean.isForeverSave());
    }

    /**
     * Total size in MB of the files of the videos that are not kept forever.
     */
    @Override
    public double getTempVideoSize() {
        // Sums File.length over the records not kept forever; a missing file counts as 0.
        long bytes = 0;
        for (VideoFileBean video : getAll()) {
            if (!video.isForeverSave()) {
                bytes += new File(video.getPath()).length();
            }
        }
        // Bytes to MB: 5,242,880 bytes / 1024 / 1024 = 5.0.
        return bytes / 1024.0 / 1024.0;
    }

    @Override
    public List<VideoFileBean> getAllVideoFileBean() {
        return getAll();
    }

    @Override
    public void setOnCrashType(VideoFileBean video, Boolean crashType) {
        // Each setter updates every row with the video's path; a null Boolean fails on unboxing.
        setFlag(video, "on_crash", crashType);
    }

    @Override
    public void setUploadType(VideoFileBean video, Boolean uploadType) {
        setFlag(video, "upload_type", uploadType);
    }

    @Override
    public void setForeverSave(VideoFileBean video, Boolean foreverSave) {
        setFlag(video, "forever_save", foreverSave);
    }
}
