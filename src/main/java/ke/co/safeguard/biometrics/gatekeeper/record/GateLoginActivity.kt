/*
 * Identifies a person at a gate by an NFC card tap or, when incomplete profiles are allowed, by a
 * typed ID or phone number, and then opens AddGateRecordActivity with the gate action, card
 * serial, enrollment data and profile. NFCDiscoveryDelegate delivers card taps: the activity
 * pauses and resumes it with its own lifecycle and forwards new intents to it. onDiscovered reads
 * the tag and looks up the profile on the IO dispatcher, then stores the results on the main
 * thread. A profile that is not complete goes through a warning dialog, which either sets
 * allowIncomplete or opens CompleteAdultProfileActivity for a result that onActivityResult picks
 * up.
 */
package ke.co.safeguard.biometrics.gatekeeper.record

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.nfc.Tag
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import cn.pedant.SweetAlert.SweetAlertDialog

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import ke.co.safeguard.biometrics.common.http.ServiceException
import ke.co.safeguard.biometrics.common.nfc.EmptyNFCTagException
import ke.co.safeguard.biometrics.common.nfc.EnrollmentData
import ke.co.safeguard.biometrics.common.nfc.NFCDiscoveryDelegate
import ke.co.safeguard.biometrics.common.nfc.NFCUtils
import ke.co.safeguard.biometrics.common.profile.Profile
import ke.co.safeguard.biometrics.common.profile.ProfileRepository
import ke.co.safeguard.biometrics.databinding.ActivityGateLoginBinding
import ke.co.safeguard.biometrics.gatekeeper.register.adult.CompleteAdultProfileActivity
import ke.co.safeguard.biometrics.utils.autoDismiss
import ke.co.safeguard.biometrics.utils.darkenColor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class GateLoginActivity : Hilt_GateLoginActivity(), NFCDiscoveryDelegate.Callback {

    @Inject
    lateinit var repository: ProfileRepository

    /**
     * Set as soon as a tag is discovered, even if reading the tag or finding the profile fails
     * afterwards.
     */
    private var cardSerial: String? = null

    /**
     * Set only after a tag has been read and its profile found. startAddRecord(Profile) returns
     * without doing anything while this field or cardSerial is null.
     */
    private var userData: EnrollmentData? = null

    private lateinit var gateAction: GateAction

    private lateinit var binding: ActivityGateLoginBinding

    private var gateUser: Profile? = null
    private lateinit var nfcDiscoveryDelegate: NFCDiscoveryDelegate

    /**
     * Starts from the intent extra. The "Ignore" button in the warning dialog can switch it to
     * true, and it then stays true while the activity lives. It is also forwarded to the record
     * screen.
     */
    private var allowIncomplete = false

    override fun getLayout(): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        allowIncomplete = intent.getBooleanExtra(ALLOW_INCOMPLETE, false)

        // If the gate action extra is missing, the activity finishes and returns before the layout
        // is inflated or the NFC delegate is created.
        gateAction = (intent.getSerializableExtra(GATE_ACTION) as GateAction?) ?: run {
            finish()
            return
        }

        binding = ActivityGateLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = gateAction.title
        nfcDiscoveryDelegate = NFCDiscoveryDelegate.create(this, this)

        val startColor = ContextCompat.getColor(this, gateAction.color)
        // Darkening by a factor of 0.8 gives the bottom colour of the action bar gradient and the
        // status bar colour.
        val endColor = startColor.darkenColor(0.8f)
        // Window.statusBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = endColor
        }

        val gradientColors = intArrayOf(
                startColor,
                endColor
        )

        val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors)
        supportActionBar?.setBackgroundDrawable(gradientDrawable)

        // The manual ID search panel and its divider appear only when incomplete profiles are
        // allowed.
        binding.dividerTextView.visibility = if (allowIncomplete) View.VISIBLE else View.GONE
        binding.profileLayout.root.visibility = if (allowIncomplete) View.VISIBLE else View.GONE

        if (allowIncomplete) {
            binding.profileLayout.continueBtn.setOnClickListener {
                val idNumber = binding.profileLayout.idEditText.text.toString()
                if (idNumber.isEmpty()) {
                    binding.profileLayout.idEditText.error = "Enter national ID/Passport number"
                    return@setOnClickListener
                }
                // The button is disabled while a search runs and is turned back on in both the
                // failure branch and the result branch.
                binding.profileLayout.continueBtn.isEnabled = false
                lifecycleScope.launch(Dispatchers.IO) {
                    val profile = try {
                        // The lookup runs on the IO dispatcher. Any exception shows "Search
                        // failed" on the field and ends the coroutine.
                        repository.findByIdOrPhoneNumber(idNumber)
                    } catch (e: Exception) {
                        Timber.e(e)
                        withContext(Dispatchers.Main) {
                            binding.profileLayout.continueBtn.isEnabled = true
                            binding.profileLayout.idEditText.error = "Search failed"
                        }
                        return@launch
                    }

                    withContext(Dispatchers.Main) {
                        binding.profileLayout.continueBtn.isEnabled = true
                        if (profile == null) {
                            binding.profileLayout.idEditText.error = "Profile with ID/Phone number: $idNumber not found"
                        } else {
                            binding.profileLayout.idEditText.setText("", TextView.BufferType.EDITABLE)
                            // This path has no card, so it passes empty EnrollmentData and an
                            // empty serial. It leaves the stored userData and cardSerial fields
                            // unchanged.
                            startAddRecord(EnrollmentData(null, null), profile, "")
                        }
                    }
                }
            }
        }

    }

    override fun onPause() {
        super.onPause()
        nfcDiscoveryDelegate.pause()
    }

    override fun onResume() {
        super.onResume()
        nfcDiscoveryDelegate.resume()
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        nfcDiscoveryDelegate.newIntent(intent)
    }

    override fun onDiscovered(tag: Tag, serial: String, rawMessages: Array<Parcelable>) {
        Timber.d("onDiscovered: %s", serial)
        cardSerial = serial

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val data = NFCUtils.read(rawMessages)
                // The tag is read before the lookup, so an unreadable tag fails first. A serial
                // with no profile becomes a ServiceException, and its message is shown in the
                // error dialog.
                val profile = repository.findBySerial(serial) ?: throw ServiceException("User not found")

                withContext(Dispatchers.Main) {
                    userData = data
                    gateUser = profile

                    // When allowIncomplete is true, the completeness check is skipped and every
                    // found profile goes straight to the record screen.
                    if (allowIncomplete || profile.isComplete) {
                        startAddRecord(data, profile, serial)
                    } else {
                        showCompleteProfile(profile)
                    }
                }
            } catch (e: Exception) {
                Timber.e(e, "Failed to read tag")

                // ServiceException shows its own message, an empty tag gets a specific text, and
                // every other failure gets a generic one.
                val message = when (e) {
                    is ServiceException -> e.message
                    is EmptyNFCTagException -> "Empty NFC tag"
                    else -> "Failed to read NFC tag"
                }
                withContext(Dispatchers.Main) {
                    // The error dialog has no confirm button. It closes itself after 4 seconds,
                    // and discovery is then restarted.
                    createDialog(SweetAlertDialog.ERROR_TYPE, message)
                            .hideConfirmButton()
                            .autoDismiss(4, TimeUnit.SECONDS, lifecycleScope) {
                                nfcDiscoveryDelegate.startDiscovery()
                            }
                            .show()
                }
            }
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == COMPLETE_USER_REQUEST_CODE) {
            // The completion screen sends the profile back under the same "user" key that is used
            // to launch it. A returned profile replaces gateUser even when the result is not OK.
            val returnedUser = data?.getParcelableExtra<Profile?>("user")
            returnedUser?.also {
                gateUser = it
            }
            // Only an OK result with a complete profile continues to the record screen. Any other
            // outcome shows the warning again for the latest known profile, so the user loops
            // until the profile is complete or they choose "Ignore".
            if (resultCode == RESULT_OK && returnedUser != null && returnedUser.isComplete) {
                startAddRecord(returnedUser)
            } else {
                gateUser?.also { showCompleteProfile(it) }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Used on the profile-completion path, which reuses the enrollment data and serial stored by
     * the last successful tap.
     */
    private fun startAddRecord(user: Profile) {
        val userData = this.userData ?: return
        val cardSerial = this.cardSerial ?: return

        startAddRecord(userData, gateUser = user, serial = cardSerial)
    }

    private fun startAddRecord(userData: EnrollmentData, gateUser: Profile, serial: String) {
        val intent = Intent(this@GateLoginActivity, AddGateRecordActivity::class.java).apply {
            putExtra(GATE_ACTION, gateAction)
            putExtra(CARD_SERIAL, serial)
            putExtra(USER_DATA, userData)
            putExtra(GATE_USER, gateUser)
            putExtra(ALLOW_INCOMPLETE, allowIncomplete)
        }
        // NFC discovery is restarted every time the record screen is launched, whichever path led
        // here.
        nfcDiscoveryDelegate.startDiscovery()
        startActivity(intent)
    }

    private fun showCompleteProfile(user: Profile) {
        // This check is repeated here because onActivityResult calls the method without checking
        // allowIncomplete first.
        if (allowIncomplete || user.isComplete) {
            startAddRecord(user)
            return
        }

        createDialog(SweetAlertDialog.WARNING_TYPE, "Incomplete profile")
                .setContentText("${user.name} profile has missing mandatory data")
                .setCancelButton("Ignore") { sDialog ->
                    sDialog.dismiss()
                    // Choosing "Ignore" turns off the completeness check for all later taps in
                    // this activity as well.
                    allowIncomplete = true
                    startAddRecord(user)
                }
                .setConfirmButton("Complete") { sDialog ->
                    sDialog.dismiss()
                    val intent = Intent(this@GateLoginActivity, CompleteAdultProfileActivity::class.java).apply {
                        putExtra("user", user)
                    }
                    startActivityForResult(intent, COMPLETE_USER_REQUEST_CODE)
                }.show()
    }

    /**
     * These keys are used both to read this activity's own intent and to build the intent for
     * AddGateRecordActivity. The request code marks the result coming back from the
     * profile-completion screen.
     */
    companion object {
        const val GATE_ACTION = "gate-action"
        const val CARD_SERIAL = "card-serial"
        const val USER_DATA = "enrollment-data"
        const val GATE_USER = "gate-user"
        const val ALLOW_INCOMPLETE = "allow-incomplete"

        const val COMPLETE_USER_REQUEST_CODE = 1
    }
}
