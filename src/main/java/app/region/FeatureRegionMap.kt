/*
 * Decides whether a feature flag is on by looking up the region stored through RegionRepository in
 * a fixed per-region set of flags. Each call re-reads the region, so a region change takes effect
 * on the next check without rebuilding this object.
 */
package app.region

class FeatureRegionMap(
    val regionRepository: RegionRepository,
) {

    fun isFeatureEnabled(feature: FeatureFlag): Boolean {
        val region = regionRepository.getRegion()
        // A region missing from the map, or a flag missing from that region's set, yields false;
        // for example DAILY_PRICE is true only while the region is BELGIUM.
        return featuresByRegion[region]?.contains(feature) ?: false
    }

    /**
     * Flags listed under both regions, such as MY_AH_LANE and BONUS_ADVERTISEMENT, are on in
     * either region; adding a region without an entry here turns every flag off for it.
     */
    private val featuresByRegion: Map<Region, Set<FeatureFlag>> = mapOf(
        Region.NETHERLANDS to setOf(
            FeatureFlag.AH_MILES,
            FeatureFlag.AH_PREMIUM_PROMOTION,
            FeatureFlag.AH_PREMIUM_ONBOARDING_TAKE_OVER,
            FeatureFlag.AH_TO_GO,
            FeatureFlag.AH_WALLET_NPL,
            FeatureFlag.BETA_CORNER,
            FeatureFlag.BONUS_ADVERTISEMENT,
            FeatureFlag.BONUS_CARD_QR,
            FeatureFlag.CHOOSE_PAYMENT,
            FeatureFlag.DELIVERY_BUNDLE,
            FeatureFlag.DIGITAL_BONUS_CARD,
            FeatureFlag.FOOD_FIRST,
            FeatureFlag.MESSAGE_CENTER_NL,
            FeatureFlag.MY_AH_LANE,
            FeatureFlag.MY_CARDS_ADVERTISEMENT,
            FeatureFlag.NIX18_BANNER,
            FeatureFlag.NIX18_CONFIRMATION,
            FeatureFlag.NUTRITION_VALUE_FILTER,
            FeatureFlag.LEFTOVERS,
            FeatureFlag.LIFESTYLE,
            FeatureFlag.ONE_TIME_ADDRESS_CHANGE,
            FeatureFlag.PREMIUM,
            FeatureFlag.PROFILE_DEBIT_CARD_TOKENIZATION,
            FeatureFlag.PURCHASE_STAMPS,
            FeatureFlag.PUSH_NOTIFICATIONS,
            FeatureFlag.RECIPE_SEARCH_ADVERTISEMENT,
            FeatureFlag.SELF_SERVICE_ADS,
            FeatureFlag.SITE_SPECT_OMNI_CHANNEL,
            FeatureFlag.TICKET_DEALS,
            FeatureFlag.WALKING_ROUTE,
            FeatureFlag.WALLET,
        ),
        Region.BELGIUM to setOf(
            FeatureFlag.BONUS_ADVERTISEMENT,
            FeatureFlag.DAILY_PRICE,
            FeatureFlag.HOME_DELIVERY_NEWS,
            FeatureFlag.MESSAGE_CENTER_BE,
            FeatureFlag.MISSING_PRODUCT_FEEDBACK,
            FeatureFlag.MY_AH_LANE,
            FeatureFlag.PHYSICAL_PACKSLIP,
        ),
    )

}
