/*
 * RecyclerView adapter for the video list of HomeActivity. It holds rows of three kinds: playable
 * videos, corrupted videos, and at most one native ad slot at index 1. It binds each row to its
 * holder and runs selection mode, delete, rename, share, edit and repair for the rows. Small
 * listener classes in the package call its static forwarders, which reach the private handlers.
 * Bulk delete runs on a single background thread behind a progress dialog and reports back through
 * a main-looper Handler. Single delete and rename act on MediaUtils results, and a PENDING result
 * leaves the list unchanged.
 */
package gallery;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.hecorat.screenrecorder.free.activities.HomeActivity;
import com.hecorat.screenrecorder.free.activities.VideoEditActivity;
import com.hecorat.screenrecorder.free.activities.VideoRepairActivity;
import com.hecorat.screenrecorder.free.utils.MediaUtils;
import com.thisisdjmcee.free.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ads.GalleryAdManager;
import binding.CorruptedRowBinding;
import binding.NativeAdRowBinding;
import binding.VideoRowBinding;
import compat.ColorResolver;
import db.VideoListFragment;
import hj.AppLogger;
import model.VideoEntry;
import model.VideoItem;
import sc.FileSizeFormatter;
import utils.TimeFormatter;
import sc.ToastUtils;

/**
 * Also listens to GalleryAdManager, so ad load results arrive through onAdsLoaded and onAdsFailed.
 */
