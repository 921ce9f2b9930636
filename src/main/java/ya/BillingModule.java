/*
 * provide returns Billing::new, so the Provider by itself builds a separate Billing for every
 * get() call.
 */
package ya;

import java.util.concurrent.Executor;
import javax.inject.Provider;

import oa.DataManager;

/**
 * Provides a new Billing on every get().
 */
public final class BillingModule {
    public static Provider<Billing> provide(Provider<DataManager> dataManagerProvider, Provider<Executor> scheduler) {
        return Billing::new;
    }
}
