/*
 * Each get() reads System.currentTimeMillis anew and boxes it, so the time is never cached.
 */
package ra;

import javax.inject.Provider;

/**
 * The clock: the current time in milliseconds.
 */
public final class ClockModule {
    public static Provider<Long> provide() {
        return System::currentTimeMillis;
    }
}
