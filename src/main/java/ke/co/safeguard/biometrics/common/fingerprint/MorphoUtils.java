/*
 * Maps MorphoSmart SDK numeric results to user-facing text, and holds the bit masks and detection
 * flags that a capture call is built from. errorMessage turns a function return code into an error
 * string, commandMessage turns a capture-time command id into a finger-placement prompt, and
 * getTemplateTypeFromExtension resolves a file extension to an SDK template type. Every member is
 * static and none keeps state, so they can be called in any order.
 */
package ke.co.safeguard.biometrics.common.fingerprint;

import com.morpho.morphosmart.sdk.CallbackMask;
import com.morpho.morphosmart.sdk.DetectionMode;
import com.morpho.morphosmart.sdk.ITemplateType;
import com.morpho.morphosmart.sdk.TemplateFVPType;
import com.morpho.morphosmart.sdk.TemplateType;

/**
 *
 * This class is used to handle messages
 *
 */
public class MorphoUtils {

    /**
     * Callback events a scan subscribes to, combined with bitwise OR into one mask: image,
     * enrollment, command, code quality and detect quality.
     */
    public static final int SCAN_CALLBACK_CMD = CallbackMask.MORPHO_CALLBACK_IMAGE_CMD.getValue()
            | CallbackMask.MORPHO_CALLBACK_ENROLLMENT_CMD.getValue()
            | CallbackMask.MORPHO_CALLBACK_COMMAND_CMD.getValue()
            | CallbackMask.MORPHO_CALLBACK_CODEQUALITY.getValue()
            | CallbackMask.MORPHO_CALLBACK_DETECTQUALITY.getValue();

    /**
     * Detection flags for a scan, ORed together: enroll detection plus the force-finger-on-top
     * mode.
     */
    public static final int SCAN_DETECTION_MODE = DetectionMode.MORPHO_ENROLL_DETECT_MODE.getValue()
            | DetectionMode.MORPHO_FORCE_FINGER_ON_TOP_DETECT_MODE.getValue();

    /**
     * Starts from SCAN_CALLBACK_CMD and ANDs it with the complement of the enrollment bit, which
     * clears that bit and keeps the image, command and quality callbacks.
     */
    public static final int VERIFY_CALLBACK_CMD = SCAN_CALLBACK_CMD & ~CallbackMask.MORPHO_CALLBACK_ENROLLMENT_CMD.getValue();


    /**
     * Any code not listed here, for example -3, falls through to the generic "Scanning Failed".
     * Only 0 reports success.
     */
    public static String errorMessage(int errorCode) {

        switch (errorCode) {
            case 0:
                return "Successful";

            case -2:
                return "Communication protocol error";

            case -5:
                return "One or more input parameters are out of range. "; /*Bad Parameter*/

            case -46:
                return "False Finger Detected";

            case -1:
                return "An error occurred during the execution of the function.";

            case -47:
                return "Finger or scanner is wet";

            case -6:
                return "Device ran out of memory.";

            case -66:
                return "Poor Finger Image";  /*Bad finger present or No finger */

            case -19:
                return "Timed Out error.";

            case -28:
                return "You used the same finger twice";

            case -26:
                return "Finger Capture aborted";

            case -27:
                return "Data Error";

            case -22:
                return "Class has been corrupted";
            default:
                return "Scanning Failed";

        }

    }

    /**
     * The switch unboxes commandId, so it must not be null. Any id outside 0 to 7 returns an empty
     * string instead of a prompt.
     */
    public static String commandMessage(Integer commandId) {

        switch (commandId) {

            case 0:
                return "No finger detected";

            case 1:
                return "Move your finger up";

            case 2:
                return "Move your finger down";

            case 3:
                return "Move your finger left";

            case 4:
                return "Move your finger right";

            case 5:
                return "Press harder";

            case 6:
                return "Position your finger properly";

            case 7:
                return "Remove your finger";

            default:
                return "";
        }
    }

    /**
     * TemplateType values are searched before TemplateFVPType values, so if both enums define the
     * same extension, the TemplateType entry wins. Matching ignores case, and a null argument
     * matches no entry through equalsIgnoreCase.
     */
    public static ITemplateType getTemplateTypeFromExtension(String templateExtension){

        TemplateType[] templateTypes = TemplateType.values();  //Returns default type if no match is found
        for (TemplateType templateType: templateTypes) {
            if(templateType.getExtension().equalsIgnoreCase(templateExtension)){
                return templateType;
            }
        }

        TemplateFVPType[] fvpTemplateTypes = TemplateFVPType.values(); //Returns default type if no match is found
        for (TemplateFVPType templateType: fvpTemplateTypes) {
            if(templateType.getExtension().equalsIgnoreCase(templateExtension)){
                return templateType;
            }
        }

        // Reached only when neither enum has a matching extension.
        return TemplateType.MORPHO_NO_PK_FP;
    }


}
