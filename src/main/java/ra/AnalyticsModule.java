package ra;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

/**
 * Provides FirebaseAnalytics; the component wraps it in DoubleCheck, so there is one per component.
 */
public final class AnalyticsModule {
    public static Provider<FirebaseAnalytics> provide(AppModule appModule, Provider<Context> contextProvider) {
        return FirebaseAnalytics::new;
    }
}
