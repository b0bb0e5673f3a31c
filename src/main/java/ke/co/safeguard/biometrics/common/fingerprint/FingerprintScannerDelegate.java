/*
 * Drives a Morpho USB fingerprint sensor for one activity and turns its blocking SDK calls into
 * main-thread callbacks. Construction registers a receiver for USB attach, detach and permission
 * intents, then starts USB initialisation on a two-thread pool. When permission is granted, the
 * first enumerated sensor is opened and onFingerprintDeviceReady fires. startScan and startVerify
 * run capture or matching on the pool with this object as the SDK observer, so command messages
 * reach update and appear as toasts. destroy cancels acquisition, closes the device, shuts the
 * pool and unregisters the receiver.
 */
package ke.co.safeguard.biometrics.common.fingerprint;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import androidx.core.os.HandlerCompat;

import com.morpho.android.usb.USBManager;
import com.morpho.morphosmart.sdk.CallbackMessage;
import com.morpho.morphosmart.sdk.Coder;
import com.morpho.morphosmart.sdk.CompressionAlgorithm;
import com.morpho.morphosmart.sdk.CustomInteger;
import com.morpho.morphosmart.sdk.DetectionMode;
import com.morpho.morphosmart.sdk.EnrollmentType;
import com.morpho.morphosmart.sdk.ITemplateType;
import com.morpho.morphosmart.sdk.LatentDetection;
import com.morpho.morphosmart.sdk.MorphoDevice;
import com.morpho.morphosmart.sdk.ResultMatching;
import com.morpho.morphosmart.sdk.StrategyAcquisitionMode;
import com.morpho.morphosmart.sdk.Template;
import com.morpho.morphosmart.sdk.TemplateFVP;
import com.morpho.morphosmart.sdk.TemplateFVPType;
import com.morpho.morphosmart.sdk.TemplateList;
import com.morpho.morphosmart.sdk.TemplateType;

import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Delegate helper that encapsulate the custom Morpho USB sensor for fingerprint scanning
 * <p/>
 * Ensure to use an activity to construct an instance of {@link FingerprintScannerDelegate}
 */

public class FingerprintScannerDelegate implements Observer {

    /**
     * Used as context for the receiver, USB setup and toasts, and finished when the scanner is
     * detached.
     */
    private final Activity activity;
    private final Callback callback;
    /**
     * Created in prepareScanner during construction and never reassigned. It is shared by the pool
     * threads and the main thread.
     */
    private MorphoDevice morphoDevice;
    /**
     * Name of the first enumerated USB sensor. enumerate writes it and connectDevice reads it to
     * open that sensor.
     */
    private String sensorName;

    /**
     * With two threads, a blocking job such as the initial enumerate-and-connect can run while
     * connectDevice's retry job runs on the other thread.
     */
    private final ExecutorService executorService = Executors.newFixedThreadPool(2);
    /**
     * Results produced on pool threads are posted here, so Callback methods run on the main
     * thread.
     */
    private final Handler mainThreadHandler = HandlerCompat.createAsync(Looper.getMainLooper());

    /**
     * Handles three actions. An attach is only logged. A detach that carries a device finishes the
     * activity. The custom permission action starts initiateMorphoDevice on the pool when
     * permission was granted and the intent carries a device.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(intent.getAction())) {
                UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                if (usbDevice == null) {
                    Timber.i("Device is null");
                } else {
                    Timber.i("Device is not null");
                }
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(intent.getAction())) {
                UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                if (usbDevice != null) {
                    Timber.i("Scanner is detached");
                    activity.finish();
                }
            } else if ("ke.co.safeguard.biometrics".equals(intent.getAction())) {
                UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                // The extra defaults to false, so a reply without the flag counts as a denial.
                if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                    Timber.i("--> Permission granted for device: %s", device);

                    if (device != null) {
                        Timber.i("--> Device USB found ");
                        // Enumeration and the device open block, so they run off the main thread.
                        executorService.execute(() -> initiateMorphoDevice());
                    }
                } else {
                    Timber.i("--> Permission denied for device: %s", device);
                }
            }
        }
    };

    /**
     * The constructor is private, so instances come from create. It has side effects: before
     * create returns, the receiver is registered and USB initialisation is queued.
     */
    private FingerprintScannerDelegate(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
        prepareScanner();
    }

    /**
     * Create a Morpho delegate for scanning
     */

    public static FingerprintScannerDelegate create(Activity activity, Callback callback) {
        return new FingerprintScannerDelegate(activity, callback);
    }

