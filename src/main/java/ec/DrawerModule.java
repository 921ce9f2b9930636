/*
 * Returns a provider whose every get constructs a new Drawer with no arguments.
 */
package ec;

import android.view.WindowManager;

import javax.inject.Provider;

/**
 * Provides Drawer; the component wraps it in DoubleCheck, so there is one per component.
 */
public final class DrawerModule {
    public static Provider<Drawer> provide(Provider<WindowManager> windowManagerProvider) {
        return Drawer::new;
    }
}
