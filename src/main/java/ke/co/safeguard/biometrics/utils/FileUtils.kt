package ke.co.safeguard.biometrics.utils

import java.io.File
import java.io.FileInputStream

/**
 * Writes this [ByteArray] to [file]
 */
internal fun ByteArray.writeToFile(file: File) {
    //create file if not exists
    if (!file.exists()) {
        // Parent directories are not created; a missing parent makes this throw.
        file.createNewFile()
    }
    file.outputStream().use { s ->
        s.write(this)
    }
}

fun File.asByteArray(): ByteArray {
    val bytes = ByteArray(this.length().toInt())
    // A single read may return fewer bytes than the file length, and files over Int.MAX_VALUE
    // bytes truncate the size.
    FileInputStream(this).use { input -> input.read(bytes) }
    return bytes
}
