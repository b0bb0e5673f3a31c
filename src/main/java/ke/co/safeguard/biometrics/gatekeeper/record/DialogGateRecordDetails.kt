/*
 * Shows a non-cancellable dialog that collects the details of a gate entry or exit: transport
 * mode, plate number, passenger count and accompanying card holders. The caller builds it with
 * create(), onCreate reads those arguments back, and the host activity serves as the Callback if
 * it implements that interface. When the dialog is shown or resumed, a six-second countdown starts
 * and confirms the form unless the user touches it first. Confirmation, whether tapped or timed
 * out, runs validate() to build a GateRecordDetails, dismisses the dialog and reports onSuccess.
 * The toolbar's navigation button reports onCancel instead.
 */
package ke.co.safeguard.biometrics.gatekeeper.record

import android.app.Dialog
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ke.co.safeguard.biometrics.R
import ke.co.safeguard.biometrics.common.adapter.OnItemClickListener
import ke.co.safeguard.biometrics.common.http.Resource
import ke.co.safeguard.biometrics.common.profile.Profile
import ke.co.safeguard.biometrics.common.profile.ProfileRepository
import ke.co.safeguard.biometrics.databinding.DialogGateRecordDetailsBinding
import ke.co.safeguard.biometrics.gatekeeper.picker.GateUserPickerFragment
import timber.log.Timber
import javax.inject.Inject

@AndroidEntryPoint
class DialogGateRecordDetails : Hilt_DialogGateRecordDetails() {
	companion object {
		/**
		 * Puts the arguments in a Bundle so they survive fragment recreation; onCreate reads them
		 * back under the same keys.
		 */
		fun create(
				action: GateAction,
				user: Profile,
				allowIncomplete: Boolean,
		): DialogGateRecordDetails {
			val details = DialogGateRecordDetails()
			val bundle = Bundle().apply {
				putSerializable(actionKey, action)
				putParcelable(gateUserKey, user)
				putBoolean(allowIncompleteKey, allowIncomplete)
			}
			details.arguments = bundle
			return details
		}

		private const val actionKey = "gate-action"
		private const val gateUserKey = "gate-user"
		private const val allowIncompleteKey = "allow-incomplete"
	}

	/**
	 * Passed to Callback.onSuccess. Fields the chosen mode does not use stay null, so a trip on
	 * foot has no plate number or passenger count.
	 */
	class GateRecordDetails {
		var transportMode: TransportMode? = null
		var plateNumber: String? = null
		var passengersCount: Int? = null
		var cardHolders: Set<Profile> = emptySet()
	}

	interface Callback {
		fun onCancel()
		fun onSuccess(details: GateRecordDetails)
	}

	@Inject
	lateinit var sharedPreferences: SharedPreferences

	@Inject
	lateinit var repository: ProfileRepository

