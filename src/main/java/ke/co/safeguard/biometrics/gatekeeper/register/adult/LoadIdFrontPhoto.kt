package ke.co.safeguard.biometrics.gatekeeper.register.adult

import android.graphics.BitmapFactory
import ke.co.safeguard.biometrics.utils.asByteArray
import timber.log.Timber
import java.io.File

/**
 * Reads the file at path into idFrontPhoto and shows it; any failure is logged and swallowed.
 */
suspend fun FragmentAdultDetails.loadIdFrontPhoto(path: String) {

    try {

        val byteArray = File(path).asByteArray()
        // Stored before decoding, so the bytes are kept even if decoding yields no bitmap.
        idFrontPhoto = byteArray

        val bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)

        binding.layoutIdFrontPhoto.imageView.setImageBitmap(bitmap)

    } catch (e: Exception) {

        Timber.e(e)

    }

}
