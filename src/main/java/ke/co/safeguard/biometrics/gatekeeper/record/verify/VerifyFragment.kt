package ke.co.safeguard.biometrics.gatekeeper.record.verify

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import ke.co.safeguard.biometrics.gatekeeper.record.RecordCallback
import timber.log.Timber

/**
 * Base class for verify fragments
 */
abstract class VerifyFragment : Fragment() {

    /**
     * Null until the activity is created, and stays null if the activity is not a RecordCallback.
     */
    protected var recordCallback: RecordCallback? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With as?, an activity that does not implement RecordCallback gives null instead of a
        // crash.
        recordCallback = requireActivity() as? RecordCallback
    }

    /**
     * Receives a newly delivered intent; by default only logs its action
     */
    open fun onNewIntent(intent: Intent) {
        Timber.d("Intent action: %s", intent.action)
    }
}
