/*
 * provide wraps a main-thread poster in a Provider, while provideIo returns AsyncTask's shared
 * pool directly.
 */
package ra;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import javax.inject.Provider;

/**
 * provide() runs work on the main thread; provideIo() on the background pool.
 */
public final class SchedulerModule {
    public static Provider<Executor> provide() {
        // A new Handler is made for each command, but all of them post to the main looper, so
        // commands run in posting order.
        return () -> command -> new Handler(Looper.getMainLooper()).post(command);
    }

    public static Executor provideIo() {
        return AsyncTask.THREAD_POOL_EXECUTOR;
    }
}
