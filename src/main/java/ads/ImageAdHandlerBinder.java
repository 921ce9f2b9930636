/*
 * Sets the image manager's handler field directly to the given helper.
 */
package ads;

import helpers.LicenseHelper;

public final class ImageAdHandlerBinder {
    public static void bindHandler(ImageAdManager manager, LicenseHelper handler) {
        manager.handler = handler;
    }
}
