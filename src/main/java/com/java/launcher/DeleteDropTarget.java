package com.java.launcher;

/**
 * The delete area as a drop target. This launcher has none, so nothing implements it.
 */
public interface DeleteDropTarget extends DropTarget {
}
