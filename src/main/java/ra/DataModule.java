/*
 * Supplies DataManager through a constructor reference, which by itself makes a new instance on
 * every get(). Only the component's DoubleCheck wrapping limits it to one.
 */
package ra;

import android.content.Context;

import javax.inject.Provider;

import oa.DataManager;

/**
 * Provides DataManager; the component wraps it in DoubleCheck, so there is one per component.
 */
public final class DataModule {
    public static Provider<DataManager> provide(AppModule appModule, Provider<Context> contextProvider) {
        return DataManager::new;
    }
}
