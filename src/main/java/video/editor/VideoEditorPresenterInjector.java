/*
 * inject writes the given LicenseHelper straight into the presenter's field, replacing any value
 * already there; a null instance throws.
 */
package video.editor;

import helpers.LicenseHelper;

/**
 * Assigns the injected field directly, which needs same-package access.
 */
public final class VideoEditorPresenterInjector {
    public static void inject(VideoEditorPresenter instance, LicenseHelper licenseHelper) {
        instance.licenseHelper = licenseHelper;
    }
}
