/*
 * Serves as a two-argument callback whose work depends on kind. Kind 0 takes a fragment result and
 * opens campaign details through the home fragment's launcher. Any other kind turns an order-slots
 * communication query result into a slot notice for the DeliveryType held in target. target and
 * both arguments are cast to the types their kind expects, so a mismatched pairing throws
 * ClassCastException.
 */
package app.home2

import android.os.Bundle
import app.graphql3.FetchOrderSlotsCommunicationQuery
import app.slot.SlotNotice.SlotNoticeError
import app.slot.SlotNotice.SlotNoticeInfo
import app.slot.SlotNotice.SlotNoticeSuccess
import app.slot.SlotNotice.SlotNoticeWarning
import app.order2.DeliveryType
import app.navigation.launchers.DorviRelLauncher

class BundleOrMessageMapper(
    val target: Any,
    val kind: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val requestKey = p1 as String
                val result = p2 as Bundle
                val fragment = target as HomeFragment
                // getLong returns 0 for a missing key, so a result without an id still asks for
                // the details of id 0.
                val long = result.getLong("key_campaign_id")
                val launcherImpl = fragment.myLaneLauncher
                // Throws ClassCastException for any other launcher implementation.
                val companion = launcherImpl
                    as DorviRelLauncher
                val campaignDetails = companion.fragmentFactory.getCampaignDetails(long)
                val navigationController = companion
                    .navigationController
                navigationController.showDetails(campaignDetails)
                return Unit
            }
            else -> {
                val rawItem = p1 as FetchOrderSlotsCommunicationQuery.Data
                val t = p2 as List<*>
                val communications = rawItem.contentDeliveryGrid?.communications
                communications?.apply {
                    val line =
                        when (target as DeliveryType) {
                            // Each delivery type reads its own text field; a null field, or null
                            // communications, ends at the null return below.
                            DeliveryType.HomeDelivery -> delivery
                            DeliveryType.Pickup -> pickup
                            DeliveryType.OfficeDelivery -> deliveryPickup
                        }
                    if (line != null) {
                        val isUrgent = isUrgent == true
                        // A null flag counts as false. Urgent with pointer gives a warning, urgent
                        // alone gives info, pointer alone gives an error, and neither gives
                        // success.
                        return if (isUrgent && showPointer == true) {
                            SlotNoticeWarning(line)
                        } else if (isUrgent) {
                            SlotNoticeInfo(line)
                        } else if (showPointer == true) {
                            SlotNoticeError(line)
                        } else {
                            SlotNoticeSuccess(line)
                        }
                    }
                }
                return null
            }
        }
    }
}
