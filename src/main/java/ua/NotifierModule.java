/*
 * Each get() on the Provider from provide calls Notifier's no-argument constructor; no instance is
 * kept or reused.
 */
package ua;

import java.util.concurrent.Executor;
import javax.inject.Provider;

import oa.DataManager;

/**
 * Provides a new Notifier on every get().
 */
public final class NotifierModule {
    public static Provider<Notifier> provide(Provider<DataManager> dataManagerProvider, Provider<Executor> scheduler) {
        return Notifier::new;
    }
}
