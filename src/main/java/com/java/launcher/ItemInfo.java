package com.java.launcher;

/**
 * An item that can sit on the desktop, spanning spanX by spanY cells.
 */
public class ItemInfo {
    public int spanX = 1;
    public int spanY = 1;
}
