/*
 * Stores a FirebaseAnalytics in SettingsDialog's field, and a repeat call overwrites the earlier
 * value.
 */
package sa;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Sets the injected fields of SettingsDialog.
 */
public final class SettingsDialogInjector {
    public static void inject(SettingsDialog instance, FirebaseAnalytics firebaseAnalytics) {
        instance.firebaseAnalytics = firebaseAnalytics;
    }
}
