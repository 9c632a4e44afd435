/*
 * A lazily created singleton that keeps the running Launcher and builds an InvariantDeviceProfile
 * from it. Both getters return null until setLauncher has been called.
 */
package com.java.launcher;

/**
 * Holds the running Launcher and the grid settings shared with the settings screens.
 */
public class LauncherAppState {
    private static LauncherAppState instance;
    private Launcher launcher;
    private InvariantDeviceProfile invariantDeviceProfile;

    public static LauncherAppState getInstance() {
        if (instance == null) {
            instance = new LauncherAppState();
        }
        return instance;
    }

    void setLauncher(Launcher launcher) {
        this.launcher = launcher;
        // The profile is rebuilt on every call, so each newly set launcher gets a fresh one.
        invariantDeviceProfile = new InvariantDeviceProfile(launcher);
    }

    public Launcher getLauncher() {
        return launcher;
    }

    public InvariantDeviceProfile getInvariantDeviceProfile() {
        return invariantDeviceProfile;
    }
}
