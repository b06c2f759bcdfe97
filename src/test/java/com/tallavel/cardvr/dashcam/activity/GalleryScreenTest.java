/*
 * Runs the same checks on the video and the photo list screens. Each subclass supplies the screen
 * class, the MIME type its share and open intents must carry, and how to save and count records in
 * its store. Every test saves its records first, then builds the screen and drives it through view
 * clicks. click and settle drain the main looper, so dialogs and posted work appear before the
 * asserts.
 */
package com.tallavel.cardvr.dashcam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tallavel.cardvr.dashcam.R;
import com.tallavel.cardvr.dashcam.dialog.CommentDialog;
import com.tallavel.cardvr.dashcam.pojo.Contans;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * What both list screens do, run on each through its own subclass.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GalleryScreenTest {
    private final Class<? extends Activity> screen;
    private final String type;

    GalleryScreenTest(Class<? extends Activity> screen, String type) {
        this.screen = screen;
        this.type = type;
    }

    /**
     * Each test has its own files folder, while FileProvider keeps the first one it saw.
     */
    @Before
    public void forgetFileProviderRoots() throws ReflectiveOperationException {
        // Clearing the private static cache makes the next getUriForFile read its paths again, so
        // uris point into this test's folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Saves a record with this name, its file and its thumbnail through the app's store.
     */
    abstract void save(String name) throws IOException;

    abstract int saved();

    /**
     * Creates an empty file in the app's files folder and returns its path.
     */
    static String file(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        new FileOutputStream(file).close();
        return file.getPath();
    }

    Activity open(String... names) throws IOException {
        for (String name : names) {
            save(name);
        }
        // Records are saved before the screen is built, so it starts with them.
        return Robolectric.buildActivity(screen).setup().get();
    }

    static String label(Activity activity) {
        return ((TextView) activity.findViewById(R.id.position)).getText().toString();
    }

    static RecyclerView gallery(Activity activity) {
        return activity.findViewById(R.id.gallery);
    }

    static Dialog click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
        // If the click opened no dialog, this returns whichever dialog was shown last.
        return ShadowDialog.getLatestDialog();
    }

    static void settle() {
        // Runs every task queued on the main looper, including those posted by the click.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
    }

    static void delete(Activity activity, int button) {
        ((AlertDialog) click(activity, R.id.shanchu)).getButton(button).performClick();
        settle();
    }

    static Uri uri(String name) {
        // The authority is the package name plus .provider, as Util.getUri builds it, followed by
        // the path these tests expect for the files folder.
        return Uri.parse("content://com.tallavel.cardvr.dashcam.provider/files/" + name);
    }

    /**
     * The buttons act on the centred item, so an empty list hides them.
     */
    static void assertBlankPage(Activity activity) {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.kongbaiye).getVisibility());
        assertFalse(activity.findViewById(R.id.fenxiang).isShown());
    }

    @Test
    public void noRecordShowsTheBlankPage() throws IOException {
        assertBlankPage(open());
    }

    @Test
    public void deleteRemovesOnlyOnConfirmAndTheLastShowsTheBlankPage() throws IOException {
        Activity activity = open("a", "b");
        // The positive button leaves both records; the negative one deletes the centred record, a,
        // which leaves b centred.
        delete(activity, AlertDialog.BUTTON_POSITIVE);
        assertEquals(2, saved());
        delete(activity, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, saved());
        assertEquals(1, gallery(activity).getChildCount());
        assertEquals("b", label(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.kongbaiye).getVisibility());
        // Deleting the last record turns the screen to the blank page.
        delete(activity, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(0, saved());
        assertBlankPage(activity);
    }

    @Test
    public void scrollingMovesTheLabelAndWhatShareActsOn() throws IOException {
        Activity activity = open("a", "b", "c");
        RecyclerView gallery = gallery(activity);
        assertEquals("a", label(activity));
        // The side padding puts the first child's centre on the gallery's centre, and that child
        // is drawn larger than its neighbour.
        assertEquals(gallery.getWidth() / 2, (gallery.getChildAt(0).getLeft() + gallery.getChildAt(0).getRight()) / 2);
        assertTrue(gallery.getChildAt(0).getScaleX() > gallery.getChildAt(1).getScaleX());
        // Scrolling one item width moves b to the centre.
        gallery.scrollBy(gallery.getChildAt(0).getWidth(), 0);
        assertEquals("b", label(activity));
        activity.findViewById(R.id.fenxiang).performClick();
        // The chooser wraps the share intent, which carries the screen's type and b's content uri.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(type, share.getType());
        assertEquals(uri("b"), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void afterDeletingTheLastItemTheRemainingOneIsCentredAndOpens() throws IOException {
        Activity activity = open("a", "b", "c");
        RecyclerView gallery = gallery(activity);
        // Two widths centre c, the last item, which is then deleted.
        gallery.scrollBy(2 * gallery.getChildAt(0).getWidth(), 0);
        delete(activity, AlertDialog.BUTTON_NEGATIVE);
        assertEquals("b", label(activity));
        // b sits at adapter position 1; clicking its profile_image must start a view intent with a
        // read grant.
        gallery.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.profile_image).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(uri("b"), open.getData());
        assertEquals(type, open.getType());
        assertTrue((open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void ratingDialogLinksAndNoHint() throws IOException {
        Activity activity = open("a");
        CommentDialog later = new CommentDialog.Builder(activity).create();
        // The first three show calls leave the dialog hidden, and the fourth displays it.
        for (int calls = 1; calls <= 4; calls++) {
            later.show();
            assertEquals(calls == 4, later.isShowing());
        }
        later.dismiss();
        Dialog rating = click(activity, R.id.hua);
        // After comment_no_hint the dialog closes, and a new instance's show stays hidden, so the
        // choice outlives the instance.
        rating.findViewById(R.id.comment_no_hint).performClick();
        assertFalse(rating.isShowing());
        later = new CommentDialog.Builder(activity).create();
        later.show();
        assertFalse(later.isShowing());

        // Each hua click opens a fresh rating dialog: comment_feedback starts the mail from
        // Contans, comment_go_comment opens the store page and comment_close shuts the dialog.
        click(activity, R.id.hua).findViewById(R.id.comment_feedback).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("mailto:"), mail.getData());
        assertEquals(Contans.strEmailReciver[0], mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(Contans.strEmailSubject, mail.getStringExtra(Intent.EXTRA_SUBJECT));
        click(activity, R.id.hua).findViewById(R.id.comment_go_comment).performClick();
        assertEquals(Uri.parse("market://details?id=com.tallavel.cardvr.dashcam"),
                shadowOf(activity).getNextStartedActivity().getData());
        rating = click(activity, R.id.hua);
        rating.findViewById(R.id.comment_close).performClick();
        assertFalse(rating.isShowing());
    }

    @Test
    public void backClosesTheScreen() throws IOException {
        Activity activity = open("a");
        // fanhui finishes the activity.
        activity.findViewById(R.id.fanhui).performClick();
        assertTrue(activity.isFinishing());
    }
}
