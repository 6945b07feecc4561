package landaro

import promo.Banner

/** A product card's shield (its promotion banner) in the form the card shows it: large or small. */
sealed class LandaRoViewData {
    abstract val content: Banner

    data class Large(override val content: Banner) : LandaRoViewData()

    data class Small(override val content: Banner) : LandaRoViewData()
}
