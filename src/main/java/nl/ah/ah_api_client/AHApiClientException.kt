/*
 * Typed failures raised by the API client, all unchecked as RuntimeException subclasses.
 */
package nl.ah.ah_api_client

sealed class AHApiClientException(message: String?) : RuntimeException(message) {
    class Generic(message: String) : AHApiClientException(message)

    class Cancellation(message: String?) : AHApiClientException(message)

    class Network(message: String?) : AHApiClientException(message)

    class InvalidToken(message: String?) : AHApiClientException(message)

    class InvalidUrl() : AHApiClientException("Invalid URL")

    /**
     * Equality ignores the subclass, so Network("timeout") equals InvalidToken("timeout");
     * hashCode agrees by hashing only the message, giving zero when it is null.
     */
    final override fun equals(other: Any?): Boolean = other is AHApiClientException && message == other.message

    final override fun hashCode(): Int = message?.hashCode() ?: 0
}
