/*
 * Turns a LiveHomeManagerModule into the Provider the component uses for LiveHomeManager, through
 * its no-argument constructor.
 */
package kc;

import com.hecorat.screenrecorder.free.ui.live.LiveHomeManager;

import javax.inject.Provider;

/**
 * Provides a new LiveHomeManager on every get().
 */
public final class LiveHomeManagerFactory {
    public static Provider<LiveHomeManager> provide(LiveHomeManagerModule module) {
        return LiveHomeManager::new;
    }
}
