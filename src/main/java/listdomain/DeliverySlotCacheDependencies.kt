/*
 * Bundles the time slot provider and a cache invalidator so both are injected together.
 */
package listdomain

import delivery.timeslot.TimeSlotProvider
import app.cache.Invalidatable
import javax.inject.Inject

class DeliverySlotCacheDependencies @Inject constructor(
    val deliverySlotHolder: TimeSlotProvider,
    val cacheManager: Invalidatable,
)
