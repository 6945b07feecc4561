package nl.ah.flutter.profile

/**
 * A failure the profile's Flutter channel reports back to Flutter, written from its callers (the class is missing
 * from the tree): ProfileMethodChannel answers a call that throws it with result.error(code, message, details).
 */
open class HostException(
    val code: String,
    override val message: String?,
    val details: Any? = null,
) : Exception(message)
