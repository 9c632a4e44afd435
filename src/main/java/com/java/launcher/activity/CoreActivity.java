package com.java.launcher.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Root of the settings screens. isLicense unlocks the premium choices; nothing in the app sets it.
 */
public class CoreActivity extends AppCompatActivity {
    public static boolean isLicense;
}