    /**
     * Cleans up callbacks
     */
    public void destroy() {
        // Live acquisition is cancelled before the device is closed, so a capture or verify still
        // running on the pool is told to stop first.
        if (morphoDevice != null) {
            morphoDevice.cancelLiveAcquisition();
            morphoDevice.closeDevice();
        }
        // shutdown lets queued jobs finish but accepts no new ones. Any exception from it or from
        // unregistering the receiver is swallowed.
        try {
            if (!executorService.isShutdown())
                executorService.shutdown();
            activity.unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {

        }
    }

    @Override
    public void update(Observable o, Object arg) {
        Timber.i("Observer called");
        // The cast expects every SDK callback argument to be a CallbackMessage. Type 1 carries an
        // Integer command that handleCommand shows to the user. Types 2 and 3, logged as image and
        // progress, are otherwise ignored.
        CallbackMessage message = (CallbackMessage) arg;
        switch (message.getMessageType()) {
            case 1:
                handleCommand((Integer) message.getMessage());
                break;
            case 2:
                Timber.i("Message is an image");
                break;
            case 3:
                Timber.i("Message is progress");
                break;
            default:
                Timber.i("Unknown message received");
                break;
        }

    }

    /**
     * Starts the scanner activity
     */
    public void startScan() {
        // With no device, the callback receives null at once on the calling thread rather than
        // through the main handler.
        if (morphoDevice == null) {
            Timber.i("FP device is null");
            callback.onFingerprint(null);
        } else {
            executorService.execute(() -> {
                try {
                    Pair<Template, String> resultPair = scan(this);
                    Template fingerprintTemplate = resultPair.first;
                    // A missing template and any error text both become an exception, so one catch
                    // handles them. On that path onFingerprint is not called; the message only
                    // appears as a toast.
                    if (fingerprintTemplate == null || resultPair.second != null)
                        throw new Exception(resultPair.second);
                    Timber.i("Scanned finger print");
                    mainThreadHandler.post(() -> {
                        callback.onFingerprint(fingerprintTemplate.getData());
                    });
                } catch (Exception e) {
                    Timber.e(e);
                    mainThreadHandler.post(() -> {
                        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
                    });
                }
            });
        }
    }

    /**
     * Cancels an ongoing capture. awaitTermination is given a one-nanosecond timeout, so it
     * returns almost at once and does not wait for the scan job.
     */
    public void stopScan() {
        if (morphoDevice != null) {
            morphoDevice.cancelLiveAcquisition();
        }
        if (!executorService.isTerminated()) {
            try {
                executorService.awaitTermination(1, TimeUnit.NANOSECONDS);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Matches a live finger against the given template bytes on the pool. Every outcome reaches
     * onFingerprintVerified: the SDK's result, false with the exception message on an exception,
     * or an immediate false and null when no device exists.
     */
    public void startVerify(byte[] fingerprint) {
        if (morphoDevice == null) {
            Timber.i("FP device is null");
            callback.onFingerprintVerified(false, null);
        } else {
            executorService.execute(() -> {
                try {
                    Pair<Boolean, String> resultPair = verify(this, fingerprint);
                    Timber.i("Verified finger print: %s - %s", resultPair.first, resultPair.second);
                    mainThreadHandler.post(() -> {
                        callback.onFingerprintVerified(resultPair.first, resultPair.second);
                    });
                } catch (Exception e) {
                    Timber.e(e);
                    mainThreadHandler.post(() -> {
                        callback.onFingerprintVerified(false, e.getMessage());
                    });
                }
            });
        }
    }

    public void stopVerify() {
        if (morphoDevice != null) {
            morphoDevice.cancelLiveAcquisition();
        }
        if (!executorService.isTerminated()) {
            try {
                executorService.awaitTermination(1, TimeUnit.NANOSECONDS);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Prepare and link the device to the activity context
     * <p/>
     * Must be called before any of the scans
     */
    private void prepareScanner() {
        // The third action is the same string that is passed to USBManager.initialize below.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        intentFilter.addAction("ke.co.safeguard.biometrics");
        activity.registerReceiver(broadcastReceiver, intentFilter);
        this.morphoDevice = new MorphoDevice();
        executorService.execute(() -> {
            try {
                // The integer result is only logged. initiateMorphoDevice checks permission
                // itself, so while permission is missing nothing is connected on this path.
                int result = USBManager.getInstance().initialize(activity, "ke.co.safeguard.biometrics");
                Timber.i("USB permission granted %d", result);
                // Initiate scanner
                initiateMorphoDevice();
            } catch (Exception e) {
                // Any exception from USB setup becomes a short toast on the main thread.
                Timber.e(e);
                mainThreadHandler.post(() -> {
                    Toast.makeText(activity, "USB permission denied", Toast.LENGTH_SHORT).show();
                });
            }
        });
    }

    /**
     * @return If the scanner is attached
     */
    public boolean isDeviceConnected() {
        // Runs enumerate on the caller's thread, so the call blocks, refreshes sensorName and may
        // post onFingerprintDeviceNotFound as a side effect.
        boolean hasPermission = USBManager.getInstance().isDevicesHasPermission();
        if (hasPermission) {
            Timber.i("Device has Permission");
            return enumerate() == 0;
        }
        return false;
    }

    /**
     * @param observer The observer to call back to. (Implements {@link Observer})
     * @return pair object
     * @pre A John Doe is on the scanner
     * @post first value of the pair will be a finger print template
     * second value of the pair will be an error string if first value is `null`
     */
    private Pair<Template, String> scan(final Observer observer) {
        final TemplateList templateList = new TemplateList();
        // Expert acquisition mode is set first, and capture runs only if that returns 0. Otherwise
        // the mode call's error code is the one reported.
        int error = morphoDevice.setStrategyAcquisitionMode(StrategyAcquisitionMode.MORPHO_ACQ_EXPERT_MODE);
        Timber.w("error code: %d", error);
        if (error == 0) {
            // capture returns only after acquisition ends and fills templateList, sending commands
            // to observer with the callback mask from MorphoUtils. The template is requested as
            // ISO FMC CS, with no FVP part and no compression.
            error = morphoDevice.capture(0, 0, 255, 1, TemplateType.MORPHO_PK_ISO_FMC_CS,
                    TemplateFVPType.MORPHO_NO_PK_FVP, 255,
                    EnrollmentType.ONE_ACQUISITIONS, LatentDetection.LATENT_DETECT_ENABLE,
                    Coder.MORPHO_DEFAULT_CODER,
                    MorphoUtils.SCAN_DETECTION_MODE, CompressionAlgorithm.MORPHO_NO_COMPRESS,
                    0, templateList, MorphoUtils.SCAN_CALLBACK_CMD, observer);
        }

        Timber.w("error code: %d", error);
        Timber.i("template list: %s", templateList.toString());

        // Success needs both a zero code and at least one template, and only the first template is
        // returned. If capture returns 0 but the list is empty, the pair carries the message for
        // code 0.
        if (error == 0) {
            int size = templateList.getNbTemplate();
            Timber.i("Template list length %d", size);
            if (size > 0) {
                return Pair.create(templateList.getTemplate(0), null);
            }
        }

        Timber.w("internal error value: %d", morphoDevice.getInternalError());
        return Pair.create(null, MorphoUtils.errorMessage(error));
    }

    /**
     * Wraps the stored bytes in a template list whose type comes from the .iso-fmc-cs extension,
     * then has the sensor match a live finger against it.
     */
    private Pair<Boolean, String> verify(Observer observer, byte[] fingerprint) {
        final TemplateList templateList = new TemplateList();
        ITemplateType templateType = MorphoUtils.getTemplateTypeFromExtension(".iso-fmc-cs");
        // FVP and plain templates use different classes, setters and list methods, so the mapped
        // type picks both the branch and the cast.
        if (templateType instanceof TemplateFVPType) {
            TemplateFVP templateFVP = new TemplateFVP();
            templateFVP.setData(fingerprint);
            templateFVP.setTemplateFVPType((TemplateFVPType) templateType);
            templateList.putFVPTemplate(templateFVP);
        } else {
            Template template = new Template();
            template.setData(fingerprint);
            template.setTemplateType((TemplateType) templateType);
            templateList.putTemplate(template);
        }

        int error = morphoDevice.setStrategyAcquisitionMode(StrategyAcquisitionMode.MORPHO_ACQ_EXPERT_MODE);
        if (error == 0) {
            ResultMatching resultMatching = new ResultMatching();
            // verify fills resultMatching, but only its score and matched template number are
            // logged. The verdict comes from the return code alone.
            error = morphoDevice.verify(0, 5, Coder.MORPHO_DEFAULT_CODER,
                    DetectionMode.MORPHO_VERIF_DETECT_MODE.getValue(),
                    0, templateList, MorphoUtils.VERIFY_CALLBACK_CMD,
                    observer, resultMatching);
            Timber.i("result matching: score = %d (pk number: %d)", resultMatching.getMatchingScore(), resultMatching.getMatchingPKNumber());

        }
        Timber.e("Internal error code: %d", morphoDevice.getInternalError());
        // result: 0 = sensor had person's finger print, else is an error
        Timber.i("The scan result is: %d", error);
        // The boolean is true only for code 0. The message is whatever MorphoUtils maps the code
        // to, and that includes code 0.
        return Pair.create(error == 0, MorphoUtils.errorMessage(error));
    }

    /**
     * Connects only when the SDK reports USB permission and enumerate found a sensor. Otherwise it
     * returns without any callback.
     */
    private void initiateMorphoDevice() {
        if (USBManager.getInstance().isDevicesHasPermission()) {
            Timber.i("--> Initiate: Start enumeration of devices");
            int enumerateReturn = enumerate();
            if (enumerateReturn == 0) {
                Timber.i("--> Initiate: Start connection");
                connectDevice(false);
            }
        }
    }

    /*
     * This method is used to init the Morpho device and enumerate.
     * Returns 0 only when a device was found, -1 otherwise.
     */
    private int enumerate() {

        CustomInteger numberOfDevices = new CustomInteger();
        Timber.i("--> Enumerate: Start initUSBDevicesNameEnum");

        int returnCode = -1;
        try {
            Timber.i("--> Enumerate: Start initUSBDevicesNameEnum");
            // The SDK writes the device count into numberOfDevices. A zero result with no devices
            // posts onFingerprintDeviceNotFound and leaves returnCode at -1.
            int enumResult = morphoDevice.initUsbDevicesNameEnum(numberOfDevices);
            Timber.i("End initUSBDevicesNameEnum");

            if (enumResult == 0) {
                Timber.i("MORPHO OK");
                if (numberOfDevices.getValueOf() > 0) {
                    // Only the first device is used, even when several are attached.
                    sensorName = morphoDevice.getUsbDeviceName(0);

                    Timber.i("--> Enumerate: Device was found. SensorName: %s", sensorName);
                    returnCode = enumResult;
                } else {
                    Timber.i("--> Enumerate: NO DEVICE FOUND");
                    mainThreadHandler.post(callback::onFingerprintDeviceNotFound);
                }
            } else {
                Timber.i("--> Enumerate: MORPHO NOT OK");
                Timber.i("--> Enumerate: Error Happened");
            }

        } catch (Throwable e) {
            Timber.e(e, "--> Enumerate: Error thrown");
            return -1;
        }
        return returnCode;
    }

    /*
     * This method is used to connect the Morpho device. In case of failure,
     * the connection is retried once
     * @param retry : to try to reconnect the Morpho device
     */
    private void connectDevice(final boolean retry) {
        // Trace: connectDevice(false) fails, so a job running connectDevice(true) is submitted. If
        // that also fails it closes the device, and because retry is then true no further attempt
        // is made.
        int retval = morphoDevice.openUsbDevice(sensorName, 2000);
        Timber.i("--> Connect: Open USB Device returned : %d", retval);

        if (retval == 0) {
            Timber.i("--> Connect: connected successfully");
            mainThreadHandler.post(callback::onFingerprintDeviceReady);
        } else if (!retry) {
            // The retry runs as a separate pool job, and this thread waits at most 500 ms for it.
            // A timeout is caught and logged while the retry keeps running. If both pool threads
            // are busy, the job waits in the queue.
            try {
                // Retry the connection
                executorService.submit(() -> {
                    Timber.i("--> Connect: Retry Connect Device");
                    connectDevice(true);
                    return true;
                }).get(500, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                Timber.e(e);
            }
        } else {
            // Close the Morpho device
            if (morphoDevice != null) {
                morphoDevice.closeDevice();
            }
            Timber.i("--> Connect: Close Device");
        }

    }

    /*
     * This method is used to display a message while a finger is placed on the Morpho device
     * @param command : the integer value used to build the message to display
     */
    private void handleCommand(final int command) {
        // update may be called off the main thread while capture or verify run on the pool, so the
        // toast is posted to the main looper. An empty or null message shows nothing.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            String message = MorphoUtils.commandMessage(command);
            if (!TextUtils.isEmpty(message)) {
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * These are invoked on the main thread, except onFingerprint and onFingerprintVerified when no
     * device exists. Those two then run on the thread that called startScan or startVerify.
     */
    public interface Callback {
        // Triggered when a device is not found initially
        // Attach the device to the tablet and reopen the app
        void onFingerprintDeviceNotFound();

        // Triggered when a device is attached to the tablet and ready for finger print scanning
        void onFingerprintDeviceReady();

        // Triggered when the scanning process is done
        void onFingerprint(byte[] raw);

        // Triggered when the verification process is done
        void onFingerprintVerified(boolean verified, String error);

    }
}
