/*
 * Looks up the MediaProjectionManager system service on each get(). The cast is needed because
 * getSystemService returns Object when given a service name.
 */
package ra;

import android.content.Context;
import android.media.projection.MediaProjectionManager;

import javax.inject.Provider;

/**
 * Provides the MediaProjectionManager from the application context.
 */
public final class MediaProjectionModule {
    public static Provider<MediaProjectionManager> provide(AppModule appModule, Provider<Context> contextProvider) {
        return () -> (MediaProjectionManager) contextProvider.get().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
    }
}
