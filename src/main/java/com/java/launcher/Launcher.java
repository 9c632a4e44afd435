/*
 * Runs the home screen activity. It builds the DeviceProfile, wires up the workspace, dock, drawer
 * handle and sliding apps drawer, and loads the launchable apps from the package manager. A
 * package broadcast receiver keeps that app list current, and static flags checked in onResume
 * carry changes made in the settings screens. A drag begun with startDrag takes over touch
 * dispatch until release, when drop places the app on the current page and reports to the
 * DragSource. Drawer slides drive the desktop's alpha, scale or translation and the dim scrim.
 */
package com.java.launcher;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.java.launcher.allapps.AllAppsContainerView;
import com.java.launcher.model.AppsTabModel;
import com.java.launcher.model.GroupAppList;
import com.java.launcher.service.DesktopService;
import com.java.launcher.transition.TransitionEffect;
import com.java.launcher.util.BackgroundUtils;
import com.java.launcher.view.LauncherSlidingLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Random;

/**
 * The home screen: a Workspace of pages above the dock (drawer handle and Hotseat), and the apps
 * drawer in a sliding panel. A long-press on an empty spot opens overview mode, whose Settings
 * button opens SettingsActivity.
 */
public class Launcher extends Activity implements View.OnClickListener {
    /**
     * A static request flag: onResume runs resetMainLayout when it is true and then clears it.
     */
    public static boolean RESET_MAIN_LAYOUT;

    /** Section names of app titles, shared by the drawer's lists. */
    public final HashMap<String, String> sectionNameCaches = new HashMap<>();

    private DeviceProfile mDeviceProfile;
    private Workspace mWorkspace;
    private Hotseat mHotseat;
    private View mOverviewPanel;
    private ImageView mDrawerHandle;
    private View mBackgroundShadow;
    private View mDock;
    private LauncherSlidingLayout mSlidingLayout;
    private AllAppsContainerView mAppsView;
    /**
     * The launcher's own list of installed apps; package broadcasts update it in place, and the
     * drawer tabs receive copies of it.
     */
    private final ArrayList<AppInfo> mAllApps = new ArrayList<>();
    private final Random mRandom = new Random();
    /**
     * Set by setSwipeTransition: 1 fades, 2 zooms and 3 slides the desktop with the drawer; other
     * values leave the desktop still.
     */
    private int mSwipeTransition;

    /**
     * Non-null only while a drag is in progress; dispatchTouchEvent checks it to decide whether to
     * take over touches.
     */
    private View mDragView;
    private AppInfo mDragInfo;
    private DragSource mDragSource;

