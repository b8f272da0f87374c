package com.dranonor.suratwaqiah;

import android.app.Application;

/**
 * Keeps whether a screen that reports itself (SetReminder) is visible, so that AlarmReceiver
 * leaves out the service and the vibration while it is.
 */
public class CustomApp extends Application {

    private static boolean activityVisible;

    public static boolean isActivityVisible() {
        return activityVisible;
    }

    public static void activityResumed() {
        activityVisible = true;
    }

    public static void activityPaused() {
        activityVisible = false;
    }
}
