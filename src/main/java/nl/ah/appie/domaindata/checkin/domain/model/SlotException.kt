/*
 * Wraps a failure cause in one of four SlotException subclasses, and only NoDeliveryAtAddress also
 * keeps a server message, requiring a RequestException as its cause.
 */
package nl.ah.appie.domaindata.checkin.domain.model

import nl.ah.appie.framework.network.error.RequestException

abstract class SlotException(e: Throwable) : Exception(e) {
    class NoDeliveryAtAddress(val serverMessage: String, exception: RequestException) : SlotException(exception)
    class Unknown(e: Throwable) : SlotException(e)
    class CircuitBreaker(e: Throwable) : SlotException(e)
    class UnrecognizedAddress(e: Throwable) : SlotException(e)
}
