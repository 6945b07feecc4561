/*
 * Errors sent back over the analytics channel. Generic carries free text, MissingParameter names
 * the parameter in its message, and ParameterTypeMismatch carries a null message.
 */
package nl.ah.ah_analytics

internal sealed class AHAnalyticsException(
    override val message: String?
) : Exception(message) {

    data class Generic(override val message: String) : AHAnalyticsException(message)

    data class MissingParameter(
        val parameterName: String
    ) : AHAnalyticsException("$parameterName parameter is missing")

    data class ParameterTypeMismatch(
        val parameterName: String
    ) : AHAnalyticsException(null)
}
