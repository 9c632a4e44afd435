package com.java.launcher;

/**
 * Preview of the dock icon count; the dock settings screen only declares a field of it.
 */
public class NumberIconPreview {
}
