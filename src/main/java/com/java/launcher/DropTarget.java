package com.java.launcher;

/**
 * Where a drag can end.
 */
public interface DropTarget {

    class DragObject {
        /** The dragged item, an ItemInfo. */
        public Object dragInfo;
        public boolean deferDragViewCleanupPostAnimation = true;
    }
}