    private final BroadcastReceiver mPackageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The data URI has the form package:name, so its scheme-specific part is the package
            // name. Added and changed both count as installed.
            onPackageChanged(intent.getData().getSchemeSpecificPart(), !Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction()));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LauncherAppState app = LauncherAppState.getInstance();
        app.setLauncher(this);
        // Built before setContentView because inflating the drawer calls setContentScrim, which
        // reads this profile.
        mDeviceProfile = new DeviceProfile(this, app.getInvariantDeviceProfile());

        setContentView(R.layout.launcher);
        mWorkspace = findViewById(R.id.workspace);
        mHotseat = findViewById(R.id.hotseat);
        mOverviewPanel = findViewById(R.id.overview_panel);
        mDrawerHandle = findViewById(R.id.drawer_handle);
        mBackgroundShadow = findViewById(R.id.background_shadow);
        mDock = findViewById(R.id.dock);
        mSlidingLayout = findViewById(R.id.sliding_layout);
        mAppsView = findViewById(R.id.apps_view);
        setContentScrim();
        findViewById(R.id.settings_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Launcher.this, SettingsActivity.class));
            }
        });
        mDrawerHandle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSlidingLayout.setPanelState(PanelState.EXPANDED);
            }
        });
        mSlidingLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                onDrawerSlide(slideOffset);
            }

            @Override
            public void onPanelStateChanged(View panel, PanelState previousState, PanelState newState) {
                onDrawerStateChanged(newState);
            }
        });
        mWorkspace.setup(this);
        reloadWorkspace();
        reloadTransitionEffect();
        // The collapsed panel shows both the drawer handle and the dock bar: for example, a 48 px
        // handle plus a 160 px bar gives 208 px.
        mSlidingLayout.setPanelHeight(mDrawerHandle.getLayoutParams().height + mDeviceProfile.hotseatBarHeightPx);
        resetMainLayout();
        setSwipeTransition(mDeviceProfile.swipeTransitionIndex);

        mAppsView.setSearchBarController(mAppsView.newDefaultAppSearchController());
        // A null package queries every launchable activity on the device.
        mAllApps.addAll(loadApps(null));
        bindAllApps();
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        // From API 33 the exported flag is passed explicitly, as package broadcasts come from the
        // system.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mPackageReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(mPackageReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(mPackageReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each static flag is cleared after its work is applied, so a settings change is applied
        // once.
        if (SettingsActivity.RELOAD_WORKSPACE) {
            reloadWorkspace();
            SettingsActivity.RELOAD_WORKSPACE = false;
        }
        if (SettingsActivity.RELOAD_ALL_APPS) {
            bindAllApps();
            SettingsActivity.RELOAD_ALL_APPS = false;
        }
        if (SettingsActivity.SHOW_WORKSPACE_ONLY) {
            showWorkspace(false);
            SettingsActivity.SHOW_WORKSPACE_ONLY = false;
        }
        if (RESET_MAIN_LAYOUT) {
            resetMainLayout();
            RESET_MAIN_LAYOUT = false;
        }
        mBackgroundShadow.setVisibility(mDeviceProfile.isDesktopShowBackgroundShadow ? View.VISIBLE : View.GONE);
        applyRotationSetting();
    }

    private void applyRotationSetting() {
        Bundle extras = new Bundle();
        extras.putBoolean("default_value", false);
        // Reads the allow-rotation setting through the launcher's settings provider, passing false
        // as the default.
        Bundle allowRotation = getContentResolver().call(LauncherSettings.Settings.CONTENT_URI,
                "get_boolean_setting", "pref_allowRotation", extras);
        // Unspecified lets the system rotate; NOSENSOR keeps the natural orientation.
        setRequestedOrientation(allowRotation.getBoolean("value")
                ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
    }

    /** Applies the desktop settings: grid, padding, dock, drawer handle and default page. */
    private void reloadWorkspace() {
        mWorkspace.reloadGrid();
        mDeviceProfile.setWorkspaceLayout(this);
        mHotseat.onFinish();
        // desktopIndicatorIcon indexes the icon array from DesktopService, so the stored value
        // must be within its range.
        mDrawerHandle.setImageResource(DesktopService.getListIndicatorView()[mDeviceProfile.desktopIndicatorIcon]);
        setDrawableArrowColor();
        // Every reload returns to the default page.
        mWorkspace.setCurrentPage(mWorkspace.mDefaultPage);
    }

    /** The hotseat drags the drawer when swipe hotseat is on, else the handle does. */
    private void resetMainLayout() {
        mSlidingLayout.setDragView(mDeviceProfile.isSwipeHotseat ? mHotseat : mDrawerHandle);
    }

    /** Fills the drawer: the "Apps" tab with every app, the "Latest" tab from loadTopApps. */
    private void bindAllApps() {
        // Every app is reset to tab 0 before the groups are rebuilt.
        for (AppInfo app : mAllApps) {
            app.tabId = 0;
        }
        ArrayList<GroupAppList> groups = new ArrayList<>();
        // Each tab gets its own copy of the list, so later changes to mAllApps do not reach it
        // directly. The Latest tab starts empty until loadTopApps fills it.
        groups.add(new GroupAppList(new AppsTabModel(0, getString(R.string.all_apps_tab_apps)), new ArrayList<>(mAllApps)));
        groups.add(new GroupAppList(new AppsTabModel(2, getString(R.string.all_apps_tab_latest)), new ArrayList<AppInfo>()));
        mAppsView.setApps(mAllApps);
        mAppsView.setGroupApps(groups);
        mAppsView.changeFromPreference();
        // The pager adds its pages at its next layout.
        mAppsView.post(new Runnable() {
            @Override
            public void run() {
                // Runs after that layout, once the tab pages exist, so the current tab's list can
                // be handed to the panel as its scrollable view.
                loadTopApps();
                if (mAppsView.getCurrentTabView() != null) {
                    setTabViewToSlidingLayout(mAppsView.getCurrentTabView().getContainerView());
                }
            }
        });
    }

    /** The launchable apps, of one package or (null) of all. */
    private ArrayList<AppInfo> loadApps(String packageName) {
        PackageManager pm = getPackageManager();
        // Matching MAIN plus LAUNCHER finds the activities meant for an app list; setPackage(null)
        // leaves the query unrestricted.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        ArrayList<AppInfo> apps = new ArrayList<>();
        for (ResolveInfo ri : pm.queryIntentActivities(main, 0)) {
            AppInfo app = new AppInfo();
            app.componentName = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
            app.title = ri.loadLabel(pm);
            app.icon = ri.loadIcon(pm);
            // NEW_TASK with RESET_TASK_IF_NEEDED starts the app in its own task, or brings back an
            // existing task in its launch state.
            app.intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setComponent(app.componentName)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            try {
                app.firstInstallTime = pm.getPackageInfo(app.componentName.getPackageName(), 0).firstInstallTime;
            } catch (PackageManager.NameNotFoundException e) {
                // Zero sorts an app whose package vanished mid-query last in loadTopApps.
                app.firstInstallTime = 0;
            }
            apps.add(app);
        }
        return apps;
    }

    /** An app installed, changed or removed (installed false): the drawer gets its new state. */
    private void onPackageChanged(String packageName, boolean installed) {
        // The package's old entries are removed first in every case, so a changed package is
        // replaced rather than listed twice.
        ArrayList<AppInfo> gone = new ArrayList<>();
        for (AppInfo app : mAllApps) {
            if (app.componentName.getPackageName().equals(packageName)) gone.add(app);
        }
        mAllApps.removeAll(gone);
        ArrayList<AppInfo> found = installed ? loadApps(packageName) : new ArrayList<AppInfo>();
        mAllApps.addAll(found);
        mAppsView.removeApps(gone);
        mAppsView.addApps(found);
        loadTopApps();
    }

    /** The "Latest" tab: the most recently installed apps, newest first, one row of them. */
    public void loadTopApps() {
        ArrayList<AppInfo> top = new ArrayList<>();
        if (mDeviceProfile.isLatestAppsEnabled) {
            top.addAll(mAllApps);
            // Newest first, because b is compared to a on install time.
            Collections.sort(top, new Comparator<AppInfo>() {
                @Override
                public int compare(AppInfo a, AppInfo b) {
                    return Long.compare(b.firstInstallTime, a.firstInstallTime);
                }
            });
            // Keeps a copy of the first entries: with 10 apps and 4 predictive columns the 4
            // newest remain, and fewer apps than columns keeps them all. When the setting is off,
            // the tab receives an empty list.
            top = new ArrayList<>(top.subList(0, Math.min(top.size(), mDeviceProfile.allAppsNumPredictiveCols)));
        }
        mAppsView.setTopApps(top);
    }

    private void onDrawerSlide(float offset) {
        // The offset runs from 0 when collapsed to 1 when open, and the drawer is hidden only at
        // exactly 0.
        mAppsView.setVisibility(offset > 0 ? View.VISIBLE : View.INVISIBLE);
        mAppsView.setAlpha(offset);
        mDock.setAlpha(1 - offset);
        if (mDeviceProfile.enabledDim) {
            // For example, offset 0.5 gives scrim alpha 127, a zoom scale of 0.9 and a lift of one
            // sixth of the desktop height.
            mSlidingLayout.setDimScrimAlpha((int) (offset * 255));
        }
        // Each property is reset to its identity value when its effect is not chosen, so switching
        // effects leaves no stale transform.
        mWorkspace.setAlpha(mSwipeTransition == 1 ? 1 - offset : 1);
        mWorkspace.setScaleX(mSwipeTransition == 2 ? 1 - 0.2f * offset : 1);
        mWorkspace.setScaleY(mSwipeTransition == 2 ? 1 - 0.2f * offset : 1);
        mWorkspace.setTranslationY(mSwipeTransition == 3 ? -offset * mWorkspace.getHeight() / 3 : 0);
    }

    private void onDrawerStateChanged(PanelState state) {
        mDock.setVisibility(state == PanelState.EXPANDED ? View.INVISIBLE : View.VISIBLE);
        if (Build.VERSION.SDK_INT >= 23) {
            // Status bar index 0 keeps white icons; the others ask for dark ones while the drawer is open.
            boolean lightBar = state == PanelState.EXPANDED && mDeviceProfile.statusBarColorIndex != 0;
            getWindow().getDecorView().setSystemUiVisibility(lightBar ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0);
        }
        if (state == PanelState.COLLAPSED) {
            // Applies offset 0 so that the desktop, dock and drawer end in their collapsed state,
            // whatever the last slide callback reported.
            onDrawerSlide(0);
            mAppsView.onLauncherTransitionEnd(this, true, true);
        }
    }

    /** Picks how the desktop follows the drawer's slide: none, fade, zoom or slide up. */
    public void setSwipeTransition(int index) {
        mSwipeTransition = index;
    }

    /** The dim scrim drawn over the desktop while the drawer is open. */
    public void setContentScrim() {
        // The drawer asks for it while the layout inflates; onCreate asks again once the panel is found.
        if (mSlidingLayout == null) {
            return;
        }
        mSlidingLayout.setScrim(mDeviceProfile.isAllAppsDimGradient ? BackgroundUtils.generateDimGradientDrawable()
                : new ColorDrawable(mDeviceProfile.allAppsDimNormalBgColor));
        // With dimming off, the scrim is still set but kept fully transparent.
        if (!mDeviceProfile.enabledDim) {
            mSlidingLayout.setDimScrimAlpha(0);
        }
    }

    public void setTabViewToSlidingLayout(View view) {
        mSlidingLayout.setScrollableView(view);
    }

    public LauncherSlidingLayout getSlidingUpPanelLayout() {
        return mSlidingLayout;
    }

    public AllAppsContainerView getAppsView() {
        return mAppsView;
    }

    public boolean isAppsViewVisible() {
        // Any state other than collapsed counts as visible, including a panel still sliding.
        return mSlidingLayout.getPanelState() != PanelState.COLLAPSED;
    }

    public void showWorkspace(boolean animated) {
        mSlidingLayout.setPanelState(PanelState.COLLAPSED);
    }

    public int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Falls back to 0 when the platform has no such dimension.
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    /** Nothing is laid over the drawer's search bounds in this launcher. */
    public void updateOverlayBounds(Rect bounds) {
    }

    @Override
    public void onClick(View v) {
        // Only views tagged with an AppInfo launch; drop tags each icon it places this way.
        if (v.getTag() instanceof AppInfo) {
            startActivity(((AppInfo) v.getTag()).intent, itemTransition(v));
        }
    }

    /** The launch animation that allAppsTransition names. */
    private Bundle itemTransition(View v) {
        // 0 and unknown values return null, which leaves the system's default launch animation.
        switch (mDeviceProfile.allAppsTransition) {
            case 1:
                return ActivityOptions.makeScaleUpAnimation(v, 0, 0, v.getWidth(), v.getHeight()).toBundle();
            case 2:
                return ActivityOptions.makeClipRevealAnimation(v, 0, 0, v.getWidth(), v.getHeight()).toBundle();
            case 3:
                return ActivityOptions.makeCustomAnimation(this, android.R.anim.fade_in, android.R.anim.fade_out).toBundle();
            case 4:
                return ActivityOptions.makeCustomAnimation(this, android.R.anim.slide_in_left, android.R.anim.slide_out_right).toBundle();
            default:
                return null;
        }
    }

    public boolean isDraggingEnabled() {
        return true;
    }

    public void collapseSlidingFromSpringMode() {
        mSlidingLayout.setPanelState(PanelState.COLLAPSED);
    }

    /** While an app is dragged, the desktop shrinks a little and the orientation holds. */
    public void enterSpringLoadedDragMode() {
        mWorkspace.setScaleX(0.9f);
        mWorkspace.setScaleY(0.9f);
        // unlockScreenOrientation later reapplies the user's rotation setting.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
    }

    public void exitSpringLoadedDragModeDelayed(boolean successfulDrop, int delay, final Runnable onCompleteRunnable) {
        // The scale set in enterSpringLoadedDragMode is undone only after delay ms;
        // onCompleteRunnable runs after that, if one is given.
        mWorkspace.postDelayed(new Runnable() {
            @Override
            public void run() {
                mWorkspace.setScaleX(1f);
                mWorkspace.setScaleY(1f);
                if (onCompleteRunnable != null) {
                    onCompleteRunnable.run();
                }
            }
        }, delay);
    }

    public void unlockScreenOrientation(boolean immediate) {
        applyRotationSetting();
    }

    public int getCurrentWorkspaceScreen() {
        return mWorkspace.getCurrentPage();
    }

    public void showOutOfSpaceMessage(boolean isHotseatFull) {
        Toast.makeText(this, R.string.out_of_space, Toast.LENGTH_SHORT).show();
    }

    /** Starts dragging the app of the icon: its icon follows the finger until the release. */
    void startDrag(View icon, Point touch, DragSource source) {
        // The icon's tag must be an AppInfo; the source is kept so that drop can report the
        // outcome.
        mDragInfo = (AppInfo) icon.getTag();
        mDragSource = source;
        int size = mDeviceProfile.iconSizePx;
        ImageView dragView = new ImageView(this);
        dragView.setImageDrawable(mDragInfo.icon);
        int[] at = new int[2];
        // touch is relative to the icon, so adding the icon's window position gives the window
        // coordinates that dispatchTouchEvent later supplies.
        icon.getLocationInWindow(at);
        ((ViewGroup) findViewById(android.R.id.content)).addView(dragView, new FrameLayout.LayoutParams(size, size));
        mDragView = dragView;
        moveDragView(at[0] + touch.x, at[1] + touch.y);
    }

    private void moveDragView(float x, float y) {
        int[] content = new int[2];
        findViewById(android.R.id.content).getLocationInWindow(content);
        // Converts window coordinates to the content view's coordinates, then centres the icon on
        // the finger by subtracting half its size.
        mDragView.setTranslationX(x - content[0] - mDragView.getLayoutParams().width / 2f);
        mDragView.setTranslationY(y - content[1] - mDragView.getLayoutParams().height / 2f);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mDragView == null) {
            return super.dispatchTouchEvent(ev);
        }
        // During a drag every touch event is consumed here, so no view below receives it until the
        // drag ends.
        moveDragView(ev.getX(), ev.getY());
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // A cancel is treated like a release and still drops the app.
            drop(ev.getX(), ev.getY());
        }
        return true;
    }

    /** Drops the dragged app on the current page: at the cell under the finger, or the first free one. */
    private void drop(float x, float y) {
        ((ViewGroup) mDragView.getParent()).removeView(mDragView);
        mDragView = null;
        CellLayout page = (CellLayout) mWorkspace.getPageAt(mWorkspace.getCurrentPage());
        int[] at = new int[2];
        mWorkspace.getLocationInWindow(at);
        // getLocationInWindow reflects the desktop's scale, so its on-screen size is its width and
        // height times that scale.
        boolean overWorkspace = x >= at[0] && y >= at[1] && x < at[0] + mWorkspace.getWidth() * mWorkspace.getScaleX()
                && y < at[1] + mWorkspace.getHeight() * mWorkspace.getScaleY();
        boolean success = false;
        if (overWorkspace) {
            page.getLocationInWindow(at);
            // Divides by the scale to get back to unscaled page coordinates: at scale 0.9, a
            // finger 90 px right of the page edge is 100 px into the page.
            int[] cell = page.pointToCell((x - at[0]) / mWorkspace.getScaleX(), (y - at[1]) / mWorkspace.getScaleY());
            if (!page.isFree(cell[0], cell[1], mDragInfo.spanX, mDragInfo.spanY)) {
                // An occupied target falls back to the first free area on the page, written into
                // cell; if there is none, nothing is added.
                success = page.findCellForSpan(cell, mDragInfo.spanX, mDragInfo.spanY);
            } else {
                success = true;
            }
            if (success) {
                TextView icon = (TextView) LayoutInflater.from(this).inflate(R.layout.all_apps_icon, page, false);
                mDragInfo.icon.setBounds(0, 0, mDeviceProfile.iconSizePx, mDeviceProfile.iconSizePx);
                icon.setCompoundDrawables(null, mDragInfo.icon, null, null);
                icon.setText(mDragInfo.title);
                icon.setTextColor(Color.WHITE);
                icon.setTag(mDragInfo);
                icon.setOnClickListener(this);
                // The cells are marked, so later drops see them as taken.
                page.addViewToCellLayout(icon, -1, View.generateViewId(),
                        new CellLayout.LayoutParams(cell[0], cell[1], mDragInfo.spanX, mDragInfo.spanY), true);
            }
        }
        DropTarget.DragObject d = new DropTarget.DragObject();
        d.dragInfo = mDragInfo;
        // The source hears about every drop, with the workspace as target only when the finger
        // ended over it.
        mDragSource.onDropCompleted(overWorkspace ? mWorkspace : null, d, false, success);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves overview mode, then closes the drawer. super is never called, so Back
        // does not finish the home activity.
        if (mWorkspace.isInOverviewMode()) {
            mWorkspace.setOverviewMode(false);
        } else if (isAppsViewVisible()) {
            showWorkspace(true);
        }
    }

    public DeviceProfile getDeviceProfile() {
        return mDeviceProfile;
    }

    public Workspace getWorkspace() {
        return mWorkspace;
    }

    public Hotseat getHotseat() {
        return mHotseat;
    }

    View getOverviewPanel() {
        return mOverviewPanel;
    }

    public void setDrawableArrowColor() {
        // A random colour is chosen afresh on each call, with each channel from 0 to 255.
        int color = mDeviceProfile.isIndicatorRandomColor
                ? Color.rgb(mRandom.nextInt(256), mRandom.nextInt(256), mRandom.nextInt(256))
                : mDeviceProfile.desktopIndicatorColor;
        mDrawerHandle.setColorFilter(color);
    }

    public void reloadTransitionEffect() {
        TransitionEffect.setFromString(mWorkspace, mDeviceProfile.desktopTransitionEffect);
    }
}
