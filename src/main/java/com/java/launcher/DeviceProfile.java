/*
 * Gathers the sizes and settings the launcher's views read. Pixel sizes come from the display
 * density; the other values come from the device SharedPreferences or PreferenceUtils, each with a
 * default when unset. The constructor registers itself as inv.profile so that
 * InvariantDeviceProfile's setters can change these fields in place later. Helper methods push the
 * stored padding and heights onto the Workspace and Hotseat, and updateAppsViewNumCols fits the
 * drawer columns to a measured width.
 */
package com.java.launcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.ViewGroup;

import com.java.launcher.preference.DevicePreferenceUtils;
import com.java.launcher.util.DeviceAppsUtils;
import com.java.launcher.util.FontTypefaceUtils;
import com.java.launcher.util.PreferenceUtils;

/**
 * The launcher's live settings and sizes. Every value comes from the device preferences, with
 * its default when unset.
 */
public class DeviceProfile {
    public final InvariantDeviceProfile inv;
    public final SharedPreferences preferences;

    public int launcherType = 1;
    public boolean isTablet;
    public int iconSizePx;
    public int hotseatBarHeightPx;
    public int hotseatPaddingWidth;
    /**
     * Set to 16 dp on every side in the constructor.
     */
    public Rect settingPadding;

    public float desktopPaddingWidth;
    public int desktopIndicatorColor;
    public int desktopIndicatorIcon;
    public boolean isIndicatorRandomColor;
    public boolean isDesktopShowBackgroundShadow;
    public boolean isScrollingWallpaper;
    public String desktopTransitionEffect;
    public boolean isSwipeHotseat;

    public boolean isPhone;
    public int allAppsIconSizePx;
    /**
     * This is the drawer card's side inset; recyclerPadding adds the chosen drawer padding on top
     * of it.
     */
    public Rect backgroundPadding = new Rect();
    public Rect recyclerPadding = new Rect();
    public int allAppsNumCols;
    public int allAppsNumPredictiveCols;
    /**
     * Used when no column preference is stored. Field initializers run before the constructor
     * body, so it is already set when read there.
     */
    public int allAppsDefaultNumCols = 4;
    public int allAppsRecyclerPaddingL;
    public int allAppsRecyclerPaddingR;
    public int allAppsRecyclerPaddingT;
    public int allAppsRecyclerPaddingB;
    public boolean isAllAppsDrawerFullScreen;
    public boolean isAllAppsSearchEnabled;
    public boolean isAllAppsTabsEnabled = true;
    public boolean isAllAppsNormalBackground = true;
    public boolean isAllAppsGradientBackground;
    public int allAppsTabsMode;
    /**
     * ARGB colours that form the two ends of getRevealAllAppsGradientBackground.
     */
    public int allAppsNormalBgColor = 0xF0263238;
    public int allAppsBlurColor = 0xC0000000;
    public int allAppsSearchNormalBgColor;
    public int allAppsSearchTextColor;
    public int allAppsTextColor = Color.WHITE;
    public float allAppsSearchTextSizePx;
    public boolean isShowFullScreenButton;
    public boolean isShowFilterButton = true;
    public int allAppsTransformEffect;
    public int allAppsTransition;
    public boolean isLatestAppsEnabled;
    public boolean isEnabledFastScrollbar;
    public int fastScrollbarInactiveColor;
    public int fastScrollbarActiveColor;
    public int allAppsListAnimation;
    public int edgeMarginPx;
    public boolean enabledDim;
    public int allAppsDimNormalBgColor;
    public boolean isAllAppsDimGradient;
    public int allAppsDimGradientBgColor1;
    public int allAppsDimGradientBgColor2;
    public int allAppsDimOrientationIndex;
    public boolean isShowLineHeader;
    public int swipeTransitionIndex;
    public int statusBarColorIndex;
    /**
     * Fixed at 40 dp at construction.
     */
    private final int pageIndicatorHeightPx;
    private final Context context;

