/*
 * Static helpers that share no state but the MEGABYTE constant. Working and export folders come
 * from the activity's internal files folder or its external app folder. Free space is read from
 * those same roots with getUsableSpace and cut to whole megabytes. Sizes and timestamps are turned
 * into text, and names are checked. Every formatted string uses Locale.US, so digits and the
 * decimal point stay the same in every device language.
 */
package sc;

import android.app.Activity;
import android.content.Context;

import com.hecorat.screenrecorder.free.AzRecorderApp;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * File sizes, free space in megabytes, and the folders and names of exported files.
 */
public class FileSizeFormatter {

    /**
     * 1048576 bytes. The product fits in int before it is widened, and because the field is long,
     * MEGABYTE * 1024 below is computed in long.
     */
    private static final long MEGABYTE = 1024 * 1024;

    /**
     * The folder for working files (temporary segments and audio): the internal files folder, which
     * holds the Movies and Pictures folders; the gallery lists only Movies, so not these files.
     */
    public static String getOutputDir(Activity activity) {
        return activity.getFilesDir().getAbsolutePath();
    }

    /**
     * The app's folder of the given type (e.g. Environment.DIRECTORY_MOVIES) on external storage.
     */
    public static String getStorageDir(Activity activity, String type) {
        return activity.getExternalFilesDir(type).getAbsolutePath();
    }

    /**
     * A name from the current date and time, e.g. "20240131_142503"; with millis "_123" is added
     * so exports within one second get different names.
     */
    public static String createFileName(boolean withMillis) {
        String pattern = withMillis ? "yyyyMMdd_HHmmss_SSS" : "yyyyMMdd_HHmmss";
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
        // Locale.US keeps the digits ASCII on every device.
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    /**
     * Whole megabytes, rounded down.
     */
    public static long toMegabytes(long bytes) {
        // Integer division truncates: 1572864 bytes gives 1, and anything under 1048576 gives 0.
        return bytes / MEGABYTE;
    }

    /**
     * Free megabytes on external storage, where getStorageDir's folders are.
     */
    public static long getAvailableStorage(Context context) {
        return toMegabytes(context.getExternalFilesDir(null).getUsableSpace());
    }

    /**
     * Free megabytes on internal storage, where StoragePaths' folders are.
     */
    public static long getAvailableInternalStorage() {
        return toMegabytes(AzRecorderApp.getInstance().getFilesDir().getUsableSpace());
    }

    /**
     * e.g. 512 gives "512 B", 1536 gives "1.5 KB", 5767168 gives "5.5 MB".
     */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        if (bytes < MEGABYTE) {
            return String.format(Locale.US, "%.1f KB", bytes / 1024f);
        }
        if (bytes < MEGABYTE * 1024) {
            return String.format(Locale.US, "%.1f MB", bytes / (float) MEGABYTE);
        }
        return String.format(Locale.US, "%.2f GB", bytes / (float) (MEGABYTE * 1024));
    }

    /**
     * Not blank and free of characters that file systems reject.
     */
    public static boolean isValidFileName(String name) {
        // Because of trim(), a name of only spaces is invalid. The character class rejects
        // backslash, slash, colon, asterisk, question mark, double quote, angle brackets and pipe
        // anywhere in the name.
        return !name.trim().isEmpty() && !name.matches(".*[\\\\/:*?\"<>|].*");
    }
}
