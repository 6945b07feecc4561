/*
 * Raised by SlotApiClient for status 503, keeping the cause and the requested address.
 */
package nl.ah.appie.checkin.api

import address.DeliveryAddress
import nl.ah.appie.framework.network.error.RequestException

class CircuitBreakerException(exception: RequestException?, slotAddress: DeliveryAddress?) : SlotException(exception, slotAddress)
