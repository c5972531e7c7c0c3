package com.solrivia.mobile.legacy.rendering.sdk;

import android.content.Context;

import com.solrivia.mobile.legacy.rendering.sdk.deviceData.managers.DeviceInfoManager;

/** Gives the rendering layer its shared managers, once start-up has prepared them. */
public final class ManagersResolver {

    private static final ManagersResolver INSTANCE = new ManagersResolver();

    private volatile DeviceInfoManager deviceManager;

    private ManagersResolver() {
    }

    public static ManagersResolver getInstance() {
        return INSTANCE;
    }

    /** Creates the managers for the app's context; called by SolriviaMobile.initializeSdk. */
    public void prepare(Context context) {
        deviceManager = new DeviceInfoManager(context);
    }

    /** The device manager, or null before prepare. */
    public DeviceInfoManager getDeviceManager() {
        return deviceManager;
    }
}
