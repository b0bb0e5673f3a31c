/*
 * Shows a message screen that needs a supervisor login first and builds its list and send button
 * only after that login succeeds. onCreate inflates the layout and starts the login activity.
 * onActivityResult accepts only a successful result that carries a supervisor serial; it stores
 * the serial and calls setup, and in any other case it closes the screen. setup attaches a message
 * adapter and wires the send button to a dialog that checks its two fields before it dismisses.
 */
package ke.co.safeguard.biometrics.reporting

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ke.co.safeguard.biometrics.common.BaseActivity
import ke.co.safeguard.biometrics.common.auth.SupervisorLoginActivity
import ke.co.safeguard.biometrics.databinding.ActivityMessagesBinding
import ke.co.safeguard.biometrics.databinding.DialogSendMessageBinding

class MessagesActivity : BaseActivity() {
    private lateinit var binding: ActivityMessagesBinding

    companion object {
        /**
         * Request code that matches the login result in onActivityResult.
         */
        const val LOGIN_REQUEST_CODE = 1
    }

    /**
     * binding is assigned in onCreate, and because it is lateinit, reading it before then throws.
     */
    override fun getLayout(): View {
        return binding.root
    }

    /**
     * Stays null until a successful login returns a serial.
     */
    private var supervisorSerial: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMessagesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        startActivityForResult(
            Intent(this, SupervisorLoginActivity::class.java), LOGIN_REQUEST_CODE
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == LOGIN_REQUEST_CODE) {
            val supervisorSerial = data?.getStringExtra("supervisor-serial")
            // A cancelled login, or an OK result without the serial extra, ends the activity, so
            // setup never runs without a supervisor.
            if (resultCode == Activity.RESULT_OK && supervisorSerial != null) {
                this.supervisorSerial = supervisorSerial
                setup()
            } else {
                finish()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun setup() {
        val adapter = MessageAdapter()
        val manager = LinearLayoutManager(this)
        binding.messageList.layoutManager = manager
        binding.messageList.adapter = adapter

        binding.sendMessage.setOnClickListener {
            val dialogBinding = DialogSendMessageBinding.inflate(layoutInflater, null, false)
            val dialog = MaterialAlertDialogBuilder(this)
                .setTitle("Send Message")
                .setView(dialogBinding.root)
                .setNegativeButton("Cancel") { dialog, which ->
                    dialog.dismiss()
                }
                .setPositiveButton("Send", null).show()
            // The click is set on the shown button, so a failed check keeps the dialog open.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                // The fields are checked in order, user first. The first empty one gets an error
                // message and the dialog stays open.
                if (TextUtils.isEmpty(dialogBinding.editTextUser.text.toString())) {
                    dialogBinding.editTextUser.error = "Select user"
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(dialogBinding.editTextMessage.text.toString())) {
                    dialogBinding.editTextMessage.error = "Enter message to send"
                    return@setOnClickListener
                }
                dialog.dismiss()
            }
        }
    }
}
