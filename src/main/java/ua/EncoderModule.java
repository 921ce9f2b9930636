/*
 * provide returns Encoder::new as the Provider; every get() runs the no-argument constructor and
 * gives a separate Encoder.
 */
package ua;

import java.util.concurrent.Executor;
import javax.inject.Provider;

import oa.DataManager;

/**
 * Provides a new Encoder on every get().
 */
public final class EncoderModule {
    public static Provider<Encoder> provide(Provider<DataManager> dataManagerProvider, Provider<Executor> scheduler) {
        return Encoder::new;
    }
}
