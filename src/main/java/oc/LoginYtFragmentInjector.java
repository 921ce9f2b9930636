/*
 * Sets each of LoginYtFragment's four injected fields through its own static method. The methods
 * are independent, so their call order does not matter and each may be called alone.
 */
package oc;

import com.hecorat.screenrecorder.free.ui.live.youtube.LoginYtFragment;

import helpers.LicenseHelper;
import na.AccountStore;
import xa.YtAuthHelper;
import xa.YtTokenHelper;

/**
 * Sets the injected fields of LoginYtFragment.
 */
public final class LoginYtFragmentInjector {
    /**
     * Like the other three, this writes the field directly: a null is kept as is, and a repeat
     * call overwrites it.
     */
    public static void injectLicenseHelper(LoginYtFragment instance, LicenseHelper licenseHelper) {
        instance.licenseHelper = licenseHelper;
    }

    public static void injectAccountStore(LoginYtFragment instance, AccountStore accountStore) {
        instance.accountStore = accountStore;
    }

    public static void injectYtAuthHelper(LoginYtFragment instance, YtAuthHelper ytAuthHelper) {
        instance.ytAuthHelper = ytAuthHelper;
    }

    public static void injectYtTokenHelper(LoginYtFragment instance, YtTokenHelper ytTokenHelper) {
        instance.ytTokenHelper = ytTokenHelper;
    }
}
