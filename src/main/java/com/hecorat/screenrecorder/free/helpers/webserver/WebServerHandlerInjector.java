/*
 * Holds a single static setter. It must share a package with WebServerHandler because the field it
 * writes is package-private.
 */
package com.hecorat.screenrecorder.free.helpers.webserver;

import helpers.LicenseHelper;

/**
 * Sets the injected fields of WebServerHandler.
 */
public final class WebServerHandlerInjector {
    public static void inject(WebServerHandler instance, LicenseHelper licenseHelper) {
        instance.licenseHelper = licenseHelper;
    }
}
