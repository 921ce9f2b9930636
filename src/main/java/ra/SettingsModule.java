/*
 * Returns the given provider unchanged, so get() yields exactly what that provider yields.
 */
package ra;

import javax.inject.Provider;

import ug.SettingsManager;

/**
 * Binds the settings source as the component's SettingsManager.
 */
public final class SettingsModule {
    public static Provider<SettingsManager> provide(AppModule appModule, Provider<SettingsManager> settingsManagerProvider) {
        return settingsManagerProvider;
    }
}
