package toggles.flags

import app.featureflags.FeatureFlag

/**
 * The product detail page as a feature: the remote flag of its other-variants part, and the feature
 * marked visited once a product has loaded.
 */
object ProductDetailFeature {
    val flag: FeatureFlag = FeatureFlag.PRODUCT_DETAIL_PAGE_OTHER_VARIANTS
}
