package na;

import javax.inject.Provider;

/**
 * Provides AccountManager; the component wraps it in DoubleCheck, so there is one per component.
 */
public final class AccountModule {
    public static Provider<AccountManager> provide() {
        return AccountManager::new;
    }
}
