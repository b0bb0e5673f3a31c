// Stand-in for io.fotoapparat (not served): the camera loggers that the capture screens combine.
package io.fotoapparat.log

import android.content.Context
import android.util.Log
import java.io.File

fun interface Logger {
    fun log(message: String)
}

fun loggers(vararg loggers: Logger): Logger = Logger { message -> loggers.forEach { it.log(message) } }

fun logcat(): Logger = Logger { Log.d("Fotoapparat", it) }

/** Appends to log.txt in the app's external files folder (its files folder when there is none). */
fun fileLogger(context: Context): Logger {
    val file = File(context.getExternalFilesDir(null) ?: context.filesDir, "log.txt")
    return Logger { message -> synchronized(file) { file.appendText("$message\n") } }
}
