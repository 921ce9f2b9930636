/*
 * provide returns ViewModelRegistry::new. Every get() on that Provider runs the no-argument
 * constructor, so no registry is shared.
 */
package ua;

import java.util.concurrent.Executor;
import javax.inject.Provider;

import oa.DataManager;

/**
 * Provides a new ViewModelRegistry on every get().
 */
public final class ViewModelRegistryModule {
    public static Provider<ViewModelRegistry> provide(Provider<DataManager> dataManagerProvider, Provider<Executor> scheduler) {
        return ViewModelRegistry::new;
    }
}
