package na;

import javax.inject.Provider;

/**
 * Provides AccountStore; the component wraps it in DoubleCheck, so there is one per component.
 */
public final class AccountStoreModule {
    public static Provider<AccountStore> provide() {
        return AccountStore::new;
    }
}
