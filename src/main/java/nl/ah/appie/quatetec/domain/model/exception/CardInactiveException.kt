/*
 * Exception type for a card that is not active.
 */
package nl.ah.appie.quatetec.domain.model.exception

class CardInactiveException(
    message: String?,
    cause: Throwable?
) : Exception(message, cause)
