/*
 * Walks four folder trees recursively, keeps every file whose lower-cased name ends with one of
 * the chosen type's extensions, and lists the names. Paths first go into a sorted set, then into a
 * list whose order matches the names shown, so a tapped position maps straight back to its full
 * path.
 */
package com.hecorat.screenrecorder.free.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.thisisdjmcee.free.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TreeSet;

import config.StoragePaths;

/**
 * Lists the files of the type asked for in the extra "type" (1 video, 2 image, 3 audio) found in
 * the app's output folders and on external storage (not the app's temporary files); a tap returns
 * the file's path under "path".
 */
public class FilePickerActivity extends Activity {
    /**
     * Rows are indexed by type minus one (0 video, 1 image, 2 audio), and TITLES follows the same
     * order.
     */
    private static final String[][] EXTENSIONS = {
            {".mp4", ".3gp", ".mkv", ".webm"},
            {".png", ".jpg", ".jpeg", ".webp", ".gif", ".bmp"},
            {".mp3", ".m4a", ".aac", ".wav", ".ogg", ".flac"}};
    private static final int[] TITLES = {R.string.edit_pick_video, R.string.edit_pick_image, R.string.edit_pick_audio};

    private final ArrayList<String> paths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra defaults to video; a value outside 1 to 3 would index past both arrays
        // and throw.
        int type = getIntent().getIntExtra("type", 1);
        setTitle(TITLES[type - 1]);
        // The sorted set drops duplicates, such as a file reached through two of the roots, and
        // keeps the paths in alphabetical order.
        TreeSet<String> found = new TreeSet<>();
        collect(new File(StoragePaths.internalMovies), EXTENSIONS[type - 1], found);
        collect(new File(StoragePaths.internalPictures), EXTENSIONS[type - 1], found);
        collect(getExternalFilesDir(null), EXTENSIONS[type - 1], found);
        collect(Environment.getExternalStorageDirectory(), EXTENSIONS[type - 1], found);
        paths.addAll(found);
        ArrayList<String> names = new ArrayList<>();
        for (String path : paths) {
            names.add(new File(path).getName());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // position indexes paths directly because names was built from paths in the same order.
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra("path", paths.get(position)));
            finish();
        });
        setContentView(list);
    }

    private static void collect(File dir, String[] extensions, TreeSet<String> found) {
        // listFiles gives null for a missing or unreadable folder or for a plain file, so such
        // roots are skipped silently, just like a null root.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, extensions, found);
                continue;
            }
            // Lower-casing with Locale.ROOT lets a name such as CLIP.MP4 match .mp4 without
            // locale-specific case rules.
            String name = file.getName().toLowerCase(Locale.ROOT);
            for (String extension : extensions) {
                // A name that matches several extensions is still stored only once, because found
                // is a set.
                if (name.endsWith(extension)) found.add(file.getAbsolutePath());
            }
        }
    }
}
