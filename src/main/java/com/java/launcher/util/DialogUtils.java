package com.java.launcher.util;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.java.launcher.R;

/**
 * Dialogs that tell what the premium version unlocks. There is no purchase flow in the app.
 */
public class DialogUtils {

    public interface DialogCallback {
        void onPositive(int index);

        void onNeutral();
    }

    public static void showPremiumList(Context context, int titleRes, int arrayRes) {
        new MaterialDialog.Builder(context)
                .title(titleRes)
                .items(arrayRes)
                .positiveText(android.R.string.ok)
                .show();
    }

    public static void showPremiumContent(Context context) {
        showPremiumList(context, R.string.premium, R.array.premium_content);
    }
}
