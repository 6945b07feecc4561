/*
 * Carries the server message for a 409 slot error with code ORD006, plus the address used.
 */
package nl.ah.appie.checkin.api

import address.DeliveryAddress
import nl.ah.appie.framework.network.error.RequestException

class NoDeliveryAtAddressException(exception: RequestException?, val serverMessage: String, slotAddress: DeliveryAddress?) : SlotException(exception, slotAddress)
