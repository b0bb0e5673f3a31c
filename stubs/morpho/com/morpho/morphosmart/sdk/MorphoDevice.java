// Stand-in for the Morpho SDK's sensor handle, over com.morpho.android.usb.SimulatedSensor; used by
// FingerprintScannerDelegate. capture gives the template of the placed finger; verify matches the
// given templates against it.
package com.morpho.morphosmart.sdk;

import com.morpho.android.usb.SimulatedSensor;
import com.morpho.android.usb.USBManager;

import java.util.Arrays;
import java.util.List;
import java.util.Observer;

/**
 * Simulated sensor: capture and verify wait on SimulatedSensor for a placed finger instead of
 * reading a real device, and each call that goes through result() or acquire() leaves its code in
 * internalError.
 */
public class MorphoDevice {
    private static final int OK = 0;
    private static final int ERR_INTERNAL = -1;
    private static final int ERR_PROTOCOL = -2;
    private static final int ERR_NO_HIT = -8;
    private static final int ERR_TIMEOUT = -19;
    private static final int ERR_ABORTED = -26;
    private static final int MATCH_SCORE = 10000;

    private volatile boolean open;
    private volatile boolean cancelled;
    private int internalError;

    public int initUsbDevicesNameEnum(CustomInteger numberOfDevices) {
        numberOfDevices.setValueOf(SimulatedSensor.isAttached() ? 1 : 0);
        return OK;
    }

    public String getUsbDeviceName(int index) {
        return index == 0 && SimulatedSensor.isAttached() ? SimulatedSensor.NAME : null;
    }

    public int openUsbDevice(String sensorName, int timeout) {
        open = SimulatedSensor.NAME.equals(sensorName) && USBManager.getInstance().isDevicesHasPermission();
        return result(open ? OK : ERR_INTERNAL);
    }

    public int closeDevice() {
        open = false;
        cancelLiveAcquisition();
        return OK;
    }

    public int cancelLiveAcquisition() {
        cancelled = true;
        SimulatedSensor.wake();
        return OK;
    }

    public int getInternalError() {
        return internalError;
    }

    public int setStrategyAcquisitionMode(StrategyAcquisitionMode mode) {
        return result(ready() ? OK : ERR_PROTOCOL);
    }

    public int capture(int timeout, int acquisitionThreshold, int advancedSecurityLevelsRequired,
                       int fingerNumber, TemplateType templateType, TemplateFVPType templateFVPType,
                       int maxSizeTemplate, EnrollmentType enrollmentType, LatentDetection latentDetection,
                       Coder coder, int detectModeChoice, CompressionAlgorithm compressAlgo,
                       int compressRate, TemplateList templateList, int callbackCmd, Observer callback) {
        String finger = acquire(timeout, callbackCmd, callback);
        if (finger == null) return internalError;
        for (int i = 0; i < fingerNumber; i++) {
            Template template = new Template();
            template.setTemplateType(templateType);
            template.setData(SimulatedSensor.template(finger));
            templateList.putTemplate(template);
        }
        return result(OK);
    }

    /**
     * Unlike the real SDK, which scores fingerprint similarity against the far threshold, a match
     * here needs byte-identical template data and reports a fixed score of 10000; far, coder,
     * detection mode and matching strategy are ignored.
     */
    public int verify(int timeout, int far, Coder coder, int detectModeChoice, int matchingStrategy,
                      TemplateList templateList, int callbackCmd, Observer callback,
                      ResultMatching resultMatching) {
        String finger = acquire(timeout, callbackCmd, callback);
        if (finger == null) return internalError;
        byte[] placed = SimulatedSensor.template(finger);
        List<byte[]> candidates = templateList.allData();
        for (int i = 0; i < candidates.size(); i++) {
            if (Arrays.equals(candidates.get(i), placed)) {
                resultMatching.set(MATCH_SCORE, i);
                return result(OK);
            }
        }
        resultMatching.set(0, -1);
        return result(ERR_NO_HIT);
    }

    private boolean ready() {
        return open && USBManager.getInstance().isDevicesHasPermission();
    }

    /** Waits for a finger (timeout in seconds, 0: no limit); null with internalError set if none. */
    private String acquire(int timeout, int callbackCmd, Observer callback) {
        cancelled = false;
        if (!ready()) {
            result(ERR_PROTOCOL);
            return null;
        }
        boolean commands = (callbackCmd & CallbackMask.MORPHO_CALLBACK_COMMAND_CMD.getValue()) != 0;
        if (commands && callback != null && !SimulatedSensor.hasFinger()) {
            callback.update(null, new CallbackMessage(1, 0));
        }
        try {
            String finger = SimulatedSensor.awaitFinger(timeout * 1000L, () -> cancelled);
            if (finger == null) result(cancelled ? ERR_ABORTED : ready() ? ERR_TIMEOUT : ERR_PROTOCOL);
            return finger;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            result(ERR_ABORTED);
            return null;
        }
    }

    private int result(int code) {
        internalError = code;
        return code;
    }
}
