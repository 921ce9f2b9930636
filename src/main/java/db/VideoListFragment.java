/*
 * onCreateView sets up the RecyclerView with its VideoAdapter, starts a load and registers for
 * export broadcasts, which onDestroyView unregisters. Each load reads and sorts the folder's files
 * on a background thread, then on the main thread hands the rows to the adapter and updates the
 * empty text and the host's video count through onVideosChanged.
 */
package db;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hecorat.screenrecorder.free.AzRecorderApp;
import com.hecorat.screenrecorder.free.activities.HomeActivity;
import com.hecorat.screenrecorder.free.engines.RecordingController;
import com.thisisdjmcee.free.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executors;

import config.StoragePaths;
import gallery.VideoAdapter;
import helpers.LicenseHelper;
import model.VideoItem;

/**
 * Lists the videos of the app's output folder, newest first. The folder is read off the main
 * thread and the rows are handed to the adapter on it.
 */
public class VideoListFragment extends Fragment implements VideoAdapter.VideoListListener {
    /**
     * Package-private so VideoListFragmentInjector, in the same package, can set them; filled in
     * onCreate.
     */
    LicenseHelper licenseHelper;
    RecordingController recordingController;
    private VideoAdapter adapter;
    private View emptyText;
    /**
     * Each editor tool sends grant_permission_storage once its export is registered: the list is
     * read again, so the new video shows when the user comes back.
     */
    private final BroadcastReceiver exportReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadVideos();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AzRecorderApp.getAppComponent().injectVideoList(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_list, container, false);
        emptyText = view.findViewById(R.id.tv_no_video);
        RecyclerView recyclerView = view.findViewById(R.id.rv_videos);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new VideoAdapter(this, this);
        recyclerView.setAdapter(adapter);
        loadVideos();
        // Registered after the first load and paired with the unregister in onDestroyView, so each
        // view lifetime holds one registration.
        getActivity().registerReceiver(exportReceiver, new IntentFilter("grant_permission_storage"));
        return view;
    }

    @Override
    public void onDestroyView() {
        getActivity().unregisterReceiver(exportReceiver);
        super.onDestroyView();
    }

    public VideoAdapter getAdapter() {
        return adapter;
    }

    private void loadVideos() {
        // Results are posted back to the main looper, since the adapter and views must be touched
        // there.
        Handler handler = new Handler(Looper.getMainLooper());
        // Each call gets a new single-thread executor, so two quick loads can run side by side and
        // whichever finishes last sets the list.
        Executors.newSingleThreadExecutor().execute(() -> {
            ArrayList<VideoItem> videos = readVideos();
            handler.post(() -> {
                adapter.setVideos(videos);
                onVideosChanged(!videos.isEmpty());
            });
        });
    }

    /**
     * The .mp4 files of the folder. A file whose duration the retriever can't read is a corrupted
     * row (type 1).
     */
    private static ArrayList<VideoItem> readVideos() {
        ArrayList<VideoItem> videos = new ArrayList<>();
        // Only names ending in .mp4 count; the check is case-sensitive, so .MP4 files are left
        // out.
        File[] files = new File(StoragePaths.internalMovies).listFiles((dir, name) -> name.endsWith(".mp4"));
        // listFiles returns null when the folder is missing or cannot be read; the list is then
        // empty and the empty text shows.
        if (files == null) {
            return videos;
        }
        // Newest first: a file modified at time 2000 comes before one modified at 1000.
        Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        for (File file : files) {
            int type = 0;
            long duration = 0;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(file.getAbsolutePath());
                // extractMetadata can return null; Long.parseLong then throws
                // NumberFormatException, so such a file also becomes type 1 with duration 0.
                duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            } catch (Exception e) {
                type = 1;
            } finally {
                try {
                    // Release failures are swallowed so one bad file cannot stop the rest of the
                    // list.
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
            videos.add(new VideoItem(type, file.getAbsolutePath(), file.getName(), file.length(),
                    dateFormat.format(new Date(file.lastModified())), duration));
        }
        return videos;
    }

    @Override
    public void onVideosChanged(boolean isNotEmpty) {
        // The host activity must be a HomeActivity, or the cast throws ClassCastException; the
        // count is read after setVideos has replaced the rows.
        emptyText.setVisibility(isNotEmpty ? View.GONE : View.VISIBLE);
        ((HomeActivity) getActivity()).updateVideoCount(adapter.getItemCount());
    }
}
