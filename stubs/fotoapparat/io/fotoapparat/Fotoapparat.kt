// Stand-in for io.fotoapparat (not served): drives a camera through android.hardware.Camera (under
// Robolectric, its ShadowCamera) for ImageCaptureActivity and PhotoIDEnrollActivity.
package io.fotoapparat

import android.content.Context
import android.hardware.Camera
import android.view.Surface
import android.view.WindowManager
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.log.Logger
import io.fotoapparat.log.loggers
import io.fotoapparat.parameter.ScaleType
import io.fotoapparat.result.Photo
import io.fotoapparat.result.PhotoResult
import io.fotoapparat.selector.LensPositionSelector
import io.fotoapparat.selector.back
import io.fotoapparat.selector.front
import io.fotoapparat.view.CameraView
import io.fotoapparat.view.FocusView
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class Fotoapparat(
    context: Context,
    private val view: CameraView,
    focusView: FocusView? = null,
    lensPosition: LensPositionSelector = { back()(it) ?: front()(it) },
    scaleType: ScaleType = ScaleType.CenterCrop,
    private var cameraConfiguration: CameraConfiguration = CameraConfiguration(),
    private val logger: Logger = loggers()
) {
    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val executor = Executors.newSingleThreadExecutor()
    private var lens = lensPosition
    private var started = false
    private var camera: Camera? = null
    private var info = Camera.CameraInfo()

    init {
        view.scaleType = scaleType
        // A tap runs a plain autofocus on the camera thread and ignores where the tap was, whereas
        // the library focuses on the tapped point.
        focusView?.onFocus = { executor.execute { camera?.autoFocus { _, _ -> } } }
    }

    fun isAvailable(selector: LensPositionSelector): Boolean = selector(cameras().map { it.second.facing }) != null

    fun start() = executor.execute {
        started = true
        open()
    }

    fun stop() = executor.execute {
        started = false
        close()
    }

    fun switchTo(lensPosition: LensPositionSelector, cameraConfiguration: CameraConfiguration) = executor.execute {
        lens = lensPosition
        this.cameraConfiguration = cameraConfiguration
        if (started) {
            close()
            open()
        }
    }

    fun takePicture(): PhotoResult {
        val result = CompletableFuture<Photo>()
        executor.execute {
            try {
                val camera = camera ?: throw IllegalStateException("The camera is not started")
                val jpeg = CompletableFuture<ByteArray>()
                camera.takePicture(null, null) { data, _ -> jpeg.complete(data ?: ByteArray(0)) }
                val image = jpeg.get(10, TimeUnit.SECONDS)
                camera.startPreview()
                val size = camera.parameters.pictureSize
                result.complete(Photo(image, imageRotation(), size.width, size.height))
                logger.log("Picture taken: ${image.size} bytes")
            } catch (e: Exception) {
                logger.log("Picture failed: $e")
                result.completeExceptionally(e)
            }
        }
        return PhotoResult(result)
    }

    private fun cameras() = (0 until Camera.getNumberOfCameras())
        .map { id -> id to Camera.CameraInfo().also { Camera.getCameraInfo(id, it) } }

    private fun open() {
        val cameras = cameras()
        val facing = lens(cameras.map { it.second.facing }) ?: return logger.log("No camera for the lens")
        val (id, cameraInfo) = cameras.first { it.second.facing == facing }
        try {
            val camera = Camera.open(id)
            val parameters = camera.parameters
            cameraConfiguration.pictureResolution(parameters.supportedPictureSizes)
                ?.let { parameters.setPictureSize(it.width, it.height) }
            val preview = cameraConfiguration.previewResolution(parameters.supportedPreviewSizes)
                ?.also { parameters.setPreviewSize(it.width, it.height) }
            camera.parameters = parameters
            info = cameraInfo
            val orientation = displayOrientation()
            camera.setDisplayOrientation(orientation)
            if (preview != null) {
                if (orientation % 180 == 0) view.setPreviewSize(preview.width, preview.height)
                else view.setPreviewSize(preview.height, preview.width)
            }
            camera.setPreviewDisplay(view.holder)
            camera.startPreview()
            this.camera = camera
            logger.log("Camera $id opened")
        } catch (e: Exception) {
            // A failure to open is only logged, since the library's camera error callback does not
            // exist here. The camera then stays null, so a later takePicture fails with "The
            // camera is not started".
            logger.log("Camera $id failed to open: $e")
        }
    }

    private fun close() {
        camera?.run {
            stopPreview()
            release()
            logger.log("Camera closed")
        }
        camera = null
    }

    private fun displayDegrees() = when (windowManager.defaultDisplay.rotation) {
        Surface.ROTATION_90 -> 90
        Surface.ROTATION_180 -> 180
        Surface.ROTATION_270 -> 270
        else -> 0
    }

    private fun displayOrientation() =
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) (360 - (info.orientation + displayDegrees()) % 360) % 360
        else (info.orientation - displayDegrees() + 360) % 360

    /** How far (clockwise) the JPEG is turned from upright: the callers turn it back by -rotationDegrees. */
    private fun imageRotation(): Int {
        val upright =
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) (info.orientation + displayDegrees()) % 360
            else (info.orientation - displayDegrees() + 360) % 360
        return (360 - upright) % 360
    }
}
