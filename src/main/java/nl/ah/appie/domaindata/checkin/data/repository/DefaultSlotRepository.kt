/*
 * Fetches delivery slot days from a slot API and content blocks from a GraphQL client, and turns
 * slot request failures into the slot error model. getSlots branches on the delivery target.
 * Pickup and office targets send a store id, and home and one-time targets send the address
 * fields. Both paths map each returned day to SlotDayModel and translate a RequestException
 * through toSlotException. The GraphQL methods log a failed call and return null or an empty model
 * instead of throwing. The JSON mapper is used only to read the body of a conflict response.
 */
package nl.ah.appie.domaindata.checkin.data.repository

import androidx.annotation.Keep
import app.checkout7.AddressModel
import app.delivery.DeliveryTarget
import com.apollographql.apollo3.api.Optional
import app.graphql3.FetchDefaultPickupLocationIdQuery
import app.graphql3.FetchDeliveryAddressQuery
import app.graphql3.FetchOrderSlotsCommunicationQuery
import logging.Logger as Logger2
import app.mapping2.AddressFlow
import app.mapping2.CameraStateMapper
import app.mapping2.CountFlow
import app.mapping2.DeliveryAddressMapper
import app.mapping2.OrderStatusFlow
import app.mapping2.SlotApi
import app.model4.ContentDeliveryGridOptions
import app.order2.DeliveryType
import app.json2.JsonMapper
import app.region.Region
import app.slot.AddressChangeInfoModel
import app.slot.SlotDayModel
import app.slot.SlotNotice
import app.slot.toSlotDayModel
import arrow.core.getOrElse
import belvatra.repository.ScratchingCampaignRepository
import com.google.gson.JsonParseException
import graphql.GraphQLClient
import java.io.IOException
import java.io.Serializable
import java.io.StringReader
import java.net.HttpURLConnection
import nl.ah.appie.domaindata.checkin.domain.model.SlotException
import nl.ah.appie.framework.network.error.RequestException

/**
 * Every field is a val and no mutable state is kept, so each call builds its own query or request
 * and calls may run in any order.
 */
