// Stand-in for io.fotoapparat (not served): the layer that focuses the camera when tapped; declared
// in the capture screens' layouts.
package io.fotoapparat.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class FocusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    internal var onFocus: (() -> Unit)? = null

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) performClick()
        return onFocus != null
    }

    override fun performClick(): Boolean {
        onFocus?.invoke()
        return super.performClick()
    }
}
