/*
 * Supplies FirebaseAnalytics lazily: nothing is fetched until get(), which asks
 * FirebaseAnalytics.getInstance for the shared instance of the given context.
 */
package ra;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

/**
 * Provides the app's FirebaseAnalytics.
 */
public final class AnalyticsModule {
    public static Provider<FirebaseAnalytics> provide(AppModule appModule, Provider<Context> contextProvider) {
        return () -> FirebaseAnalytics.getInstance(contextProvider.get());
    }
}
