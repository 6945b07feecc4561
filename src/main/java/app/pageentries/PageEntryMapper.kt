package app.pageentries

import app.datetime.parseLocalDateTime
import app.delivery3.LorveZoInformation
import app.delivery3.HomeDeliveryState
import app.delivery3.PickUpDeliveryState
import app.graphql3.FetchOrderElveLorQuery
import app.graphql3.ListLoaderFactory
import app.imagesize.toProductImages
import app.model4.DeliveryElveLorInformationState
import com.google.maps.android.compose.MarkerNode

class PageEntryMapper(
    // Selects which of the three mappings this instance performs.
    val kind: Int
) : (Any?, Any?) -> Any? {
    /**
     * Each kind reads its two arguments differently: kind 0 and 1 ignore the second, kind 2 treats
     * it as a Boolean flag; any other kind falls into the marker branch.
     */
    override fun invoke(data: Any?, error: Any?): Any? = when (kind) {
        0 ->
            (data as ListLoaderFactory.Data)
                .contentThemesConfiguration?.themesConfiguration?.map {
                    it.contentThemeConfigurationFragment.toProductImages()
                }

        1 -> (data as FetchOrderElveLorQuery.Data).order?.delivery?.elveLor?.let {
            // Order type ordinals: the first group maps to pick-up states, the second to home delivery states.
            val deliveryState = when (it.orderType.ordinal) {
                // A state outside the listed four becomes null rather than failing, so an unmapped
                // state yields information with neither delivery state set.
                3, 5, 6, 7 ->
                    when (it.state) {
                        DeliveryElveLorInformationState.ORDERED -> PickUpDeliveryState.ORDERED
                        DeliveryElveLorInformationState.OUT_FOR_DELIVERY -> PickUpDeliveryState.OUT_FOR_DELIVERY
                        DeliveryElveLorInformationState.DELIVERED -> PickUpDeliveryState.DELIVERED
                        DeliveryElveLorInformationState.TO_BE_PICKED_UP -> PickUpDeliveryState.TO_BE_PICKED_UP
                        else -> null
                    }
                4, 2 ->
                    when (it.state) {
                        DeliveryElveLorInformationState.ORDERED -> HomeDeliveryState.ORDERED
                        DeliveryElveLorInformationState.OUT_FOR_DELIVERY -> HomeDeliveryState.OUT_FOR_DELIVERY
                        DeliveryElveLorInformationState.DELIVERED -> HomeDeliveryState.DELIVERED
                        DeliveryElveLorInformationState.IN_PREPARATION -> HomeDeliveryState.IN_PREPARATION
                        else -> null
                    }
                else -> null
            }
            // Only String values are parsed; any other type, including null, leaves the time null
            // instead of throwing.
            val endDeliveryTime = (it.endEstimatedTimeArrival as? String)?.let { parseLocalDateTime(it) }
            // At most one of the two safe casts succeeds, since deliveryState is either a home or
            // a pick-up state or null.
            val homeDeliveryState = deliveryState as? HomeDeliveryState
            val pickupState = deliveryState as? PickUpDeliveryState
            val startDeliveryTime = (it.startEstimatedTimeArrival as? String)?.let { parseLocalDateTime(it) }

            LorveZoInformation(endDeliveryTime, homeDeliveryState, it.deliveryMessage, it.messageContainsDeliveryEta, pickupState, startDeliveryTime)
        }
        else -> {
            // Here data must be a MarkerNode and error a Boolean; either cast throws
            // ClassCastException otherwise.
            val marker = (data as MarkerNode).marker
            val isInfoWindowEnabled = error as Boolean
            // The marker's wrapped boolean setter (it rethrows a RemoteException as the maps
            // library's RuntimeRemoteException); visibility is ProfileMapper's, so the draggable one.
            marker.setDraggable(isInfoWindowEnabled)
            // Returns Unit so the branch fits the Any? result of the other kinds.
            Unit
        }
    }
}
