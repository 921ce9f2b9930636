/*
 * provide returns Input::new; each get() on the result builds a separate Input, with no instance
 * cached.
 */
package ua;

import java.util.concurrent.Executor;
import javax.inject.Provider;

import oa.DataManager;

/**
 * Provides a new Input on every get().
 */
public final class InputModule {
    public static Provider<Input> provide(Provider<DataManager> dataManagerProvider, Provider<Executor> scheduler) {
        return Input::new;
    }
}
