/*
 * Adds a re-enrolment callback for an existing profile to the generic step listener.
 */
package ke.co.safeguard.biometrics.gatekeeper.register

import ke.co.safeguard.biometrics.common.adapter.OnStepListener
import ke.co.safeguard.biometrics.common.profile.Profile

interface OnRegisterStepListener<T> : OnStepListener<T> {

    fun onReEnroll(user: Profile)

}
