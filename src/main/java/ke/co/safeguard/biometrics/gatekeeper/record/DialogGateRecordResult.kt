/*
 * Shows a result dialog with no title bar. The factory stores whether the record was an exit in
 * the fragment arguments, and only then does the dialog show a discharge button. That button opens
 * the discharge screen and finishes the hosting activity.
 */
package ke.co.safeguard.biometrics.gatekeeper.record

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import ke.co.safeguard.biometrics.R
import ke.co.safeguard.biometrics.databinding.DialogGateRecordResultBinding
import ke.co.safeguard.biometrics.gatekeeper.enroll.GateDischargeActivity

class DialogGateRecordResult : DialogFragment() {
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return inflater.inflate(R.layout.dialog_gate_record_result, container, false)
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val dialog = super.onCreateDialog(savedInstanceState)
		// The title feature has to be requested before the dialog gets its content, so it is done
		// here on the freshly created dialog.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
		return dialog
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		val binding = DialogGateRecordResultBinding.bind(view)

		// Missing arguments or a missing flag count as not an exit, so the button stays hidden.
		binding.btnDischarge.visibility = if(arguments?.getBoolean(IS_EXIT) == true)
				View.VISIBLE
			else
				View.GONE

		binding.btnDischarge.setOnClickListener {
			startActivity(Intent(requireContext(), GateDischargeActivity::class.java))
			activity?.finish()
		}
	}

	companion object {
		private const val IS_EXIT = "is-exit"

		fun create(isExit: Boolean): DialogGateRecordResult =
			DialogGateRecordResult().apply {
				arguments = Bundle().also {
					it.putBoolean(IS_EXIT, isExit)
				}
			}
	}
}
