// Stand-in for the Morpho USB fingerprint sensor: the one simulated device behind
// USBManager and MorphoDevice, with the static control surface that the start and the tests call.
package com.morpho.android.usb;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.function.BooleanSupplier;

public final class SimulatedSensor {
    public static final String NAME = "simulated-fingerprint-sensor";
    private static final Object lock = new Object();
    private static boolean attached;
    private static boolean permitted;
    private static String finger;

    private SimulatedSensor() {
    }

    /** Plugs the sensor in (permission still to be asked through USBManager.initialize). */
    public static void attach(Context context) {
        synchronized (lock) {
            attached = true;
        }
        broadcast(context, new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED));
    }

    /** Unplugs the sensor: permission is gone, acquisitions in progress end. */
    public static void detach(Context context) {
        synchronized (lock) {
            attached = false;
            permitted = false;
            lock.notifyAll();
        }
        broadcast(context, new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED));
    }

    /** Puts a finger (any name, e.g. "alice-RIGHT_THUMB") on the sensor; a waiting capture takes it. */
    public static void placeFinger(String name) {
        synchronized (lock) {
            finger = name;
            lock.notifyAll();
        }
    }

    public static void liftFinger() {
        placeFinger(null);
    }

    /** Back to unplugged, no permission, no finger. */
    public static void reset() {
        synchronized (lock) {
            attached = false;
            permitted = false;
            finger = null;
            lock.notifyAll();
        }
    }

    /** The template a capture of this finger gives (ISO FMC compact card size: 32 minutiae of 3 bytes). */
    public static byte[] template(String name) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] template = new byte[96];
            for (int i = 0; i < 3; i++) {
                digest.update(name.getBytes(StandardCharsets.UTF_8));
                digest.update((byte) i);
                System.arraycopy(digest.digest(), 0, template, i * 32, 32);
            }
            return template;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean isAttached() {
        synchronized (lock) {
            return attached;
        }
    }

    public static boolean hasFinger() {
        synchronized (lock) {
            return finger != null;
        }
    }

    static boolean hasPermission() {
        synchronized (lock) {
            return attached && permitted;
        }
    }

    /**
     * Asks for USB permission as the SDK does: when it is not held yet, the grant comes later on the
     * main thread as a broadcast of the given action with EXTRA_DEVICE and EXTRA_PERMISSION_GRANTED.
     */
    static int requestPermission(Context context, String action) {
        synchronized (lock) {
            if (!attached) return -1;
            if (permitted) return 0;
        }
        Context app = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (lock) {
                if (!attached || permitted) return;
                permitted = true;
            }
            broadcast(app, new Intent(action).putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
        });
        return 0;
    }

    /**
     * Waits for a finger up to timeoutMs (0: no limit); null when the sensor is unplugged or the
     * acquisition is cancelled first.
     */
    public static String awaitFinger(long timeoutMs, BooleanSupplier cancelled) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (lock) {
            while (finger == null && attached && !cancelled.getAsBoolean()) {
                long left = timeoutMs == 0 ? 0 : end - System.currentTimeMillis();
                if (timeoutMs != 0 && left <= 0) break;
                lock.wait(left);
            }
            return attached && !cancelled.getAsBoolean() ? finger : null;
        }
    }

    /** Wakes acquisitions that wait for a finger so they see a cancel. */
    public static void wake() {
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    private static void broadcast(Context context, Intent intent) {
        if (context != null) context.sendBroadcast(intent.putExtra(UsbManager.EXTRA_DEVICE, device()));
    }

    private static UsbDevice device() {
        return new UsbDevice.Builder("/dev/bus/usb/001/002", 0x1234, 0x0001, 0, 0, 0, "Simulated",
                NAME, "1.0", new UsbConfiguration[0], "0001", false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "0001";
                    }
                });
    }
}
