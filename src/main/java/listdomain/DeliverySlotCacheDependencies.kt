package listdomain

import delivery.timeslot.TimeSlotProvider
import javax.inject.Inject
import network.client.CacheCleaner

class DeliverySlotCacheDependencies @Inject constructor(
    val deliverySlotHolder: TimeSlotProvider,
    val cacheManager: CacheCleaner,
)
