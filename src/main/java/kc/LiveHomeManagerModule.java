/*
 * Each call to provide returns a fresh module object.
 */
package kc;

/**
 * The module instance that LiveHomeManagerFactory provides LiveHomeManager from.
 */
public final class LiveHomeManagerModule {
    public static LiveHomeManagerModule provide() {
        return new LiveHomeManagerModule();
    }
}
