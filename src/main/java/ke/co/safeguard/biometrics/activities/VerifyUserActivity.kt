/*
 * Shows the verification screen for one gate user. It reads the enrollment data and the profile
 * from the launching intent and closes at once if either is missing. Unless incomplete profiles
 * are allowed, it also closes when the profile is not complete. Otherwise it fills in the action
 * bar and places VerifyUserFragment in the container.
 */
package ke.co.safeguard.biometrics.activities

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import ke.co.safeguard.biometrics.common.BaseActivity
import ke.co.safeguard.biometrics.common.nfc.EnrollmentData
import ke.co.safeguard.biometrics.common.profile.Profile
import ke.co.safeguard.biometrics.databinding.ActivityVerifyUserBinding

class VerifyUserActivity : BaseActivity() {

    /**
     * These extra keys are shared with ScanUserActivity, so the sender and this reader must use
     * the same constants.
     */
    companion object {
        const val USER_DATA = "user-data"
        const val ALLOW_INCOMPLETE = "allow-incomplete"
        const val GATE_USER = "gate-user"
    }


    override fun getLayout(): View = binding.root

    private lateinit var binding: ActivityVerifyUserBinding

    /**
     * This stays false unless the intent sets it, so callers that omit the extra get the
     * completeness check.
     */
    private var allowIncomplete: Boolean = false

    private lateinit var enrollmentData: EnrollmentData

    private lateinit var gateUser: Profile


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        allowIncomplete = intent.getBooleanExtra(ALLOW_INCOMPLETE, false)

        // The safe cast turns a value of the wrong type into null, so it is treated the same as a
        // missing extra.
        val enrollmentData = intent.getParcelableExtra<Parcelable>(USER_DATA) as? EnrollmentData
        val gateUser = intent.getParcelableExtra<Parcelable>(GATE_USER) as? Profile

        if (enrollmentData == null || gateUser == null) {
            // Finishing here leaves the layout uninflated and adds no fragment.
            finish()
        } else {
            this.enrollmentData = enrollmentData
            this.gateUser = gateUser

            // When allowIncomplete is true, as ScanUserActivity sends it, an incomplete profile
            // still reaches the fragment.
            if (!allowIncomplete) {
                if (!this.gateUser.isComplete) {
                    Toast.makeText(this, "Profile is incomplete", Toast.LENGTH_SHORT).show()
                    finish()
                    // The return is needed because finish() does not stop onCreate, and without it
                    // the layout and fragment would still be set up.
                    return
                }
            }

            binding = ActivityVerifyUserBinding.inflate(layoutInflater)

            setContentView(binding.root)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                title = this@VerifyUserActivity.gateUser.name
                subtitle = this@VerifyUserActivity.gateUser.userType.title()
            }

            val fragment = VerifyUserFragment.create(
                enrollmentData = this.enrollmentData,
                user = this.gateUser,
                allowInComplete = allowIncomplete
            )

            // replace removes any fragment already in the container before adding this one.
            supportFragmentManager.beginTransaction()
                .replace(binding.container.id, fragment)
                .commit()
        }
    }
}
