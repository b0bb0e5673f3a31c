/*
 * Extension helpers for Android UI code: hiding the soft keyboard, setting text colours,
 * configuring SweetAlertDialog instances in a chain, timed dialog dismissal, scaling and encoding
 * bitmaps, and colour lookups. toBase64 builds on toJpeg, and toJpeg on Bitmap.compress.
 * autoDismiss takes effect only when the dialog is shown, and from then on it owns the dismiss
 * listener.
 */
package ke.co.safeguard.biometrics.utils

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.util.Base64
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import cn.pedant.SweetAlert.SweetAlertDialog
import java.io.ByteArrayOutputStream
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

internal fun Activity.hideSoftInput() {
    (this.currentFocus ?: this.findViewById<View>(android.R.id.content))?.let { v ->
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(v.windowToken, 0)
        v.clearFocus()
    }
}

internal fun Fragment.hideSoftInput() {
    // Does nothing while the fragment has no view.
    view?.rootView?.let { v ->
        val imm =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(v.windowToken, 0)
        v.clearFocus()
    }
}

fun TextView.setTextColorResource(@ColorRes color: Int) {
    setTextColor(ContextCompat.getColor(context, color))
}

fun SweetAlertDialog.cancelable(cancelable: Boolean): SweetAlertDialog {
    setCancelable(cancelable)
    return this
}

fun SweetAlertDialog.onDismiss(listener: DialogInterface.OnDismissListener): SweetAlertDialog {
    setOnDismissListener(listener)
    return this
}

fun SweetAlertDialog.autoDismiss(
    duration: Long,
    unit: TimeUnit,
    scope: CoroutineScope,
    listener: DialogInterface.OnDismissListener? = null
): SweetAlertDialog {
    val dialog = this
    dialog.setOnShowListener {
        // For example, a duration of 3 in SECONDS gives 3000 ms.
        val delayMillis = TimeUnit.MILLISECONDS.convert(duration, unit)
        // create and start the countdown coroutine
        val waitJob = scope.launch {
            try {
                delay(delayMillis)
                dialog.dismiss()
            } catch (er: Exception) {
                Timber.e(er)
            }
        }

        // Set on show, this replaces any listener set through onDismiss, so pass the listener to
        // autoDismiss; a manual dismiss stops the countdown.
        dialog.setOnDismissListener {
            listener?.onDismiss(dialog)
            if (waitJob.isActive) {
                waitJob.cancel()
            }
        }
    }
    return this
}

fun Bitmap.scale(factor: Float): Bitmap {
    // For example, 100x50 with a factor of 0.5 gives 50x25; toInt truncates any fraction.
    val newHeight = height * factor
    val newWidth = width * factor
    return Bitmap.createScaledBitmap(this, newWidth.toInt(), newHeight.toInt(), true)
}

fun Bitmap.toJpeg(quality: Int = 90) =
    ByteArrayOutputStream().also {
        compress(Bitmap.CompressFormat.JPEG, quality, it)
    }.toByteArray()

fun Bitmap.toBase64(quality: Int = 90): String {
    return Base64.encodeToString(toJpeg(quality), Base64.DEFAULT)
}

/** @param factor in range [0,1] where 0 is black, 1 is the same color **/
fun Int.darkenColor(factor: Float): Int {
    val hsv = FloatArray(3)
    Color.colorToHSV(this, hsv)
    // Only brightness (V) is scaled; hue and saturation stay the same, so a factor of 0.5 halves
    // the brightness.
    hsv[2] *= factor
    return Color.HSVToColor(hsv)
}

@ColorInt
fun Context.getColorAttr(@AttrRes id: Int): Int {
    val typedValue = TypedValue()

    val a = obtainStyledAttributes(typedValue.data, intArrayOf(id))
    // Returns 0 if the attribute doesn't resolve to a colour.
    @ColorInt val color = a.getColor(0, 0)

    // The colour is read before recycle, since the array must not be used afterwards.
    a.recycle()
    return color
}
