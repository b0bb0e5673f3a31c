package ke.co.safeguard.biometrics.gatebook

import androidx.lifecycle.lifecycleScope
import cn.pedant.SweetAlert.SweetAlertDialog
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.TimeUnit
import ke.co.safeguard.biometrics.common.http.ServiceException
import ke.co.safeguard.biometrics.gatekeeper.common.GatebookUserRegistrationData
import ke.co.safeguard.biometrics.utils.autoDismiss
import ke.co.safeguard.biometrics.utils.cancelable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Uploads the photos, registers the user with the uploaded photo URLs, then shows the resulting
 * profile. Every path ends by dismissing the progress dialog on the main thread.
 */
internal suspend fun RegisterActivity.runRegistration(
    registrationData: RegisterActivity.RegistrationData,
    supervisorSerial: String,
    progressDialog: SweetAlertDialog
) {
    try {
        // Generate timestamp and upload photos with proper naming
        val timestamp = LocalDateTime.now()
            .format(DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss"))

        // A missing photo skips the upload and sends a null URL. Each file name gets its own
        // random UUID, so two uploads in the same second cannot collide.
        val personPhotoUrl = registrationData.personPhoto?.let { photo ->
            gateRepository.uploadPhoto(
                photo,
                "${UUID.randomUUID()}_${timestamp}.jpg"
            )
        }

        val idPhotoUrl = registrationData.idPhoto?.let { photo ->
            gateRepository.uploadPhoto(
                photo,
                "${UUID.randomUUID()}_id_${timestamp}.jpg"
            )
        }

        // Register user via Gate API
        val profile = gateRepository.registerGatebookUser(
            GatebookUserRegistrationData(
                deviceId = registrationData.deviceId,
                siteSerial = registrationData.siteSerial,
                supervisorSerial = supervisorSerial,
                type = registrationData.type,
                userType = registrationData.userType,
                staffId = registrationData.staffId,
                departmentId = registrationData.departmentId,
                firstName = registrationData.firstName,
                lastName = registrationData.lastName,
                photo = personPhotoUrl,
                phoneNumber = registrationData.phoneNumber,
                idNumber = registrationData.idNumber,
                idPhoto = idPhotoUrl
            )
        )

        // UI work must run on the main thread. The uploads and the registration call may have run
        // elsewhere.
        withContext(Dispatchers.Main) {
            showRegisteredProfile(profile, supervisorSerial)
        }
    } catch (e: Exception) {
        Timber.e(e)
        // Only ServiceException messages are shown to the user. Any other exception gets a generic
        // message, and its details go only to the log.
        val message = if (e is ServiceException) e.message else "Registration failed"
        withContext(Dispatchers.Main) {
            createDialog(
                SweetAlertDialog.ERROR_TYPE,
                "Error",
                message
            ).cancelable(false).hideConfirmButton().autoDismiss(
                3,
                TimeUnit.SECONDS,
                lifecycleScope
            ).show()
        }
    } finally {
        // Runs after both success and failure, so the progress dialog closes even when an error
        // dialog has just been shown.
        withContext(Dispatchers.Main) {
            progressDialog.dismiss()
        }
    }
}
