/*
 * Sets the gallery manager's package-visible handler field directly to the given helper.
 */
package ads;

import helpers.LicenseHelper;

public  final class GalleryAdHandlerBinder {
    public static void bindHandler(GalleryAdManager manager, LicenseHelper handler) {
        manager.handler = handler;
    }
}
