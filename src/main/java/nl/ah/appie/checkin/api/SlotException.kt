/*
 * Sealed base for slot fetch failures, wrapping the request error and the address involved.
 */
package nl.ah.appie.checkin.api

import address.DeliveryAddress
import nl.ah.appie.framework.network.error.RequestException

sealed class SlotException(exception: RequestException?, val slotAddress: DeliveryAddress?) : Exception(exception)
