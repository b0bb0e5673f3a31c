package ke.co.safeguard.biometrics.common.http

/**
 * A refusal or failure reported by the server; the message is shown to the user.
 */
class ServiceException(message: String?) : Exception(message)
