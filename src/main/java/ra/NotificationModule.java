/*
 * Looks up the NotificationManager system service on each get(), casting the Object that
 * getSystemService returns for a service name.
 */
package ra;

import android.app.NotificationManager;
import android.content.Context;

import javax.inject.Provider;

/**
 * Provides the NotificationManager from the application context.
 */
public final class NotificationModule {
    public static Provider<NotificationManager> provide(AppModule appModule, Provider<Context> contextProvider) {
        return () -> (NotificationManager) contextProvider.get().getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
