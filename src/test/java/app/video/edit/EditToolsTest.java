/*
 * Runs each editor tool end to end on fake videos. A test writes a small file into the app's
 * output folder and registers its size, duration, rotation and bitrate with the shadow retriever.
 * It then opens VideoEditActivity on that file, swaps in a Spy presenter by reflection and opens
 * one tool. Next it drives the tool through clicks, time dialogs, pickers and touches, and checks
 * the arguments the Spy recorded. awaitExport then waits until exactly one output file has been
 * scanned. Time passes by idling the paused main looper, and also by real sleeps where work runs
 * off that looper.
 */
package app.video.edit;

import static android.media.MediaMetadataRetriever.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.hecorat.screenrecorder.free.activities.FilePickerActivity;
import com.hecorat.screenrecorder.free.activities.VideoEditActivity;
import com.hecorat.screenrecorder.free.widget.RangeSlider;
import com.hecorat.screenrecorder.free.widget.StickerView;
import com.thisisdjmcee.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import config.StoragePaths;
import video.editor.VideoEditorPresenter;

/**
 * Each tool run from the editor on videos in the app's output folder (metadata as the host's
 * retriever reports it); exports run through the presenter and the engine stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EditToolsTest.Scanner.class)
public class EditToolsTest {
    /** Paths scanned with a listener (which the host's scanner never calls back). */
    static final List<String> scanned = new ArrayList<>();

    @Implements(MediaScannerConnection.class)
    public static class Scanner {
        /**
         * Records a scan and calls its listener at once with a file Uri, so the app's completion
         * code runs inside the same looper pass.
         */
        @Implementation
        protected static void scanFile(Context c, String[] paths, String[] types, MediaScannerConnection.OnScanCompletedListener l) {
            // Scans made without a listener are dropped, so scanned holds only scans the app waits
            // on; awaitExport counts these as finished exports.
            if (l == null) return;
            scanned.add(paths[0]);
            l.onScanCompleted(paths[0], Uri.fromFile(new File(paths[0])));
        }
    }

    /** Records what each export hands the presenter. */
    public static class Spy extends VideoEditorPresenter {
        /**
         * Holds the arguments of every export call, flattened in call order; each override records
         * its arguments and then calls super, so the real export still runs and produces the file
         * that awaitExport waits for.
         */
        final List<Object> args = new ArrayList<>();

        public Spy(Activity a) { super(a); }

        /**
         * Only the rotation in degrees is kept. The rotate test expects 180 for a video stored at
         * 90 and turned once more.
         */
        @Override public void rotateVideo(String p, int d) { args.add(d); super.rotateVideo(p, d); }

        /**
         * Recorded as height, width, then bitrate, which is the order the compress test asserts.
         */
        @Override public void compressVideo(String p, int h, int w, int b) { args.addAll(Arrays.asList(h, w, b)); super.compressVideo(p, h, w, b); }

        /**
         * Three arrays: crop origin, crop size and full frame, all in stored-frame coordinates, as
         * the crop test traces.
         */
        @Override public void cropVideo(String p, int[] a, int[] s, int[] v) { args.addAll(Arrays.asList(a, s, v)); super.cropVideo(p, a, s, v); }

        @Override public void trimVideo(String p, long s, long e) { args.addAll(Arrays.asList(s, e)); super.trimVideo(p, s, e); }

        /**
         * Parallel lists of the start and end times in milliseconds of the segments that are kept.
         */
        @Override public void trimMultipleSegments(String p, ArrayList<Integer> s, ArrayList<Integer> e) { args.addAll(Arrays.asList(s, e)); super.trimMultipleSegments(p, s, e); }

        @Override public void trimVideoList(ArrayList<MergeVideosFragment.VideoClip> l) { args.addAll(l); super.trimVideoList(l); }
    }

    /**
     * Input videos and exports share this folder; awaitExport requires the output's parent to be
     * exactly this folder.
     */
    private final File dir = new File(StoragePaths.internalMovies);
    private VideoEditActivity activity;
    private Spy spy;

    @Before
    public void setUp() {
        // scanned is static, so it would carry scans from the previous test into this one's
        // awaitExport count.
        scanned.clear();
        dir.mkdirs();
    }

    /**
     * Writes 4096 zero bytes so that a real, non-empty file exists at the path. All metadata is
     * keyed by path, so each test needs a distinct file name.
     */
    private String file(String name, int w, int h, int ms, int rotation) throws Exception {
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) { out.write(new byte[4096]); }
        meta(f.getPath(), w, h, ms);
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), METADATA_KEY_VIDEO_ROTATION, "" + rotation);
        // This is the original bitrate that the compress test reads as 8.0 Mbps and scales down
        // with the pixel count.
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), METADATA_KEY_BITRATE, "8388608");
        return f.getPath();
    }

    /**
     * Also used by awaitExport, which registers metadata for export outputs so the app can read
     * them back.
     */
    private static void meta(String path, int w, int h, int ms) {
        ShadowMediaMetadataRetriever.addMetadata(path, METADATA_KEY_VIDEO_WIDTH, "" + w);
        ShadowMediaMetadataRetriever.addMetadata(path, METADATA_KEY_VIDEO_HEIGHT, "" + h);
        ShadowMediaMetadataRetriever.addMetadata(path, METADATA_KEY_DURATION, "" + ms);
    }

    /**
     * The Spy is injected after setup() but before openTool, so the tool fragment's exports reach
     * the Spy; the idle then lets the fragment attach and lay out.
     */
    private void open(String video, int tool) throws Exception {
        activity = Robolectric.buildActivity(VideoEditActivity.class, new Intent().setData(Uri.parse(video))).setup().get();
        spy = new Spy(activity);
        Field presenter = VideoEditActivity.class.getDeclaredField("editorPresenter");
        presenter.setAccessible(true);
        presenter.set(activity, spy);
        activity.openTool(tool);
        idle(300);
    }

    private static void idle(int ms) {
        // Advances the main looper's clock by ms and runs tasks that come due, including delayed
        // posts, unlike a plain idle().
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        idle(100);
    }

    /** Types a time into the dialog the view opens; OK. */
    private void typeTime(int id, String time) {
        // Times are typed in seconds: "2" becomes 2000 ms in the trim test.
        click(id);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText(time);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
    }

    /**
     * Depth-first search that returns the first view of the given type, or null when the subtree
     * has none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Answers the picker the screen started, of the given type. */
    private void pick(int type, String path) {
        // The type extra tells the picker what to pick: this file uses 1 for the merge clip, 2 for
        // the sticker image and 3 for the audio file.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FilePickerActivity.class.getName(), request.getComponent().getClassName());
        assertEquals(type, request.getIntExtra("type", 0));
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("path", path));
        idle(300);
    }

    /** One new file in the output folder, scanned, then the storage broadcast. */
    private void awaitExport() throws Exception {
        // Polls at most 400 rounds, each a 20 ms real sleep plus 100 ms of looper time, so about 8
        // s of real waiting before the size assertion fails.
        for (int i = 0; i < 400 && scanned.isEmpty(); i++) {
            Thread.sleep(20);
            // Registers metadata each round for every file in the folder, the new output included,
            // because the output only appears partway through the export.
            for (File f : dir.listFiles()) meta(f.getPath(), 1920, 1080, 1000); // outputs too
            idle(100);
        }
        // Exactly one scan: a second one would mean an extra output or a repeated scan.
        assertEquals(1, scanned.size());
        File out = new File(scanned.get(0));
        assertTrue(out.exists() && out.getParentFile().equals(dir));
        // The export must also send the "grant_permission_storage" broadcast on the application.
        assertTrue(shadowOf(activity.getApplication()).getBroadcastIntents().stream()
                .anyMatch(intent -> "grant_permission_storage".equals(intent.getAction())));
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    @Test
    public void rotateExportsTurnsAddedToVideoRotation() throws Exception {
        open(file("r.mp4", 1280, 720, 5000, 90), R.string.editor_tool_rotate);
        // Stored 1280x720 and turned a quarter, the video previews upright.
        View preview = view(R.id.texture_view);
        // The preview is measured after layout, so the height exceeding the width shows the stored
        // 90° rotation was applied.
        assertTrue(preview.getHeight() > preview.getWidth());
        click(R.id.btn_rotate);
        assertEquals("Rotation: 90°", text(R.id.tv_rotation));
        assertTrue(activity.saveMenuItem.isVisible());
        activity.onOptionsItemSelected(activity.saveMenuItem);
        // One quarter turn added to the stored 90 gives 180.
        assertEquals(Arrays.asList(180), spy.args);
        awaitExport();
        // With the earlier turn, four quarter turns add 360°, which is no change, so the save item
        // is hidden again.
        for (int i = 0; i < 3; i++) click(R.id.btn_rotate);
        assertFalse(activity.saveMenuItem.isVisible());
    }

    @Test
    public void compressExportsOnlyBelowOriginalBitrateWithHeightFirst() throws Exception {
        open(file("c.mp4", 1920, 1080, 5000, 0), R.string.editor_tool_compress);
        // Pressed before any setting changes, compress exports nothing, since the size and bitrate
        // are still the original ones.
        click(R.id.btn_compress);
        assertTrue(spy.args.isEmpty());
        ((SeekBar) view(R.id.sb_resolution)).setProgress(540);
        assertEquals("960x540", text(R.id.tv_resolution));
        // The bitrate bar follows the pixel count: 8.0 Mbps at a quarter of the pixels.
        assertEquals("2.0 Mbps", text(R.id.tv_bitrate));
        // A bitrate above that limit is pushed back to it.
        ((SeekBar) view(R.id.sb_bitrate)).setProgress(70);
        assertEquals("2.0 Mbps", text(R.id.tv_bitrate));
        click(R.id.btn_compress);
        // The shown 2.0 Mbps is passed as 2000000.
        assertEquals(Arrays.asList(540, 960, 2000000), spy.args);
        awaitExport();
        // The resolution bar at zero gives no size to compress to.
        spy.args.clear();
        ((SeekBar) view(R.id.sb_resolution)).setProgress(0);
        click(R.id.btn_compress);
        assertTrue(spy.args.isEmpty());
    }

    @Test
    public void unreadableVideoEndsInExportFailedToast() throws Exception {
        String video = file("u.mp4", 1920, 1080, 5000, 0);
        open(video, R.string.editor_tool_compress);
        ((SeekBar) view(R.id.sb_resolution)).setProgress(540);
        // Deleting the file after the editor has opened it makes the export read a missing input.
        new File(video).delete();
        click(R.id.btn_compress);
        // The idle, sleep, idle sequence gives the failing export real time and looper time to
        // post its toast.
        idle(2000);
        Thread.sleep(300);
        idle(2000);
        assertEquals(activity.getString(R.string.toast_export_failed), ShadowToast.getTextOfLatestToast());
        // A failed export scans nothing.
        assertTrue(scanned.isEmpty());
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp-mdpi")
    public void cropOnQuarterTurnedVideoMapsToStoredFrame() throws Exception {
        open(file("k.mp4", 1080, 1920, 5000, 90), R.string.editor_tool_crop);
        View area = view(R.id.crop_touch_area);
        float x = area.getWidth() / 2f, y = area.getHeight() / 2f;
        String before = text(R.id.tv_crop_size);
        // Drags the whole crop to the top left of the displayed (1920x1080) frame: it stops at the
        // edges with its size kept.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // A move of -5000 px goes far past the top-left, so the crop is clamped at both edges.
            float d = action == MotionEvent.ACTION_DOWN ? 0 : -5000;
            area.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x + d, y + d, 0));
        }
        assertEquals(before, text(R.id.tv_crop_size));
        String[] size = text(R.id.tv_crop_size).split(" x ");
        int w = Integer.parseInt(size[0]), h = Integer.parseInt(size[1]);
        assertTrue(w > 0 && h > 0);
        click(R.id.btn_crop);
        // The displayed 1920x1080 frame is the stored 1080x1920 frame turned a quarter. The
        // displayed origin (0,0) therefore maps to stored (0, 1920-w), and the size swaps to {h,
        // w}.
        assertArrayEquals(new int[]{0, 1920 - w}, (int[]) spy.args.get(0));
        assertArrayEquals(new int[]{h, w}, (int[]) spy.args.get(1));
        // The full frame is passed in stored orientation, width 1080 by height 1920.
        assertArrayEquals(new int[]{1080, 1920}, (int[]) spy.args.get(2));
        awaitExport();
    }

    @Test
    public void cropTouchBeforeFirstLayoutIsIgnored() throws Exception {
        activity = Robolectric.buildActivity(VideoEditActivity.class,
                new Intent().setData(Uri.parse(file("e.mp4", 1280, 720, 5000, 0)))).setup().get();
        activity.openTool(R.string.editor_tool_crop);
        // Attaches the tool fragment's views at once, so the touches below land before any idle
        // lets a layout pass run.
        activity.getFragmentManager().executePendingTransactions();
        View area = view(R.id.crop_touch_area);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            area.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
        }
        idle(300);
        // Touches before the first layout leave the crop at a valid positive size instead of zero
        // or a broken value.
        assertTrue(text(R.id.tv_crop_size).matches("[1-9]\\d* x [1-9]\\d*"));
    }

    @Test
    public void backgroundExportOfVideoWithoutFramesShowsNotFound() throws Exception {
        open(file("n.mp4", 1280, 720, 5000, 0), R.string.editor_tool_background);
        // Backgrounds load off the main looper; this polls at most 50 rounds of a 20 ms sleep plus
        // 50 ms idle until the list is non-null.
        for (int i = 0; i < 50 && activity.getBackgrounds() == null; i++) { Thread.sleep(20); idle(50); }
        // No frames were registered for this file, so the extraction yields an empty list.
        assertTrue(activity.getBackgrounds().isEmpty());
        ShadowToast.reset();
        click(R.id.iv_export);
        assertEquals(activity.getString(R.string.toast_background_not_found), ShadowToast.getTextOfLatestToast());
        assertTrue(scanned.isEmpty());
    }

    @Test
    public void backgroundWarnsOnLongVideoAndExportsPickedFrame() throws Exception {
        String video = file("b.mp4", 1280, 720, 150000, 0);
        // Times are in microseconds: one frame every 15 s over the 150 s video, giving 10 frames
        // at 0 to 135 s.
        for (long t = 0; t < 150000000L; t += 15000000L) {
            ShadowMediaMetadataRetriever.addFrame(video, t, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
        }
        open(video, R.string.editor_tool_background);
        for (int i = 0; i < 50 && activity.getBackgrounds() == null; i++) { Thread.sleep(20); idle(50); }
        assertEquals(10, activity.getBackgrounds().size());
        // The first frame taken is shown behind the video, which plays.
        assertEquals(1, ((ViewGroup) view(R.id.background_container)).getChildCount());
        assertTrue(((VideoView) view(R.id.video_view)).isPlaying());
        click(R.id.iv_export);
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        // A 150 s video triggers a warning dialog before export; the test ticks its checkbox and
        // confirms.
        warning.findViewById(R.id.checkbox).performClick();
        warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitExport();
    }

    @Test
    public void trimExportsTypedRangeAndSliderDragMovesOneHandle() throws Exception {
        open(file("t.mp4", 1280, 720, 10000, 0), R.string.editor_tool_trim);
        RangeSlider slider = (RangeSlider) ((ViewGroup) view(R.id.slider_container)).getChildAt(0);
        float y = slider.getHeight() / 2f;
        // Pressing at the slider's right edge grabs the end handle, and releasing at the middle
        // moves only that handle, taking 10000 ms to 5000.
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, slider.getWidth(), y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, slider.getWidth() / 2f, y, 0));
        assertEquals(0, slider.getMin());
        assertEquals(5000, slider.getMax());
        assertTrue(activity.hasChanges);
        typeTime(R.id.tv_selected_start, "2");
        assertEquals(2000, slider.getMin());
        click(R.id.btn_trim);
        // The trim range arrives as two longs in milliseconds, start first.
        assertEquals(Arrays.asList(2000L, 5000L), spy.args);
        awaitExport();
    }

    @Test
    public void cutExportsTheSegmentsAroundRemovedParts() throws Exception {
        open(file("x.mp4", 1280, 720, 10000, 0), R.string.editor_tool_cut);
        // The second selection, 2 to 3 s, is added after the first, 6 to 7 s, to show that removed
        // parts need not be picked in time order.
        typeTime(R.id.tv_selected_start, "6");
        typeTime(R.id.tv_selected_end, "7");
        click(R.id.btn_select_cut);
        typeTime(R.id.tv_selected_start, "2");
        typeTime(R.id.tv_selected_end, "3");
        click(R.id.btn_select_cut);
        click(R.id.btn_cut);
        // Removing 2 to 3 s and 6 to 7 s from 10 s leaves three kept segments, with starts 0,
        // 3000, 7000 and ends 2000, 6000, 10000.
        assertEquals(Arrays.asList(Arrays.asList(0, 3000, 7000), Arrays.asList(2000, 6000, 10000)), spy.args);
        awaitExport();
    }

    @Test
    public void cutOfTheWholeVideoIsRefusedAsTooShort() throws Exception {
        open(file("y.mp4", 1280, 720, 10000, 0), R.string.editor_tool_cut);
        // With the default full range selected, cutting would remove all 10 s, so no presenter
        // call is made and the too-short toast appears.
        click(R.id.btn_select_cut);
        click(R.id.btn_cut);
        assertTrue(spy.args.isEmpty());
        assertEquals(activity.getString(R.string.toast_can_not_create_too_small_video), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mergeTypedEndMovesOnlyEndAndExportsClips() throws Exception {
        String other = file("m2.mp4", 360, 640, 8000, 90);
        open(file("m.mp4", 1280, 720, 5000, 0), R.string.editor_tool_merge);
        ViewGroup bar = (ViewGroup) view(R.id.bottom_action_bar);
        // The last child of the action bar adds a clip and opens the picker with type 1.
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        pick(1, other);
        // A tapped thumbnail's clip is the one edited: the main recording can't be deleted, and
        // dragging the range trims it.
        bar.getChildAt(1).performClick();
        click(R.id.iv_delete);
        assertEquals(activity.getString(R.string.toast_cannot_delete_video_merge), ShadowToast.getTextOfLatestToast());
        RangeSlider slider = (RangeSlider) ((ViewGroup) view(R.id.timeline_container)).getChildAt(0);
        float y = slider.getHeight() / 2f;
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, slider.getWidth(), y, 0));
        // Dragging the end handle to the middle halves the main clip's 5000 ms end to 2500.
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, slider.getWidth() / 2f, y, 0));
        // Child 2 is the added clip; the typed end of 3 s gives it trimEndValue 3000.
        bar.getChildAt(2).performClick();
        typeTime(R.id.select_time_end, "3");
        activity.onOptionsItemSelected(activity.saveMenuItem);
        MergeVideosFragment.VideoClip main = (MergeVideosFragment.VideoClip) spy.args.get(0);
        MergeVideosFragment.VideoClip added = (MergeVideosFragment.VideoClip) spy.args.get(1);
        // The main 1280x720 clip has needsRescale 0, while the added 640x360 clip below has 1.
        assertTrue(main.isRecording && main.trimOperation == 2 && main.trimEndValue == 2500 && main.needsRescale == 0);
        // Stored 360x640 and turned a quarter, the added clip is 640x360 as displayed.
        assertEquals(Arrays.asList(2, 1, 0, 3000, 640, 360), Arrays.asList(added.trimOperation, added.needsRescale,
                added.trimStartValue, added.trimEndValue, added.width, added.height));
        awaitExport();
    }

    @Test
    public void stickerFromPickedImageTakesTypedStartAndExports() throws Exception {
        // The image is kept in the folder's parent, so it is never counted as an export output.
        File image = new File(dir.getParent(), "s.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        open(file("s.mp4", 1280, 720, 10000, 0), R.string.editor_tool_sticker);
        click(R.id.btn_add);
        pick(2, image.getPath());
        typeTime(R.id.tv_selected_start, "4");
        ViewGroup stickers = (ViewGroup) view(R.id.sticker_container);
        StickerView sticker = (StickerView) stickers.getChildAt(stickers.getChildCount() - 1);
        // The typed 4 s start gives 4000; the end stays at the video's full 10000 ms.
        assertEquals(Arrays.asList(4000, 10000), Arrays.asList(sticker.getStartTime(), sticker.getEndTime()));
        activity.onOptionsItemSelected(activity.saveMenuItem);
        awaitExport();
    }

    @Test
    public void audioToolPreviewsPickedFileAndReplacesSound() throws Exception {
        // The audio file is kept outside the output folder for the same reason as the sticker
        // image.
        File audio = new File(dir.getParent(), "a.mp3");
        try (FileOutputStream out = new FileOutputStream(audio)) { out.write(new byte[512]); }
        ShadowMediaMetadataRetriever.addMetadata(audio.getPath(), METADATA_KEY_DURATION, "3000");
        // Media info with a 3000 ms duration lets the shadow player prepare the picked file for
        // preview.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        open(file("a.mp4", 1280, 720, 5000, 0), R.string.editor_tool_audio);
        pick(3, audio.getPath());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The neutral button starts the preview without closing the dialog, and its label switches
        // to pause.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.pause), dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        // The positive button confirms replacing the video's sound, which starts the export.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitExport();
    }
}
