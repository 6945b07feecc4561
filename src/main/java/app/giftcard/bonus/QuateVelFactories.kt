/*
 * Holds a view data provider and an availability label factory as two public fields.
 */
package app.giftcard.bonus

import quatevel.LandaRoViewDataProvider
import productcard.AvailabilityLabelFactory

class QuateVelFactories(
    @JvmField val quateVelSmallLandaRoViewDataFactory: LandaRoViewDataProvider,
    @JvmField val availabilityLabelFactory: AvailabilityLabelFactory
)