public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements GalleryAdManager.GalleryAdsListener {

    /**
     * Row kinds stored in each VideoItem and used as RecyclerView view types; the code also reuses
     * the numbers 0 and 1 as list indices for the ad slot.
     */
    private static final int VIEW_TYPE_VIDEO = 0;
    private static final int VIEW_TYPE_CORRUPTED = 1;
    private static final int VIEW_TYPE_AD = 2;

    /**
     * Backing rows for the list, including the ad row while adShown is true, so its size is
     * exactly what getItemCount reports.
     */
    private final ArrayList<VideoItem> videos = new ArrayList<>();
    private final HomeActivity activity;
    /**
     * Read by onBindViewHolder to show check boxes and hide row buttons; change it through
     * setSelectionMode so the activity and all rows are refreshed too.
     */
    public boolean selectionMode = false;
    /**
     * True while an ad row sits in videos; insertAdRow checks it so at most one ad row is added,
     * and removeAdRow does nothing while it is false.
     */
    private boolean adShown = false;
    /**
     * Fetched lazily in setVideos; ad rows are only inserted after that, so the ad branch of
     * onBindViewHolder finds it set.
     */
    private GalleryAdManager adManager;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the adapter; it delays
     * ad-row removal after a bind failure.
     */
    private final Handler handler = new Handler();
    private ProgressDialog progressDialog;
    /**
     * Targets of the pending delete, set from one video by the delete actions or from all checked
     * rows by deleteSelected, then read by the dialog, the delete task and the result handlers.
     */
    private List<VideoEntry> selectedVideos;
    /**
     * Kept after applyRename so handleRenameResult and retryRename can reuse the chosen name and
     * path later.
     */
    private String newName, newPath;
    /**
     * Captured when the bulk delete starts and shown in the toast of updateAfterDelete.
     */
    private int deletedCount = 0;
    /**
     * Rename target chosen from the popup menu; showRenameDialog, applyRename and retryRename all
     * act on it.
     */
    private VideoItem selectedVideo;
    private final VideoListListener listener;

    /**
     * The host activity of the fragment must be a HomeActivity for this cast to succeed.
     */
    public VideoAdapter(VideoListFragment videoListFragment, VideoListListener listener) {
        activity = (HomeActivity) videoListFragment.getActivity();
        this.listener = listener;
    }

    // Entry points used by the listener and runnable classes of this package.
    public static void onCardClicked(VideoAdapter videoAdapter, VideoItem video, BaseVideoViewHolder holder, View view) {
        videoAdapter.toggleSelection(video, holder, view);
    }

    public static void onRepairClicked(VideoAdapter videoAdapter, VideoItem video, View view) {
        videoAdapter.openRepairActivity(video, view);
    }

    public static void onDeleteFinished(VideoAdapter videoAdapter, List deletedVideos) {
        videoAdapter.removeDeletedVideos(deletedVideos);
    }

    public static boolean onCardLongClicked(VideoAdapter videoAdapter, VideoItem video, int position, View view) {
        return videoAdapter.enterSelectionMode(video, position, view);
    }

    public static void onShareClicked(VideoAdapter videoAdapter, VideoItem video, View view) {
        videoAdapter.shareVideo(video, view);
    }

    /**
     * Static because it needs no adapter state; ItemCheckedListener holds only the record.
     */
    public static void onItemCheckedChanged(VideoItem video, CompoundButton buttonView, boolean isChecked) {
        applyCheckState(video, buttonView, isChecked);
    }

    public static void onCloseAdClicked(VideoAdapter videoAdapter, View view) {
        videoAdapter.removeAd(view);
    }

    public static void onDeleteInBackground(VideoAdapter videoAdapter, List deletedVideos, Handler handler) {
        videoAdapter.deleteFiles(deletedVideos, handler);
    }

    public static void onAdContainerClicked(VideoAdapter videoAdapter, View view) {
        videoAdapter.requestAds(view);
    }

    public static void onDeleteClicked(VideoAdapter videoAdapter, VideoItem video, View view) {
        videoAdapter.selectForDelete(video, view);
    }

    public static void onRenameCancelled(VideoAdapter videoAdapter, EditText etName, DialogInterface dialog, int which) {
        videoAdapter.cancelRename(etName, dialog, which);
    }

    public static void onDeleteConfirmed(VideoAdapter videoAdapter, VideoEntry video, DialogInterface dialog, int which) {
        videoAdapter.deleteVideo(video, dialog, which);
    }

    public static boolean onMenuItemClicked(VideoAdapter videoAdapter, VideoItem video, MenuItem item) {
        return videoAdapter.handleMenuAction(video, item);
    }

    public static void onDeleteSeveralConfirmed(VideoAdapter videoAdapter, DialogInterface dialog, int which) {
        videoAdapter.confirmDelete(dialog, which);
    }

    public static void onRenameConfirmed(VideoAdapter videoAdapter, EditText etName, String extension, String parentPath,
                                         String oldName, DialogInterface dialog, int which) {
        videoAdapter.applyRename(etName, extension, parentPath, oldName, dialog, which);
    }

    public static void onRemoveAdRetry(VideoAdapter videoAdapter) {
        videoAdapter.retryRemoveAd();
    }

    public static void onMoreClicked(VideoAdapter videoAdapter, VideoItem video, View view) {
        videoAdapter.showPopupMenu(video, view);
    }

    /**
     * Shows a blocking progress dialog, then runs DeleteTask on a fresh single-thread executor,
     * giving it a Handler on the main looper so results can come back to the UI thread.
     */
    private void startDeleteTask() {
        List<VideoEntry> deletedVideos = new ArrayList<>();
        deletedCount = selectedVideos.size();

        progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle(R.string.delete_video);
        progressDialog.setMessage(activity.getString(R.string.please_wait));
        progressDialog.show();

        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executorService.execute(new DeleteTask(this, deletedVideos, handler));
        // shutdown refuses new tasks but lets the DeleteTask already submitted run to the end,
        // after which the thread ends.
        executorService.shutdown();
    }

    /**
     * Only SUCCESSFUL applies the stored newPath and newName to the record and redraws its row;
     * FAILED shows a toast, and any other result changes nothing.
     */
    private void handleRenameResult(MediaUtils.Result result) {
        if (result == MediaUtils.Result.SUCCESSFUL) {
            selectedVideo.setPath(newPath);
            selectedVideo.setName(newName);
            notifyItemChanged(videos.indexOf(selectedVideo));
        } else if (result == MediaUtils.Result.FAILED) {
            ToastUtils.show(activity, R.string.toast_can_not_rename_file);
        }
    }

    /**
     * Dismisses the progress dialog opened by startDeleteTask, so it must only run after that
     * call, then drops the rows named in deletedVideos.
     */
    private void removeDeletedVideos(List<VideoEntry> deletedVideos) {
        progressDialog.dismiss();

        if (!deletedVideos.isEmpty()) {
            videos.removeAll(deletedVideos);
        }
        // updateAfterDelete, which refreshes all rows, leaves selection mode and shows the count
        // toast, runs here only when selectedVideos is empty.
        if(selectedVideos.isEmpty()){
            updateAfterDelete(true);
        }

    }

    /**
     * Passes the selection and the output list to MediaUtils.deleteVideos, then posts
     * DeleteFinishedRunnable on the given handler so the list update runs on that handler's
     * thread.
     */
    private void deleteFiles(List<VideoEntry> deletedVideos, Handler handler) {
        MediaUtils.deleteVideos(activity, selectedVideos, deletedVideos, 2023);

        handler.post(new DeleteFinishedRunnable(this, deletedVideos));
    }

    /**
     * Replaces all rows and redraws the list, then tries to place an ad row and reports the new
     * row count to the activity.
     */
    public void setVideos(ArrayList<VideoItem> videosList) {
        // adShown is reset only when old rows are cleared, because the clear also drops any ad row
        // they held.
        if (videos.size() > 0) {
            videos.clear();
            adShown = false;
        }

        videos.addAll(videosList);
        notifyDataSetChanged();

        // Ad work is skipped for an empty list or when TimeFormatter.shouldSkipAds says so; the
        // manager is fetched once and this adapter becomes its listener.
        if (videos.size() > 0 && !TimeFormatter.shouldSkipAds(activity)) {
            if (adManager == null) {
                adManager = GalleryAdManager.getInstance(0);
                adManager.setListener(this);
            }

            // An ad already loaded by either network is placed at once; otherwise a request is
            // made with argument 0 and onAdsLoaded inserts the row later.
            if (adManager.isFacebookLoaded() || adManager.isGoogleLoaded()) {
                insertAdRow();
            } else {
                adManager.requestAd(0);
            }
        }

        // The count includes an ad row inserted just above: three videos plus an ad report 4.
        activity.updateVideoCount(videos.size());
    }

    /**
     * Tap on the fallback container: TimeFormatter handles the click, then a new ad is requested
     * with argument 2.
     */
    private void requestAds(View view) {
        TimeFormatter.handleAdClick(activity);
        adManager.requestAd(2);
    }

    private void removeAd(View view) {
        removeAdRow();
    }

    /**
     * Wraps the single video in a new mutable list, so the shared selection holds only it before
     * the dialog opens.
     */
    private void selectForDelete(VideoItem video, View v) {
        selectedVideos = new ArrayList<>(Collections.singletonList(video));
        showDeleteDialog();
    }

    /**
     * Any exception from the removal is reported to Crashlytics instead of being thrown.
     */
    private void retryRemoveAd() {
        try {
            removeAdRow();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * In selection mode a tap flips the mark and the check box; the programmatic setChecked does
     * not reach applyCheckState's update because the box is not pressed. Outside selection mode
     * the tap opens the player.
     */
    private void toggleSelection(VideoItem video, BaseVideoViewHolder holder, View v) {
        if (selectionMode) {
            boolean selected = !video.isSelected();
            video.setSelected(selected);
            holder.checkBox.setChecked(selected);
        } else {
            openPlayer(video);
        }
    }

    /**
     * Entering selection mode clears every earlier mark before marking the pressed video. Returns
     * true, so the long press is consumed and no click follows it to undo the mark.
     */
    private boolean enterSelectionMode(VideoItem video, int position, View v) {
        if (!selectionMode) {
            setSelectionMode(true);
            setAllSelected(false);
            video.setSelected(true);
            notifyItemChanged(position);
        }
        return true;
    }

    /**
     * setChecked calls from binding and toggleSelection also fire this listener; the isPressed
     * check ignores them, so the record changes only on a direct press.
     */
    private static void applyCheckState(VideoItem video, CompoundButton buttonView, boolean isChecked) {
        if (!buttonView.isPressed()) return;
        video.setSelected(isChecked);
    }

    private void shareVideo(VideoItem video, View v) {
        MediaUtils.shareVideo(activity, video.getPath());
    }

    /**
     * Delete works on a one-item selection, and rename stores its target first because the dialog
     * reads selectedVideo. Returns true for every item, unknown ones included.
     */
    private boolean handleMenuAction(VideoItem video, MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_delete) {
            selectedVideos = new ArrayList<>(Collections.singletonList(video));
            showDeleteDialog();
        } else if (id == R.id.action_edit) {
            openEditor(video);
        } else if (id == R.id.action_rename) {
            selectedVideo = video;
            showRenameDialog();
        }
        return true;
    }

    /**
     * Inflates popup_video_more anchored to the tapped button; the chosen item reaches
     * handleMenuAction through MenuItemClickListener.
     */
    private void showPopupMenu(VideoItem video, View v) {
        PopupMenu popup = new PopupMenu(activity, v);
        activity.getMenuInflater().inflate(R.menu.popup_video_more, popup.getMenu());
        popup.setOnMenuItemClickListener(new MenuItemClickListener(this, video));
        popup.show();
    }

    /**
     * VideoRepairActivity receives the path under the extra key "file path".
     */
    private void openRepairActivity(VideoItem video, View v) {
        Intent intent = new Intent(activity, VideoRepairActivity.class);
        intent.putExtra("file path", video.getPath());
        activity.startActivity(intent);
    }

    /**
     * For any result but PENDING, onDeleteResult updates the list at once; PENDING leaves the list
     * and the toasts untouched here.
     */
    private void deleteVideo(VideoEntry video, DialogInterface dialog, int which) {
        MediaUtils.Result result = MediaUtils.deleteVideo(activity, video.getUri(), 2022);
        if (result != MediaUtils.Result.PENDING) {
            onDeleteResult(result);
        }
    }

    /**
     * Yes on the several-videos dialog starts the background delete of selectedVideos.
     */
    private void confirmDelete(DialogInterface dialog, int which) {
        startDeleteTask();
    }

    /**
     * The typed base name gets the original extension back. Example: text "trip", extension ".mp4"
     * and parent "/a/b" give newName "trip.mp4" and newPath "/a/b/trip.mp4".
     */
    private void applyRename(EditText etName, String extension, String parentPath, String oldName, DialogInterface dialog, int which) {
        newName = etName.getText().toString() + extension;
        newPath = parentPath + "/" + newName;

        // An unchanged name skips the rename, an existing file at the target path gives a toast
        // instead, and any exception becomes the cannot-rename toast plus a log entry.
        if (!oldName.equals(newName)) {
            try {
                if (!new File(newPath).exists()) {
                    MediaUtils.Result result = MediaUtils.renameVideo(activity, selectedVideo, newName);
                    handleRenameResult(result);
                } else {
                    ToastUtils.show(activity, R.string.toast_name_exists);
                }
            } catch (Exception e) {
                ToastUtils.show(activity, R.string.toast_can_not_rename_file);
                AppLogger.logError(e);
            }
        }

        // The keyboard forced open by showRenameDialog is hidden whichever branch ran, then the
        // dialog is dismissed.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(etName.getWindowToken(), 0);
        }
        dialog.dismiss();
    }

    /**
     * Hides the keyboard forced open by showRenameDialog, then cancels the dialog.
     */
    private void cancelRename(EditText etName, DialogInterface dialog, int which) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(etName.getWindowToken(), 0);
        }
        dialog.cancel();
    }

    /**
     * VideoEditActivity gets the path as the intent data and the extra "from" set to 1.
     */
    private void openEditor(VideoItem video) {
        String path = video.getPath();
        Intent intent = new Intent(activity, VideoEditActivity.class);
        intent.setData(Uri.parse(path));
        intent.putExtra("from", 1);
        activity.startActivity(intent);
    }

    /**
     * Rows typed VIEW_TYPE_CORRUPTED are not played; that constant's value is also what goes as
     * the third argument of playVideo.
     */
    private void openPlayer(VideoItem video) {
        if (video.getType() != VIEW_TYPE_CORRUPTED) {
            String path = video.getPath();
            MediaUtils.playVideo(activity, path, VIEW_TYPE_CORRUPTED);
        }
    }

    /**
     * Does nothing unless an ad row exists. With two or more rows the ad is at index 1; with a
     * single row, index 0 is removed. The removal is notified at the removed index.
     */
    private void removeAdRow() {
        if (!adShown) return;

        if (videos.size() > 1) {
            // Index 1 is the slot insertAdRow uses; the constant only supplies the number 1.
            videos.remove(VIEW_TYPE_CORRUPTED);
        } else {
            videos.remove(VIEW_TYPE_VIDEO);
        }
        adShown = false;
        // Example: [video, ad, video] loses index 1 and notifies 1; [ad] becomes empty and
        // notifies 0.
        notifyItemRemoved(videos.isEmpty() ? VIEW_TYPE_VIDEO : VIEW_TYPE_CORRUPTED);
    }

    /**
     * Places the single ad row at index 1, after the first video, and only when the list is
     * non-empty. If a row already exists it is rebound, so a newly loaded ad gets drawn.
     */
    private void insertAdRow() {
        try {
            if (!adShown) {
                if (videos.size() > 0) {
                    // The ad row is a VideoItem that carries only the ad view type.
                    VideoItem ad = new VideoItem(VIEW_TYPE_AD);
                    videos.add(VIEW_TYPE_CORRUPTED, ad);
                    adShown = true;
                    notifyItemInserted(VIEW_TYPE_CORRUPTED);
                }
            } else {
                notifyItemChanged(VIEW_TYPE_CORRUPTED);
            }
        } catch (Exception e) {
            AppLogger.logError(e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * With exactly one entry, yes deletes that entry directly; with any other count the message
     * shows the number and yes starts the bulk task.
     */
    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        int numberOfVideos = selectedVideos.size();

        if (numberOfVideos == 1) {
            VideoEntry video = selectedVideos.get(0);
            builder.setTitle(R.string.delete_video)
                    .setMessage(R.string.dialog_delete_video_msg);
            builder.setPositiveButton(R.string.yes, new DeleteConfirmListener(this, video));
        } else {
            builder.setTitle(R.string.delete_video);
            builder.setMessage(activity.getString(R.string.dialog_warning_delete_several_videos_msg, numberOfVideos));
            builder.setPositiveButton(R.string.yes, new DeleteSeveralConfirmListener(this));
        }

        // No has no listener, so it only closes the dialog and selectedVideos keeps its content.
        builder.setIcon(R.drawable.ic_delete_grey_32dp)
                .setNegativeButton(R.string.no, null)
                .show();
    }


    /**
     * Prefills the field with the current name minus its last four characters and selects that
     * text, keeping those four characters as the extension.
     */
    private void showRenameDialog() {
        LayoutInflater li = LayoutInflater.from(activity);
        View promptsView = li.inflate(R.layout.dialog_enter_name, null, false);
        EditText etName = promptsView.findViewById(R.id.et_name);

        String fullPath = selectedVideo.getPath();
        // The parent is the part of the path before "/" plus the name: "/a/b/clip.mp4" with name
        // "clip.mp4" gives "/a/b".
        String parentPath = fullPath.substring(0, fullPath.lastIndexOf("/" + selectedVideo.getName()));
        String oldName = selectedVideo.getName();
        // Takes the last four characters as the extension and needs a name at least that long:
        // "clip.mp4" has length 8, so the field shows "clip" and the extension is ".mp4".
        int pointPosition = oldName.length() - 4;
        etName.setText(oldName.substring(0, pointPosition));

        String extension = oldName.substring(pointPosition);
        etName.setSelection(0, pointPosition);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.az_common_rename);
        builder.setView(promptsView);

        RenameConfirmListener renameListener;
        renameListener = new RenameConfirmListener(this, etName, extension, parentPath, oldName);

        builder.setPositiveButton(android.R.string.ok, renameListener);
        builder.setNegativeButton(android.R.string.cancel, new RenameCancelListener(this, etName));
        // Not cancelable, so the dialog closes only through OK or Cancel, and both of them hide
        // the keyboard.
        builder.setCancelable(false);
        AlertDialog renameDialog = builder.create();
        renameDialog.show();

        // Forces the keyboard open for the name field; both button listeners hide it again.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }

        // Added after the prefill, so OK starts enabled; after each later edit it stays enabled
        // only while FileSizeFormatter.isValidFileName accepts the text.
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                renameDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setEnabled(FileSizeFormatter.isValidFileName(editable.toString()));
            }
        });
    }

    /**
     * Gathers every row marked selected. With none it shows a toast and leaves selection mode;
     * otherwise the delete dialog opens.
     */
    public void deleteSelected() {
        try {
            selectedVideos = new ArrayList<>();
            for (VideoItem video : videos) {
                if (video.isSelected()) {
                    selectedVideos.add(video);
                }
            }

            if (selectedVideos.size() == 0) {
                ToastUtils.show(activity, R.string.toast_no_video_was_deleted);
                setSelectionMode(false);
            } else {
                showDeleteDialog();
            }
        } catch (NullPointerException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            ToastUtils.show(activity, R.string.toast_common_error);
        }
    }

    /**
     * Finish step for deletes: on success it drops the selectedVideos rows, redraws everything,
     * leaves selection mode, tells the listener whether rows remain and toasts deletedCount.
     */
    public void updateAfterDelete(boolean isSuccessful) {
        if (isSuccessful && selectedVideos != null && !selectedVideos.isEmpty()) {
            videos.removeAll(selectedVideos);
        }
        notifyDataSetChanged();
        setSelectionMode(false);
        listener.onVideosChanged(videos.size() > 0);

        if (isSuccessful) {
            ToastUtils.show(activity, activity.getString(R.string.toast_deleted_several_video, deletedCount));
        }
    }

    /**
     * On SUCCESSFUL the first entry of selectedVideos is removed. Its index is read before removal
     * so notifyItemRemoved gets the old position. FAILED only shows a toast, and other results do
     * nothing.
     */
    public void onDeleteResult(MediaUtils.Result result) {
        if (result == MediaUtils.Result.SUCCESSFUL) {
            VideoEntry videoToDelete = selectedVideos.get(0);
            int positionOfVideo = videos.indexOf(videoToDelete);
            videos.remove(videoToDelete);
            setSelectionMode(false);
            listener.onVideosChanged(videos.size() > 0);
            notifyItemRemoved(positionOfVideo);
            ToastUtils.show(activity, R.string.toast_video_have_been_deleted);
        } else if (result == MediaUtils.Result.FAILED) {
            ToastUtils.show(activity, R.string.toast_video_was_not_deleted);
        }
    }

    /**
     * Called by GalleryAdManager when an ad is ready; inserts the row or rebinds the existing one.
     */
    @Override
    public void onAdsLoaded() {
        insertAdRow();
    }

    /**
     * On failure the row is removed only when the manager reports isFallbackNeeded; otherwise it
     * stays in place.
     */
    @Override
    public void onAdsFailed() {
        if (adManager.isFallbackNeeded()) {
            removeAdRow();
        }
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * The stored type is the view type; any value other than the three constants gets a
     * VideoViewHolder from onCreateViewHolder but no binding in onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return videos.get(position).getType();
    }

    /**
     * New listeners capturing this row's record and position are attached on every bind, because
     * holders are recycled across rows.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final VideoItem video = videos.get(position);
        int viewType = holder.getItemViewType();

        switch (viewType) {
            case VIEW_TYPE_VIDEO:
            case VIEW_TYPE_CORRUPTED:
                BaseVideoViewHolder videoHolder = (BaseVideoViewHolder) holder;

                videoHolder.card.setOnClickListener(new ItemClickListener(this, video, videoHolder, position));
                videoHolder.card.setOnLongClickListener(new ItemLongClickListener(this, video, position));

                // The listener is replaced before setChecked, so the programmatic check reaches
                // this row's listener, which ignores it because the box is not pressed.
                videoHolder.checkBox.setOnCheckedChangeListener(new ItemCheckedListener(video));
                videoHolder.checkBox.setChecked(video.isSelected());

                if (selectionMode) {
                    videoHolder.checkContainer.setVisibility(View.VISIBLE);
                } else {
                    videoHolder.checkContainer.setVisibility(View.GONE);
                }

                videoHolder.name.setText(video.getName());

                videoHolder.size.setText(FileSizeFormatter.formatSize(video.getSize()));

                // In playable rows Glide loads the thumbnail from the path, and date and duration
                // are filled in. Buttons go INVISIBLE in selection mode, so they keep their layout
                // space.
                if (viewType == VIEW_TYPE_VIDEO) {
                    VideoViewHolder currentVideo = (VideoViewHolder) videoHolder;
                    currentVideo.actionButton.setOnClickListener(new VideoActionClickListener(this, video));
                    currentVideo.moreButton.setOnClickListener(new VideoMoreClickListener(this, video));

                    Glide.with(activity)
                            .load(video.getPath())
                            .centerCrop()
                            .into(currentVideo.thumbnail);

                    currentVideo.date.setText(video.getDate());
                    currentVideo.duration.setText(TimeFormatter.formatDuration(video.getDuration()));
                    if (selectionMode) {
                        currentVideo.actionButton.setVisibility(View.INVISIBLE);
                        currentVideo.moreButton.setVisibility(View.INVISIBLE);
                    } else {
                        currentVideo.actionButton.setVisibility(View.VISIBLE);
                        currentVideo.moreButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Corrupted rows show a red label in the duration field and drop any click
                    // handlers on the thumbnail.
                    CorruptedViewHolder currentVideo = (CorruptedViewHolder) videoHolder;
                    currentVideo.actionButton.setOnClickListener(new CorruptedActionClickListener(this, video));
                    currentVideo.moreButton.setOnClickListener(new CorruptedMoreClickListener(this, video));
                    if (selectionMode) {
                        currentVideo.actionButton.setVisibility(View.INVISIBLE);
                        currentVideo.moreButton.setVisibility(View.INVISIBLE);
                    } else {
                        currentVideo.actionButton.setVisibility(View.VISIBLE);
                        currentVideo.moreButton.setVisibility(View.VISIBLE);
                    }
                    currentVideo.duration.setTextColor(Color.RED);
                    currentVideo.duration.setText(activity.getString(R.string.corrupted_video));

                    currentVideo.thumbnail.setOnClickListener(null);
                    currentVideo.thumbnail.setOnLongClickListener(null);
                }
                break;
            // A Facebook ad takes priority over Google, and the fallback container is used only
            // when neither is loaded and the manager asks for it.
            case VIEW_TYPE_AD:
                final NativeAdViewHolder adHolder = (NativeAdViewHolder) holder;
                try {
                    if (adManager.isFacebookLoaded()) {
                        NativeBannerAd fbAd = adManager.getFacebookAd();
                        // A missing or unloaded ad leaves the row as it is and skips hiding the
                        // loading bar; an invalidated one triggers a new request with argument 2.
                        if (fbAd == null || !fbAd.isAdLoaded()) {
                            break;
                        } else if (fbAd.isAdInvalidated()) {
                            adManager.requestAd(2);
                            break;
                        }

                        // Detaches the ad from any earlier view before rendering it into this
                        // holder.
                        fbAd.unregisterView();
                        NativeAdViewAttributes attributes = new NativeAdViewAttributes(activity)
                                .setBackgroundColor(ColorResolver.getColor(activity, R.color.near_white))
                                .setButtonTextColor(0xffffffff)
                                .setButtonColor(Color.parseColor("#4286F4"));
                        View adView = NativeBannerAdView.render(activity, fbAd, NativeBannerAdView.Type.HEIGHT_120, attributes);
                        // Old content is cleared so a recycled holder shows only this ad, and the
                        // other two ad variants are hidden.
                        adHolder.fbAdLayout.removeAllViews();
                        adHolder.fbAdLayout.addView(adView);
                        adHolder.fbAdLayout.setVisibility(View.VISIBLE);
                        adHolder.googleAdView.setVisibility(View.GONE);
                        adHolder.adContainer.setVisibility(View.GONE);
                    } else if (adManager.isGoogleLoaded()) {
                        NativeAd nativeAd = adManager.getGoogleAd();

                        ((TextView) adHolder.googleAdView.getHeadlineView()).setText(nativeAd.getHeadline());
                        ((TextView) adHolder.googleAdView.getBodyView()).setText(nativeAd.getBody());
                        ((Button) adHolder.googleAdView.getCallToActionView()).setText(nativeAd.getCallToAction());

                        // A missing icon makes this throw; the icon view is then hidden while the
                        // rest of the ad still shows.
                        try {
                            ((ImageView) adHolder.googleAdView.getIconView())
                                    .setImageDrawable(nativeAd.getIcon().getDrawable());
                        } catch (Exception e) {
                            adHolder.googleAdView.getIconView().setVisibility(View.INVISIBLE);
                        }

                        adHolder.googleAdView.setNativeAd(nativeAd);
                        adHolder.googleAdView.setVisibility(View.VISIBLE);
                        adHolder.fbAdLayout.setVisibility(View.GONE);
                        adHolder.adContainer.setVisibility(View.GONE);
                    } else if (adManager.isFallbackNeeded()) {
                        // In the fallback container a tap requests ads and the close icon removes
                        // the ad row.
                        adHolder.adContainer.setOnClickListener(new AdContainerClickListener(this));
                        adHolder.adContainer.findViewById(R.id.iv_close_ads).setOnClickListener(new CloseAdClickListener(this));
                        adHolder.adContainer.setVisibility(View.VISIBLE);
                        adHolder.googleAdView.setVisibility(View.GONE);
                        adHolder.fbAdLayout.setVisibility(View.GONE);
                    }
                    // Reached after every branch that did not break, including when no network has
                    // an ad and no fallback applies.
                    adHolder.loadingBar.setVisibility(View.GONE);
                } catch (Exception e) {
                    AppLogger.logError(e);
                    handler.postDelayed(new RemoveAdRunnable(this), 200);
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Unknown types fall through to the default and get a video row.
        switch (viewType) {
            case VIEW_TYPE_CORRUPTED:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.corrupted_video_row, parent, false);
                return new CorruptedViewHolder(view);
            case VIEW_TYPE_AD:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ad_gg_video_gallery_row, parent, false);
                return new NativeAdViewHolder(view);
            default:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.video_view_row, parent, false);
                return new VideoViewHolder(view);
        }
    }

    /**
     * Repeats the rename with the stored target and newName and handles the result the same way
     * applyRename does.
     */
    public void retryRename() {
        MediaUtils.Result result = MediaUtils.renameVideo(activity, selectedVideo, newName);
        handleRenameResult(result);
    }

    /**
     * Ad rows are skipped, so only video and corrupted rows get the mark; all rows are then
     * redrawn.
     */
    public void setAllSelected(boolean isSelected) {
        for (VideoEntry videoEntry : videos) {
            if (videoEntry.getType() != VIEW_TYPE_AD)
                videoEntry.setSelected(isSelected);
        }
        notifyDataSetChanged();
    }

    /**
     * Acts only on a real change: it tells the activity, updates its selection views and redraws
     * rows so check boxes and buttons switch.
     */
    public void setSelectionMode(boolean selectionMode) {
        if (this.selectionMode != selectionMode) {
            this.selectionMode = selectionMode;
            activity.onSelectionModeChanged(selectionMode);
            activity.updateSelectionViews(selectionMode);
            notifyDataSetChanged();
        }
    }

    /**
     * Told after each delete whether any rows remain.
     */
    public interface VideoListListener {
        void onVideosChanged(boolean isNotEmpty);
    }

    /**
     * Fields shared by both video row kinds, filled by the subclass constructors from their data
     * bindings.
     */
    abstract static class BaseVideoViewHolder extends RecyclerView.ViewHolder {
        CardView card;
        CheckBox checkBox;
        ImageView thumbnail;
        TextView name, size, duration;
        RelativeLayout checkContainer;

        BaseVideoViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Playable row; its action button is made visible when the holder is created.
     */
    static class VideoViewHolder extends BaseVideoViewHolder {
        TextView date;
        ImageView actionButton, moreButton;

        VideoViewHolder(View v) {
            super(v);
            VideoRowBinding binding = androidx.databinding.DataBindingUtil.bind(v);
            card = binding.cardView;
            checkBox = binding.checkBox;
            checkContainer = binding.checkContainer;
            name = binding.nameText;
            size = binding.sizeText;
            duration = binding.durationText;
            thumbnail = binding.thumbnailImage;
            actionButton = binding.actionButton;
            moreButton = binding.moreButton;
            date = binding.dateText;
            actionButton.setVisibility(View.VISIBLE);
        }
    }

    static class CorruptedViewHolder extends BaseVideoViewHolder {
        ImageView actionButton, moreButton;

        CorruptedViewHolder(View v) {
            super(v);
            CorruptedRowBinding binding = androidx.databinding.DataBindingUtil.bind(v);
            card = binding.cardView;
            checkBox = binding.checkBox;
            checkContainer = binding.checkContainer;
            name = binding.nameText;
            size = binding.sizeText;
            duration = binding.durationText;
            thumbnail = binding.thumbnailImage;
            actionButton = binding.actionButton;
            moreButton = binding.moreButton;
        }
    }

    /**
     * Registers the headline, body, call-to-action and icon views with the Google NativeAdView, so
     * the ad view knows its asset views and onBindViewHolder can read them back through the
     * getters.
     */
    static class NativeAdViewHolder extends RecyclerView.ViewHolder {
        NativeAdView googleAdView;
        NativeAdLayout fbAdLayout;
        TextView headline, body;
        Button callToAction;
        ProgressBar loadingBar;
        ImageView icon;
        RelativeLayout adContainer;

        public NativeAdViewHolder(View v) {
            super(v);
            NativeAdRowBinding binding = androidx.databinding.DataBindingUtil.bind(v);
            fbAdLayout = binding.fbAdLayout;
            googleAdView = binding.googleAdView;
            headline = binding.headlineText;
            body = binding.bodyText;
            callToAction = binding.callToActionButton;
            icon = binding.iconImage;
            adContainer = binding.adContainer;
            loadingBar = binding.loadingBar;

            googleAdView.setHeadlineView(headline);
            googleAdView.setBodyView(body);
            googleAdView.setCallToActionView(callToAction);
            googleAdView.setIconView(icon);
        }
    }
}