class DefaultSlotRepository constructor(
        private val graphQLClient: GraphQLClient,
        private val slotApi: SlotApi,
        private val parser: JsonMapper
) : ScratchingCampaignRepository {

        /**
         * Every branch returns a non-null ArrayList of SlotDayModel or throws. A null result is
         * only permitted by the declared type.
         */
        override suspend fun getSlots(
                deliveryTarget: DeliveryTarget,
                reservationId: Long?,
                campaignCodes: List<Int>?,
        ): Serializable? {
                val reservation = reservationId
                val codes = campaignCodes

                return when (deliveryTarget) {
                        is DeliveryTarget.Pickup -> {
                                getSlotsForStore(deliveryTarget.pickupId, reservation, codes)
                        }
                        is DeliveryTarget.Office -> {
                                getSlotsForStore(deliveryTarget.officeId, reservation, codes)
                        }
                        is DeliveryTarget.Home -> {
                                getSlotsForAddress(deliveryTarget.addressModel, reservation, codes)
                        }
                        is DeliveryTarget.OneTime -> {
                                getSlotsForAddress(deliveryTarget.addressModel, reservation, codes)
                        }
                }
        }

        override suspend fun getOfficeLocationId(): Long? {
                val query = FetchDefaultPickupLocationIdQuery()

                // A thrown exception is logged and gives null. A result that is not an Int also
                // gives null through the safe cast. Any other result is widened to Long.
                return runCatching { graphQLClient.operationCall(CountFlow(query, CameraStateMapper(), false, 8)) as? Int }
                        .onFailure(Logger2::errorThrowable)
                        .getOrNull()
                        ?.toLong()

        }

        override suspend fun getOneTimeAddressChangeInfo(region: Region): AddressChangeInfoModel {
                // Region.BELGIUM selects the first channel string, and every other region gets the
                // second.
                val deliveryChannel = if (region == Region.BELGIUM) "ah-be-core" else "ah-nl-core"
                val input = ContentDeliveryGridOptions(Optional.Present(deliveryChannel))
                val query = FetchDeliveryAddressQuery(input)

                // A Left result is logged at debug level and replaced by
                // AddressChangeInfoModel(null, null), so callers always get a model and never an
                // error.
                return graphQLClient.eitherOperationCall(AddressFlow(query, DeliveryAddressMapper(), false, 8)).onLeft { error ->
                        Logger2.d("Cannot get one time address change info")
                }.getOrElse { AddressChangeInfoModel(null, null) }
        }

        override suspend fun getCommunicationBlock(deliveryType: DeliveryType, region: Region): SlotNotice? {
                val deliveryChannel = if (region == Region.BELGIUM) "ah-be-core" else "ah-nl-core"
                val deliveryGridOptions = ContentDeliveryGridOptions(Optional.Present(deliveryChannel), targeting = Optional.Present(""))
                val query = FetchOrderSlotsCommunicationQuery(deliveryGridOptions)

                return try {
                        // The mapper throws NoSuchElementException when toSlotNotice finds no
                        // line. If that exception reaches this method, the catch below returns
                        // null. A Left result is logged and also becomes null through getOrNull.
                        graphQLClient.eitherOperationCall(OrderStatusFlow(query, { data, _ -> data.toSlotNotice(deliveryType) ?: throw NoSuchElementException("no slot communication for $deliveryType") }, false, 8)).onLeft { error ->
                                    Logger2.d("can't get communication block fro select time slot screen")
                                }.getOrNull()
                } catch (absent: NoSuchElementException) {
                        null
                }
        }

        // region Address
        private suspend fun getSlotsForAddress(
                addressModel: AddressModel,
                reservationId: Long?,
                campaignCodes: List<Int>?,
        ): ArrayList<SlotDayModel> {
                // The address fields go as separate parameters. Campaign codes are joined with
                // commas, so [12, 34] becomes "12,34", and a null list stays null.
                return try {
                        slotApi
                                .fetchSlots(
                                        reservationId,
                                        addressModel.street,
                                        addressModel.houseNumber,
                                        addressModel.zipCode,
                                        addressModel.city,
                                        campaignCodes?.joinToString(",")
                                )
                                .map { it.toSlotDayModel() }
                                .let { ArrayList(it) }
                } catch (exception: RequestException) {
                        // Only RequestException is translated here. Other exceptions from the API
                        // call or the day mapping propagate unchanged.
                        throw exception.toSlotException()
                }
        }

        // endregion

        // region Store
        private suspend fun getSlotsForStore(
                storeId: Long,
                reservationId: Long?,
                campaignCodes: List<Int>?,
        ): ArrayList<SlotDayModel> {
                return try {
                        // This is the same flow as the address path, but the location is
                        // identified by pupId and the joined codes go as productIds. Office
                        // targets also come here, with their officeId.
                        slotApi
                                .fetchSlots(
                                        reservationId,
                                        pupId = storeId,
                                        productIds = campaignCodes?.joinToString(",")
                                )
                                .map { it.toSlotDayModel() }
                                .let { ArrayList(it) }
                } catch (exception: RequestException) {
                        throw exception.toSlotException()
                }
        }

        // endregion

        // region Error Handling
        @Suppress("ComplexMethod")
        private fun RequestException.toSlotException(): SlotException {
                // The resolved status chooses the error. 412 gives UnrecognizedAddress, 409 leads
                // to inspection of the body, 503 gives CircuitBreaker, and any other status gives
                // Unknown.
                val status = resolvedStatusCode

                return when (status) {
                        HttpURLConnection.HTTP_PRECON_FAILED -> SlotException.UnrecognizedAddress(this)
                        HttpURLConnection.HTTP_CONFLICT -> {
                                // A conflict response carries an error code in its JSON body
                                val serverResponse = (this.response ?: throw IllegalStateException("Missing response"))
                                val errorMessage = try {
                                        // A parse failure of one of the three caught kinds is
                                        // logged and becomes null. The elvis then throws a new
                                        // RequestException carrying the same response. That
                                        // exception is raised while the slot methods are building
                                        // their SlotException, so their callers receive a
                                        // RequestException in that case.
                                        StringReader(serverResponse.body!!).use {
                                                parser.gson.fromJson(it, ErrorMessage::class.java)
                                        }
                                } catch (error: IllegalStateException) {
                                        Logger2.error(error, "Could not parse JSON")
                                        null
                                } catch (error: IOException) {
                                        Logger2.error(error, "Could not parse JSON")
                                        null
                                } catch (error: JsonParseException) {
                                        Logger2.error(error, "Could not parse JSON")
                                        null
                                } ?: throw RequestException("Failed to parse response from back-end", serverResponse)
                                // Only this one error code maps to NoDeliveryAtAddress, which
                                // carries the server's message. A parsed body with any other code
                                // gives Unknown.
                                if (errorMessage.errorCode == "ORD006") {
                                        SlotException.NoDeliveryAtAddress(errorMessage.message, this)
                                } else {
                                        SlotException.Unknown(this)
                                }
                        }
                        HttpURLConnection.HTTP_UNAVAILABLE -> {
                                SlotException.CircuitBreaker(this)
                        }
                        else -> SlotException.Unknown(this)
                }
        }

        @Keep
        data class ErrorMessage(
                val message: String,
                val errorCode: String
        )

        // endregion
}

/**
 * The communication line for the delivery type as a slot notice (app/home2/BundleOrMessageMapper kind 1, built here while
 * that merged class is out): urgent with pointer = warning, urgent = info, pointer = error, else success; null without a line.
 */
private fun FetchOrderSlotsCommunicationQuery.Data.toSlotNotice(deliveryType: DeliveryType): SlotNotice? {
        // The function returns null when the grid or its communications are missing. Through the
        // elvis on the when, it also returns null when the line for this delivery type is null.
        val communications = contentDeliveryGrid?.communications ?: return null
        val line = when (deliveryType) {
                DeliveryType.HomeDelivery -> communications.delivery
                DeliveryType.Pickup -> communications.pickup
                // Office delivery reads the deliveryPickup line, not the pickup line.
                DeliveryType.OfficeDelivery -> communications.deliveryPickup
        } ?: return null
        // A null flag counts as false. For example, isUrgent true with showPointer null gives
        // SlotNoticeInfo, and both flags null give SlotNoticeSuccess.
        val isUrgent = communications.isUrgent == true
        val showPointer = communications.showPointer == true
        return when {
                isUrgent && showPointer -> SlotNotice.SlotNoticeWarning(line)
                isUrgent -> SlotNotice.SlotNoticeInfo(line)
                showPointer -> SlotNotice.SlotNoticeError(line)
                else -> SlotNotice.SlotNoticeSuccess(line)
        }
}
