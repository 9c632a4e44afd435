package com.java.launcher;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.java.launcher.preference.DevicePreferenceUtils;

import java.util.ArrayList;

/**
 * The desktop: pages of CellLayouts sized by the grid of the profile. Overview mode shrinks the
 * pages and shows the overview panel; a tap or Back leaves it.
 */
public class Workspace extends PagedView implements View.OnLongClickListener {
    static final int PAGE_COUNT = 3;
    private static final float OVERVIEW_SCALE = 0.7f;

    public int mDefaultPage;
    private boolean mOverviewMode;
    private Launcher mLauncher;
    private final ArrayList<CellLayout> mWorkspaceScreens = new ArrayList<>();

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setup(Launcher launcher) {
        mLauncher = launcher;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < PAGE_COUNT; i++) {
            CellLayout page = (CellLayout) inflater.inflate(R.layout.workspace_screen, this, false);
            page.setOnLongClickListener(this);
            mWorkspaceScreens.add(page);
            addView(page);
        }
        reloadGrid();
        mDefaultPage = Integer.parseInt(profile.preferences.getString(DevicePreferenceUtils.DESKTOP_DEFAULT_HOME_SCREEN, "0"));
    }

    /** Gives every page the grid of the profile. */
    void reloadGrid() {
        for (CellLayout page : mWorkspaceScreens) {
            page.setGridSize(profile.inv.numColumns, profile.inv.numRows);
        }
    }

    public ArrayList<CellLayout> getWorkspaceCellLayouts() {
        return mWorkspaceScreens;
    }

    /** The desktop never animates between states, so it is never switching. */
    public boolean isSwitchingState() {
        return false;
    }

    /** Starts dragging the icon's app; touchPoint is where the finger is on the icon. */
    public void beginDragShared(View child, Point touchPoint, DragSource source, boolean accessible) {
        mLauncher.startDrag(child, touchPoint, source);
    }

    public boolean isInOverviewMode() {
        return mOverviewMode;
    }

    @Override
    public boolean onLongClick(View v) {
        if (!mOverviewMode) {
            setOverviewMode(true);
        }
        return true;
    }

    void setOverviewMode(boolean overview) {
        mOverviewMode = overview;
        float scale = overview ? OVERVIEW_SCALE : 1f;
        setScaleX(scale);
        setScaleY(scale);
        mLauncher.getOverviewPanel().setVisibility(overview ? VISIBLE : GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // In overview mode the pages take every touch, so a tap on them leaves it.
        return mOverviewMode || super.onInterceptTouchEvent(ev);
    }

    /** The wallpaper follows the pages while scrolling wallpaper is on, else it stays centred. */
    @Override
    protected void screenScrolled(int screenCenter) {
        super.screenScrolled(screenCenter);
        float range = getScrollForPage(getChildCount() - 1);
        float offset = profile.isScrollingWallpaper && range > 0 ? Math.max(0, Math.min(1, getScrollX() / range)) : 0.5f;
        if (getWindowToken() != null) {
            WallpaperManager.getInstance(getContext()).setWallpaperOffsets(getWindowToken(), offset, 0);
        }
    }

    @Override
    protected void getEdgeVerticalPostion(int[] pos) {
        pos[0] = getTop();
        pos[1] = getBottom();
    }

    @Override
    protected void onUnhandledTap(MotionEvent ev) {
        if (mOverviewMode) {
            setOverviewMode(false);
        }
    }
}
