/*
 * Each get() calls LayoutInflater.from on the provided context, so the inflater is looked up per
 * call and not held by the module.
 */
package ra;

import android.content.Context;
import android.view.LayoutInflater;

import javax.inject.Provider;

/**
 * Provides a LayoutInflater from the application context.
 */
public final class LayoutInflaterModule {
    public static Provider<LayoutInflater> provide(AppModule appModule, Provider<Context> contextProvider) {
        return () -> LayoutInflater.from(contextProvider.get());
    }
}
