/*
 * Makes a new SettingsManager on every get() through a constructor reference.
 */
package ra;

import javax.inject.Provider;

import ug.SettingsManager;

/**
 * The source that creates the SettingsManager.
 */
public final class SettingsSourceModule {
    public static Provider<SettingsManager> provide() {
        return SettingsManager::new;
    }
}
