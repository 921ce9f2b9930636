/*
 * Starts each kind of video or audio export on one of three engines or on a TranscodeTask, and
 * routes their callbacks into one progress dialog and one PathCallback. The engines are
 * MediaTranscoder and Transcoder jobs held as futures, and MediaTransformer jobs identified by
 * name. A public export method builds an output path with createOutputPath, starts the job and
 * shows the dialog. It then posts a step 100 ms later that gives the dialog the exportTask future,
 * the TranscodeTask or the job name, so the dialog can cancel it. Progress from every engine
 * reaches the dialog through updateProgress on the UI thread, and completions handled here end in
 * finishExport, which dismisses the dialog and delivers the path a second later. Multi-job exports
 * chain their next job from their own onComplete and finish with mergeVideos.
 */
package video.editor;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.AudioFormat;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.widget.FrameLayout;

import app.video.edit.MergeVideosFragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.hecorat.screenrecorder.free.AzRecorderApp;
import com.hecorat.screenrecorder.free.helpers.editor.trim.Method2.MediaTranscoder;
import com.hecorat.screenrecorder.free.helpers.editor.trim.Method2.MediaTranscoderEngine;
import com.hecorat.screenrecorder.free.utils.MediaUtils;
import com.hecorat.screenrecorder.free.widget.StickerView;
import com.linkedin.android.litr.MediaTransformer;
import com.linkedin.android.litr.TrackTransform;
import com.linkedin.android.litr.TransformationListener;
import com.linkedin.android.litr.TransformationOptions;
import com.linkedin.android.litr.codec.MediaCodecDecoder;
import com.linkedin.android.litr.codec.MediaCodecEncoder;
import com.linkedin.android.litr.exception.MediaSourceException;
import com.linkedin.android.litr.exception.MediaTargetException;
import com.linkedin.android.litr.io.MediaExtractorMediaSource;
import com.linkedin.android.litr.io.MediaMuxerMediaTarget;
import com.linkedin.android.litr.io.MediaRange;
import com.linkedin.android.litr.io.MediaSource;
import com.linkedin.android.litr.io.MediaTarget;
import com.otaliastudios.transcoder.Transcoder;
import com.otaliastudios.transcoder.TranscoderListener;
import com.otaliastudios.transcoder.TranscoderOptions;
import com.otaliastudios.transcoder.common.TrackType;
import com.otaliastudios.transcoder.resize.PassThroughResizer;
import com.otaliastudios.transcoder.source.DataSource;
import com.otaliastudios.transcoder.source.FilePathDataSource;
import com.otaliastudios.transcoder.source.TrimDataSource;
import com.otaliastudios.transcoder.strategy.DefaultVideoStrategy;
import com.otaliastudios.transcoder.strategy.PassThroughTrackStrategy;
import com.thisisdjmcee.free.R;

import helpers.LicenseHelper;
import hj.AppLogger;
import config.StoragePaths;
import lombok.SneakyThrows;
import mb.ProgressTracker;
import nb.TranscodeRequest;
import nb.TranscodeTask;
import ob.StickerItem;
import ob.StickerItemBuilder;
import qb.EncoderConfig;
import sa.ProgressDialogFragment;
import sc.FileSizeFormatter;
import sc.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import javax.inject.Inject;

/**
 * Presenter for the editor's exports: trims, merges, stickers, overlays, speed changes, compression,
 * crop, rotation, GIF and audio replacement. It relays progress to one ProgressDialogFragment and
 * hands the result path to a PathCallback.
 */
