/*
 * Fetches slot days from SlotApi and converts each one with toSlot. fetchSlots collects the member
 * number, the product numbers from the current order or list, and an address chosen by the request
 * type, then passes them as query values. Request failures are translated by HTTP status into
 * SlotException subclasses, so callers can react to specific errors.
 */
package nl.ah.appie.checkin.api

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.JsonParseException
import common.getCatalogProductNumber
import app.json2.JsonMapper
import logging.AppLog
import mapping.Slot
import mapping.toSlot
import member.LegacyMemberRepository
import nl.ah.appie.framework.network.error.RequestException
import ordermode.OrderModeHelper
import slot.SlotApi
import slot.SlotRequest
import java.io.IOException
import java.io.StringReader

open class SlotApiClient(private val legacyMemberRepository: LegacyMemberRepository,
                         private val orderModeHelper: OrderModeHelper,
                         private val slotJsonMapper: JsonMapper?,
                         private val slotApi: SlotApi) {

    @Keep
    data class ErrorMessage(val message: String, val errorCode: String)

    open suspend fun fetchSlots(request: SlotRequest): List<Slot> {
        /**
         * Anonymous members send a null member number.
         */
        val membershipNumber = if (legacyMemberRepository.currentMember().isAnonymous) null else legacyMemberRepository.currentMember().memberNumber

        /**
         * Lines without a catalog product number are dropped, and a null order or list leaves
         * productIds null; numbers 12 and 34 are joined into "12,34".
         */
        val productIds = if (orderModeHelper.isOrderMode()) {
            orderModeHelper.currentOrderList()?.inOrderLines?.mapNotNull { it.getCatalogProductNumber() }
        } else {
            orderModeHelper.currentMyList()?.lines?.mapNotNull { it.getCatalogProductNumber() }
        }

        /**
         * ForSlot sends no address but supplies the order id; Default falls back to fetchMember
         * when the current member has no delivery address.
         */
        val address = when (request) {
            is SlotRequest.ForSlot -> null
            is SlotRequest.Default -> legacyMemberRepository.currentMember().deliveryAddress ?: legacyMemberRepository.fetchMember().deliveryAddress
            is SlotRequest.ForAddress -> request.address
        }

        val orderId = if (request is SlotRequest.ForSlot) request.id else null

        return try {
            slotApi.getSlotDays(membershipNumber,
                                          address?.postalCode,
                                          address?.houseNumber,
                                          address?.houseNumberAddition,
                                          address?.accessCode,
                                          productIds?.joinToString(","),
                                          orderId)
        } catch (e: RequestException) {
            // The when yields the exception to throw: 409 bodies are parsed for an error code, 503
            // and 412 map to slot exceptions carrying the address, and any other status rethrows
            // the original.
            throw when (e.statusCode()) {
                409 -> {
                    val response = checkNotNull(e.response) { "Missing response" }
                    val errorBuffer = with(response.body!!) {
                        try {
                            StringReader(this).use { reader -> (slotJsonMapper!!.gson as Gson).fromJson(reader, ErrorMessage::class.java) }
                        } catch (e2: IllegalStateException) {
                            AppLog.log(e2, "Could not parse JSON")
                            null
                        } catch (e2: IOException) {
                            AppLog.log(e2, "Could not parse JSON")
                            null
                        } catch (e2: JsonParseException) {
                            AppLog.log(e2, "Could not parse JSON")
                            null
                        }
                    } ?: throw RequestException("Failed to parse response from back-end", response)

                    // Only error code ORD006 becomes NoDeliveryAtAddressException with the
                    // server's message; any other 409 rethrows e.
                    if ("ORD006" == errorBuffer.errorCode) NoDeliveryAtAddressException(e, errorBuffer.message, address) else e
                }
                503 -> CircuitBreakerException(e, address)
                412 -> UnrecognizedAddressException(e, address)
                else -> e
            }
        }.map { it.toSlot() }
    }
}
