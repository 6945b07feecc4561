package toggles

/** The experiments' keys: the campaign group a screen's experiment is assigned under. */
object SiteSpectKeys {

    /** The product page's similar products lane in its compact form. */
    object VariantLane {
        const val key = "pdp_variant_lane"
    }
}
