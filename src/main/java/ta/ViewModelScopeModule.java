/*
 * provide returns a constructor reference, so every get() runs ViewModelScope's no-argument
 * constructor and nothing is cached.
 */
package ta;

import java.util.concurrent.Executor;
import javax.inject.Provider;

/**
 * Provides a new ViewModelScope on every get().
 */
public final class ViewModelScopeModule {
    public static Provider<ViewModelScope> provide(Provider<Executor> scheduler) {
        return ViewModelScope::new;
    }
}
