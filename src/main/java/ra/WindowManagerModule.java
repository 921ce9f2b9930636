/*
 * Looks up the WindowManager system service on each get(), casting the Object that
 * getSystemService returns.
 */
package ra;

import android.content.Context;
import android.view.WindowManager;

import javax.inject.Provider;

/**
 * Provides the WindowManager from the application context.
 */
public final class WindowManagerModule {
    public static Provider<WindowManager> provide(AppModule appModule, Provider<Context> contextProvider) {
        return () -> (WindowManager) contextProvider.get().getSystemService(Context.WINDOW_SERVICE);
    }
}
