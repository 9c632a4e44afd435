/*
 * A content provider that does its work only through call, which reads or writes one boolean in
 * the device preference file under the key passed as arg. The query, insert, update, delete and
 * getType methods do nothing and return null or zero.
 */
package com.java.launcher;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.java.launcher.preference.DevicePreferenceUtils;

/**
 * Answers the boolean settings kept outside the preference screens (allow rotation), stored in
 * the device preferences.
 */
public class LauncherProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        SharedPreferences prefs = getContext().getSharedPreferences(DevicePreferenceUtils.DEVICE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        Bundle result = new Bundle();
        if ("get_boolean_setting".equals(method)) {
            // The caller's default_value extra is returned when the key is not stored, so extras
            // must be non-null for this method.
            result.putBoolean("value", prefs.getBoolean(arg, extras.getBoolean("default_value")));
        } else if ("set_boolean_setting".equals(method)) {
            // apply writes in the background, so the returned bundle carries no confirmation and
            // stays empty.
            prefs.edit().putBoolean(arg, extras.getBoolean("value")).apply();
        }
        // An unknown method name also gets an empty bundle, not null.
        return result;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
