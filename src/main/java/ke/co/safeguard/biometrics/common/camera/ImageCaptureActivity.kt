/*
 * Shows a camera preview, lets the user switch lenses and take one photo, then returns that photo
 * as JPEG bytes in the result intent under IMAGE. onCreate builds the Fotoapparat camera at the
 * highest picture resolution. It picks the back lens when there is one, and wires the toggle
 * button only when both lenses exist. A capture tap runs on an IO coroutine, takes the picture,
 * undoes its rotation, shrinks it to at most MAX_IMAGE_HEIGHT pixels tall, compresses it and
 * finishes with RESULT_OK. onStart and onStop start and stop the camera.
 */
package ke.co.safeguard.biometrics.common.camera

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope

import cn.pedant.SweetAlert.SweetAlertDialog

import io.fotoapparat.Fotoapparat
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.log.fileLogger
import io.fotoapparat.log.logcat
import io.fotoapparat.log.loggers
import io.fotoapparat.parameter.ScaleType
import io.fotoapparat.selector.back
import io.fotoapparat.selector.front
import io.fotoapparat.selector.highestResolution

import ke.co.safeguard.biometrics.common.BaseActivity
import ke.co.safeguard.biometrics.common.http.ServiceException
import ke.co.safeguard.biometrics.databinding.ActivityImageCaptureBinding
import ke.co.safeguard.biometrics.utils.autoDismiss
import ke.co.safeguard.biometrics.utils.scale
import ke.co.safeguard.biometrics.utils.toJpeg

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class ImageCaptureActivity: BaseActivity() {
    /**
     * Assigned in onCreate; getLayout reads it, so calling getLayout before the inflate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityImageCaptureBinding

    companion object {
        const val IMAGE = "image"
        /**
         * Photos taller than this are scaled down by the ratio of this limit to their height.
         */
        private const val MAX_IMAGE_HEIGHT = 400
        const val TITLE = "title"
    }

    override fun getLayout(): View {
        return binding.root
    }

    /**
     * Null until onCreate assigns it, which is why onStart, onStop and the capture handler use
     * safe calls.
     */
    var fotoapparat: Fotoapparat? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImageCaptureBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.run {
            title = intent.getStringExtra(TITLE) ?: "Take photo"
            setDisplayHomeAsUpEnabled(true)
        }

        val configuration = CameraConfiguration(
            pictureResolution = highestResolution()
        )
        val context = this
        val renderer = binding.cameraView
        val focusView = binding.focusView
        val logger = loggers(
            logcat(),
            fileLogger(context)
        )
        this.fotoapparat =
            Fotoapparat(
                context = context, view = renderer, scaleType = ScaleType.CenterCrop,
                focusView = focusView,
                cameraConfiguration = configuration,
                logger = logger
            )
        val dialog = SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE)
            .setTitleText("Processing...")

        dialog.setCancelable(false)

        fotoapparat?.let { camera ->
            val hasFront = camera.isAvailable(front())
            val hasBack = camera.isAvailable(back())
            // Captured by the toggle listener, so it persists across taps and records which lens
            // is active.
            var isBackLens = true

            // Prefer the back lens, fall back to the front one
            val lensPosition = if (hasBack) {
                isBackLens = true
                back()
            } else {
                isBackLens = false
                // When neither lens is available the value is null and no switchTo call is made.
                if (hasFront) front() else null
            }

            if (lensPosition != null) camera.switchTo(lensPosition, configuration)

            // The toggle gets a listener only when both lenses exist; otherwise no listener is
            // attached here.
            if (hasBack && hasFront) {
                binding.btnToggleCamera.isClickable = true
                binding.btnToggleCamera.setOnClickListener {
                    val newPosition = if(isBackLens) front() else back()
                    Timber.w("Lens position is back $isBackLens")
                    camera.switchTo(newPosition, configuration)
                    // Flipped after switching so the next tap selects the opposite lens.
                    isBackLens = !isBackLens
                }
            }
        }

        binding.btnCapture.setOnClickListener {
            // Capture and bitmap work run on IO, and every dialog call hops to Main.
            lifecycleScope.launch (Dispatchers.IO){
                try {
                    withContext(Dispatchers.Main) {
                        dialog.show()
                    }
                    // A null camera or a null result throws ServiceException, whose message
                    // becomes the error dialog text.
                    val photo = fotoapparat?.takePicture()?.toBitmap()?.await()
                        ?: throw ServiceException("Photo not taken")

                    val matrix = Matrix()
                    // Rotating by the negative of rotationDegrees undoes the reported rotation;
                    // for example, 90 becomes a rotation of -90 degrees.
                    matrix.postRotate(-photo.rotationDegrees.toFloat())

                    val rotated = Bitmap.createBitmap(
                        photo.bitmap, 0, 0,
                        photo.bitmap.width, photo.bitmap.height,
                        matrix, true
                    )

                    // A bitmap 3000 pixels tall gives a scale of 400 / 3000 ≈ 0.133 passed to
                    // scale. A bitmap 400 or fewer pixels tall is compressed as it is.
                    val imageBytes = if(rotated.height > MAX_IMAGE_HEIGHT) {
                        val scale = MAX_IMAGE_HEIGHT.toFloat() / rotated.height
                        val scaledBitmap = rotated.scale(scale)
                        scaledBitmap.toJpeg(90)
                    } else {
                        rotated.toJpeg(90)
                    }

                    val intent = Intent()
                    intent.putExtra(IMAGE, imageBytes)
                    setResult(RESULT_OK, intent)

                    finish()
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        createDialog(
                            SweetAlertDialog.ERROR_TYPE, "FAILED",
                            content = if (e is ServiceException) e.message else "Photo not taken"
                        )
                            .autoDismiss(duration = 3, TimeUnit.SECONDS, lifecycleScope)
                            .show()
                    }
                }finally {
                    // Runs on success and on failure, so the progress dialog never stays open
                    // after a capture attempt.
                    withContext(Dispatchers.Main){
                        dialog.dismiss()
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        try {
            // Exceptions from starting the camera are logged, not rethrown, so the activity stays
            // open without a preview.
            fotoapparat?.start()
        }catch (e: Exception) {
            Timber.e(e)
        }

    }

    override fun onStop() {
        super.onStop()
        try {
            // Stopping in onStop pairs with starting in onStart each time the activity becomes
            // visible again.
            fotoapparat?.stop()
        }catch (e: Exception) {
            Timber.e(e)
        }

    }
}
