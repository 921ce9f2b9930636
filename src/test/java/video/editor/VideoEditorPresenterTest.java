/*
 * Robolectric tests that run each kind of export through VideoEditorPresenter and check the
 * delivered path, the progress dialog and the toasts. setUp pauses frames, builds a plain activity
 * and the presenter, and records every path the presenter hands to its callback in delivered. It
 * then registers in.mp4 with metadata; tests add further inputs the same way through addVideo
 * before exporting. Each test starts an export and then steps the main looper with run, which
 * samples the presenter's progress dialog into bar and dialogShown. awaitPath keeps stepping until
 * one path arrives, and pressCancel clicks the dialog's negative button partway through a job.
 */
package video.editor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.widget.FrameLayout;

import com.hecorat.screenrecorder.free.activities.VideoEditActivity;
import com.hecorat.screenrecorder.free.helpers.editor.trim.Method2.MediaTranscoder;
import com.hecorat.screenrecorder.free.widget.StickerImageView;
import com.hecorat.screenrecorder.free.widget.StickerView;
import com.thisisdjmcee.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Future;

import app.video.edit.BaseEditFragment;
import app.video.edit.MergeVideosFragment;
import config.StoragePaths;

/**
 * Each export run through the presenter on files whose metadata the host reports; the stand-in
 * engines write a copy of the input, so a delivered file must hold the input's bytes.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoEditorPresenterTest {
    /**
     * Host for the presenter. Its files dir holds the input files, and its getString resolves the
     * toast texts the checks look for.
     */
    private Activity activity;
    private VideoEditorPresenter presenter;
    /**
     * Every value given to the path callback, in order, including null. awaitPath takes them out
     * one at a time.
     */
    private final List<String> delivered = new ArrayList<>();
    /**
     * Progress values read from the visible dialog on every step. Only the cancel test clears this
     * list, so samples from several exports in one test pile up here.
     */
    private final List<Integer> bar = new ArrayList<>();
    /**
     * Set by run whenever the dialog is visible. awaitPath clears it, so each export has to show
     * its own dialog.
     */
    private boolean dialogShown;
    private String video;

    @Before
    public void setUp() throws Exception {
        // frames run as the test moves the clock, not moving it themselves: the stand-in engines
        // pace their jobs by this clock
        ShadowChoreographer.setPaused(true);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        presenter = new VideoEditorPresenter(activity);
        // Registered before any export, so no delivered path can be missed.
        presenter.setPathCallback(delivered::add);
        // A 10000 ms input, long enough for the 5000–7000 ms segment the trim tests cut from it.
        video = addVideo("in.mp4", 10000);
    }

    private String addVideo(String name, int durationMs) throws Exception {
        File file = new File(activity.getFilesDir(), name);
        // The file holds the bytes of its own name. Each input therefore has distinct content, and
        // assertCopyOf can tell which input an output copies; for example, in.mp4 holds the 6
        // bytes of "in.mp4".
        Files.write(file.toPath(), name.getBytes());
        String path = file.getPath();
        // The metadata retriever returns these values for this path only: 4300000 bit rate,
        // rotation 0, 1280×720 and the given duration. A file never passed through here, like
        // raw.mp4 below, gives the presenter no metadata.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_BITRATE, "4300000");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "" + durationMs);
        return path;
    }

    /** Runs the main looper (10 ms of its time per step) while the engines work, sampling the dialog. */
    private void run(int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            // The main looper's clock moves forward 10 ms and tasks that are due by then run.
            // Because frames are paused, this is the only way frame callbacks advance.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // Before an export starts, or after one ends without output, progressDialog is null,
            // and getDialog can be null before the dialog is created. Both cases are skipped.
            ProgressDialog dialog = presenter.progressDialog == null ? null
                    : (ProgressDialog) presenter.progressDialog.getDialog();
            if (dialog != null && dialog.isShowing()) {
                dialogShown = true;
                bar.add(dialog.getProgress());
            }
            // Gives real time to work done off the main looper between steps, since the looper's
            // clock does not move on its own.
            Thread.sleep(3);
        }
    }

    /** Waits for the path, then checks that the dialog was shown and is closed. */
    private String awaitPath() throws InterruptedException {
        // At most 3000 steps, that is 30 s of looper time; the loop stops at the first delivered
        // value.
        for (int i = 0; i < 3000 && delivered.isEmpty(); i++) {
            run(1);
        }
        // Exactly one delivery per export, so a second callback for the same job fails here.
        assertEquals(1, delivered.size());
        assertTrue(dialogShown);
        // By the time the path arrives, the dialog must already be removed.
        assertFalse(presenter.progressDialog.isAdded());
        dialogShown = false;
        // Taking the path out leaves the list empty for the next export in the same test.
        return delivered.remove(0);
    }

    private void assertCopyOf(String input, String output) throws Exception {
        assertArrayEquals(Files.readAllBytes(new File(input).toPath()), Files.readAllBytes(new File(output).toPath()));
    }

    private boolean toasted(int text) {
        // ShadowToast keeps every toast until reset. A check therefore also sees toasts from
        // earlier exports in the same test unless ShadowToast.reset() ran in between.
        return ShadowToast.showedToast(activity.getString(text));
    }

    private void pressCancel() throws InterruptedException {
        // 15 steps (150 ms) first, so the dialog is showing and its button exists. Then 150 steps
        // (1.5 s) for the cancel to end the job and show its toast.
        run(15);
        ((ProgressDialog) presenter.progressDialog.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        run(150);
    }

    @Test
    public void outputIsNamedByTimeInMoviesOrPicturesOfTheChosenStorage() throws Exception {
        presenter.exportGif(video, 0, 3, 2, 1, 320);
        String gif = awaitPath();
        // Internal storage is the default, and a gif goes to the pictures folder.
        assertEquals(StoragePaths.internalPictures, new File(gif).getParent());
        // The name is 8 digits, 6 digits and 3 digits separated by underscores, then the
        // extension.
        assertTrue(new File(gif).getName().matches("\\d{8}_\\d{6}_\\d{3}\\.gif"));

        // With internal storage switched off, an mp4 goes to the app's external Movies folder
        // instead.
        presenter.licenseHelper.setBoolean(R.string.pref_use_internal_storage, false);
        presenter.rotateVideo(video, 180);
        String mp4 = awaitPath();
        assertEquals(activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES).getPath(), new File(mp4).getParent());
        assertTrue(new File(mp4).getName().matches("\\d{8}_\\d{6}_\\d{3}\\.mp4"));
    }

    @Test
    public void stickersWithoutBitmapAreDroppedAndTheRestExported() throws Exception {
        FrameLayout container = new FrameLayout(activity);
        // The stickers are laid out in a container on screen, and run(1) lets layout happen before
        // their positions are exported.
        activity.setContentView(container);
        StickerImageView sticker = new StickerImageView(activity, 1f);
        sticker.setImageBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // This sticker never gets a bitmap.
        StickerImageView broken = new StickerImageView(activity, 1f);
        container.addView(sticker);
        container.addView(broken);
        run(1);

        // The size passed matches the input's 1280×720 metadata.
        presenter.addStickers(video, new ArrayList<StickerView>(Arrays.asList(sticker, broken)), new int[]{1280, 720});
        assertCopyOf(video, awaitPath());
        // The sticker without a bitmap only produces the can't-load toast; the export still
        // delivers its output.
        assertTrue(toasted(R.string.toast_can_not_load_some_resource));
    }

    @Test
    public void segmentsAreTrimmedInTurnThenMergedWithProgressOverTheWhole() throws Exception {
        // Start and end lists are paired by index: segments 0–2000 ms and 5000–7000 ms.
        presenter.trimMultipleSegments(video, new ArrayList<>(Arrays.asList(0, 5000)),
                new ArrayList<>(Arrays.asList(2000, 7000)));
        String path = awaitPath();
        assertCopyOf(video, path);
        // the two trims fill the first half of the bar (one quarter each), the merge the second
        for (int i = 1; i < bar.size(); i++) {
            // Samples taken across the three jobs never go backward.
            assertTrue(bar.get(i - 1) <= bar.get(i));
        }
        // With one quarter of the bar being 250, a sample in (250, 500] shows the second trim's
        // share was reached.
        assertTrue(bar.stream().anyMatch(p -> p > 250 && p <= 500));
        assertTrue(bar.stream().anyMatch(p -> p > 500 && p < 1000));
        // The last sample before the dialog closes is close to full.
        assertTrue(bar.get(bar.size() - 1) > 900);
    }

    @Test
    public void speedAndAudioExportsDeliverTheirOutput() throws Exception {
        String audio = addVideo("song.m4a", 3000);
        // The video input has a video track and an audio track; the song has only an audio track.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video), MediaFormat.createVideoFormat("video/avc", 1280, 720), new byte[0]);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video), MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2), new byte[0]);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(audio), MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2), new byte[0]);

        presenter.changeSpeed(video, 0.5f);
        assertCopyOf(video, awaitPath());
        presenter.mergeAudioVideo(video, audio);
        assertCopyOf(video, awaitPath());
    }

    @Test
    public void audioTrimDeliversItsOutputAndRunsOnceMoreWhenStuckAt99Percent() throws Exception {
        presenter.trimAudio(video, 1000, 3000);
        String path = awaitPath();
        // The audio trim writes to the fixed temp.m4a in the files dir, not to a time-named file.
        assertEquals(new File(activity.getFilesDir(), "temp.m4a").getPath(), path);
        assertCopyOf(video, path);
        // Lets any timer still pending from the first trim run out before the second trim starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        presenter.trimAudio(video, 0, 3000);
        shadowOf(Looper.getMainLooper()).idle();
        // Kept so the check below can show that the dialog was replaced when the job ran again.
        Object first = presenter.progressDialog;
        // the job reports 99% and then nothing for 5 s: it is ended and run once more
        new ExportListener(presenter, null, null).onProgress("trim_audio", 0.99f);
        // 5 s with no further progress is what makes the presenter end the job and start it again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        run(5);
        assertNotSame(first, presenter.progressDialog);
        assertCopyOf(video, awaitPath());
        // Running the job again is not reported as a cancel.
        assertFalse(toasted(R.string.toast_cancel_export));
    }

    @Test
    public void cancelOnTheDialogEndsTheJobWithTheCancelToast() throws Exception {
        presenter.rotateVideo(video, 90);
        pressCancel();
        assertTrue(toasted(R.string.toast_cancel_export));
        assertTrue(delivered.isEmpty());

        // Reset so that the check after the gif export sees only that export's toast.
        ShadowToast.reset();
        presenter.exportGif(video, 0, 3, 2, 1, 320);
        pressCancel();
        assertTrue(toasted(R.string.toast_cancel_export));
        assertTrue(delivered.isEmpty());

        // each job of a chain reaches the dialog: Cancel during the second ends the chain
        MergeVideosFragment merge = new MergeVideosFragment();
        // The fragment is never attached, so its private activity is set by reflection. The
        // VideoEditActivity is only built, not created.
        Field field = BaseEditFragment.class.getDeclaredField("activity");
        field.setAccessible(true);
        field.set(merge, Robolectric.buildActivity(VideoEditActivity.class).get());
        // VideoClip is an inner class, so each clip is made through the fragment instance.
        MergeVideosFragment.VideoClip main = merge.new VideoClip(video, new ArrayList<>(), false);
        main.isRecording = true;
        main.setTrimRange(0, 2000);
        MergeVideosFragment.VideoClip added = merge.new VideoClip(addVideo("added.mp4", 10000), new ArrayList<>(), false);
        added.setTrimRange(0, 2000);
        for (Runnable chain : Arrays.<Runnable>asList(
                () -> presenter.trimMultipleSegments(video, new ArrayList<>(Arrays.asList(0, 5000)),
                        new ArrayList<>(Arrays.asList(2000, 7000))),
                () -> presenter.trimVideoList(new ArrayList<>(Arrays.asList(main, added))))) {
            ShadowToast.reset();
            bar.clear();
            chain.run();
            // in both chains the second job's share of the bar starts at 250
            for (int i = 0; i < 3000 && (bar.isEmpty() || bar.get(bar.size() - 1) <= 250); i++) {
                run(1);
            }
            pressCancel();
            assertTrue(toasted(R.string.toast_cancel_export));
            // Cancelling during the second job ends the whole chain, so nothing is delivered.
            assertTrue(delivered.isEmpty());
        }

        // builder and MediaTransformer jobs deliver null after a cancel
        String audio = addVideo("song.m4a", 3000);
        for (Runnable export : Arrays.<Runnable>asList(() -> presenter.changeSpeed(video, 1f),
                () -> presenter.replaceAudio(video, audio), () -> presenter.trimAudio(video, 0, 3000))) {
            ShadowToast.reset();
            export.run();
            pressCancel();
            assertTrue(toasted(R.string.toast_cancel_export));
            // These jobs deliver exactly one null after the cancel, unlike the jobs above, which
            // deliver nothing.
            assertEquals(1, delivered.size());
            assertNull(delivered.remove(0));
        }
    }

    @Test
    public void cancelAllExportsEndsTheMediaTransformerJobs() throws Exception {
        presenter.trimAudio(video, 0, 3000);
        run(15);
        // cancelAllExports is called halfway through the job, after 150 ms, instead of pressing
        // Cancel on the dialog.
        presenter.cancelAllExports();
        run(150);
        assertTrue(toasted(R.string.toast_cancel_export));
        assertEquals(Arrays.asList((String) null), delivered);
    }

    @Test
    public void exportsThatCannotStartEndWithoutOutput() throws Exception {
        File noMetadata = new File(activity.getFilesDir(), "raw.mp4");
        // 16 zero bytes with no metadata registered.
        Files.write(noMetadata.toPath(), new byte[16]);
        presenter.cropVideo(noMetadata.getPath(), new int[]{0, 0}, new int[]{16, 16}, new int[]{16, 16});
        assertTrue(toasted(R.string.toast_try_again));
        // The export stops before a dialog is created.
        assertNull(presenter.progressDialog);
        assertTrue(delivered.isEmpty());

        // the first export of the session fails to start, so no dialog is there to take the job
        Field instance = MediaTranscoder.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Replaces the static instance with one whose rotate throws, so the rotation fails to
        // start.
        instance.set(null, new MediaTranscoder() {
            @Override
            public Future<Void> rotate(String in, String out, int degree, TranscodeCallback callback) {
                throw new IllegalStateException("no encoder");
            }
        });
        try {
            presenter.rotateVideo(video, 90);
            run(20);
        } finally {
            // Set back to null even if the export throws, so the replacement does not outlive this
            // test.
            instance.set(null, null);
        }
        assertTrue(toasted(R.string.toast_export_failed));
        // The dialog created for the failed start is cleared again.
        assertNull(presenter.progressDialog);

        // an audio file without an audio track is not muxed
        String silent = addVideo("silent.m4a", 3000);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video), MediaFormat.createVideoFormat("video/avc", 1280, 720), new byte[0]);
        // The silent file has only a video track, so there is no audio track to take.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(silent), MediaFormat.createVideoFormat("video/avc", 1280, 720), new byte[0]);
        presenter.mergeAudioVideo(video, silent);
        run(20);
        assertNull(presenter.progressDialog);
        assertTrue(delivered.isEmpty());
    }
}
