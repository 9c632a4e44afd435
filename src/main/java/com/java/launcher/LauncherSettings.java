/*
 * Holds the settings provider authority and the content URI built from it.
 */
package com.java.launcher;

import android.net.Uri;

public class LauncherSettings {

    public static final class Settings {
        public static final String AUTHORITY = "com.java.launcher.settings";
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/settings");
    }
}
