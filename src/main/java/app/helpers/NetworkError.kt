package app.helpers

/**
 * Indicates a network error
 * @param tag identifier of the error
 * @param extraValue value that relates to the error
 */
data class NetworkError(
    val tag: String? = null,
    val extraValue: Any? = null
) : DataResult()
