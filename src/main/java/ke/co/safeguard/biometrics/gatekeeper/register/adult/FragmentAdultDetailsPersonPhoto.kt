package ke.co.safeguard.biometrics.gatekeeper.register.adult

import android.graphics.BitmapFactory
import java.io.File
import ke.co.safeguard.biometrics.utils.asByteArray
import timber.log.Timber

fun FragmentAdultDetails.restorePersonPhoto(personPhotoUri: String) {
    val file = File(personPhotoUri)
    try {
        // A missing or unreadable file throws here and is logged; the image stays as it was.
        personCenterPhoto = file.asByteArray()
        // Convert byte array to image bitmap
        val bitmap = BitmapFactory.decodeByteArray(personCenterPhoto, 0, personCenterPhoto!!.size)
        binding.layoutPersonPhotoCenter.imageView.setImageBitmap(bitmap)
    } catch (e: Exception) {
        Timber.e(e)
    }
}
