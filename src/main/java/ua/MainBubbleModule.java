/*
 * The Provider from provide is MainBubble::new, so two get() calls always return two distinct
 * MainBubble objects.
 */
package ua;

import java.util.concurrent.Executor;
import javax.inject.Provider;

import oa.DataManager;

/**
 * Provides a new MainBubble on every get().
 */
public final class MainBubbleModule {
    public static Provider<MainBubble> provide(Provider<DataManager> dataManagerProvider, Provider<Executor> scheduler) {
        return MainBubble::new;
    }
}
