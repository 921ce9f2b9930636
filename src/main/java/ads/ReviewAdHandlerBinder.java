/*
 * Sets the review manager's handler field directly to the given helper.
 */
package ads;

import helpers.LicenseHelper;

public final  class ReviewAdHandlerBinder {
    public static void bindHandler(ReviewAdManager manager, LicenseHelper handler) {
        manager.handler = handler;
    }
}
