/*
 * Seeds real records before any screen exists, since each screen is built only after the loop.
 * file writes each asset and returns the path that the record stores. show reads three views of a
 * built screen, prints a line, then renders the decor view into a bitmap and a PNG. The stores in
 * Assist must already be set by the application, because they are used directly.
 */
package com.tallavel.cardvr.dashcam;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tallavel.cardvr.dashcam.activity.ImageListActivity;
import com.tallavel.cardvr.dashcam.activity.VideoListActivity;
import com.tallavel.cardvr.dashcam.pojo.ImageFileBean;
import com.tallavel.cardvr.dashcam.pojo.VideoFileBean;
import com.tallavel.cardvr.dashcam.util.Assist;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start, with Robolectric as the phone: saves three recordings and three photos with their
 * thumbnails through the app's own stores, as its recorder would, opens both screens, prints what
 * each shows and draws each into target/video-list.png and target/image-list.png.
 * Run with: mvn -q test -Dtest=GalleryStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryStart {
    @Test
    public void start() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        // Color.rgb gives opaque colours, so none equals 0, which file reads as the video marker.
        int[] colours = {Color.rgb(0xE5, 0x39, 0x35), Color.rgb(0x43, 0xA0, 0x47), Color.rgb(0xFB, 0x8C, 0x00)};
        for (int i = 0; i < colours.length; i++) {
            // The names differ only in the last digit, and saving in loop order gives rising row
            // ids.
            String name = "20261212_08000" + i;
            // The video gets 4096 zero bytes, while its thumbnail and both photo files are
            // solid-colour PNGs.
            Assist.videoDBHelper.save(new VideoFileBean(name + ".mp4", file(app, name + ".mp4", 0),
                    file(app, name + "_thumb.png", colours[i]), "12.5MB", "1280x720"));
            Assist.imageDBHelper.save(new ImageFileBean(name + ".jpg", file(app, name + ".jpg", colours[i]),
                    file(app, name + "_small.png", colours[i]), "0.8MB", "1920x1080"));
        }
        // setup takes each screen through create, start, resume and visible, so its views are laid
        // out before show reads them.
        show(Robolectric.buildActivity(VideoListActivity.class).setup().get(), "video-list");
        show(Robolectric.buildActivity(ImageListActivity.class).setup().get(), "image-list");
    }

    /**
     * Writes a file into the app's storage: a picture of one colour, or a few bytes of video.
     */
    private static String file(Context app, String name, int colour) throws IOException {
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (colour == 0) {
                out.write(new byte[4096]);
            } else {
                // A 320×240 bitmap filled with the colour; the quality of 100 is ignored for
                // lossless PNG.
                Bitmap picture = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
                picture.eraseColor(colour);
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return file.getPath();
    }

    private static void show(Activity screen, String name) throws IOException {
        TextView label = screen.findViewById(R.id.position);
        RecyclerView gallery = screen.findViewById(R.id.gallery);
        // A visible kongbaiye is taken as the blank page, and in that case the gallery count is
        // not printed.
        boolean blank = screen.findViewById(R.id.kongbaiye).getVisibility() == View.VISIBLE;
        System.out.println(name + ": " + (blank ? "blank page, nothing saved"
                : "label " + label.getText() + ", " + gallery.getAdapter().getItemCount() + " items in the gallery"));
        View decor = screen.getWindow().getDecorView();
        // The decor view is drawn at its laid-out size; the path under target/ is relative to the
        // working directory.
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(name + ": drawn into target/" + name + ".png");
    }
}
