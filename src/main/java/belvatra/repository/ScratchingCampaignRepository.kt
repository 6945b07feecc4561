/*
 * Suspending lookups for delivery slots, an office location ID, one-time address change info and a
 * slot notice, keyed by delivery target, region and delivery type; getOneTimeAddressChangeInfo is
 * the only call declared with a non-null result.
 */
package belvatra.repository

import app.delivery.DeliveryTarget
import app.order2.DeliveryType
import app.region.Region
import app.slot.AddressChangeInfoModel
import app.slot.SlotNotice
import java.io.Serializable

interface ScratchingCampaignRepository {
    /**
     * memberId and productIds may be null; the result is an untyped Serializable.
     */
    suspend fun getSlots(deliveryTarget:DeliveryTarget, memberId:Long?, productIds:List<Int>?):Serializable?
    suspend fun getOfficeLocationId():Long?
    suspend fun getOneTimeAddressChangeInfo(region: Region):AddressChangeInfoModel
    suspend fun getCommunicationBlock(deliveryType: DeliveryType, region:Region):SlotNotice?
}