    public DeviceProfile(Context context, InvariantDeviceProfile inv) {
        this.inv = inv;
        // InvariantDeviceProfile's setters write through this back-reference, so they need a
        // DeviceProfile built first.
        inv.profile = this;
        this.context = context;
        preferences = context.getSharedPreferences(DevicePreferenceUtils.DEVICE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        Resources res = context.getResources();
        float density = res.getDisplayMetrics().density;
        // Uses the usual 600 dp smallest-width cut-off; isPhone below is simply its inverse.
        isTablet = res.getConfiguration().smallestScreenWidthDp >= 600;
        // Converts dp to px: at density 2.0 the padding is 32 px, icons are 96 px and the dock bar
        // is 160 px.
        int padding = (int) (16 * density);
        settingPadding = new Rect(padding, padding, padding, padding);
        iconSizePx = (int) (48 * density);
        hotseatBarHeightPx = (int) (80 * density);
        // The stored label defaults to the label for index 0, then goes from label to index to
        // pixel value.
        hotseatPaddingWidth = DeviceAppsUtils.getDrawerPaddingValue(DeviceAppsUtils.getPaddingIndex(
                preferences.getString(DevicePreferenceUtils.HOTSEAT_PADDING_WIDTH, DeviceAppsUtils.getPaddingLabel(0))));

        desktopPaddingWidth = DeviceAppsUtils.getDesktopPaddingValue(
                DeviceAppsUtils.getDrawerPaddingLabel(DevicePreferenceUtils.DESKTOP_PADDING_WIDTH, preferences), this);
        desktopIndicatorColor = preferences.getInt(DevicePreferenceUtils.DESKTOP_INDICATOR_COLOR, 0xFFFFFFFF);
        desktopIndicatorIcon = preferences.getInt(DevicePreferenceUtils.DESKTOP_INDICATOR_ICON, 0);
        isIndicatorRandomColor = preferences.getBoolean(DevicePreferenceUtils.DESKTOP_IS_RANDOM_INDICATOR_COLOR, false);
        isDesktopShowBackgroundShadow = preferences.getBoolean("isDesktopShowBackgroundShadow", false);
        isScrollingWallpaper = preferences.getBoolean(DevicePreferenceUtils.DESKTOP_SCROLLING_WALLPAPER, true);
        desktopTransitionEffect = preferences.getString(DevicePreferenceUtils.DESKTOP_TRANSITION_EFFECT, "none");
        isSwipeHotseat = preferences.getBoolean(DevicePreferenceUtils.DESKTOP_IS_SWIPE_HOTSEAT, false);

        isPhone = !isTablet;
        allAppsIconSizePx = iconSizePx;
        pageIndicatorHeightPx = (int) (40 * density);
        // Both counts start from the stored choice with no width check; updateAppsViewNumCols
        // narrows them once a width is known.
        allAppsNumCols = allAppsNumPredictiveCols = preferences.getInt(DevicePreferenceUtils.ALL_APPS_GRID_COLUMN_NUMBER, allAppsDefaultNumCols);
        int drawerPadding = DeviceAppsUtils.getDrawerPaddingValue(DeviceAppsUtils.getPaddingIndex(
                DeviceAppsUtils.getDrawerPaddingLabel(DevicePreferenceUtils.ALL_APPS_PADDING_WIDTH, preferences)));
        // The drawer is a card with the desktop showing at its sides; its lists sit inside it.
        int side = (int) (32 * density);
        backgroundPadding.set(side, 0, side, 0);
        // Example at density 2.0 with a drawer padding of 16 px: the card is inset 64 px on each
        // side and the lists 80 px.
        recyclerPadding.set(side + drawerPadding, 0, side + drawerPadding, 0);
        isAllAppsSearchEnabled = preferences.getBoolean(DevicePreferenceUtils.ALL_APPS_IS_SEARCH_ENABLED, true);
        allAppsSearchNormalBgColor = preferences.getInt(DevicePreferenceUtils.ALL_APPS_SEARCH_BACKGROUND_COLOR, 0xFF37474F);
        allAppsSearchTextColor = preferences.getInt(DevicePreferenceUtils.ALL_APPS_SEARCH_TEXT_COLOR, Color.WHITE);
        // Stored in sp and converted with scaledDensity, so the user's font scale applies: 16 sp
        // at scaledDensity 2.0 is 32 px.
        allAppsSearchTextSizePx = preferences.getInt(DevicePreferenceUtils.ALL_APPS_SEARCH_TEXT_SIZE, 16) * res.getDisplayMetrics().scaledDensity;
        allAppsTransformEffect = preferences.getInt(DevicePreferenceUtils.ALL_APPS_TRANSFORMS_EFFECT, 0);
        allAppsTransition = preferences.getInt(DevicePreferenceUtils.ALL_APPS_TRANSITION, 0);
        isLatestAppsEnabled = preferences.getBoolean("isLatestAppsEnabled", true);
        isEnabledFastScrollbar = preferences.getBoolean(DevicePreferenceUtils.ALL_APPS_IS_FAST_SCROLL_ENABLED, true);
        fastScrollbarInactiveColor = preferences.getInt(DevicePreferenceUtils.ALL_APPS_FAST_SCROLL_INACTIVE_COLOR, 0x80FFFFFF);
        fastScrollbarActiveColor = preferences.getInt(DevicePreferenceUtils.ALL_APPS_FAST_SCROLL_ACTIVE_COLOR, 0xFFFF4081);
        allAppsListAnimation = preferences.getInt(DevicePreferenceUtils.ALL_APPS_LIST_ANIMATION, 0);
        edgeMarginPx = (int) (8 * density);
        enabledDim = preferences.getBoolean(DevicePreferenceUtils.ENABLED_DIM, true);
        // The dim colours come through PreferenceUtils rather than straight from preferences.
        PreferenceUtils dim = new PreferenceUtils(context);
        allAppsDimNormalBgColor = dim.getDimNormalBgColor();
        isAllAppsDimGradient = dim.isDimGradient();
        allAppsDimGradientBgColor1 = dim.getDimGradientBgColor1();
        allAppsDimGradientBgColor2 = dim.getDimGradientBgColor2();
        allAppsDimOrientationIndex = preferences.getInt(DevicePreferenceUtils.ALL_APPS_DIM_ORIENTATION_INDEX, 0);
        isShowLineHeader = preferences.getBoolean(DevicePreferenceUtils.ALL_APPS_SHOW_LINE_HEADER, false);
        swipeTransitionIndex = preferences.getInt(DevicePreferenceUtils.DESKTOP_SWIPE_TRANS_INDEX, 0);
        statusBarColorIndex = preferences.getInt(DevicePreferenceUtils.STATUS_BAR_COLOR_INDEX, 0);
    }

    /** Columns as chosen, but no more than icons fit in the width. */
    public void updateAppsViewNumCols(Resources res, int availableWidth) {
        // Rereads the stored choice, so a count set through
        // InvariantDeviceProfile.setAllAppsNumCols holds only until this runs again.
        int chosen = preferences.getInt(DevicePreferenceUtils.ALL_APPS_GRID_COLUMN_NUMBER, allAppsDefaultNumCols);
        // Example: 1000 px with 96 px icons fits 10, so a choice of 5 stays 5; at 300 px it drops
        // to 3. The max keeps one column even when the width is below one icon.
        allAppsNumCols = allAppsNumPredictiveCols = Math.max(1, Math.min(chosen, availableWidth / allAppsIconSizePx));
    }

    /** Height of the drawer's tab strip. */
    public int getPageIndicatorHeightPx() {
        return pageIndicatorHeightPx;
    }

    public LayerDrawable getRevealAllAppsGradientBackground() {
        // A one-layer LayerDrawable holding a top-to-bottom gradient from the normal background
        // colour to the blur colour.
        return new LayerDrawable(new Drawable[]{new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{allAppsNormalBgColor, allAppsBlurColor})});
    }

