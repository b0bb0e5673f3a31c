// Stand-in for io.fotoapparat (not served): a picture being taken, and the bitmap the callers read.
package io.fotoapparat.result

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import java.io.IOException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException

data class BitmapPhoto(val bitmap: Bitmap, val rotationDegrees: Int)

/** A JPEG from the camera, with the picture size the camera was set to. */
class Photo internal constructor(
    val encodedImage: ByteArray,
    val rotationDegrees: Int,
    internal val width: Int,
    internal val height: Int
)

class PendingResult<T> internal constructor(private val future: CompletableFuture<T>) {
    /** Blocks until the result is there; throws what made it fail. */
    fun await(): T = try {
        future.get()
    } catch (e: ExecutionException) {
        throw e.cause ?: e
    }

    /** Hands the result, or null on failure, to callback on the main thread. */
    fun whenAvailable(callback: (T?) -> Unit) {
        future.whenComplete { result, _ -> Handler(Looper.getMainLooper()).post { callback(result) } }
    }
}

class PhotoResult internal constructor(private val photo: CompletableFuture<Photo>) {
    /**
     * Decodes the JPEG. A camera that hands back no image data (Robolectric's host camera gives an
     * empty JPEG) gives a blank frame of the picture size.
     */
    fun toBitmap(): PendingResult<BitmapPhoto> = PendingResult(photo.thenApplyAsync { photo ->
        val image = photo.encodedImage
        val bitmap = BitmapFactory.decodeByteArray(image, 0, image.size)
            ?: if (image.isEmpty()) Bitmap.createBitmap(photo.width, photo.height, Bitmap.Config.ARGB_8888)
            else throw IOException("The picture could not be decoded")
        BitmapPhoto(bitmap, photo.rotationDegrees)
    })
}
