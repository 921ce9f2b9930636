/*
 * Sets the share manager's handler field directly to the given helper.
 */
package ads;

import helpers.LicenseHelper;

public final  class ShareAdHandlerBinder {
    public static void bindHandler(ShareAdManager manager, LicenseHelper handler) {
        manager.handler = handler;
    }
}
