package com.tallavel.cardvr.dashcam.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.tallavel.cardvr.dashcam.R;
import com.tallavel.cardvr.dashcam.pojo.ImageFileBean;
import com.tallavel.cardvr.dashcam.util.Assist;

import org.junit.Test;

import java.io.IOException;

public class ImageListActivityTest extends GalleryScreenTest {
    public ImageListActivityTest() {
        super(ImageListActivity.class, "image/*");
    }

    @Override
    void save(String name) throws IOException {
        // Each record gets an empty file named after the record and an empty .png thumbnail, with
        // fixed size and resolution texts.
        Assist.imageDBHelper.save(new ImageFileBean(name, file(name), file(name + ".png"), "1MB", "1920x1080"));
    }

    @Override
    int saved() {
        return Assist.imageDBHelper.getAll_Image().size();
    }

    @Test
    public void infoShowsSizeResolutionAndJpeg() throws IOException {
        Dialog info = click(open("a"), R.id.chongmingm);
        assertEquals("1MB", ((TextView) info.findViewById(R.id.size)).getText().toString());
        assertEquals("1920x1080", ((TextView) info.findViewById(R.id.res)).getText().toString());
        assertEquals("jpeg", ((TextView) info.findViewById(R.id.format)).getText().toString());
    }
}
