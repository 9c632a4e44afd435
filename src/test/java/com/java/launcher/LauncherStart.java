package com.java.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The program's start: runs the Launcher on the Robolectric host, with a few apps installed, and
 * writes what it shows to target/home.png. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LauncherStart {
    public static final String[] APPS = {"Calculator", "Calendar", "Camera", "Clock", "Contacts", "Maps", "Music", "Phone"};

    /** Registers launchable apps in the package manager, as a device has them installed. */
    public static void installApps(String... titles) {
        for (int i = 0; i < titles.length; i++) {
            installApp("com.example." + titles[i].toLowerCase(), titles[i], 1000L * (i + 1));
        }
    }

    public static void installApp(String pkg, String title, long installTime) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.firstInstallTime = installTime;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.name = title;
        info.applicationInfo.nonLocalizedLabel = title;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /**
     * Runs frames until the window's animations settle: the host draws no frames by itself, and
     * scrolling views (the drawer's sliding panel) move on as they are drawn.
     */
    public static Bitmap settle(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < 60; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            canvas.drawColor(Color.rgb(0x45, 0x5A, 0x64));
            root.draw(canvas);
        }
        return bitmap;
    }

    /** Draws the activity's window, over a plain wallpaper colour, into a PNG under target/. */
    public static void screenshot(Activity activity, String name) throws Exception {
        Bitmap bitmap = settle(activity);
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void start() throws Exception {
        installApps(APPS);
        Launcher launcher = Robolectric.setupActivity(Launcher.class);
        screenshot(launcher, "home");
        launcher.findViewById(R.id.drawer_handle).performClick();
        screenshot(launcher, "drawer");
    }
}
