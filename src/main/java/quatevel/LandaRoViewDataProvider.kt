package quatevel

import app.checkout7.Product2
import app.label.LabelPresenter
import landaro.LandaRoViewData
import mapping.Mapper

/**
 * Holds the small shield factory and the shield mapper built on it.
 */
class LandaRoViewDataProvider(
    val smallLandaRoViewDataFactory: LabelPresenter,
) {

    /** A product's shield: its promotion banner in full (large) form; none for a product without a bonus mechanism. */
    val shieldMapper: Mapper<Product2, LandaRoViewData?> = object : Mapper<Product2, LandaRoViewData?> {
        override fun map(params: Product2): LandaRoViewData? =
            smallLandaRoViewDataFactory.create(params)?.let { LandaRoViewData.Large(it) }
    }
}
