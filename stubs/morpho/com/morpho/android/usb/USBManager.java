// Stand-in for the Morpho SDK's USB helper, over SimulatedSensor; used by FingerprintScannerDelegate,
// DashboardActivity and SelectProfileActivity.
package com.morpho.android.usb;

import android.content.Context;

public class USBManager {
    private static final USBManager instance = new USBManager();

    public static USBManager getInstance() {
        return instance;
    }

    /** Asks for permission to the attached sensor; 0 when there is one, -1 when none is attached. */
    public int initialize(Context context, String action) {
        return SimulatedSensor.requestPermission(context, action);
    }

    public boolean isDevicesHasPermission() {
        return SimulatedSensor.hasPermission();
    }
}
