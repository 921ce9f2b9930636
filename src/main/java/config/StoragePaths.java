/*
 * Constants computed once when the class loads; both folder paths are absolute and built under the
 * app's files directory.
 */
package config;

import android.os.Environment;

import com.hecorat.screenrecorder.free.AzRecorderApp;

import java.io.File;
import java.util.Locale;

/**
 * The locale for numbers shown in labels, and the app's own Movies and Pictures folders in its
 * internal storage, where exports go while internal storage is chosen.
 */
public class StoragePaths {

    public static final Locale LOCALE = Locale.US;

    /**
     * Requires the AzRecorderApp instance to exist when this class is first touched; the folder
     * itself is not created here.
     */
    public static final String internalMovies = new File(AzRecorderApp.getInstance().getFilesDir(),
            Environment.DIRECTORY_MOVIES).getAbsolutePath();

    public static final String internalPictures = new File(AzRecorderApp.getInstance().getFilesDir(),
            Environment.DIRECTORY_PICTURES).getAbsolutePath();
}
