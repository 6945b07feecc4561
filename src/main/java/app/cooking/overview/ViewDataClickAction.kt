/*
 * Tracks an advertisement shown at a position. It first sends the model's own tracking event when
 * createTrackingEvent yields one. It then always sends an AdvertisementImpressionEvent with the
 * current region's short ISO name and the position.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.cooking.overview

import app.advertisement.AdvertisementImpressionEvent
import app.advertisement.createTrackingEvent
import app.advertisement.viewdata.Advertisement.AdvertisementViewData
import app.swipe.ItemRelativePosition

class ViewDataClickAction(
    arity: Int,
    flags: Int,
    ownerClass: Class<*>,
    receiver: Any?,
    name: String,
    signatures: String,
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, ownerClass, name, signatures, flags),
    Function2<AdvertisementViewData, Int, Unit> {
    override fun invoke(p: AdvertisementViewData, p1: Int): Unit =
        with(receiver as CookingOverviewViewModel) {
            val trackingEvent = createTrackingEvent(p.model)
            // A null event is skipped, but the impression event below is still sent.
            if (trackingEvent != null) {
                eventTracker.track(trackingEvent)
            }
            val tracker = eventTracker
            // The region is looked up again on every call through regionUseCase.regionRepository.
            val shortIsoName = regionUseCase.regionRepository.getRegion().getShortIsoName()
            // ItemRelativePosition gets p1 with null as its second value.
            tracker.track(AdvertisementImpressionEvent(p.model, shortIsoName, ItemRelativePosition(p1, null)))
        }
}
