package belvatra.repository

import app.delivery.DeliveryTarget
import app.order2.DeliveryType
import app.region.Region
import app.slot.AddressChangeInfoModel
import app.slot.SlotNotice
import java.io.Serializable

interface ScratchingCampaignRepository {
    /**
     * timestamp and items may be null; the result is an untyped Serializable.
     */
    suspend fun syncCampaign(target:DeliveryTarget, timestamp:Long?, items:ArrayList<*>?):Serializable
    suspend fun fetchLastUpdated():Long
    suspend fun loadOffer(r: Region):AddressChangeInfoModel
    /**
     * The notice depends on both delivery type and region.
     */
    suspend fun loadOfferDetails(type: DeliveryType, r:Region):SlotNotice
}
