package ke.co.safeguard.biometrics.common.http

/**
 * The state of a load: LOADING, then SUCCESS with its data or ERROR with its exception.
 */
data class Resource<out T>(val status: Status, val data: T?, val exception: Throwable?) {
    enum class Status { SUCCESS, ERROR, LOADING }

    companion object {
        /**
         * Success may carry null data, so null data alone does not mean ERROR or LOADING.
         */
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)

        /**
         * ERROR always needs an exception. Earlier data can ride along so it stays on screen.
         */
        fun <T> error(exception: Throwable, data: T? = null): Resource<T> =
            Resource(Status.ERROR, data, exception)

        /**
         * Loading may carry previous data to show while the new load runs.
         */
        fun <T> loading(data: T? = null): Resource<T> = Resource(Status.LOADING, data, null)
    }
}
