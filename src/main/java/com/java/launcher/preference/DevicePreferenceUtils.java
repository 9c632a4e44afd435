/*
 * Holds only the string keys of the device preferences; the listeners pass them to the utils
 * object, for example setBoolean with ALL_APPS_DIM_IS_GRADIENT and setInt with the orientation and
 * font indexes. The constants are sorted by name. Changing a key string leaves values saved under
 * the old string unread.
 */
package com.java.launcher.preference;

/**
 * Keys of the device preference file, where every launcher setting is stored.
 */
public class DevicePreferenceUtils {
    // Must differ from the default preferences file: bindSummaryToValue reads the default file as
    // strings, while the switches here store booleans.
    public static final String DEVICE_PREFERENCE_NAME = "device_preferences";

    public static final String ALL_APPS_DIM_BACKGROUND_COLOR = "allAppsDimBackgroundColor";
    public static final String ALL_APPS_DIM_GRADIENT_BG_COLOR1 = "allAppsDimGradientBgColor1";
    public static final String ALL_APPS_DIM_GRADIENT_BG_COLOR2 = "allAppsDimGradientBgColor2";
    /**
     * Holds a boolean written by the gradient switch; the key string differs from the constant's
     * name, so always use the constant.
     */
    public static final String ALL_APPS_DIM_IS_GRADIENT = "isAllAppsDimGradient";
    /**
     * The orientation spinner's position, written with setInt.
     */
    public static final String ALL_APPS_DIM_ORIENTATION_INDEX = "allAppsDimOrientationIndex";
    /**
     * The key string equals the profile field read by ActiveScrollbarColorPickerPreference.
     */
    public static final String ALL_APPS_FAST_SCROLL_ACTIVE_COLOR = "fastScrollbarActiveColor";
    /**
     * The key string equals the profile field read by ColorPickerPreference.
     */
    public static final String ALL_APPS_FAST_SCROLL_INACTIVE_COLOR = "fastScrollbarInactiveColor";
    public static final String ALL_APPS_GRID_COLUMN_NUMBER = "allAppsGridColumnNumber";
    public static final String ALL_APPS_IS_FAST_SCROLL_ENABLED = "isEnabledFastScrollbar";
    public static final String ALL_APPS_IS_SEARCH_ENABLED = "isAllAppsSearchEnabled";
    public static final String ALL_APPS_LIST_ANIMATION = "allAppsListAnimation";
    public static final String ALL_APPS_PADDING_WIDTH = "allAppsPaddingWidth";
    public static final String ALL_APPS_SEARCH_BACKGROUND_COLOR = "allAppsSearchBackgroundColor";
    public static final String ALL_APPS_SEARCH_TEXT_COLOR = "allAppsSearchTextColor";
    /**
     * Kept in sp as an int, while the profile keeps the pixel size.
     */
    public static final String ALL_APPS_SEARCH_TEXT_SIZE = "allAppsSearchTextSize";
    /**
     * Written by the line header switch.
     */
    public static final String ALL_APPS_SHOW_LINE_HEADER = "isShowLineHeader";
    /**
     * The font spinner's position; the key string differs from the constant's name.
     */
    public static final String ALL_APPS_SPINNER_SEARCH_FONT_INDEX = "allAppsSearchFontIndex";
    public static final String ALL_APPS_TRANSFORMS_EFFECT = "allAppsTransformsEffect";
    public static final String ALL_APPS_TRANSITION = "allAppsTransition";
    public static final String DESKTOP_DEFAULT_HOME_SCREEN = "desktopDefaultHomeScreen";
    public static final String DESKTOP_GRID_COLS_ROW_NUMBER = "desktopGridColsRowNumber";
    public static final String DESKTOP_GRID_COLUMN_NUMBER = "desktopGridColumnNumber";
    public static final String DESKTOP_GRID_ROW_NUMBER = "desktopGridRowNumber";
    public static final String DESKTOP_INDICATOR_COLOR = "desktopIndicatorColor";
    public static final String DESKTOP_INDICATOR_ICON = "desktopIndicatorIcon";
    public static final String DESKTOP_IS_RANDOM_INDICATOR_COLOR = "isIndicatorRandomColor";
    public static final String DESKTOP_IS_SWIPE_HOTSEAT = "isSwipeHotseat";
    public static final String DESKTOP_PADDING_WIDTH = "desktopPaddingWidth";
    public static final String DESKTOP_SCROLLING_WALLPAPER = "isScrollingWallpaper";
    public static final String DESKTOP_SWIPE_TRANS_INDEX = "swipeTransitionIndex";
    public static final String DESKTOP_TRANSITION_EFFECT = "desktopTransitionEffect";
    public static final String ENABLED_DIM = "enabledDim";
    public static final String HOTSEAT_ICON_NUMBER = "hotseatIconNumber";
    public static final String HOTSEAT_PADDING_WIDTH = "hotseatPaddingWidth";
    public static final String STATUS_BAR_COLOR = "statusBarColor";
    public static final String STATUS_BAR_COLOR_INDEX = "statusBarColorIndex";
}
