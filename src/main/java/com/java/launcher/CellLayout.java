/*
 * Keeps a grid of mCountX by mCountY cells and places child views on it. Items go through
 * addViewToCellLayout into the inner ShortcutAndWidgetContainer, which measures and positions each
 * child from the cell and span in its LayoutParams. mOccupied records which cells are taken, and
 * findCellForSpan, isFree and pointToCell answer placement questions against it. setGridSize
 * rebuilds that record and requests a new layout itself.
 */
package com.java.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A grid of cells. Items sit in the ShortcutAndWidgetContainer at their cell with their span;
 * the occupied cells are tracked for findCellForSpan.
 */
public class CellLayout extends ViewGroup {
    /**
     * The grid is 4 columns by 5 rows until setGridSize replaces it.
     */
    private int mCountX = 4;
    private int mCountY = 5;
    /**
     * Indexed [column][row]; true marks a cell covered by some child's span. It must be recreated
     * whenever the counts change.
     */
    private boolean[][] mOccupied = new boolean[mCountX][mCountY];
    private boolean mIsHotseat;
    private final ShortcutAndWidgetContainer mShortcutsAndWidgets;
    private final Paint mCellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CellLayout(Context context) {
        this(context, null);
    }

    public CellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        // Translucent white, used only for the dock's cell circles in onDraw.
        mCellPaint.setColor(0x40FFFFFF);
        // This is the only direct child, so this layout sizes a single view and the container
        // handles every item.
        mShortcutsAndWidgets = new ShortcutAndWidgetContainer(context);
        addView(mShortcutsAndWidgets);
    }

    public ShortcutAndWidgetContainer getShortcutsAndWidgets() {
        return mShortcutsAndWidgets;
    }

    public int getCountX() {
        return mCountX;
    }

    public int getCountY() {
        return mCountY;
    }

    public void setGridSize(int x, int y) {
        mCountX = x;
        mCountY = y;
        // Occupancy is rebuilt from the current children because the old array has the old
        // dimensions. markCells clips spans at the new edge, so a child at column 4 of a grid
        // shrunk to 4 columns marks nothing.
        mOccupied = new boolean[x][y];
        for (int i = 0; i < mShortcutsAndWidgets.getChildCount(); i++) {
            markCells((LayoutParams) mShortcutsAndWidgets.getChildAt(i).getLayoutParams(), true);
        }
        requestLayout();
        invalidate();
    }

    public void setIsHotseat(boolean isHotseat) {
        mIsHotseat = isHotseat;
        invalidate();
    }

    public void enableHardwareLayer(boolean hasLayer) {
        // Only the item container gets the layer, not this layout's own drawing such as the dock
        // circles.
        mShortcutsAndWidgets.setLayerType(hasLayer ? LAYER_TYPE_HARDWARE : LAYER_TYPE_NONE, null);
    }

    /** Adds the child at its cell; a cell outside the grid adds nothing and returns false. */
    public boolean addViewToCellLayout(View child, int index, int childId, LayoutParams lp, boolean markCells) {
        // Rejects any span that would run past the grid. For example, cellX 3 with cellHSpan 2 on
        // a 4-column grid fails because 3 + 2 > 4.
        if (lp.cellX < 0 || lp.cellY < 0 || lp.cellX + lp.cellHSpan > mCountX || lp.cellY + lp.cellVSpan > mCountY) {
            return false;
        }
        child.setId(childId);
        mShortcutsAndWidgets.addView(child, index, lp);
        // With false the view is shown without reserving its cells, so later placements may
        // overlap it.
        if (markCells) {
            markCells(lp, true);
        }
        return true;
    }

    private void markCells(LayoutParams lp, boolean occupied) {
        // Both loops stop at the grid edge, so a span that sticks out is clipped rather than
        // indexing past mOccupied.
        for (int x = lp.cellX; x < lp.cellX + lp.cellHSpan && x < mCountX; x++) {
            for (int y = lp.cellY; y < lp.cellY + lp.cellVSpan && y < mCountY; y++) {
                mOccupied[x][y] = occupied;
            }
        }
    }

    /** Finds the first free area of spanX by spanY cells, row by row; its cell goes to cellXY. */
    public boolean findCellForSpan(int[] cellXY, int spanX, int spanY) {
        // Scans row by row: on a 4x5 grid a 2x1 span tries (0,0), (1,0) and (2,0), then moves to
        // row 1. The loop bounds keep the whole span inside the grid, and cellXY may be null when
        // only the yes/no answer is wanted.
        for (int y = 0; y + spanY <= mCountY; y++) {
            for (int x = 0; x + spanX <= mCountX; x++) {
                if (isFree(x, y, spanX, spanY)) {
                    if (cellXY != null) {
                        cellXY[0] = x;
                        cellXY[1] = y;
                    }
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isFree(int cellX, int cellY, int spanX, int spanY) {
        // Expects the span to lie inside the grid; bounds are not checked here.
        for (int x = cellX; x < cellX + spanX; x++) {
            for (int y = cellY; y < cellY + spanY; y++) {
                if (mOccupied[x][y]) return false;
            }
        }
        return true;
    }

    /** The cell under the point, given in this layout's coordinates, kept inside the grid. */
    public int[] pointToCell(float x, float y) {
        // Example: 400 px of content width over 4 columns gives 100 px cells, so x 250 maps to
        // column 2. The cast truncates toward zero, so x -10 gives 0, and the clamp handles points
        // past either edge (x -150 gives -1, then 0).
        int cellX = (int) ((x - getPaddingLeft()) / getCellWidth());
        int cellY = (int) ((y - getPaddingTop()) / getCellHeight());
        return new int[]{Math.max(0, Math.min(mCountX - 1, cellX)), Math.max(0, Math.min(mCountY - 1, cellY))};
    }

    int getCellWidth() {
        // At least 1 so that pointToCell never divides by zero before the first layout, while the
        // width is still 0.
        return Math.max(1, (getWidth() - getPaddingLeft() - getPaddingRight()) / mCountX);
    }

    int getCellHeight() {
        return Math.max(1, (getHeight() - getPaddingTop() - getPaddingBottom()) / mCountY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The container gets exactly the padded area, so its own cell size matches getCellWidth
        // and getCellHeight.
        mShortcutsAndWidgets.measure(
                MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mShortcutsAndWidgets.layout(getPaddingLeft(), getPaddingTop(),
                r - l - getPaddingRight(), b - t - getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The dock shows each of its cells, so its icon count is visible even while empty.
        if (mIsHotseat) {
            // One circle sits at the centre of each cell along the first row, with a radius of one
            // third of the smaller cell side. For example, 100 by 120 px cells give a radius of
            // about 33 px.
            float radius = Math.min(getCellWidth(), getCellHeight()) / 3f;
            for (int x = 0; x < mCountX; x++) {
                canvas.drawCircle(getPaddingLeft() + (x + 0.5f) * getCellWidth(),
                        getPaddingTop() + getCellHeight() / 2f, radius, mCellPaint);
            }
        }
    }

    /** Holds the items of a CellLayout and lays each one out over its cells. */
    public class ShortcutAndWidgetContainer extends ViewGroup {
        public ShortcutAndWidgetContainer(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // This is integer division, so leftover pixels (fewer than the cell count) stay unused
            // at the right and bottom edges.
            int cellWidth = MeasureSpec.getSize(widthMeasureSpec) / mCountX;
            int cellHeight = MeasureSpec.getSize(heightMeasureSpec) / mCountY;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
                // Each child is forced to exactly its span in whole cells; the MATCH_PARENT sizes
                // in its LayoutParams are not consulted.
                child.measure(MeasureSpec.makeMeasureSpec(cellWidth * lp.cellHSpan, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(cellHeight * lp.cellVSpan, MeasureSpec.EXACTLY));
            }
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int cellWidth = (r - l) / mCountX;
            int cellHeight = (b - t) / mCountY;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
                // Positions are relative to the container, which already sits inside this layout's
                // padding.
                int left = lp.cellX * cellWidth;
                int top = lp.cellY * cellHeight;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public int cellX;
        public int cellY;
        public int cellHSpan;
        public int cellVSpan;
        public boolean canReorder = true;

        public LayoutParams(int cellX, int cellY, int spanX, int spanY) {
            // MarginLayoutParams needs a base width and height, but the container sizes children
            // from the spans instead.
            super(MATCH_PARENT, MATCH_PARENT);
            this.cellX = cellX;
            this.cellY = cellY;
            this.cellHSpan = spanX;
            this.cellVSpan = spanY;
        }
    }
}
