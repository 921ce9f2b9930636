/*
 * Holds a LicenseHelper, which WebServerHandlerInjector sets through the package-private field.
 */
package com.hecorat.screenrecorder.free.helpers.webserver;

import helpers.LicenseHelper;

/**
 * Handles the web server's requests; keeps the injected preferences.
 */
public class WebServerHandler {
    LicenseHelper licenseHelper;
}