public class VideoEditorPresenter implements TranscodeTask.TaskListener, TranscodeRequest.RequestListener,
        ProgressDialogFragment.DialogListener {

    /**
     * Receives the finished file's path, or null when a Transcoder or MediaTransformer job is
     * cancelled or fails. The MediaTranscoder callbacks in this class call it only on completion.
     */
    public interface PathCallback {
        void deliver(String outputPath);
    }

    /**
     * Supplies the fragment manager for the dialog, the UI thread for progress and results, and
     * the context for storage lookups and media scans.
     */
    private final Activity activity;
    final MediaTransformer mediaTransformer;
    /**
     * Field-injected in the constructor, and read only for the internal-storage preference in
     * createOutputPath.
     */
    @Inject
    LicenseHelper licenseHelper;
    /**
     * Runs every delayed step: the dialog hookups 100 ms after a start, path delivery 1000 ms
     * after finishExport, and ExportListener's 5 s stall check.
     */
    final Handler handler = new Handler();
    private PathCallback pathCallback;
    /**
     * Future of the latest MediaTranscoder or Transcoder job. Chained exports overwrite it as each
     * job starts, and the cancel helpers hand the dialog whatever it holds at the moment they run.
     */
    private Future<Void> exportTask;
    /**
     * Replaced by every showProgressDialog call and null until the first export shows one, which
     * is why most callbacks check it before use.
     */
    ProgressDialogFragment progressDialog;
    /**
     * Arguments of the latest trimAudio call, which ExportListener reads to run the same trim
     * again.
     */
    String sourcePath;
    int trimStart;
    int trimEnd;
    /**
     * 2 is idle, 0 means a MediaTransformer job has started, and 1 means "trim_audio" passed 99%
     * with a delayed status check pending. ExportListener makes every change after the first.
     */
    int exportState = 2;

    /**
     * Injection runs before anything else so that licenseHelper is set before any export reaches
     * createOutputPath.
     */
    public VideoEditorPresenter(Activity activity) {
        AzRecorderApp.getAppComponent().injectVideoEditorPresenter(this);
        this.activity = activity;
        mediaTransformer = new MediaTransformer(activity);
    }

    /**
     * Set this before starting an export, because deliverPath calls the callback without a null
     * check one second after finishExport.
     */
    public void setPathCallback(PathCallback pathCallback) {
        this.pathCallback = pathCallback;
    }

    /**
     * Each call creates a new dialog and overwrites the field. isVideo is false only for
     * trimAudio.
     */
    private void showProgressDialog(boolean isVideo) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        progressDialog = ProgressDialogFragment.newInstance(1000, 0.01f, isVideo);
        progressDialog.show(fragmentManager, "");
    }

    /**
     * Posts to the UI thread because engine callbacks call this, and the dialog is a UI component.
     * The value is a percentage, for example 42 for 0.42 done.
     */
    final void updateProgress(int progress) {
        activity.runOnUiThread(() -> setDialogProgress(progress));
    }

    /**
     * Final step of trimMultipleSegments and trimVideoList. It joins the files in videoPathList,
     * in list order, into a new output. totalDuration arrives already multiplied by 1000 by the
     * caller.
     */
    private void mergeVideos(ArrayList<String> videoPathList, long totalDuration, int bitrate, int rotation) {
        String outputPath = createOutputPath(true);

        MediaTranscoder.TranscodeCallback listener = new MediaTranscoder.TranscodeCallback() {
            @Override
            public void onProgress(double progress) {
                // a negative progress means the transcoder hit an error
                if (progress < 0) {
                    ToastUtils.show(AzRecorderApp.getInstance().getApplicationContext(), R.string.toast_common_error);
                    return;
                }
                // Merge progress is offset by 50, so a merge at 0.3 shows 50 + 30 = 80.
                updateProgress((int) (50 + Math.round(progress * 100)));
            }

            @Override
            public void onCancel() {
                // A cancelled merge only closes the dialog and shows a toast. It never calls
                // finishExport, so PathCallback gets nothing.
                AppLogger.log("Transcoder canceled");
                if (progressDialog != null) {
                    progressDialog.dismissProgress();
                }
                ProgressTracker.getInstance().reset();
                MediaUtils.scanFile(activity, outputPath);
                FileSizeFormatter.getOutputDir(activity);
                ToastUtils.show(AzRecorderApp.getInstance().getApplicationContext(), R.string.toast_cancel_export);
            }

            @Override
            public void onComplete() {
                AppLogger.log("Test transcoder completed");
                // The merged file is the only result of the whole chain that is delivered to
                // PathCallback.
                finishExport(outputPath);
                ProgressTracker.getInstance().reset();
                FileSizeFormatter.getOutputDir(activity);
            }

            @Override
            public void onError(Exception exception) {
                AppLogger.logError(exception);
                if (progressDialog != null) {
                    progressDialog.dismissProgress();
                }
                ProgressTracker.getInstance().reset();
                FileSizeFormatter.getOutputDir(activity);
                // An IOException adds the file-access toast before the general failure toast, so
                // the user sees both.
                if (exception instanceof IOException) {
                    ToastUtils.show(AzRecorderApp.getInstance().getApplicationContext(), R.string.toast_error_get_file);
                }
                FirebaseCrashlytics.getInstance().recordException(exception);
                ToastUtils.show(AzRecorderApp.getInstance().getApplicationContext(), R.string.toast_export_failed);
            }
        };

        try {
            exportTask = MediaTranscoder.getInstance().merge(videoPathList, outputPath,
                    new EncoderConfig(bitrate, 128 * 1024, 1), totalDuration, rotation, listener);
        } catch (Exception e) {
            AppLogger.logError(e);
            FirebaseCrashlytics.getInstance().recordException(e);
            ToastUtils.show(AzRecorderApp.getInstance().getApplicationContext(), R.string.toast_export_failed);
        }

        // Gives the merge future to the dialog that the trim phase opened, replacing the future of
        // the last trim job.
        handler.postDelayed(() -> cancelMerge(), 100);
    }

    /**
     * tracks may be null, as in trimAudio; releaseTracks ignores null.
     */
    private TransformationListener createTransformationListener(final String outputPath,
                                                           final List<TrackTransform> tracks) {
        // One listener per job. It holds this presenter so it can change exportState and read the
        // stored trimAudio arguments.
        return new ExportListener(this, outputPath, tracks);
    }

    /**
     * Shared by trimVideo, applyBitmapOverlay, compressVideo, cropVideo and rotateVideo. Progress
     * is a 0–1 fraction shown directly as a percentage, so 0.42 shows as 42.
     */
    private MediaTranscoder.TranscodeCallback createTranscodeCallback(final String outputPath) {
        return new MediaTranscoder.TranscodeCallback() {
            @Override
            public void onProgress(double progress) {
                // a negative progress means the transcoder hit an error
                if (progress < 0) {
                    ToastUtils.show(AzRecorderApp.getInstance().getApplicationContext(), R.string.toast_common_error);
                    return;
                }
                updateProgress((int) Math.round(progress * 100));
            }

            @Override
            public void onCancel() {
                // Cancel does not call finishExport here, unlike the Transcoder listener, so
                // PathCallback gets no call after a cancelled MediaTranscoder export.
                AppLogger.log("Transcoder canceled");
                if (progressDialog != null) {
                    progressDialog.dismissProgress();
                }
                ProgressTracker.getInstance().reset();
                MediaUtils.scanFile(activity, outputPath);
                FileSizeFormatter.getOutputDir(activity);
                ToastUtils.show(AzRecorderApp.getInstance().getApplicationContext(), R.string.toast_cancel_export);
            }

            @Override
            public void onComplete() {
                AppLogger.log("Transcoder completed");
                // The only path from this callback to PathCallback.
                finishExport(outputPath);
                ProgressTracker.getInstance().reset();
                FileSizeFormatter.getOutputDir(activity);
            }

            // An error also skips finishExport: the dialog is dismissed directly and PathCallback
            // is not called.
            @Override
            public void onError(Exception exception) {
                AppLogger.logError(exception);
                if (progressDialog != null) {
                    progressDialog.dismissProgress();
                }
                ProgressTracker.getInstance().reset();
                MediaUtils.scanFile(activity, outputPath);
                FileSizeFormatter.getOutputDir(activity);
                if (exception instanceof IOException) {
                    ToastUtils.show(AzRecorderApp.getInstance().getApplicationContext(), R.string.toast_error_get_file);
                }
                FirebaseCrashlytics.getInstance().recordException(exception);
                ToastUtils.show(AzRecorderApp.getInstance().getApplicationContext(), R.string.toast_export_failed);
            }
        };
    }

    /**
     * Callback for Transcoder jobs. Cancel and error both call finishExport(null), so
     * PathCallback receives null. onTranscodeCompleted delivers outputPath whatever code it is given.
     */
    private TranscoderListener createTranscoderListener(final String outputPath) {
        return new TranscoderListener() {
            @Override
            public void onTranscodeProgress(double progress) {
                // a negative progress means the transcoder hit an error
                if (progress < 0) {
                    ToastUtils.show(AzRecorderApp.getInstance().getApplicationContext(), R.string.toast_common_error);
                    return;
                }
                // Same 0–1 to percent mapping as the MediaTranscoder callbacks.
                updateProgress((int) Math.round(progress * 100));
            }

            @Override
            public void onTranscodeCanceled() {
                AppLogger.log("Transcoder canceled");
                ToastUtils.show(AzRecorderApp.getInstance().getApplicationContext(), R.string.toast_cancel_export);
                finishExport(null);
            }

            @Override
            public void onTranscodeCompleted(int successCode) {
                AppLogger.log("Transcoder complete with code: %s", successCode);
                finishExport(outputPath);
            }

            @Override
            public void onTranscodeFailed(Throwable exception) {
                AppLogger.log("Transcoder failed");
                ToastUtils.show(AzRecorderApp.getInstance().getApplicationContext(), R.string.toast_common_error);
                // The failure is recorded in Crashlytics before the null result is delivered.
                FirebaseCrashlytics.getInstance().recordException(exception);
                finishExport(null);
            }
        };
    }

    /**
     * Create output path
     *
     * @param isVideo is video or gif file used to get different path
     * @return output file path
     */
    private String createOutputPath(boolean isVideo) {
        String extension = isVideo ? ".mp4" : ".gif";

        String storageDir;
        // When the preference was never set, it counts as true and the StoragePaths folders are
        // used.
        boolean isUseInternalStorage = licenseHelper.getBooleanPref(
                R.string.pref_use_internal_storage, true);

        if (isVideo) {
            if (isUseInternalStorage) {
                storageDir = StoragePaths.internalMovies;
            } else {
                storageDir = FileSizeFormatter.getStorageDir(activity,
                        Environment.DIRECTORY_MOVIES);
            }
        } else {
            if (isUseInternalStorage) {
                storageDir = StoragePaths.internalPictures;
            } else {
                storageDir = FileSizeFormatter.getStorageDir(activity, Environment.DIRECTORY_PICTURES);
            }
        }

        // The folder is created on demand, so the engines can open the output file without
        // creating parent folders themselves.
        File folder = new File(storageDir);
        if (!folder.exists()) {
            folder.mkdirs();
        }

        // Only the folder and the extension depend on isVideo, and the name part is produced the
        // same way for both kinds.
        return storageDir
                + File.separator
                + FileSizeFormatter.createFileName(true)
                + extension;
    }

    private TrackTransform createTrack(MediaSource mediaSource, int sourceTrack,
                                    MediaTarget mediaTarget, int targetTrack) {
        // Each track gets its own decoder and encoder instances, which releaseTracks frees later.
        // targetTrack is the track's slot in the muxer: 0 for video and 1 for audio in
        // mergeAudioVideo.
        return new TrackTransform.Builder(mediaSource, sourceTrack, mediaTarget)
                .setTargetFormat(null)
                .setTargetTrack(targetTrack)
                .setDecoder(new MediaCodecDecoder())
                .setEncoder(new MediaCodecEncoder()).build();
    }

    /**
     * Closes the dialog at once but delivers the path 1000 ms later through the handler. A null
     * outputPath is passed on unchanged, and ExportListener and the Transcoder listener use it for
     * cancel and failure.
     */
    final void finishExport(String outputPath) {
        if (progressDialog != null) {
            progressDialog.dismissProgress();
        }

        handler.postDelayed(() -> deliverPath(outputPath), 1000);
    }

    /**
     * Returns the index of the first track whose MIME type starts with sampleType, so "video/avc"
     * matches "video". The match is also selected on the source. Returns -1 when nothing matches,
     * for example an audio-only file asked for "video".
     */
    private int findTrackIndex(MediaSource mediaSource, String sampleType) {
        int trackCount = mediaSource.getTrackCount();
        for (int index = 0; index < trackCount; index++) {
            final MediaFormat trackFormat = mediaSource.getTrackFormat(index);
            // Tracks without a MIME entry cannot be matched and are skipped.
            if (!trackFormat.containsKey(MediaFormat.KEY_MIME)) {
                continue;
            }
            String mimeType = trackFormat.getString(MediaFormat.KEY_MIME);

            if (mimeType.startsWith(sampleType)) {
                // select the first track whose mime type matches the requested type
                AppLogger.log("mime_type: %s", trackFormat.getString(MediaFormat.KEY_MIME));
                mediaSource.selectTrack(index);
                return index;
            }
        }

        return -1;
    }

    /**
     * Rounds the source bitrate up to whole megabits and adds one: 4,200,000 gives ceil(4.2) + 1 =
     * 6, so 6,000,000, and exactly 4,000,000 gives 5,000,000.
     */
    @SneakyThrows
    private int getVideoBitrate(String inputPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(inputPath);
            // A missing bitrate entry gives parseInt a null, which throws and is caught below like
            // an unreadable file.
            int inputBitrate = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
            int outputBitrate = ((int) Math.ceil((double) inputBitrate / 1000000) + 1) * 1000000;
            return outputBitrate;
        } catch (Exception exception) {
            ToastUtils.show(AzRecorderApp.getInstance().getApplicationContext(), R.string.toast_try_again);
            FirebaseCrashlytics.getInstance().recordException(exception);
            // -1 after a toast. trimVideo, applyBitmapOverlay, cropVideo, trimMultipleSegments and
            // rotateVideo stop on it before creating any file or dialog.
            return -1;
        } finally {
            // Runs on both the success and the failure path, so the retriever is released even
            // when parsing throws.
            retriever.release();
        }
    }

    /**
     * Returns the rotation tag in degrees, or -1 after a toast when the file or the tag cannot be
     * read. Only trimMultipleSegments uses it, passing it on to mergeVideos.
     */
    @SneakyThrows
    private int getVideoRotation(String inputPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(inputPath);
            return Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
        } catch (Exception exception) {
            ToastUtils.show(AzRecorderApp.getInstance().getApplicationContext(), R.string.toast_try_again);
            FirebaseCrashlytics.getInstance().recordException(exception);
            return -1;
        } finally {
            retriever.release();
        }
    }

    /**
     * Called 100 ms after showProgressDialog set the field, so progressDialog already exists here.
     */
    private void attachTask(TranscodeTask task) {
        progressDialog.setTask(task);
    }

    private void attachGifTask(TranscodeTask task) {
        progressDialog.setTask(task);
    }

    /**
     * Used for every export; outputPath may be null.
     */
    private void deliverPath(String outputPath) {
        // Called only from finishExport's delayed post, so it runs one second after the dialog
        // closes.
        pathCallback.deliver(outputPath);
    }

    /**
     * Path from onFileReady for the TranscodeTask exports (stickers and GIF).
     */
    private void finishWithPath(String outputPath) {
        finishExport(outputPath);
    }

    /**
     * onOutputWritten passes the written file here.
     */
    private void saveVideoToGallery(String outputPath) {
        // Called through onOutputWritten on the UI thread.
        MediaUtils.scanFile(activity, outputPath);
        FileSizeFormatter.getOutputDir(activity);
    }

    /**
     * The null check covers progress that arrives before a dialog exists, since several exports
     * start their job before calling showProgressDialog.
     */
    private void setDialogProgress(int progress) {
        if (progressDialog != null) {
            progressDialog.setProgress(progress);
        }
    }

    /**
     * All the cancel* helpers below pass the current exportTask to the dialog and differ only by
     * name. Each is posted 100 ms after its export starts; a chain's later jobs are passed as they
     * start. Where the start can throw before any dialog was shown, there is none to tell.
     */
    private void cancelSpeedChange() {
        if (progressDialog != null) progressDialog.setFuture(exportTask);
    }

    private void cancelCompression() {
        if (progressDialog != null) progressDialog.setFuture(exportTask);
    }

    private void cancelRotation() {
        if (progressDialog != null) progressDialog.setFuture(exportTask);
    }

    private void cancelOverlay() {
        if (progressDialog != null) progressDialog.setFuture(exportTask);
    }

    private void cancelTrimVideo() {
        if (progressDialog != null) progressDialog.setFuture(exportTask);
    }

    private void cancelCrop() {
        if (progressDialog != null) progressDialog.setFuture(exportTask);
    }

    private void cancelMerge() {
        progressDialog.setFuture(exportTask);
    }

    private void cancelReplaceAudio() {
        progressDialog.setFuture(exportTask);
    }

    private void cancelSegmentTrim() {
        progressDialog.setFuture(exportTask);
    }

    private void cancelClipTrim() {
        progressDialog.setFuture(exportTask);
    }

    /**
     * The tag matches the job name given to mediaTransformer.transform.
     */
    private void attachAudioTrim() {
        progressDialog.setJob(this, "trim_audio");
    }

    /**
     * Must equal the id in mergeAudioVideo's transform call, because onCancelJob cancels by this
     * name.
     */
    private void attachAudioReplace() {
        progressDialog.setJob(this, "replace_audio");
    }

    /**
     * Frees, for each track, the source, the target, then the renderer, encoder and decoder when
     * present. Calling it with null does nothing.
     */
    final void releaseTracks(List<TrackTransform> tracks) {
        if (tracks == null) {
            return;
        }

        for (TrackTransform track : tracks) {
            try {
                // The two tracks of mergeAudioVideo share one target, so it is released once per
                // track.
                track.getMediaSource().release();
                track.getMediaTarget().release();
                if (track.getRenderer() != null) {
                    track.getRenderer().release();
                }
                if (track.getEncoder() != null) {
                    track.getEncoder().release();
                }
                if (track.getDecoder() != null) {
                    track.getDecoder().release();
                }
            } catch (NullPointerException e) {
                AppLogger.logError(e);
            }
        }
    }

    /**
     * Arguments are stored so ExportListener can rerun the same trim. start and end are scaled by
     * 1000 for MediaRange, e.g. 1500 gives 1,500,000.
     */
    public void trimAudio(final String inputPath, int start, int end) {
        // Stored before anything can fail, so a rerun from ExportListener always uses the
        // arguments of this call.
        sourcePath = inputPath;
        trimStart = start;
        trimEnd = end;

        // The 1000L makes the product a long, so large inputs do not overflow int: 3,000,000 ms
        // becomes 3,000,000,000, above int's 2,147,483,647.
        TransformationOptions options = new TransformationOptions.Builder().setSourceMediaRange(
                new MediaRange(start * 1000L, end * 1000L)).setGranularity(MediaTransformer.GRANULARITY_DEFAULT).build();
        // A fixed temp.m4a in the output folder. Any earlier file there is deleted first, so each
        // run and each rerun writes a fresh file.
        String outputPath = FileSizeFormatter.getOutputDir(activity) + "/temp.m4a";

        File tempFile = new File(outputPath);
        if (tempFile.exists()) {
            tempFile.delete();
        }

        // Stays null when no audio track is found or setDataSource throws, and is passed to
        // transform either way.
        MediaFormat outputAudioFormat = null;
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(inputPath);
            // Each audio track found overwrites outputAudioFormat, so with several audio tracks
            // the last one's format is used.
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat outputFormat = extractor.getTrackFormat(i);
                AppLogger.log("format: %s", outputFormat.toString());
                String mime = outputFormat.getString(MediaFormat.KEY_MIME);
                if (mime == null) {
                    continue;
                }
                if (mime.startsWith("audio")) {
                    outputFormat.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC);
                    outputFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
                    // Bitrate is sample rate × 16 × channels, so 44,100 Hz stereo gives 44,100 ×
                    // 16 × 2 = 1,411,200.
                    outputFormat.setInteger(MediaFormat.KEY_BIT_RATE, outputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE) *
                            16 * outputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT));
                    // KEY_PCM_ENCODING exists only from API 24 (N) on, hence the version check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        outputFormat.setInteger(MediaFormat.KEY_PCM_ENCODING, AudioFormat.ENCODING_PCM_16BIT);
                    }
                    AppLogger.log("audioFormat: %s", outputFormat.toString());
                    outputAudioFormat = outputFormat;
                }
            }
        } catch (IOException e) {
            AppLogger.logError(e);
            FirebaseCrashlytics.getInstance().recordException(e);
        } finally {
            extractor.release();
        }

        // The id "trim_audio" ties this job to ExportListener's stall check, to the dialog tag and
        // to onCancelJob. The listener gets null tracks, so its releaseTracks calls free nothing.
        mediaTransformer.transform("trim_audio", Uri.fromFile(new File(inputPath)),
                outputPath, null, outputAudioFormat, createTransformationListener(
                        outputPath, null), options);
        showProgressDialog(false);

        handler.postDelayed(() -> attachAudioTrim(), 100);
    }

    public void trimVideo(String inputPath, long trimStart, long trimEnd) {
        // The output bitrate comes from the source, rounded up as in getVideoBitrate, and an
        // unreadable source ends the export here.
        int bitrate = getVideoBitrate(inputPath);
        if (bitrate == -1) {
            return;
        }

        String outputPath = createOutputPath(true);

        MediaTranscoder.TranscodeCallback trimListener = createTranscodeCallback(outputPath);

        try {
            AppLogger.log("Start trim video with input path: " + inputPath + ", and output path: " + outputPath);
            // trimStart and trimEnd are longs, so the ×1000 scaling is done in long arithmetic.
            exportTask = MediaTranscoder.getInstance().trim(inputPath, outputPath,
                    new EncoderConfig(bitrate, 128 * 1024, 1), trimStart * 1000, trimEnd * 1000, trimListener);
            // Shown only after trim returns, so a start that throws leaves no new dialog.
            showProgressDialog(true);
        } catch (Exception e) {
            AppLogger.logError(e);
            FirebaseCrashlytics.getInstance().recordException(e);
            ToastUtils.show(AzRecorderApp.getInstance().getApplicationContext(), R.string.toast_export_failed);
        }
        AppLogger.log("Setting license for cancel button");
        handler.postDelayed(() -> cancelTrimVideo(), 100);
    }

    public void addStickers(final String inputPath, ArrayList<StickerView> stickerList, int[] videoSize) {
        int stickerListSize = stickerList.size();
        final ArrayList<StickerItem> stickerItemList = new ArrayList<>();
        // Turns each sticker's box into coordinates of its container, where -1 to 1 spans the
        // container and y is measured from the bottom.
        for (int i = 0; i < stickerListSize; i++) {
            StickerView stickerView = stickerList.get(i);
            // Every sticker's parent must be a FrameLayout, because the cast throws otherwise.
            FrameLayout container = (FrameLayout) stickerView.getParent();
            stickerView.setControlItemsHidden(true);
            float[] position = new float[2];
            float[] scale = new float[2];
            int[] stickerLocation = new int[2];
            int[] containerLocation = new int[2];
            Rect rect = new Rect();
            stickerView.getHitRect(rect);
            stickerView.getLocationInWindow(stickerLocation);
            container.getLocationInWindow(containerLocation);
            int[] stickerSize = {stickerView.getMeasuredWidth(), stickerView.getMeasuredHeight()};
            int[] containerSize = {container.getMeasuredWidth(), container.getMeasuredHeight()};
            AppLogger.log("Test rect's parameter: %s, %s, %s, %s", rect.left, rect.right, rect.top, rect.bottom);
            int[] stickerOffset = stickerView.getOffset();
            // The measured sizes set above are replaced by the hit rect's width and height, taken
            // in the container's coordinates.
            stickerSize[0] = rect.right - rect.left;
            stickerSize[1] = rect.bottom - rect.top;
            // y is counted from the container's bottom edge. Example: container 1000×500, rect
            // left 250 and bottom 400, offset (10, 10) gives (260, 110).
            int[] stickerCentre = new int[]{rect.left + stickerOffset[0],
                    containerSize[1] - rect.bottom + stickerOffset[1]};
            // Maps 0..size to -1..1: the example (260, 110) gives 260/1000×2−1 = −0.48 and
            // 110/500×2−1 = −0.56.
            position[0] = (float) stickerCentre[0] / containerSize[0] * 2 - 1;
            position[1] = (float) stickerCentre[1] / containerSize[1] * 2 - 1;
            // The offset is removed on both sides, and the result is a fraction of the container
            // doubled. Width 220, offset 10, container 1000 gives 200/1000×2 = 0.4.
            scale[0] = (float) (stickerSize[0] - stickerOffset[0] * 2) / containerSize[0] * 2;
            scale[1] = (float) (stickerSize[1] - stickerOffset[1] * 2) / containerSize[1] * 2;
            int rotate = (int) stickerView.getRotation();
            int start = stickerView.getStartTime();
            int end = stickerView.getEndTime();
            Bitmap stickerBitmap = stickerView.getBitmap();
            // A sticker without a bitmap is skipped with a toast, and the export goes on with the
            // others.
            if (stickerBitmap == null) {
                ToastUtils.show(activity, R.string.toast_can_not_load_some_resource);
                continue;
            }
            stickerItemList.add(new StickerItemBuilder(activity, position, scale, rotate, stickerBitmap,
                    start, end));
        }

        // stickerItemList is used nowhere else. Its items go to the tracker, which is reset first,
        // and not to the request.
        ProgressTracker progressTracker = ProgressTracker.getInstance();
        progressTracker.reset();
        for (StickerItem stickerItem : stickerItemList) {
            progressTracker.track(stickerItem.getItem());
        }

        String outputPath = createOutputPath(true);
        // This presenter is both task and request listener, and receives onProgress, onFileReady,
        // onOutputWritten and onCancelJob.
        final TranscodeTask task = new TranscodeTask();
        final TranscodeRequest request = new TranscodeRequest(inputPath, outputPath);
        request.setEditFunction(MediaTranscoderEngine.EditFunction.ADD_STICKER);
        request.setSize(videoSize);
        AppLogger.log("Test input video: " + inputPath + ", video size: " + videoSize[0] + ", " + videoSize[1]);
        // This presenter listens to both request and task, so the TranscodeTask reports progress,
        // the written file and the final path back into the methods below.
        request.setListener(this);
        task.setListener(this);
        task.execute(request);

        showProgressDialog(true);
        // The task, not a future, is given to the dialog for cancelling.
        handler.postDelayed(() -> attachTask(task), 100);
    }

    public void applyBitmapOverlay(String inputPath, Bitmap overlay) {
        // Same flow as trimVideo: the source bitrate is checked first, and the overlay bitmap is
        // passed straight to the engine.
        int bitrate = getVideoBitrate(inputPath);
        if (bitrate == -1) {
            return;
        }

        String outputPath = createOutputPath(true);

        MediaTranscoder.TranscodeCallback stickerListener = createTranscodeCallback(outputPath);

        try {
            exportTask = MediaTranscoder.getInstance().applyOverlay(inputPath, outputPath, overlay,
                    new EncoderConfig(bitrate, 128 * 1024, 1), stickerListener);
            showProgressDialog(true);
        } catch (Exception e) {
            AppLogger.logError(e);
            FirebaseCrashlytics.getInstance().recordException(e);
            ToastUtils.show(AzRecorderApp.getInstance().getApplicationContext(), R.string.toast_export_failed);
        }

        handler.postDelayed(() -> cancelOverlay(), 100);
    }

    public void changeSpeed(String inputPath, float speed) {
        try {
            String outputPath = createOutputPath(true);

            // PassThroughResizer keeps the input's video size, so only the speed changes.
            DefaultVideoStrategy videoStrategy = new DefaultVideoStrategy.Builder().addResizer(new PassThroughResizer()).build();

            // createOutputPath is inside the try as well, so any failure shows the failure toast
            // and no dialog is shown.
            exportTask = Transcoder.into(outputPath)
                    .setVideoTrackStrategy(videoStrategy)
                    .setSpeed(speed)
                    .addDataSource(inputPath)
                    .setListener(createTranscoderListener(outputPath))
                    .transcode();

            showProgressDialog(true);
        } catch (Exception e) {
            AppLogger.logError(e);
            FirebaseCrashlytics.getInstance().recordException(e);
            ToastUtils.show(AzRecorderApp.getInstance().getApplicationContext(), R.string.toast_export_failed);
        }

        handler.postDelayed(() -> cancelSpeedChange(), 100);
    }

    public void compressVideo(String inputPath, int disHeight, int disWidth, int desBitrate) {
        // Bitrate and size come from the caller here and are not read from the source, so
        // getVideoBitrate's -1 check does not apply.
        String outputPath = createOutputPath(true);
        MediaTranscoder.TranscodeCallback listener = createTranscodeCallback(outputPath);
        try {
            AppLogger.log("Start compress video with input path: " + inputPath + ", bitrate: " + desBitrate + ", size: " + disHeight + "x" + disWidth);
            // disHeight is passed before disWidth, in the same order as the method's own
            // parameters.
            exportTask = MediaTranscoder.getInstance().compress(inputPath, outputPath,
                    new EncoderConfig(desBitrate, 128 * 1024, 1), disHeight, disWidth, listener);
            showProgressDialog(true);
        } catch (Exception e) {
            AppLogger.logError(e);
            FirebaseCrashlytics.getInstance().recordException(e);
            ToastUtils.show(AzRecorderApp.getInstance().getApplicationContext(), R.string.toast_export_failed);
        }

        handler.postDelayed(() -> cancelCompression(), 100);
    }

    public void exportGif(final String inputPath, int fps, int timeRange,
                          int numberOfEncodingThread, int speed, int size) {
        String outputPath = createOutputPath(false);

        final TranscodeTask task = new TranscodeTask();
        final TranscodeRequest request = new TranscodeRequest(inputPath, outputPath);
        // The trim range starts at fps×1000 and spans timeRange×1000: fps 2 and timeRange 3 give
        // 2000 to 5000.
        request.setTrimRange(fps * 1000, (fps + timeRange) * 1000);
        request.setEditFunction(MediaTranscoderEngine.EditFunction.GIF);
        request.setGifOptions(numberOfEncodingThread, speed, size);
        request.setListener(this);
        task.setListener(this);
        task.execute(request);

        showProgressDialog(true);

        // A GIF export uses the same dialog hookup as stickers, with the task given to the dialog.
        handler.postDelayed(() -> attachGifTask(task), 100);
    }

    public void cropVideo(String inputPath, int[] start, int[] size, int[] disSize) {
        // Same flow as trimVideo, with start, size and disSize passed through to the engine
        // unchanged.
        int bitrate = getVideoBitrate(inputPath);
        if (bitrate == -1) {
            return;
        }

        String outputPath = createOutputPath(true);

        MediaTranscoder.TranscodeCallback cropListener = createTranscodeCallback(outputPath);
        try {
            exportTask = MediaTranscoder.getInstance().crop(inputPath, outputPath, start, size, disSize,
                    new EncoderConfig(bitrate, 128 * 1024, 1), cropListener);
            showProgressDialog(true);
        } catch (Exception e) {
            AppLogger.logError(e);
            FirebaseCrashlytics.getInstance().recordException(e);
            ToastUtils.show(AzRecorderApp.getInstance().getApplicationContext(), R.string.toast_export_failed);
        }

        handler.postDelayed(() -> cancelCrop(), 100);
    }

    public void trimMultipleSegments(String inputPath, ArrayList<Integer> startTime, ArrayList<Integer> endTime) {
        // startTime and endTime are parallel lists with one entry per segment. Both must be
        // non-empty and of equal length, because index 0 is read unconditionally below.
        int numberOfSegments = startTime.size();
        int totalDuration = 0;
        // Sum of the segment lengths: (0–2000) and (5000–8000) give 2000 + 3000 = 5000.
        for (int i = 0; i < startTime.size(); i++) {
            totalDuration += endTime.get(i) - startTime.get(i);
        }

        int bitrate = getVideoBitrate(inputPath);
        if (bitrate == -1) {
            return;
        }
        int rotation = getVideoRotation(inputPath);

        ArrayList<String> tempList = new ArrayList<>();
        // A one-element array so the anonymous callback can advance the segment index.
        final int[] indexSegment = {0};
        // Only the first segment is checked for zero length, and if it is empty the chain starts
        // at index 1.
        if (startTime.get(0).equals(endTime.get(0))) {
            indexSegment[0]++;
        }
        // Doubled, so 5000 becomes 10000. This value, ×1000, goes to every trim and to
        // mergeVideos.
        int finalDuration = totalDuration * 2;
        final String outputFolder = FileSizeFormatter.getOutputDir(activity);
        AppLogger.log("Test total video: " + totalDuration
                + ", start time list: " + startTime + ", end time list: " + endTime);
        MediaTranscoder.TranscodeCallback listener = new MediaTranscoder.TranscodeCallback() {
            @Override
            public void onProgress(double progress) {
                if (progress < 0) {
                    ToastUtils.show(AzRecorderApp.getInstance().getApplicationContext(), R.string.toast_common_error);
                    return;
                }
                // Adds the share of the segments already done: with segments of 2000 and 3000 and
                // finalDuration 10000, progress 0.5 on the second shows round((0.5 +
                // 2000/10000)×100) = 70.
                int count = 0;
                for (int i = 0; i < indexSegment[0]; i++) {
                    count += endTime.get(i) - startTime.get(i);
                }
                AppLogger.log("Test current progress: " + count + ", final Duration: " + finalDuration);
                updateProgress((int) Math.round((progress + count * 1.0 / finalDuration) * 100));
            }

            @Override
            public void onCancel() {
                AppLogger.log("Transcoder canceled");
                if (progressDialog != null) {
                    progressDialog.dismissProgress();
                }
                ProgressTracker.getInstance().reset();
                FileSizeFormatter.getOutputDir(activity);
                ToastUtils.show(AzRecorderApp.getInstance().getApplicationContext(), R.string.toast_cancel_export);
            }

            @Override
            public void onComplete() {
                AppLogger.log("Transcoder completed");
                ProgressTracker.getInstance().reset();
                // Each finished segment advances the shared index and starts the next trim with
                // this same callback. After the last one, the merge runs.
                indexSegment[0]++;
                if (indexSegment[0] < numberOfSegments) {
                    // Each segment goes to its own time-named file in the output folder, and
                    // tempList keeps them in segment order for the merge.
                    String temp = outputFolder + "/" + System.currentTimeMillis() + ".mp4";
                    tempList.add(temp);
                    try {
                        AppLogger.log("Start trim video: " + indexSegment[0] + " with sum duration: " + finalDuration);
                        exportTask = MediaTranscoder.getInstance().trimWithDuration(inputPath, temp,
                                new EncoderConfig(bitrate, 128 * 1024, 1), startTime.get(indexSegment[0]) * 1000, endTime.get(indexSegment[0]) * 1000, finalDuration * 1000, this);
                        // Called directly because the dialog already exists, which gives it the
                        // new segment's future.
                        cancelSegmentTrim();
                    } catch (Exception e) {
                        AppLogger.logError(e);
                        FirebaseCrashlytics.getInstance().recordException(e);
                        ToastUtils.show(AzRecorderApp.getInstance().getApplicationContext(), R.string.toast_export_failed);
                    }
                } else {
                    AppLogger.log("Trimmed all video, test list of video has been trimmed : %s", tempList);
                    // The doubled duration and the source's bitrate and rotation carry over to the
                    // merge, whose progress shows from 50 up.
                    mergeVideos(tempList, finalDuration * 1000, bitrate, rotation);
                }
            }

            @Override
            public void onError(Exception exception) {
                AppLogger.log("Transcoder failed");
                if (progressDialog != null) {
                    progressDialog.dismissProgress();
                }
                ProgressTracker.getInstance().reset();
                FileSizeFormatter.getOutputDir(activity);
                if (exception instanceof IOException) {
                    ToastUtils.show(AzRecorderApp.getInstance().getApplicationContext(), R.string.toast_error_get_file);
                }
                FirebaseCrashlytics.getInstance().recordException(exception);
                ToastUtils.show(AzRecorderApp.getInstance().getApplicationContext(), R.string.toast_export_failed);
            }
        };

        // The first segment runs with the shared listener, and every later one starts from its
        // onComplete.
        String temp = outputFolder + "/" + System.currentTimeMillis() + ".mp4";
        tempList.add(temp);
        try {
            exportTask = MediaTranscoder.getInstance().trimWithDuration(inputPath, temp,
                    new EncoderConfig(bitrate, 128 * 1024, 1), startTime.get(indexSegment[0]) * 1000,
                    endTime.get(indexSegment[0]) * 1000, finalDuration * 1000, listener);
        } catch (Exception e) {
            AppLogger.logError(e);
            FirebaseCrashlytics.getInstance().recordException(e);
            ToastUtils.show(AzRecorderApp.getInstance().getApplicationContext(), R.string.toast_export_failed);
        }
        // Shown after the first job starts, and the 100 ms post then gives it that job's future.
        showProgressDialog(true);
        handler.postDelayed(() -> cancelSegmentTrim(), 100);
    }

    /**
     * Progress from TranscodeTask, passed on unchanged to the dialog.
     */
    @Override
    public void onProgress(int progress) {
        updateProgress(progress);
    }

    @Override
    public void onFileReady(final String filePath) {
        FileSizeFormatter.getOutputDir(activity);

        activity.runOnUiThread(() -> finishWithPath(filePath));
    }

    @Override
    public void onOutputWritten(final String outputPath) {
        activity.runOnUiThread(() -> saveVideoToGallery(outputPath));
    }

    @Override
    public void onCancelJob(final String jobName) {
        // The dialog's job name is the id of a mediaTransformer job.
        mediaTransformer.cancel(jobName);
    }

    public void trimVideoList(final ArrayList<MergeVideosFragment.VideoClip> videoList) {
        // The list must be non-empty, because the first clip is read without a check further down.
        final int numberOfSegments = videoList.size();
        AppLogger.log("Number of video to trim: %s", numberOfSegments);
        final String outputFolder = FileSizeFormatter.getOutputDir(activity);
        // Starts at -1 and adds every clip's duration: clips of 3000 and 2000 give 4999, which is
        // doubled to 9998 below.
        int sumDuration = -1;
        int bitrate = -1;
        int rotation = -1;
        int video_width = -1;
        int video_height = -1;
        for (MergeVideosFragment.VideoClip video : videoList) {
            sumDuration += video.duration;
            AppLogger.log("Test video width and height: " + video.width + "x" + video.height);
            // The clip marked isRecording supplies the bitrate, size and rotation for every
            // re-encode and the merge. If several are marked, the last one wins, and if none is,
            // all stay -1.
            if (video.isRecording) {
                bitrate = getVideoBitrate(video.path);
                video_width = video.width;
                video_height = video.height;
                rotation = video.rotation;
            }
        }
        final ArrayList<String> tempList = new ArrayList<>();
        final int[] indexSegment = {0};
        int finalDuration = sumDuration * 2;
        AppLogger.log("Test parameters of main video: " + video_width + "x"
                + video_height + ", bitrate: " + bitrate + ", rotation: " + rotation + ", sum duration: " + finalDuration);
        // Copied into final locals because the originals are reassigned in the loop and the
        // anonymous callback can only capture effectively final values.
        final int finalBitrate = bitrate;
        final int finalWidth = video_width;
        final int finalHeight = video_height;
        final int finalRotation = rotation;
        MediaTranscoder.TranscodeCallback listener = new MediaTranscoder.TranscodeCallback() {
            @Override
            public void onProgress(double progress) {
                if (progress < 0) {
                    ToastUtils.show(AzRecorderApp.getInstance().getApplicationContext(), R.string.toast_common_error);
                    return;
                }
                // Counts the durations of the clips already done: clips of 3000 and 2000 with
                // finalDuration 9998 show round((0.5 + 3000/9998)×100) = 80 at progress 0.5 on the
                // second.
                int count = 0;
                for (int i = 0; i < indexSegment[0]; i++) {
                    count += videoList.get(i).duration;
                }
                AppLogger.log("Test current progress: " + count + ", final Duration: " + finalDuration);
                updateProgress((int) Math.round((progress + count * 1.0 / finalDuration) * 100));
            }

            @Override
            public void onCancel() {
                AppLogger.log("Transcoder canceled");
                if (progressDialog != null) {
                    progressDialog.dismissProgress();
                }
                ProgressTracker.getInstance().reset();
                FileSizeFormatter.getOutputDir(activity);
                ToastUtils.show(AzRecorderApp.getInstance().getApplicationContext(), R.string.toast_cancel_export);
            }

            @Override
            public void onComplete() {
                AppLogger.log("Transcoder completed");
                ProgressTracker.getInstance().reset();
                indexSegment[0]++;
                if (indexSegment[0] < numberOfSegments) {
                    final MergeVideosFragment.VideoClip nextVideo = videoList.get(indexSegment[0]);
                    AppLogger.log("Test operation trim: " + nextVideo.trimOperation + ", and operation resize: " + nextVideo.needsRescale);
                    AppLogger.log("Test video size: " + nextVideo.width + "x" + nextVideo.height);
                    // An untouched clip is used as it is: its own path goes into tempList, and
                    // onComplete is called again at once. A run of such clips is walked through by
                    // nested calls until one needs a job or the list ends.
                    if (nextVideo.trimOperation == 0 && nextVideo.needsRescale == 0) {
                        AppLogger.log("Dont need trim and resize");
                        tempList.add(nextVideo.path);
                        onComplete();
                    } else {
                        String temp = outputFolder + "/" + System.currentTimeMillis() + ".mp4";
                        tempList.add(temp);
                        AppLogger.log("Start trim video: %s", indexSegment[0]);
                        // trimOperation 0 means the whole clip is re-encoded to the main size.
                        // Otherwise it is cut to trimStartValue–trimEndValue, ×1000, and resized
                        // too.
                        if (nextVideo.trimOperation == 0) {
                            AppLogger.log("Need to resize, dont need to trim");
                            try {
                                AppLogger.log("Start trim video with sum duration: %s", finalDuration);
                                exportTask = MediaTranscoder.getInstance().resize(nextVideo.path, temp,
                                        new EncoderConfig(finalBitrate, 128 * 1024, 1),
                                        finalDuration * 1000, finalWidth, finalHeight, this);
                            } catch (Exception e) {
                                AppLogger.logError(e);
                                FirebaseCrashlytics.getInstance().recordException(e);
                                ToastUtils.show(AzRecorderApp.getInstance().getApplicationContext(), R.string.toast_export_failed);
                            }
                        } else {
                            try {
                                exportTask = MediaTranscoder.getInstance().trimAndResize(nextVideo.path, temp,
                                        new EncoderConfig(finalBitrate, 128 * 1024, 1), nextVideo.trimStartValue * 1000,
                                        nextVideo.trimEndValue * 1000, finalDuration * 1000, finalWidth, finalHeight, this);
                            } catch (Exception e) {
                                AppLogger.logError(e);
                                FirebaseCrashlytics.getInstance().recordException(e);
                                ToastUtils.show(AzRecorderApp.getInstance().getApplicationContext(), R.string.toast_export_failed);
                            }
                        }
                        // Posted: when the first clip is kept as-is, this job starts before the
                        // dialog is shown.
                        handler.post(() -> cancelClipTrim());
                    }
                } else {
                    // Every clip is in tempList in list order, as temp files or original paths,
                    // and is merged with the main clip's bitrate and rotation.
                    mergeVideos(tempList, finalDuration * 1000, finalBitrate, finalRotation);
                }
            }

            @Override
            public void onError(Exception exception) {
                AppLogger.log("Transcoder failed");
                if (progressDialog != null) {
                    progressDialog.dismissProgress();
                }
                ProgressTracker.getInstance().reset();
                FileSizeFormatter.getOutputDir(activity);
                if (exception instanceof IOException) {
                    ToastUtils.show(AzRecorderApp.getInstance().getApplicationContext(), R.string.toast_error_get_file);
                }
                FirebaseCrashlytics.getInstance().recordException(exception);
                ToastUtils.show(AzRecorderApp.getInstance().getApplicationContext(), R.string.toast_export_failed);
            }
        };

        AppLogger.log("Trim first video");
        final MergeVideosFragment.VideoClip video = videoList.get(0);
        // The first clip is handled inline with the same rules. If every clip is kept as it is,
        // the whole chain, including mergeVideos, runs before this method shows its dialog.
        if (video.trimOperation == 0 && video.needsRescale == 0) {
            AppLogger.log("Dont need trim and resize");
            tempList.add(video.path);
            listener.onComplete();
        } else {
            String temp = outputFolder + "/" + System.currentTimeMillis() + ".mp4";
            tempList.add(temp);
            if (video.trimOperation == 0) {
                AppLogger.log("Need to resize, dont need to trim");
                try {
                    AppLogger.log("Start trim video with sum duration: %s", finalDuration);
                    exportTask = MediaTranscoder.getInstance().resize(video.path, temp,
                            new EncoderConfig(bitrate, 128 * 1024, 1),
                            finalDuration * 1000, video_width, video_height, listener);
                } catch (Exception e) {
                    AppLogger.logError(e);
                    FirebaseCrashlytics.getInstance().recordException(e);
                    ToastUtils.show(AzRecorderApp.getInstance().getApplicationContext(), R.string.toast_export_failed);
                }
            } else {
                try {
                    AppLogger.log("Start trim video with sum duration: %s", finalDuration);
                    exportTask = MediaTranscoder.getInstance().trimAndResize(video.path,
                            temp, new EncoderConfig(bitrate, 128 * 1024, 1), video.trimStartValue * 1000, video.trimEndValue * 1000, finalDuration * 1000,
                            video_width, video_height, listener);
                } catch (Exception e) {
                    AppLogger.logError(e);
                    FirebaseCrashlytics.getInstance().recordException(e);
                    ToastUtils.show(AzRecorderApp.getInstance().getApplicationContext(), R.string.toast_export_failed);
                }
            }
        }

        // By the time this 100 ms post runs, it may find exportTask set by a later clip's job or
        // left unset when the first clip started none.
        showProgressDialog(true);
        handler.postDelayed(() -> cancelClipTrim(), 100);
    }

    /**
     * Cancels only mediaTransformer jobs ("trim_audio", "replace_audio"), not the exportTask
     * futures.
     */
    public void cancelAllExports() {
        // Affects only the MediaTransformer, so running MediaTranscoder, Transcoder and
        // TranscodeTask exports continue.
        mediaTransformer.release();
    }

    /**
     * Nothing here catches: a missing duration makes parseLong throw out of replaceAudio before
     * any dialog is shown.
     */
    @SneakyThrows
    public void replaceAudio(String videoPath, String audioPath) {
        final String outputPath = createOutputPath(true);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(videoPath);
        long videoDuration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        retriever.release();
        retriever = new MediaMetadataRetriever();
        retriever.setDataSource(audioPath);
        long audioDuration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        retriever.release();
        List<DataSource> audioSources = new ArrayList<>();
        DataSource audioSource = new FilePathDataSource(audioPath);
        AppLogger.log("audioDuration: %s", audioDuration);
        // repeat the whole audio while it fits, then add a shortened copy for the rest of the video
        long dur = 0;
        // Video 10000 and audio 3000: dur goes 3000, 6000, 9000, adding three full copies, then
        // 12000 > 10000 ends the loop. Audio 15000 against video 10000 adds no full copy.
        while (true) {
            dur += audioDuration;
            if (dur > videoDuration) {
                break;
            }
            audioSources.add(audioSource);
        }
        // Gets 0 and dur − videoDuration: 2000 in the first example above and 5000 in the second.
        audioSource = new TrimDataSource(new FilePathDataSource(audioPath), 0L, dur - videoDuration);
        audioSources.add(audioSource);

        // The video track passes through without re-encoding, and the audio sources are added in
        // list order so they play one after another.
        TranscoderOptions.Builder builder = Transcoder.into(outputPath)
                .addDataSource(TrackType.VIDEO, videoPath)
                .setVideoTrackStrategy(new PassThroughTrackStrategy())
                .setListener(createTranscoderListener(outputPath));
        for (DataSource source : audioSources) {
            builder.addDataSource(TrackType.AUDIO, source);
        }
        // The Transcoder listener delivers null to PathCallback on cancel or failure.
        exportTask = builder.transcode();

        showProgressDialog(true);

        handler.postDelayed(() -> cancelReplaceAudio(), 100);
    }

    public void mergeAudioVideo(String videoPath, String audioPath) {
        MediaSource videoSource = null;
        MediaSource audioSource = null;
        try {
            Context context = AzRecorderApp.getInstance().getApplicationContext();
            videoSource = new MediaExtractorMediaSource(
                    context, Uri.fromFile(new File(videoPath)));
            // The first video track is selected, and a missing one becomes a MediaSourceException
            // so the catch below frees what was opened.
            final int videoIndex = findTrackIndex(videoSource, "video");
            if (videoIndex == -1) {
                throw new MediaSourceException(MediaSourceException.Error.DATA_SOURCE, Uri.fromFile(new File(videoPath)), null);
            }
            AppLogger.log(videoSource.getTrackFormat(videoIndex).toString());

            audioSource = new MediaExtractorMediaSource(
                    context, Uri.fromFile(new File(audioPath)));
            final int audioIndex = findTrackIndex(audioSource, "audio");
            if (audioIndex == -1) {
                throw new MediaSourceException(MediaSourceException.Error.DATA_SOURCE, Uri.fromFile(new File(audioPath)), null);
            }
            AppLogger.log(audioSource.getTrackFormat(audioIndex).toString());

            final String outputPath = createOutputPath(true);

            // Built for 2 tracks and keeps the video's orientation hint.
            final MediaTarget target = new MediaMuxerMediaTarget(outputPath, 2, videoSource.getOrientationHint(),
                    MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);

            // tracks.size() is read before each add, so the video goes to target track 0 and the
            // audio to track 1.
            final List<TrackTransform> tracks = new ArrayList<>(2);
            tracks.add(createTrack(videoSource, videoIndex, target, tracks.size()));
            tracks.add(createTrack(audioSource, audioIndex, target, tracks.size()));

            // "replace_audio" matches the tag used by attachAudioReplace. The tracks go to the
            // listener so they are released on complete, cancel or error.
            mediaTransformer.transform("replace_audio", tracks, createTransformationListener(outputPath, tracks),
                    MediaTransformer.GRANULARITY_DEFAULT);
            // The dialog appears only once transform has been called, so a failure before it
            // leaves no dialog to dismiss.
            showProgressDialog(true);

            handler.postDelayed(() -> attachAudioReplace(), 100);
        } catch (MediaSourceException | MediaTargetException exception) {
            AppLogger.logError(exception);
            FirebaseCrashlytics.getInstance().recordException(exception);
            if (videoSource != null) videoSource.release();
            if (audioSource != null) audioSource.release();
        }
    }

    public void rotateVideo(String inputPath, int degree) {
        AppLogger.log("Test rotate degrees: %s", degree);
        // The bitrate is only used to reject unreadable files, because rotate gets no
        // EncoderConfig.
        int bitrate = getVideoBitrate(inputPath);
        if (bitrate == -1) {
            return;
        }

        String outputPath = createOutputPath(true);

        MediaTranscoder.TranscodeCallback rotateListener = createTranscodeCallback(outputPath);
        try {
            AppLogger.log("Start trim video with input path: " + inputPath + ", and output path: " + outputPath);
            exportTask = MediaTranscoder.getInstance().rotate(inputPath, outputPath, degree, rotateListener);
            showProgressDialog(true);
        } catch (Exception e) {
            AppLogger.logError(e);
            FirebaseCrashlytics.getInstance().recordException(e);
            ToastUtils.show(AzRecorderApp.getInstance().getApplicationContext(), R.string.toast_export_failed);
        }
        handler.postDelayed(() -> cancelRotation(), 100);
    }
}