    /** The drawable tinted with the colour. */
    public Drawable getDrawableTintColor(int drawableRes, int color) {
        // mutate() gives this drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource.
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, drawableRes).mutate());
        DrawableCompat.setTint(drawable, color);
        return drawable;
    }

    public int getSearchHintTextColor() {
        // Keeps the text colour's RGB and replaces its alpha with 0x99 (153 of 255). Since & binds
        // tighter than |, 0xFFFFFFFF becomes 0x99FFFFFF.
        return allAppsSearchTextColor & 0x00FFFFFF | 0x99000000;
    }

    public Typeface getSearchTypeFace() {
        // Index 5 is the default when no font index is stored.
        return FontTypefaceUtils.getFont(context, preferences.getInt(DevicePreferenceUtils.ALL_APPS_SPINNER_SEARCH_FONT_INDEX, 5));
    }

    /** Pads the desktop pages on both sides by desktopPaddingWidth. */
    public void setWorkspaceLayout(Launcher launcher) {
        int padding = (int) desktopPaddingWidth;
        // Only the left and right padding come from the setting; the top and bottom are set to 0.
        launcher.getWorkspace().setPadding(padding, 0, padding, 0);
        launcher.getWorkspace().requestLayout();
    }

    /** Sizes the dock and pads it on both sides by hotseatPaddingWidth. */
    public void setHotseatLayoutParam(Hotseat hotseat) {
        // The Hotseat must already have layout params; only their height is replaced.
        ViewGroup.LayoutParams lp = hotseat.getLayoutParams();
        lp.height = hotseatBarHeightPx;
        hotseat.setLayoutParams(lp);
        hotseat.setPadding(hotseatPaddingWidth, 0, hotseatPaddingWidth, 0);
    }
}
