package ke.co.safeguard.biometrics.utils

import java.io.IOException
import kotlinx.coroutines.delay
import timber.log.Timber

suspend fun <T> retryIO(
    times: Int = Int.MAX_VALUE, // number of retry
    initialDelay: Long = 100, // initial delay in ms
    maxDelay: Long = 1000,    // max delay between retries in ms
    factor: Double = 2.0,     // delay factor
    block: suspend () -> T
): T {
    var currentDelay = initialDelay

    // Only IOException is retried; other exceptions propagate at once. The final attempt below is
    // outside the catch, so its failure propagates.
    repeat(times - 1) {
        try {
            Timber.i("retry: $times")
            return block()
        } catch (ex: IOException) {
            Timber.e(ex)
        }

        delay(currentDelay)
        // With defaults delays run 100, 200, 400, 800, then stay at 1000 ms.
        currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
    }

    //last attempt
    return block()
}
