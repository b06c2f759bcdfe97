package com.tallavel.cardvr.dashcam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.tallavel.cardvr.dashcam.R;
import com.tallavel.cardvr.dashcam.pojo.VideoFileBean;
import com.tallavel.cardvr.dashcam.util.Assist;

import org.junit.Test;

import java.io.IOException;

public class VideoListActivityTest extends GalleryScreenTest {
    public VideoListActivityTest() {
        super(VideoListActivity.class, "video/*");
    }

    @Override
    void save(String name) throws IOException {
        VideoFileBean video = new VideoFileBean(name, file(name), file(name + ".png"), "12MB", "1280x720");
        // Names starting with crash get both the crash flag and the keep-forever flag; all other
        // names get neither.
        video.setOnCrash(name.startsWith("crash"));
        video.setForeverSave(name.startsWith("crash"));
        Assist.videoDBHelper.save(video);
    }

    @Override
    int saved() {
        return Assist.videoDBHelper.getAllVideoFileBean().size();
    }

    private static String info(Activity activity, int id) {
        return ((TextView) click(activity, R.id.chongmingm).findViewById(id)).getText().toString();
    }

    @Test
    public void infoShowsTheTypeAndKeepForeverSetsIt() throws IOException, InterruptedException {
        Activity activity = open("a", "crash");
        assertEquals("12MB", info(activity, R.id.size));
        assertEquals("1280x720", info(activity, R.id.res));
        // a has neither flag, which the dialog shows as 其他.
        assertEquals("其他", info(activity, R.id.format));
        activity.findViewById(R.id.cunchu).performClick();
        // The flag can land after the click returns, so this polls up to 100 times at 20 ms,
        // draining the main looper each time; a, with the lowest row id, comes first.
        for (int i = 0; i < 100 && !Assist.videoDBHelper.getAllVideoFileBean().get(0).isForeverSave(); i++) {
            Thread.sleep(20);
            settle();
        }
        assertTrue(Assist.videoDBHelper.getAllVideoFileBean().get(0).isForeverSave());
        assertEquals("永久保存", info(activity, R.id.format));
        // Scrolling to crash, which carries both flags, shows 碰撞 rather than 永久保存.
        gallery(activity).scrollBy(gallery(activity).getChildAt(0).getWidth(), 0);
        assertEquals("碰撞", info(activity, R.id.format));
    }
}
