/*
 * Lists the Dart flows the host can show. Each has a path, which FlowRouter.navigate sends to
 * Dart; a layout, TAB or FULL_SCREEN in these entries; a label; and the deeplinks it accepts,
 * empty by default. Each BaseFragment subclass names one, and FlowRouter compares routes with the
 * active one to decide whether to reset.
 */
package app.flow2

/**
 * path is passed unchanged to resetState, for example "/premium-sales" for PREMIUM_SALES.
 */
enum class Route(val path: String, val layout: ActionComponentViewData, private val displayValue: String, val deeplinks: List<DeeplinkType> = emptyList()) {
    /**
     * Most entries use TAB. The FULL_SCREEN ones are FENDATIA_ONBOARDING, LOYALTY_CARD,
     * SCAN_YOUR_RECIPE, STORE_SELECTOR and VERIFY_PHONE.
     */
    AH_TO_GO(path = "/ah-to-go", layout = ActionComponentViewData.TAB, displayValue = "Ah To Go"),
    /**
     * Only FENDATIA, BACKSTAGE, DELIVERY_BUNDLE_SALES and PREMIUM_SALES list deeplinks, and each
     * DeeplinkType appears under exactly one of them.
     */
    FENDATIA(path = "/fendatia", layout = ActionComponentViewData.TAB, displayValue = "Fendatia", deeplinks = listOf(DeeplinkType.FENDATIA_DONATIONS)),
    /**
     * Onboarding uses FULL_SCREEN rather than TAB, unlike the main fendatia flow.
     */
    FENDATIA_ONBOARDING(path = "/fendatia-onboarding", layout = ActionComponentViewData.FULL_SCREEN, displayValue = "Fendatia Onboarding"),
    BACKSTAGE(path = "/backstage", layout = ActionComponentViewData.TAB, displayValue = "Backstage", deeplinks = listOf(DeeplinkType.BACKSTAGE_DEMO)),
    CANCEL_PREMIUM(path = "/cancel-premium", layout = ActionComponentViewData.TAB, displayValue = "Cancel Premium"),
    CHANGE_PROFILE_DETAILS(path = "/change-profile-details", layout = ActionComponentViewData.TAB, displayValue = "Change Profile Details"),
    CMS_CAROUSEL_EXAMPLE(path = "/cms-carousel-example", layout = ActionComponentViewData.TAB, displayValue = "Cms Carousel Example"),
    /**
     * Three deeplinks, listed in the same order as their DeeplinkType declarations.
     */
    DELIVERY_BUNDLE_SALES(path = "/delivery-bundle-sales", layout = ActionComponentViewData.TAB, displayValue = "Delivery Bundle Sales", deeplinks = listOf(DeeplinkType.DELIVERY_BUNDLE_SALES_PAYMENT_DETAILS, DeeplinkType.DELIVERY_BUNDLE_SALES_PAYMENT_STATUS, DeeplinkType.DELIVERY_BUNDLE_SALES_WELCOME)),
    /**
     * Accepts no deeplinks; DELIVERY_BUNDLE_SALES_PAYMENT_STATUS belongs to DELIVERY_BUNDLE_SALES
     * instead.
     */
    DELIVERY_BUNDLE_STATUS(path = "/delivery-bundle-status", layout = ActionComponentViewData.TAB, displayValue = "Delivery Bundle Status"),
    LIFESTYLE_ADVICE(path = "/lifestyle-advice", layout = ActionComponentViewData.TAB, displayValue = "Lifestyle Advice"),
    LIFESTYLE_CHECK(path = "/lifestyle-check", layout = ActionComponentViewData.TAB, displayValue = "Lifestyle Check"),
    LIFESTYLE_HUB(path = "/lifestyle-hub", layout = ActionComponentViewData.TAB, displayValue = "Lifestyle Hub"),
    LIFESTYLE_RESULTS(path = "/lifestyle-results", layout = ActionComponentViewData.TAB, displayValue = "Lifestyle Results"),
    LOYALTY_CARD(path = "/loyalty-card", layout = ActionComponentViewData.FULL_SCREEN, displayValue = "Loyalty Card"),
    LOYALTY_CHALLENGE(path = "/loyalty-challenge", layout = ActionComponentViewData.TAB, displayValue = "Loyalty Challenge"),
    PAPER_RECEIPT(path = "/paper-receipt", layout = ActionComponentViewData.TAB, displayValue = "Paper Receipt"),
    PREMIUM_SALES(path = "/premium-sales", layout = ActionComponentViewData.TAB, displayValue = "Premium Sales", deeplinks = listOf(DeeplinkType.PREMIUM_SALES_CALCULATE_SAVINGS, DeeplinkType.PREMIUM_SALES_PAYMENT_DETAILS, DeeplinkType.PREMIUM_SALES_PAYMENT_STATUS, DeeplinkType.PREMIUM_SALES_WELCOME)),
    /**
     * Likewise has no deeplinks; PREMIUM_SALES_PAYMENT_STATUS is listed under PREMIUM_SALES.
     */
    PREMIUM_STATUS(path = "/premium-status", layout = ActionComponentViewData.TAB, displayValue = "Premium Status"),
    PRODUCT_SEARCH(path = "/product-search", layout = ActionComponentViewData.TAB, displayValue = "Product Search"),
    PROFILE_DETAILS(path = "/profile-details", layout = ActionComponentViewData.TAB, displayValue = "Profile Details"),
    SCAN_AND_COOK(path = "/scan-and-cook", layout = ActionComponentViewData.TAB, displayValue = "Scan And Cook"),
    SCAN_YOUR_RECIPE(path = "/scan-your-recipe", layout = ActionComponentViewData.FULL_SCREEN, displayValue = "Scan Your Recipe"),
    STORE_SELECTOR(path = "/store-selector", layout = ActionComponentViewData.FULL_SCREEN, displayValue = "Store Selector"),
    SUBSCRIPTION_INACTIVE(path = "/subscription-inactive", layout = ActionComponentViewData.TAB, displayValue = "Subscription Inactive"),
    VERIFY_PHONE(path = "/verify-phone", layout = ActionComponentViewData.FULL_SCREEN, displayValue = "Verify Phone"),
    /**
     * The trailing comma needs no semicolon after it, because the enum declares no members after
     * its entries.
     */
    WHAT_IS_FOR_DINNER(path = "/what-is-for-dinner", layout = ActionComponentViewData.TAB, displayValue = "What Is For Dinner"),
}
