/*
 * Shows a report form only to a logged-in supervisor. onCreate opens the supervisor login screen
 * for a result. onActivityResult either keeps the returned serial and wires up the form through
 * setup, or closes the screen. setup lets the user pick a date range, shows it in a text field and
 * checks the email and range when send is pressed. The serial and range are state that is filled
 * in before the form uses it.
 */
package ke.co.safeguard.biometrics.reporting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.util.Pair
import androidx.core.util.PatternsCompat

import com.google.android.material.datepicker.MaterialDatePicker

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

import ke.co.safeguard.biometrics.common.BaseActivity
import ke.co.safeguard.biometrics.common.auth.SupervisorLoginActivity
import ke.co.safeguard.biometrics.databinding.ActivitySendReportBinding

import timber.log.Timber

class SendReportActivity : BaseActivity() {

    private lateinit var binding: ActivitySendReportBinding

    private var supervisorSerial: String? = null

    private var dateRange: Pair<LocalDateTime, LocalDateTime>? = null

    /**
     * binding is lateinit, so calling this before onCreate inflates it throws
     * UninitializedPropertyAccessException.
     */
    override fun getLayout(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySendReportBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The login screen opens each time onCreate runs, and the form stays unwired until its
        // result arrives.
        startActivityForResult(Intent(this, SupervisorLoginActivity::class.java), LOGIN_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == LOGIN_REQUEST_CODE) {
            // The screen closes if there is no "supervisor-serial" extra or the result is not OK,
            // for example when the user backs out of login.
            val serial = data?.getStringExtra("supervisor-serial")
            if (resultCode == Activity.RESULT_OK && serial != null) {
                supervisorSerial = serial

                setup()
            } else {
                finish()
            }
        } else super.onActivityResult(requestCode, resultCode, data)
    }

    private fun setup() {

        // One picker is built and reused, so each click on the field shows the same instance.
        val dateRangePicker = MaterialDatePicker.Builder.dateRangePicker().build()
        dateRangePicker.addOnPositiveButtonClickListener {
            Timber.i("picked ${it.first} - ${it.second}")
            // The picker reports UTC epoch millis at midnight, so they are read in UTC to keep the
            // picked days in every zone.
            dateRange = if (it.first != null && it.second != null){
                val from = LocalDateTime.ofInstant(Instant.ofEpochMilli(it.first), ZoneOffset.UTC)
                val to = LocalDateTime.ofInstant(Instant.ofEpochMilli(it.second), ZoneOffset.UTC)
                Pair(from, to)
            } else null
            // A full range shows as "yyyy/MM/dd - yyyy/MM/dd". When the range is null the field is
            // cleared to "".
            binding.editTextDateRange.setText(
                if (dateRange?.first != null && dateRange?.second != null)
                    "${DATE_FORMATTER.format(dateRange?.first)} - ${DATE_FORMATTER.format(dateRange?.second)}"
                else "",
                TextView.BufferType.EDITABLE
            )
        }
        binding.editTextDateRange.setOnClickListener {
            dateRangePicker.show(supportFragmentManager, "date-range-picker")
        }

        // The checks run in order: empty email, then email pattern, then missing range. Each
        // failure sets an error on its field and stops at the first failing check.
        binding.btnSend.setOnClickListener {
            val email = binding.editTextEmail.text.toString()
            if (email.isEmpty()){
                binding.editTextEmail.error = "Please enter email address"
                return@setOnClickListener
            } else if (!PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()){
                binding.editTextEmail.error = "Invalid email address"
                return@setOnClickListener
            }
            if (dateRange == null){
                binding.editTextDateRange.error = "Select date range"
                return@setOnClickListener
            }
        }
    }

    companion object {
        /**
         * onActivityResult matches this code to tell the login result apart from other results.
         */
        const val LOGIN_REQUEST_CODE = 1

        /**
         * This slash pattern is used only for the text shown in the date field.
         */
        val DATE_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy/MM/dd")
    }
}
