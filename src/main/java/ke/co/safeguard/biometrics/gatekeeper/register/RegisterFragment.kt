/*
 * Base for registration fragments; it binds the host activity as the step listener when the
 * fragment is created.
 */
package ke.co.safeguard.biometrics.gatekeeper.register

import android.os.Bundle
import androidx.fragment.app.Fragment

abstract class RegisterFragment : Fragment() {

    lateinit var stepListener: OnRegisterStepListener<Any>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast throws ClassCastException if the host activity does not implement
        // OnRegisterStepListener.
        @Suppress("UNCHECKED_CAST")
        stepListener = requireActivity() as OnRegisterStepListener<Any>
    }

}
