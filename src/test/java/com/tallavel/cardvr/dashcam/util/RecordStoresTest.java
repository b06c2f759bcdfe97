/*
 * Exercises the video and image record stores held in Assist's static fields, backed by
 * Robolectric's application context and SQLite. The video helper writes real files so that saving,
 * flag setters, deletion and the temporary-size total can be checked against both the stored rows
 * and the disk.
 */
package com.tallavel.cardvr.dashcam.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tallavel.cardvr.dashcam.pojo.ImageFileBean;
import com.tallavel.cardvr.dashcam.pojo.VideoFileBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * The record stores that MyApplication opens into Assist, on Robolectric's SQLite.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordStoresTest {
    /**
     * Writes a file of the given number of zero bytes plus an empty sibling ".png" thumbnail, so
     * deletion can be checked on disk; the size string is the byte count plus "B", so 1 gives
     * "1B".
     */
    private static VideoFileBean video(String name, int bytes) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        File thumb = new File(file.getPath() + ".png");
        // createNewFile returns false if the thumbnail already exists, and that result is ignored.
        thumb.createNewFile();
        return new VideoFileBean(name, file.getPath(), thumb.getPath(), bytes + "B", "1280x720");
    }

    @Test
    public void emptyStoresGiveAnEmptyListAndNoLatest() {
        // Holds only if nothing has been saved to either store before this test runs.
        assertTrue(Assist.videoDBHelper.getAllVideoFileBean().isEmpty());
        assertNull(Assist.videoDBHelper.getLatest());
        assertTrue(Assist.imageDBHelper.getAll_Image().isEmpty());
        assertNull(Assist.imageDBHelper.getLatest());
    }

    @Test
    public void recordsReadBackInSavedOrderWithTheNewestLatest() throws IOException {
        // Both row ids returned by save are kept so the second can be checked as greater than the
        // first.
        long first = Assist.videoDBHelper.save(video("b", 1));
        VideoFileBean a = video("a", 2);
        long second = Assist.videoDBHelper.save(a);
        assertTrue(second > first);
        List<VideoFileBean> all = Assist.videoDBHelper.getAllVideoFileBean();
        assertEquals(2, all.size());
        // "b" was saved before "a" and reads back first, so the list follows save order rather
        // than name order, while getLatest gives "a", the last one saved.
        assertEquals("b", all.get(0).getName());
        assertEquals("1B", all.get(0).getSize());
        assertEquals("1280x720", all.get(0).getResolution_ratio());
        assertEquals(a.getPath(), all.get(1).getPath());
        assertEquals(a.getThumbpath(), all.get(1).getThumbpath());
        assertEquals("a", Assist.videoDBHelper.getLatest().getName());
    }

    @Test
    public void eachFlagSetterShowsInALaterRead() throws IOException {
        VideoFileBean a = video("a", 0);
        VideoFileBean b = video("b", 0);
        Assist.videoDBHelper.save(a);
        Assist.videoDBHelper.save(b);
        // The flags are spread over two records so the reads show each setter changed only its own
        // row.
        Assist.videoDBHelper.setOnCrashType(a, true);
        Assist.videoDBHelper.setUploadType(b, true);
        Assist.videoDBHelper.setForeverSave(a, true);
        List<VideoFileBean> all = Assist.videoDBHelper.getAllVideoFileBean();
        assertTrue(all.get(0).isOnCrash() && all.get(0).isForeverSave() && !all.get(0).isUploadType());
        assertTrue(!all.get(1).isOnCrash() && !all.get(1).isForeverSave() && all.get(1).isUploadType());

        // The image record reuses the video's paths, since only its row fields are checked here.
        ImageFileBean photo = new ImageFileBean("p", a.getPath(), a.getThumbpath(), "1B", "1x1");
        Assist.imageDBHelper.save(photo);
        assertFalse(Assist.imageDBHelper.getLatest().isUploadType());
        Assist.imageDBHelper.saveUploadtype(photo, true);
        assertTrue(Assist.imageDBHelper.getLatest().isUploadType());
    }

    @Test
    public void delRemovesTheRowAndItsFiles() throws IOException {
        VideoFileBean a = video("a", 1);
        Assist.videoDBHelper.save(a);
        Assist.videoDBHelper.save(video("b", 1));
        // The first delete returns true and the repeat at the end returns false once the row is
        // gone.
        assertTrue(Assist.videoDBHelper.del(a));
        assertFalse(new File(a.getPath()).exists());
        assertFalse(new File(a.getThumbpath()).exists());
        assertEquals("b", Assist.videoDBHelper.getAllVideoFileBean().get(0).getName());
        assertEquals(1, Assist.videoDBHelper.getAllVideoFileBean().size());
        assertFalse(Assist.videoDBHelper.del(a));
    }

    @Test
    public void tempVideoSizeCountsOnlyVideosNotKeptForever() throws IOException {
        // With "kept" at 2 MiB, "a" at 1 MiB and "b" at 512 KiB, leaving out the forever-saved
        // record gives (1048576 + 524288) / 1048576 = 1.5.
        VideoFileBean kept = video("kept", 2 * 1024 * 1024);
        // The flag is set before saving so that it is stored with the row.
        kept.setForeverSave(true);
        Assist.videoDBHelper.save(kept);
        Assist.videoDBHelper.save(video("a", 1024 * 1024));
        Assist.videoDBHelper.save(video("b", 512 * 1024));
        assertEquals(1.5, Assist.videoDBHelper.getTempVideoSize(), 1e-9);
    }
}
