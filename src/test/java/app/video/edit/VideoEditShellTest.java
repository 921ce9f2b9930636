/*
 * Drives VideoEditActivity under Robolectric on one registered clip. setUp writes the file,
 * registers its metadata under its absolute path and builds the activity with that path as the
 * intent data. The helpers then read whichever fragment sits in edit_fragment_container. openTool,
 * find and icon all go through shown(), so each works only on the screen currently displayed.
 * Every step that posts work to the main looper is followed by idle() before anything is asserted.
 */
package app.video.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.hecorat.screenrecorder.free.activities.FilePickerActivity;
import com.hecorat.screenrecorder.free.activities.VideoEditActivity;
import com.hecorat.screenrecorder.free.fragments.editor.MenuLayoutFragment;
import com.thisisdjmcee.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.time.Duration;

import config.StoragePaths;

/**
 * The editor opened, as the gallery's Edit does, on clip.mp4 in the app's output folder: a
 * 1280x720 video of 65 s stored with a 90° rotation, as the host's retriever reports it.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoEditShellTest {
    private File video;
    private VideoEditActivity activity;

    @Before
    public void setUp() throws Exception {
        // mkdirs makes StoragePaths.internalMovies exist before the clip is written into it.
        File dir = new File(StoragePaths.internalMovies);
        dir.mkdirs();
        video = new File(dir, "clip.mp4");
        // 4096 zero bytes give the file a real size; its contents never matter, because the shadow
        // retriever answers from the registered metadata alone.
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[4096]);
        }
        String path = video.getAbsolutePath();
        // The keys are registered under this exact path string, and the intent below carries the
        // same string, so the activity's lookups find this entry.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "90");
        Intent intent = new Intent().setData(Uri.parse(path));
        // setup() runs create, start and resume; the idle that follows runs what they post, such
        // as showing the tool list.
        activity = Robolectric.buildActivity(VideoEditActivity.class, intent).setup().get();
        idle();
    }

    /**
     * Runs every task already due on the main looper without moving its clock forward.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment shown() {
        return activity.getFragmentManager().findFragmentById(R.id.edit_fragment_container);
    }

    /** Taps the tool list's row with the given label. */
    private Fragment openTool(int toolName) {
        // The cast to MenuLayoutFragment means this may be called only while the tool list is
        // shown; from a tool screen it throws ClassCastException.
        ListView list = (ListView) ((MenuLayoutFragment) shown()).getView();
        String label = activity.getString(toolName);
        // The loop keeps going after a match, so a label present in several rows would click each
        // of them.
        for (int i = 0; i < list.getCount(); i++) {
            if (label.equals(list.getItemAtPosition(i))) {
                // The row's position is passed as both position and id; the view argument is null.
                list.performItemClick(null, i, i);
            }
        }
        idle();
        // The result is the tool's fragment, or still the menu when the tool starts another
        // activity instead, as the audio tool does.
        return shown();
    }

    private View find(int id) {
        return shown().getView().findViewById(id);
    }

    private int icon(int id) {
        // Gives the resource id the drawable was built from, so icons can be compared as
        // R.drawable values.
        return shadowOf(((ImageView) find(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void videoWithoutReadableInfoClosesTheEditor() throws Exception {
        File broken = new File(video.getParentFile(), "broken.mp4");
        // A zero-length file with no registered metadata, so the retriever has nothing to report
        // for it.
        new FileOutputStream(broken).close();

        VideoEditActivity editor = Robolectric.buildActivity(VideoEditActivity.class,
                new Intent().setData(Uri.parse(broken.getAbsolutePath()))).setup().get();

        // The activity gives up during setup itself: it is already finishing and has toasted
        // toast_error_get_file.
        assertTrue(editor.isFinishing());
        assertEquals(editor.getString(R.string.toast_error_get_file), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toolListOpensEachToolAndBackReturnsToIt() {
        // tools and screens are parallel arrays; trim and cut share TrimCutVideoFragment and
        // differ only by which layout is visible.
        int[] tools = {R.string.editor_tool_trim, R.string.editor_tool_cut, R.string.editor_tool_merge,
                R.string.editor_tool_crop, R.string.editor_tool_rotate, R.string.editor_tool_compress,
                R.string.editor_tool_sticker, R.string.editor_tool_background};
        Class<?>[] screens = {TrimCutVideoFragment.class, TrimCutVideoFragment.class, MergeVideosFragment.class,
                CropVideoFragment.class, RotateVideoFragment.class, CompressVideoFragment.class,
                StickerEditFragment.class, AddBackgroundFragment.class};
        for (int i = 0; i < tools.length; i++) {
            assertEquals(screens[i], openTool(tools[i]).getClass());
            // Every tool's control panel spans the video's 65 s.
            assertEquals(65000, ((SeekBar) find(R.id.seek_bar)).getMax());
            // 65000 ms is 65 s, or 1 minute 5 seconds, shown as "1:05".
            assertEquals("1:05", ((TextView) find(R.id.tv_duration)).getText().toString());
            if (i < 2) {
                // Trim shows the trim controls, cut the cut controls.
                assertEquals(i == 0, find(R.id.trim_layout).getVisibility() == View.VISIBLE);
                assertEquals(i == 1, find(R.id.cut_layout).getVisibility() == View.VISIBLE);
            }
            // Back must return to the menu, or the next openTool's cast would fail.
            activity.onBackPressed();
            idle();
            assertTrue(shown() instanceof MenuLayoutFragment);
        }
    }

    @Test
    public void audioToolPicksAnAudioFile() {
        openTool(R.string.editor_tool_audio);

        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(FilePickerActivity.class.getName(), picker.getComponent().getClassName());
        // The picker gets type extra 3, and the menu stays shown because no fragment replaces it.
        assertEquals(3, picker.getIntExtra("type", 0));
        assertTrue(shown() instanceof MenuLayoutFragment);
    }

    @Test
    public void playButtonAndRefreshFollowThePlayer() {
        openTool(R.string.editor_tool_rotate);
        // The player starts playing; the 100 ms refresh shows it on the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(R.drawable.ic_pause_white_32dp, icon(R.id.iv_play_pause));

        find(R.id.iv_play_pause).performClick();
        // 200 ms leaves room for at least one more 100 ms refresh to redraw the icon after the
        // pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(R.drawable.ic_play_white_32dp, icon(R.id.iv_play_pause));
    }

    @Test
    public void backFromAnEditHidesSave() {
        openTool(R.string.editor_tool_rotate);
        // One rotation is enough to count as an edit.
        find(R.id.btn_rotate).performClick();

        activity.onBackPressed();
        idle();

        // Back discards the edit: the save item is hidden and hasChanges is cleared.
        assertFalse(activity.saveMenuItem.isVisible());
        assertFalse(activity.hasChanges);
    }

    /** Makes the video larger, without writing it, than the free space of the device. */
    private void growVideoBeyondFreeSpace() throws Exception {
        // The usable space of both storages is summed, so the grown file is larger than either one
        // alone.
        long free = activity.getFilesDir().getUsableSpace() + activity.getExternalFilesDir(null).getUsableSpace();
        try (RandomAccessFile file = new RandomAccessFile(video, "rw")) {
            // 1L << 30 is 1,073,741,824 bytes, a one GiB margin; setLength changes only the length
            // and leaves the added part unwritten.
            file.setLength(free + (1L << 30));
        }
    }

    @Test
    public void exportThatDoesNotFitTheChosenStorageIsRefused() throws Exception {
        openTool(R.string.editor_tool_rotate);
        find(R.id.btn_rotate).performClick();
        growVideoBeyondFreeSpace();

        for (String storage : new String[]{"internal", "external"}) {
            // commit writes synchronously, so the storage choice is in place before the save reads
            // it.
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    .putBoolean(activity.getString(R.string.pref_use_internal_storage), storage.equals("internal")).commit();
            activity.onOptionsItemSelected(activity.saveMenuItem);

            // A refused export keeps the pending edit.
            assertTrue(activity.hasChanges);
            AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(shadowOf(warning).getMessage().toString().startsWith("Not enough " + storage + " storage"));
        }
    }
}
