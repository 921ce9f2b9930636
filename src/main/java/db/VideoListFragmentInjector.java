/*
 * Static setters that write one dependency each into VideoListFragment's package-private fields; a
 * second call replaces the earlier value.
 */
package db;

import com.hecorat.screenrecorder.free.engines.RecordingController;

import helpers.LicenseHelper;

/**
 * Sets the injected fields of VideoListFragment.
 */
public final class VideoListFragmentInjector {
    public static void injectLicenseHelper(VideoListFragment instance, LicenseHelper licenseHelper) {
        instance.licenseHelper = licenseHelper;
    }

    public static void injectRecordingController(VideoListFragment instance, RecordingController recordingController) {
        instance.recordingController = recordingController;
    }
}
