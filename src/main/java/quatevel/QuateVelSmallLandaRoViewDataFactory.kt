package quatevel

/** The small shield factory of the offer cards, with the shield mapper built on it. */
typealias QuateVelSmallLandaRoViewDataFactory = LandaRoViewDataProvider
