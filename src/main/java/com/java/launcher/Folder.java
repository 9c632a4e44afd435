package com.java.launcher;

/**
 * A folder as a drop target. This launcher has no folders, so nothing implements it.
 */
public interface Folder extends DropTarget {
}