	private var allowIncomplete: Boolean = false
	private var gateAction = GateAction.ENTRY
	private lateinit var gateUser: Profile
	private lateinit var binding: DialogGateRecordDetailsBinding
	/**
	 * Assigned in onCreateView; if it is still null, validate reports an empty set of card
	 * holders.
	 */
	private var adapter: CardHolderAdapter? = null
	/**
	 * The running auto-confirm countdown, if any.
	 */
	private var waitJob: Job? = null
	private val noopCallback = object: Callback {
		override fun onCancel() = Unit
		override fun onSuccess(details: GateRecordDetails) = Unit
	}
	private lateinit var callback: Callback

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// If the activity does not implement Callback, results go to noopCallback and are dropped.
		callback = (requireActivity() as? Callback) ?: noopCallback
		arguments?.let {
			allowIncomplete = it.getBoolean(allowIncompleteKey, false)
			// A missing or mistyped action keeps the ENTRY default, while a missing gate user
			// throws IllegalStateException.
			gateAction = (it.getSerializable(actionKey) as? GateAction) ?: gateAction
			gateUser = it.getParcelable<Parcelable>(gateUserKey) as? Profile ?: error("gate user not defined")
		}
	}

	override fun onResume() {
		super.onResume()
		// On small layouts the dialog covers the screen, so the action bar is hidden while it is
		// resumed and shown again in onPause.
		// A countdown that the user stopped by editing the form is not started again.
		if (! resources.getBoolean(R.bool.large_layout) && waitJob?.isCancelled != true) {
			handleOnShow()
			(activity as? AppCompatActivity)?.supportActionBar?.hide()
		}
	}

	override fun onPause() {
		super.onPause()
		// Restores the action bar hidden in onResume.
		if (! resources.getBoolean(R.bool.large_layout)) {
			(activity as? AppCompatActivity)?.supportActionBar?.show()
		}
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val dialog = super.onCreateDialog(savedInstanceState)
		// With no title, no back-press cancel and no outside-touch cancel, the dialog closes only
		// through the toolbar, the confirm button or the countdown.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
		dialog.setCancelable(false)
		dialog.setCanceledOnTouchOutside(false)
		dialog.setOnShowListener { handleOnShow() }
		return dialog
	}

	// Confirms the current details automatically unless the user interacts before the delay ends
	private fun handleOnShow() {
		// The show listener and onResume can both call this, so the earlier job is cancelled first
		// and only one countdown runs.
		waitJob?.cancel()
		waitJob = lifecycleScope.launchWhenResumed {
			// Six seconds after showing, the current form is confirmed as it stands; any tap on
			// the chips, the add button or the text fields cancels this job, so the timeout only
			// fires for an untouched form, and only while the form is resumed.
			delay(6000)
			// validate reads the bound views, so it runs before dismiss.
			val details = validate()
			dismiss()
			callback.onSuccess(details)
		}
	}

	override fun onCreateView(
			inflater: LayoutInflater,
			container: ViewGroup?,
			savedInstanceState: Bundle?,
	): View {
		binding = DialogGateRecordDetailsBinding.inflate(inflater, container, false)
		binding.toolbar.title = gateUser.name
		binding.toolbar.subtitle = gateUser.userType.title()
		binding.toolbar.setBackgroundColor(ContextCompat.getColor(requireContext(), gateAction.color))
		binding.toolbar.setNavigationOnClickListener { dismiss(); callback.onCancel() }
		// Choosing a chip stops the countdown. Motorbike, car and truck show the plate and
		// passenger fields, airplane shows only passengers, and foot or bicycle hide both.
		binding.transportModeGroup.setOnCheckedChangeListener { _, checkedId ->
			if (waitJob?.isActive == true) {
				waitJob?.cancel()
			}
			val isWithVehicle = checkedId == R.id.transport_mode_motorbike ||
					checkedId == R.id.transport_mode_car ||
					checkedId == R.id.transport_mode_truck
			binding.vehicleEditTextLabel.isVisible = isWithVehicle
			binding.vehicleEditText.isVisible = isWithVehicle
			binding.passengersEditTextLabel.isVisible = isWithVehicle ||
					checkedId == R.id.transport_mode_airplane
			binding.passengersEditText.isVisible = isWithVehicle ||
					checkedId == R.id.transport_mode_airplane
		}
		adapter = CardHolderAdapter(
				object : CardHolderAdapter.OnCloseClickListener {
					// Removing a card holder refreshes the empty state, so removing the last one
					// brings back the empty text.
					override fun onItemRemoved(item: Profile, adapter: CardHolderAdapter) {
						adapter.removeItem(item)
						updateUI(adapter.itemCount)
					}
				}
		)
		binding.cardHolderList.adapter = adapter
		binding.cardHolderList.layoutManager = LinearLayoutManager(requireContext())
		val picker = GateUserPickerFragment(
				listener = object: OnItemClickListener<Profile> {
					override fun onItemClick(item: Profile, position: Int) {
						adapter?.addItem(item)
						updateUI(adapter?.itemCount ?: 0)
					}
				}
		)
		// Hides the gate user from the picker so they cannot be added as their own card holder.
		picker.arguments = Bundle().apply { putLongArray("hidden-user-ids", longArrayOf(gateUser.id)) }
		picker.setResource(Resource.loading())
		lifecycleScope.launch {
			try {
				// Each emission from the LiveData refreshes the picker, and incomplete profiles
				// are dropped unless allowIncomplete is set. The catch only covers exceptions
				// raised while calling listAll or registering the observer.
				repository.listAll().observe(this@DialogGateRecordDetails) { users ->
					picker.setResource(Resource.success(
							users.filter { allowIncomplete || it.isComplete }
					))
				}
			} catch (e: Exception) {
				Timber.e(e)
				picker.setResource(Resource.error(e))
			}
		}
		binding.addCardHolderButton.setOnClickListener {
			if (waitJob?.isActive == true) {
				waitJob?.cancel()
			}
			// The isAdded check stops a fast double tap from showing the picker twice.
			if (!picker.isAdded) picker.show(childFragmentManager, "gate-user_picker")
		}
		binding.vehicleEditText.setOnClickListener {
			if (waitJob?.isActive == true) {
				waitJob?.cancel()
			}
		}
		binding.passengersEditText.setOnClickListener {
			if (waitJob?.isActive == true) {
				waitJob?.cancel()
			}
		}
		// The manual counterpart of the countdown; it also cancels the countdown so it cannot
		// report a second onSuccess.
		binding.confirmButton.setOnClickListener {
			val details = validate()
			dismiss()
			waitJob?.cancel()
			callback.onSuccess(details)
		}
		return binding.root
	}

	private fun updateUI(itemCount: Int) {
		// A count of 0 shows the empty text and hides the list.
		val isEmpty = itemCount <= 0
		binding.emptyTextView.isVisible = isEmpty
		binding.cardHolderList.isVisible = !isEmpty
	}

	private fun validate(): GateRecordDetails {
		val details = GateRecordDetails()
		// Only an entry records transport. For an exit, transportMode, plateNumber and
		// passengersCount all stay null.
		if (gateAction == GateAction.ENTRY) {
			// With no chip checked the id matches no branch, so the mode defaults to FOOT.
			val mode = when(binding.transportModeGroup.checkedChipId) {
				R.id.transport_mode_airplane -> TransportMode.AIRPLANE
				R.id.transport_mode_bicycle -> TransportMode.BICYCLE
				R.id.transport_mode_car -> TransportMode.CAR
				R.id.transport_mode_foot -> TransportMode.FOOT
				R.id.transport_mode_motorbike -> TransportMode.MOTORBIKE
				R.id.transport_mode_truck -> TransportMode.DELIVERY_TRUCK
				else -> TransportMode.FOOT
			}
			details.transportMode = mode
			if (
					binding.transportModeGroup.checkedChipId == R.id.transport_mode_motorbike ||
					binding.transportModeGroup.checkedChipId == R.id.transport_mode_car ||
					binding.transportModeGroup.checkedChipId == R.id.transport_mode_truck
			) {
				details.plateNumber = binding.vehicleEditText.text.toString()
			}
			if(
					binding.transportModeGroup.checkedChipId == R.id.transport_mode_motorbike ||
					binding.transportModeGroup.checkedChipId == R.id.transport_mode_car ||
					binding.transportModeGroup.checkedChipId == R.id.transport_mode_truck ||
					binding.transportModeGroup.checkedChipId == R.id.transport_mode_airplane
			) {
				// Input "3" gives 3, while empty or non-numeric input gives null.
				details.passengersCount = binding.passengersEditText.text.toString().toIntOrNull()
			}
		}
		// toSet merges a profile that was added twice, as judged by Profile equality.
		details.cardHolders = adapter?.getItems()?.toSet() ?: emptySet()
		return details
	}
}
