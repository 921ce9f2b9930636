/*
 * Runs HomeActivity's video list over real files in StoragePaths.internalMovies. setUp empties the
 * folder and writes three videos with chosen sizes, modification times and durations. start()
 * builds the activity and waits for the list to fill, and the helpers act on laid-out rows by
 * position. The list fills in the background, so the tests alternate real sleeps with settle(),
 * which advances the main looper 300 ms, until the adapter reaches the expected count.
 * PremiumStatus is on in most tests so that no ad row shifts positions; the ad tests turn it off,
 * and then an ad sits at position 1.
 */
package gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hecorat.screenrecorder.free.activities.ExoVideoViewActivity;
import com.hecorat.screenrecorder.free.activities.HomeActivity;
import com.hecorat.screenrecorder.free.activities.VideoEditActivity;
import com.hecorat.screenrecorder.free.activities.VideoRepairActivity;
import com.thisisdjmcee.free.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.resources.PremiumStatus;
import config.StoragePaths;

/**
 * The gallery run from HomeActivity over video files put in the app's output folder. Files a.mp4
 * (newest) and b.mp4 carry metadata that the host's retriever reports; broken.mp4 has none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class VideoGalleryTest {
    /**
     * StoragePaths keeps one folder across tests, so setUp must empty it first.
     */
    private final File dir = new File(StoragePaths.internalMovies);
    private HomeActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        PremiumStatus.setActive(true);
        dir.mkdirs();
        // Deleting leftover files keeps renames, deletes and exports from one test out of the
        // next.
        for (File file : dir.listFiles()) {
            file.delete();
        }
        // Modification times order the list newest first: a.mp4 (3,000,000,000 ms), then b.mp4,
        // then broken.mp4; broken.mp4 gets no duration, so it shows as corrupted.
        addVideo("broken.mp4", 100, 1_000_000_000L, null);
        // 5,767,168 bytes is 5.5 × 1,048,576, shown as "5.5 MB"; 3,725,000 ms is 1 h 2 min 5 s,
        // shown as "1:02:05".
        addVideo("b.mp4", 5767168, 2_000_000_000L, "3725000");
        // 2048 bytes is 2.0 × 1024, shown as "2.0 KB"; 65,000 ms is "1:05".
        addVideo("a.mp4", 2048, 3_000_000_000L, "65000");
    }

    @After
    public void tearDown() {
        PremiumStatus.setActive(false);
        // Both static switches are reset here so neither premium nor failing ad loads leak into
        // the next test.
        com.google.android.gms.ads.AdLoader.failLoads(false);
    }

    private void addVideo(String name, int size, long modified, String duration) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        file.setLastModified(modified);
        if (duration != null) {
            // Only the duration is registered, keyed by the file's path; a file without it has no
            // metadata at all.
            ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, duration);
        }
    }

    private void start() throws Exception {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        list = activity.findViewById(R.id.rv_videos);
        // Polls at most 500 times with a 10 ms sleep, about 5 s of real time, until a row appears;
        // the final settle lets the remaining binding finish.
        for (int i = 0; i < 500 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(10);
            settle();
        }
        settle();
    }

    private void settle() {
        // Moves the looper's clock 300 ms ahead and runs every task that falls due, delayed posts
        // included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private View row(int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, and the
        // dereference then throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger held on the row past the long-press time, then lifted. */
    private void longPress(View row) {
        // The down event sits at the row's centre; holding it 1 s on the looper clock passes the
        // long-press timeout before the up at event time 1000 ms.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, row.getWidth() / 2f, row.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, row.getWidth() / 2f, row.getHeight() / 2f, 0));
        settle();
    }

    private String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    private void choose(int position, int itemId) {
        row(position).findViewById(R.id.more_button).performClick();
        // The listener is called directly with the menu item instead of tapping the shown popup,
        // which still runs the row's handler.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        settle();
    }

    private AlertDialog renameTo(String name) {
        // Always renames row 0, which is a.mp4 here; the dialog stays open so the caller can
        // confirm it or inspect it.
        choose(0, R.id.action_rename);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.et_name)).setText(name);
        return dialog;
    }

    private void confirm() {
        // Presses OK on the most recently shown dialog and lets its work finish.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void listsTheFolderNewestFirstWithCorruptedRow() throws Exception {
        start();
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("3 videos", ((TextView) activity.findViewById(R.id.tv_video_count)).getText().toString());
        assertEquals("a.mp4", text(0, R.id.name_text));
        assertEquals("2.0 KB", text(0, R.id.size_text));
        assertEquals("1:05", text(0, R.id.duration_text));
        // The expected date uses the default locale and time zone, as the row does.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(3_000_000_000L)),
                text(0, R.id.date_text));
        assertEquals("1:02:05", text(1, R.id.duration_text));
        assertEquals("5.5 MB", text(1, R.id.size_text));
        assertEquals("broken.mp4", text(2, R.id.name_text));
        // broken.mp4 has no duration, so its row shows "Corrupted video" in place of one.
        assertEquals("Corrupted video", text(2, R.id.duration_text));
    }

    @Test
    public void rowActionsOpenPlayerChooserEditorAndRepair() throws Exception {
        start();
        // Tapping a row opens the player, with the path in the "file path" extra.
        row(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExoVideoViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(new File(dir, "a.mp4").getPath(), intent.getStringExtra("file path"));

        // The host gives each test its own files folder, but StoragePaths keeps the first test's.
        File movies = new File(activity.getFilesDir(), "Movies");
        if (!movies.exists()) {
            Files.createSymbolicLink(movies.toPath(), dir.toPath());
        }
        row(0).findViewById(R.id.action_button).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, intent.getAction());
        // The chooser wraps the send intent; the stream is a content Uri with read access granted,
        // not a file path.
        Intent send = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Querying that Uri through the resolver gives back a.mp4's name and its 2048-byte size.
        try (Cursor cursor = activity.getContentResolver().query(stream, null, null, null, null)) {
            cursor.moveToFirst();
            assertEquals("a.mp4", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(2048, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        }

        choose(0, R.id.action_edit);
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoEditActivity.class.getName(), intent.getComponent().getClassName());
        // The editor receives the path as the intent's data string, which is how
        // VideoEditShellTest opens it too.
        assertEquals(new File(dir, "a.mp4").getPath(), intent.getDataString());

        // On the corrupted row the action button opens repair instead of sharing.
        row(2).findViewById(R.id.action_button).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoRepairActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(new File(dir, "broken.mp4").getPath(), intent.getStringExtra("file path"));
    }

    @Test
    public void renameMovesTheFileAndUpdatesTheRow() throws Exception {
        start();
        // The ".mp4" extension is kept: "trip" becomes trip.mp4.
        renameTo("trip");
        confirm();
        assertTrue(new File(dir, "trip.mp4").exists());
        assertFalse(new File(dir, "a.mp4").exists());
        assertEquals("trip.mp4", text(0, R.id.name_text));
    }

    @Test
    public void renameToAnExistingNameIsRefused() throws Exception {
        start();
        // "b" would become b.mp4, which already exists.
        renameTo("b");
        confirm();
        assertEquals("A file with this name already exists", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(dir, "a.mp4").exists());
        assertEquals("a.mp4", text(0, R.id.name_text));
    }

    @Test
    public void renameToAnInvalidNameDisablesOk() throws Exception {
        start();
        AlertDialog dialog = renameTo("a/b");
        // A name containing "/" disables OK as soon as it is typed, and a valid name enables it
        // again.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        ((EditText) dialog.findViewById(R.id.et_name)).setText("c");
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
    }

    @Test
    public void popupDeleteAsksThenRemovesFileAndRow() throws Exception {
        start();
        choose(0, R.id.action_delete);
        confirm();
        assertFalse(new File(dir, "a.mp4").exists());
        // The row is gone, b.mp4 moves up to position 0 and the count text follows.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("b.mp4", text(0, R.id.name_text));
        assertEquals("2 videos", ((TextView) activity.findViewById(R.id.tv_video_count)).getText().toString());
        assertEquals("The video has been deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exportBroadcastReloadsTheList() throws Exception {
        start();
        // At 4,000,000,000 ms the new file is the newest, so it should land at position 0.
        addVideo("export.mp4", 10, 4_000_000_000L, "1000");
        // This broadcast makes the activity reload from disk; the poll waits up to about 5 s for
        // the fourth row.
        activity.sendBroadcast(new Intent("grant_permission_storage"));
        for (int i = 0; i < 500 && list.getAdapter().getItemCount() != 4; i++) {
            Thread.sleep(10);
            settle();
        }
        assertEquals("export.mp4", text(0, R.id.name_text));
        assertEquals("4 videos", ((TextView) activity.findViewById(R.id.tv_video_count)).getText().toString());
    }

    @Test
    public void longPressEntersSelectionModeAndTapsToggleMarks() throws Exception {
        start();
        // Long-pressing row 1 enters selection mode with that row marked.
        longPress(row(1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.selection_bar).getVisibility());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.check_container).getVisibility());
        assertTrue(((CheckBox) row(1).findViewById(R.id.check_box)).isChecked());
        row(0).performClick();
        row(1).performClick();
        assertTrue(((CheckBox) row(0).findViewById(R.id.check_box)).isChecked());
        assertFalse(((CheckBox) row(1).findViewById(R.id.check_box)).isChecked());
        // In selection mode, taps toggle marks and open nothing.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.btn_leave_selection).performClick();
        settle();
        assertEquals(View.GONE, activity.findViewById(R.id.selection_bar).getVisibility());
        assertEquals(View.GONE, row(0).findViewById(R.id.check_container).getVisibility());
    }

    @Test
    public void deletingWithNothingMarkedLeavesSelectionMode() throws Exception {
        start();
        // The long press marks row 0 and the tap unmarks it, so nothing is marked when delete is
        // pressed.
        row(0).performLongClick();
        settle();
        row(0).performClick();
        activity.findViewById(R.id.btn_delete_selected).performClick();
        settle();
        // With nothing marked no dialog appears; the toast shows and selection mode ends.
        assertEquals("No video was deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.selection_bar).getVisibility());
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void deletingSeveralRemovesFilesAndRows() throws Exception {
        start();
        row(0).performLongClick();
        settle();
        // Rows 0 and 2, a.mp4 and broken.mp4, are marked, so the dialog asks about 2 videos.
        row(2).performClick();
        activity.findViewById(R.id.btn_delete_selected).performClick();
        assertEquals("Delete 2 videos?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        confirm();
        // Deletion finishes in the background; the poll waits for the single remaining row.
        for (int i = 0; i < 500 && list.getAdapter().getItemCount() != 1; i++) {
            Thread.sleep(10);
            settle();
        }
        assertFalse(new File(dir, "a.mp4").exists());
        assertFalse(new File(dir, "broken.mp4").exists());
        assertEquals("b.mp4", text(0, R.id.name_text));
        assertEquals("2 videos deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.selection_bar).getVisibility());
    }

    @Test
    public void servedAdSitsAfterFirstVideoAndFailedReloadRemovesIt() throws Exception {
        // A reload fails on Google, then on Facebook, whose stand-in answers only when its loadAd is called.
        PremiumStatus.setActive(false);
        start();
        // Without premium an ad row, view type 2, sits at position 1, so three videos make four
        // rows and b.mp4 moves to position 2.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(2, list.getAdapter().getItemViewType(1));
        assertEquals("Sample ad", text(1, R.id.headline_text));
        assertEquals("b.mp4", text(2, R.id.name_text));

        com.google.android.gms.ads.AdLoader.failLoads(true);
        ads.GalleryAdManager.getInstance(0).requestAd(2);
        settle();
        // After the first source fails the ad row stays; it goes only once the second source's
        // loadAd fails too.
        assertEquals(4, list.getAdapter().getItemCount());
        ads.GalleryAdManager.getInstance(0).getFacebookAd().loadAd();
        settle();
        // Removing the ad brings the count back to 3 and b.mp4 back to position 1.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("b.mp4", text(1, R.id.name_text));
    }

    @Test
    public void failedReloadWithOnlyTheAdLeftEmptiesTheList() throws Exception {
        PremiumStatus.setActive(false);
        start();
        // Rows 0, 2 and 3 are a.mp4, b.mp4 and broken.mp4, with the ad at row 1, so every video is
        // marked.
        row(0).performLongClick();
        settle();
        row(2).performClick();
        row(3).performClick();
        activity.findViewById(R.id.btn_delete_selected).performClick();
        confirm();
        for (int i = 0; i < 500 && list.getAdapter().getItemCount() != 1; i++) {
            Thread.sleep(10);
            settle();
        }
        // Only the ad row is left, which moves it from position 1 to position 0.
        assertEquals(2, list.getAdapter().getItemViewType(0));

        // the list is told of the removal at the ad row's own position
        List<Integer> removed = new ArrayList<>();
        // The observer is registered after the deletion, so it records only the ad's removal.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                removed.add(positionStart);
            }
        });
        com.google.android.gms.ads.AdLoader.failLoads(true);
        ads.GalleryAdManager.getInstance(0).requestAd(2);
        settle();
        ads.GalleryAdManager.getInstance(0).getFacebookAd().loadAd();
        settle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList(0), removed);
    }
}
