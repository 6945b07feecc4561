package app.giftcard.bonus

import quatevel.LandaRoViewDataProvider
import productcard.AvailabilityLabelFactory

/**
 * Same two dependencies as QuateVelFactories, kept as a separate type so each caller gets its own
 * holder.
 */
class QuateVelFactoriesAlt(
    @JvmField val quateVelSmallLandaRoViewDataFactory: LandaRoViewDataProvider,
    @JvmField val availabilityLabelFactory: AvailabilityLabelFactory
)
