// Stand-in for io.fotoapparat (not served): the view that shows the camera preview (a SurfaceView
// scaled to the preview's aspect); declared in the capture screens' layouts.
package io.fotoapparat.view

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.FrameLayout
import io.fotoapparat.parameter.ScaleType
import kotlin.math.max
import kotlin.math.min

class CameraView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val surface = SurfaceView(context).also { addView(it) }
    private var previewWidth = 0
    private var previewHeight = 0
    internal var scaleType = ScaleType.CenterCrop

    internal val holder: SurfaceHolder get() = surface.holder

    /** Sets the preview size as seen on screen (already turned by the display orientation). */
    internal fun setPreviewSize(width: Int, height: Int) = post {
        previewWidth = width
        previewHeight = height
        requestLayout()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val width = right - left
        val height = bottom - top
        if (previewWidth == 0 || previewHeight == 0) return surface.layout(0, 0, width, height)
        val scaleX = width.toFloat() / previewWidth
        val scaleY = height.toFloat() / previewHeight
        val scale = if (scaleType == ScaleType.CenterCrop) max(scaleX, scaleY) else min(scaleX, scaleY)
        val w = (previewWidth * scale).toInt()
        val h = (previewHeight * scale).toInt()
        surface.layout((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2)
    }
}
