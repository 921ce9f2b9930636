/*
 * Keeps the application object and its dependency component in static fields, both assigned in
 * onCreate.
 */
package com.hecorat.screenrecorder.free;

import android.app.Application;

import ra.AppComponent;
import ra.AppComponentImpl;

/**
 * The application: builds the dependency component once, when the process starts, and hands it
 * and itself out to code that has no context of its own.
 */
public class AzRecorderApp extends Application {
    private static AzRecorderApp instance;
    private static AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Both statics stay null until this runs, so code that reaches the getters before the
        // application's onCreate gets null.
        instance = this;
        appComponent = AppComponentImpl.builder().create(this);
    }

    public static AzRecorderApp getInstance() {
        return instance;
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }
}
