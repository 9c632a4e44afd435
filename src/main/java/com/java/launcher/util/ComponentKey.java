/*
 * Wraps a ComponentName for use as a map or set key; equals and hashCode both defer to the
 * component alone, so two keys for the same component count as one entry.
 */
package com.java.launcher.util;

import android.content.ComponentName;

/**
 * Identifies an app by its component.
 */
public class ComponentKey {
    public final ComponentName componentName;

    public ComponentKey(ComponentName componentName) {
        this.componentName = componentName;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ComponentKey && componentName.equals(((ComponentKey) o).componentName);
    }

    @Override
    public int hashCode() {
        return componentName.hashCode();
    }
}
