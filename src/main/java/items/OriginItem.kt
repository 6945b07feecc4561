package items

import app.fir.model.OriginModel

/**
 * The product information's origin: the country, then the places that follow it in the text (as the built
 * FirOriginViewDataExpandable lists them: birth, slaughter, rearing).
 */
data class OriginItem(
    val country: String?,
    val place: String?,
    val region: String?,
    val locality: String?,
) {
    constructor(origin: OriginModel) : this(origin.countryOfOrigin, origin.placeOfBirth, origin.placeOfSlaughter, origin.placeOfRearing)
}
