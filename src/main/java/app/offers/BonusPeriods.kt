package app.offers

import bonus6.BonusPeriodModel

/** The first bonus period and the optional next one. */
data class BonusPeriods(
    val firstPeriod: BonusPeriodModel,
    val nextPeriod: BonusPeriodModel?
)
