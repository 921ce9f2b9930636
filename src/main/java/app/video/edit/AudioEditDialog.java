/*
 * Runs the audio replacement as a fragment with no view. Adding the fragment starts the file
 * picker at once, and the picked path goes to a preview dialog. OK hands the video and audio paths
 * to the editor presenter, which answers through deliver. The listener classes created here
 * forward to the static handle methods, which reach the player through the owner fragment or
 * through the seek bar's tag. A cancelled pick, an unreadable file and a dismissed dialog all end
 * by removing the fragment.
 */
package app.video.edit;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;

import com.hecorat.screenrecorder.free.activities.FilePickerActivity;
import com.hecorat.screenrecorder.free.activities.VideoEditActivity;
import com.hecorat.screenrecorder.free.utils.MediaUtils;
import com.thisisdjmcee.free.R;

import java.io.File;

import sc.ToastUtils;
import video.editor.VideoEditorPresenter;

/**
 * The editor's audio tool: a fragment without a view that picks an audio file (FilePickerActivity,
 * type 3), previews it in a dialog with a MediaPlayer and a SeekBar, and on OK replaces the video's
 * sound with it through the presenter.
 */
public class AudioEditDialog extends Fragment implements VideoEditorPresenter.PathCallback {
    /**
     * The request code that onActivityResult checks, so results for other requests are ignored.
     */
    private static final int OPEN_MEDIA_REQUEST_CODE = 1111;

    private VideoEditActivity activity;
    private String audioPath;
    private MediaPlayer player;
    private SeekBar seekBar;
    private AlertDialog dialog;

    /** Opens the audio tool over the editor. */
    public static void show(VideoEditActivity activity) {
        // The fragment has no view, so it is added by tag only; its onCreate then opens the
        // picker.
        activity.getFragmentManager().beginTransaction().add(new AudioEditDialog(), "audio_edit").commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (VideoEditActivity) getActivity();
        Intent intent = new Intent(activity, FilePickerActivity.class);
        // The picker returns the chosen file in the "path" string extra that onActivityResult
        // reads.
        intent.putExtra("type", 3);
        startActivityForResult(intent, OPEN_MEDIA_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes neither open a preview nor remove the fragment.
        if (requestCode != OPEN_MEDIA_REQUEST_CODE) return;
        if (resultCode == Activity.RESULT_OK && data != null) {
            audioPath = data.getStringExtra("path");
            showPreview();
        } else {
            // A cancelled pick or a result with no data removes the fragment without showing a
            // dialog.
            remove();
        }
    }

    private void showPreview() {
        player = new MediaPlayer();
        try {
            player.setDataSource(audioPath);
            // prepare runs synchronously, so getDuration below already has the length. Any failure
            // to set the source or to prepare shows an error, frees the player and removes the
            // fragment.
            player.prepare();
        } catch (Exception e) {
            ToastUtils.show(activity, R.string.toast_error_get_file);
            player.release();
            remove();
            return;
        }
        player.setOnCompletionListener(new PlayerCompletionListener(this));
        seekBar = new SeekBar(activity);
        // The bar works in milliseconds: its max is the duration, and its progress is both set
        // from and fed to the player's position.
        seekBar.setMax(player.getDuration());
        // The play button's static handler reaches the player through the seek bar.
        seekBar.setTag(player);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user drags seek, so the progress that trackProgress writes never seeks
                // back.
                if (fromUser) player.seekTo(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        dialog = new AlertDialog.Builder(activity)
                .setTitle(new File(audioPath).getName())
                .setView(seekBar)
                .setPositiveButton(R.string.ok, (d, which) -> replaceAudio())
                .setNegativeButton(R.string.cancel, null)
                .setNeutralButton(R.string.edit_audio_play, null)
                .create();
        dialog.setOnShowListener(new DialogShowListener(dialog, seekBar));
        // Every way out of the dialog, whether OK, Cancel or back, goes through handleDismiss.
        dialog.setOnDismissListener(new DialogDismissListener(this));
        dialog.show();
    }

    private void replaceAudio() {
        VideoEditorPresenter presenter = activity.getEditorPresenter();
        // The presenter answers through deliver, so the callback is set before the call.
        presenter.setPathCallback(this);
        presenter.replaceAudio(activity.videoPath, audioPath);
    }

    private void remove() {
        // Does nothing once the fragment is detached. commitAllowingStateLoss lets the removal go
        // through even after the activity's state is saved.
        if (isAdded()) getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    /** A null path ends a cancelled or failed export, which the presenter has already told. */
    @Override
    public void deliver(String path) {
        if (path != null) {
            // The output is scanned twice. The second scan's completion sends the storage
            // broadcast through AudioScanListener.
            MediaUtils.scanFile(activity, path);
            MediaScannerConnection.scanFile(activity, new String[]{path}, null, new AudioScanListener(this));
        }
    }

    /** The play button is set here so that pressing it keeps the dialog open. */
    public static void handleShow(AlertDialog dialog, SeekBar seekBar, DialogInterface dialogInterface) {
        // The listener gets only the seek bar, and it finds the player in the bar's tag.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new SeekBarClickListener(seekBar));
    }

    /** Plays or pauses the preview held by the seek bar; the bar follows it while it plays. */
    public static void handleSeekBarClick(SeekBar seekBar, View view) {
        // The tag is set in showPreview and cleared in handleDismiss.
        MediaPlayer player = (MediaPlayer) seekBar.getTag();
        if (player.isPlaying()) {
            player.pause();
            ((Button) view).setText(R.string.edit_audio_play);
        } else {
            player.start();
            ((Button) view).setText(R.string.pause);
            // Starts polling every 200 ms. Pausing ends the polling, because trackProgress returns
            // once the player is not playing.
            trackProgress(seekBar);
        }
    }

    private static void trackProgress(SeekBar seekBar) {
        MediaPlayer player = (MediaPlayer) seekBar.getTag();
        // A tag cleared by dismiss, or a paused or finished player, ends the chain.
        if (player == null || !player.isPlaying()) return;
        seekBar.setProgress(player.getCurrentPosition());
        seekBar.postDelayed(() -> trackProgress(seekBar), 200);
    }

    /** At the end the preview goes back to its start, paused. */
    public static void handleCompletion(AudioEditDialog owner, MediaPlayer mediaPlayer) {
        mediaPlayer.seekTo(0);
        owner.seekBar.setProgress(0);
        owner.dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setText(R.string.edit_audio_play);
    }

    public static void handleDismiss(AudioEditDialog owner, DialogInterface dialogInterface) {
        // The tag is cleared before release, so a pending trackProgress finds null instead of a
        // released player.
        owner.seekBar.setTag(null);
        owner.player.release();
        owner.player = null;
        owner.remove();
    }

    public static void handleScanCompleted(AudioEditDialog owner, String path, Uri uri) {
        // The path and uri are not used; only the broadcast is sent.
        owner.activity.sendBroadcast(new Intent("grant_permission_storage"));
    }
}
